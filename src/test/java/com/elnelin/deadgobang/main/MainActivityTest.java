package com.elnelin.deadgobang.main;

import static org.junit.Assert.*;

import android.view.View;

import com.elnelin.deadgobang.util.Constant;
import com.elnelin.deadgobang.util.XmlUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class MainActivityTest {

	private MainActivity launch() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int i = 0; i < 500 && activity.mGameView == null; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		return activity;
	}

	@Test
	public void startShowsHomeScreen() throws Exception {
		XmlUtils.putIntData(RuntimeEnvironment.getApplication(), "winNum", 45);
		MainActivity activity = launch();
		assertEquals(View.VISIBLE, activity.mIndexView.getVisibility());
		assertEquals(0, activity.mIndexView.getCurrentState());
		assertEquals(View.INVISIBLE, activity.mMenuView.getVisibility());
		assertEquals(View.INVISIBLE, activity.mGameView.getVisibility());
		assertEquals(View.INVISIBLE, activity.qiPanView.getVisibility());
		assertEquals(45, Constant.WIN_NUM);
	}
}

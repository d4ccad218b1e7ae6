package com.elnelin.deadgobang.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.elnelin.deadgobang.util.Constant;
import com.elnelin.deadgobang.util.XmlUtils;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class MainActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void resetStatics() throws Exception {
		set(MainActivity.class, null, "CURRENT_STATE", 0);
		GameView.mWhoRun = 0;
		GameView.mCurrentPlayer = 1;
	}

	static Object get(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	static void set(Class<?> type, Object owner, String name, Object value) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		f.set(owner, value);
	}

	static MainActivity launch() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int i = 0; i < 500 && activity.mGameView == null; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		return activity;
	}

	/** Draws the screen, as the device does before a user sees it, then taps at screen x, y. */
	static void tap(View view, float x, float y) {
		view.getRootView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		long time = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
			event.offsetLocation(-at[0], -at[1]);
			view.dispatchTouchEvent(event);
		}
		ShadowLooper.idleMainLooper();
	}

	static void back(MainActivity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
	}

	static void wait(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Zooms into the region around cell x, y of the board and taps the cell. */
	static void place(MainActivity activity, int x, int y) throws Exception {
		float cell = 445f / 15;
		tap(activity.qiPanView, 20 + (x + .5f) * cell, 125 + (y + .5f) * cell);
		float[] corner = (float[]) get(activity.qiPanView, "mMinTouchs");
		tap(activity.qiPanView, 20 + 2 * (20 + (x + .5f) * cell - corner[0]),
				125 + 2 * (125 + (y + .5f) * cell - corner[1]));
	}

	static void clickDialog(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void startShowsHomeScreen() throws Exception {
		XmlUtils.putIntData(context, "winNum", 45);
		MainActivity activity = launch();
		assertEquals(View.VISIBLE, activity.mIndexView.getVisibility());
		assertEquals(0, activity.mIndexView.getCurrentState());
		assertEquals(View.INVISIBLE, activity.mMenuView.getVisibility());
		assertEquals(View.INVISIBLE, activity.mGameView.getVisibility());
		assertEquals(View.INVISIBLE, activity.qiPanView.getVisibility());
		assertEquals(45, Constant.WIN_NUM);
	}

	@Test
	public void soundButtonFlipsOnceAndIsKept() throws Exception {
		MainActivity activity = launch();
		tap(activity.mIndexView, 60, 690);
		tap(activity.mIndexView, 100, 640);
		assertFalse(MainActivity.yxIsOpen);
		assertFalse(MainActivity.bjIsOpen);
		assertFalse(context.getSharedPreferences("soundData", 0).getBoolean("bjIsOpen", true));
		MainActivity.bjIsOpen = true;
		launch();
		assertFalse(MainActivity.bjIsOpen);
	}
}

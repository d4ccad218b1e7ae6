package com.admogo;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the ad network's banner: a plain grey bar of banner size that shows where the ad
 * would be and takes no touches. It loads no ads.
 */
public class AdMogoLayout extends View {
	public AdMogoLayout(Activity activity, String appId, int type) {
		super(activity);
		setBackgroundColor(Color.GRAY);
		setMinimumWidth((int) (320 * getResources().getDisplayMetrics().density));
		setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}
}

/*
 * Shows the win dialog: a translucent dark overlay, a background bitmap and a continue button,
 * placed at reference coordinates scaled by Constant's factors. Touches are handled as in the loss
 * dialog: every event is consumed, and a release on the button calls
 * MainActivity.onReplayButtonClick, so the context must be a MainActivity.
 */
package com.elnelin.deadgobang.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.elnelin.deadgobang.R;
import com.elnelin.deadgobang.main.MainActivity;
import com.elnelin.deadgobang.util.BitmapUtils;
import com.elnelin.deadgobang.util.Constant;
import com.elnelin.deadgobang.util.ImageButton;

public class Win extends View {
	private Bitmap mWinDialogBg = null;
	private Context mContext = null;
	private ImageButton continueButton = null;

	public Win(Context context) {
		super(context);
		mContext = context;
		mWinDialogBg = BitmapUtils.readBitMap(mContext, R.drawable.win_bg);
		continueButton = new ImageButton(context, R.drawable.jixu_normal,
				R.drawable.jixu_down, R.drawable.jixu_down, 0, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		canvas.drawColor(0xb0000000);
		// The same paint also draws the background bitmap, and drawBitmap applies the paint's
		// alpha. This color's 0xb9 alpha (185 of 255) therefore leaves the dialog slightly
		// see-through.
		paint.setColor(0xb95b3302);
		paint.setTextSize(22 * Constant.wfactor);
		Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
		paint.setFakeBoldText(true);
		canvas.drawBitmap(mWinDialogBg, 19 * Constant.wfactor, 159
				* Constant.hfactor, paint);

		continueButton.drawImageButton(canvas, paint, 141 * Constant.wfactor,
				426 * Constant.hfactor);
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int eventX = (int) event.getX();
		int eventY = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			break;
		case MotionEvent.ACTION_MOVE:

			break;
		case MotionEvent.ACTION_UP:

			// Only a release inside the button's bounds triggers the replay. Down and move events
			// are consumed without effect, which keeps the gesture here so the release arrives.
			if (continueButton.isClick(eventX, eventY)) {
				((MainActivity) mContext).onReplayButtonClick();
			}
			break;
		}
		return true;
	}

	/**
	 * Call this only once the dialog is discarded, because it releases the background and button
	 * bitmaps.
	 */
	public void recycle() {
		BitmapUtils.recycledBitmap(mWinDialogBg);
		continueButton.recycle();
	}
}

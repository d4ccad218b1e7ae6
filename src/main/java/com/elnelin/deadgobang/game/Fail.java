/*
 * Shows the loss dialog: a translucent dark overlay, a background bitmap and a replay button,
 * placed at reference coordinates scaled by Constant's width and height factors. Every touch is
 * consumed, and a release on the button hands control to MainActivity.onReplayButtonClick, so the
 * view must be built with a MainActivity context.
 */
package com.elnelin.deadgobang.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.elnelin.deadgobang.R;
import com.elnelin.deadgobang.main.MainActivity;
import com.elnelin.deadgobang.util.BitmapUtils;
import com.elnelin.deadgobang.util.Constant;
import com.elnelin.deadgobang.util.ImageButton;

public class Fail extends View {

	private Bitmap mFailDialogBg = null;
	private ImageButton playAgainButton = null;
	private Context mContext = null;

	public Fail(Context context) {
		super(context);
		mContext = context;
		mFailDialogBg = BitmapUtils.readBitMap(mContext, R.drawable.fail_bg);
		playAgainButton = new ImageButton(context, R.drawable.zlyc_up,
				R.drawable.zlyc_down, R.drawable.zlyc_down, 0, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		// An alpha of 0xb0 (176 of 255) darkens the game underneath but leaves it visible.
		canvas.drawColor(0xb0000000);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(22 * Constant.wfactor);
		// Reference values are multiplied by the factors. For example, with wfactor 1.5 the
		// dialog's left edge lands at 28.5 pixels.
		canvas.drawBitmap(mFailDialogBg, 19 * Constant.wfactor, 156
				* Constant.hfactor, paint);

		playAgainButton.drawImageButton(canvas, paint, 141 * Constant.wfactor,
				408 * Constant.hfactor);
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
		// Only the release is acted on: the button checks whether the lift point falls inside its
		// bounds.
		case MotionEvent.ACTION_UP:
			if (playAgainButton.isClick(eventX, eventY)) {
				((MainActivity) mContext).onReplayButtonClick();
			}
			break;
		}
		// Returning true for every action keeps the whole gesture with this view, so the UP event
		// arrives here and touches do not reach the board beneath.
		return true;
	}

	/**
	 * Call this only when the dialog will not be drawn again, because it releases the background
	 * and button bitmaps.
	 */
	public void recycle() {
		BitmapUtils.recycledBitmap(mFailDialogBg);
		playAgainButton.recycle();
	}
}

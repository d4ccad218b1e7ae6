/*
 * Draws a bitmap button at a position that each draw call can move, and hit-tests touches against
 * the normal bitmap's size at that position. handleMouseEvent turns touch actions inside the
 * rectangle into a NORMAL, DOWN or UP state and asks the view to redraw. drawImageButton then
 * shows the down bitmap only in DOWN and the normal one otherwise. Callers must draw before
 * testing clicks, since the position comes from the last draw.
 */
package com.elnelin.deadgobang.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class ImageButton {

	private final static int NORMAL = 0;
	private final static int UP = 1;
	private final static int DOWN = 2;

	/**
	 * Stays DOWN if the finger moves off the button after a press, since events outside the
	 * rectangle change nothing.
	 */
	private int CURRENT_STATE = NORMAL;

	private Bitmap mNormalBitmap = null;
	private Bitmap mOverBitmap = null;
	private Bitmap mDownBitmap = null;

	// 位置
	private float mPosX = 0;
	private float mPosY = 0;

	// 图片长宽
	private int mWidth = 0;
	private int mHeight = 0;

	public ImageButton(Context context, int normalBitmapId, int overBitmapId,
			int downBitmapId, int x, int y) {
		this.mNormalBitmap = BitmapUtils.readBitMap(context, normalBitmapId);
		this.mOverBitmap = BitmapUtils.readBitMap(context, overBitmapId);
		this.mDownBitmap = BitmapUtils.readBitMap(context, downBitmapId);

		this.mPosX = x;
		this.mPosY = y;
		// The size comes from the normal bitmap alone and bounds every hit test, whichever bitmap
		// is drawn.
		mWidth = this.mNormalBitmap.getWidth();
		mHeight = this.mNormalBitmap.getHeight();
	}

	public void drawImageButton(Canvas pdCanvas, Paint paint) {
		switch (CURRENT_STATE) {
		case ImageButton.NORMAL:
			pdCanvas.drawBitmap(this.mNormalBitmap, this.mPosX, this.mPosY,
					paint);
			break;
		case ImageButton.UP:
			pdCanvas.drawBitmap(this.mNormalBitmap, this.mPosX, this.mPosY,
					paint);
			break;
		case ImageButton.DOWN:
			pdCanvas.drawBitmap(this.mDownBitmap, this.mPosX, this.mPosY, paint);
			break;
		default:
			pdCanvas.drawBitmap(this.mNormalBitmap, this.mPosX, this.mPosY,
					paint);
			break;
		}
	}
	
	public void drawImageButton(Canvas canvas, Paint paint, float x, float y) {

		// Later isClick and handleMouseEvent calls test against the position stored here.
		this.mPosX = x;
		this.mPosY = y;

		switch (CURRENT_STATE) {
		case ImageButton.NORMAL:
			canvas.drawBitmap(this.mNormalBitmap, this.mPosX, this.mPosY, paint);
			break;
		case ImageButton.UP:
			canvas.drawBitmap(this.mNormalBitmap, this.mPosX, this.mPosY, paint);
			break;
		case ImageButton.DOWN:
			canvas.drawBitmap(this.mDownBitmap, this.mPosX, this.mPosY, paint);
			break;
		default:
			canvas.drawBitmap(this.mNormalBitmap, this.mPosX, this.mPosY, paint);
			break;
		}

	}

	public boolean isClick(int x, int y) {
		boolean isClick = false;
		// Edges are inclusive, so a 100-pixel-wide button at x 65 accepts x from 65 to 165.
		if (x >= this.mPosX && x <= this.mPosX + this.mWidth
				&& y >= this.mPosY && y <= this.mPosY + this.mHeight) {
			isClick = true;
		}
		return isClick;
	}

	public boolean isClick(int x, int y, int intervalX, int intervalY) {
		boolean isClick = false;
		// Widens the rectangle by half an interval on each side; with integer division, intervalX
		// 21 adds 10 pixels per side.
		if (x >= this.mPosX - intervalX / 2
				&& x <= this.mPosX + mWidth + intervalX / 2
				&& y >= this.mPosY - intervalY / 2
				&& y <= this.mPosY + this.mHeight + intervalY / 2) {
			isClick = true;
		}
		return isClick;
	}

	public void handleMouseEvent(MotionEvent event,View view) {
		int x = (int) event.getX();
		int y = (int) event.getY();

		if (x >= this.mPosX && x <= this.mPosX + this.mWidth
				&& y >= this.mPosY && y <= this.mPosY + this.mHeight) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.CURRENT_STATE = DOWN;
				break;
			case MotionEvent.ACTION_UP:
				this.CURRENT_STATE = UP;
				break;
			// Moves keep the current state, so a held press still draws as down.
			case MotionEvent.ACTION_MOVE:
				break;
			// Any other action, such as a cancel, resets the state to NORMAL.
			default:
				this.CURRENT_STATE = NORMAL;
				break;
			}
			// postInvalidate schedules a redraw and can be called off the UI thread.
			view.postInvalidate();
		}

		Log.i(Constant.TAG, "handleMouseEvent:" + CURRENT_STATE);

	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getmPosX() {
		return mPosX;
	}

	public void setmPosX(float mPosX) {
		this.mPosX = mPosX;
	}

	public float getmPosY() {
		return mPosY;
	}

	public void setmPosY(float mPosY) {
		this.mPosY = mPosY;
	}


	/**
	 * 释放bitmap
	 */
	public void recycle() {
		// After this call the button must not be drawn, because its bitmaps are freed.
		this.CURRENT_STATE = NORMAL;
		BitmapUtils.recycledBitmap(mNormalBitmap);
		BitmapUtils.recycledBitmap(mOverBitmap);
		BitmapUtils.recycledBitmap(mDownBitmap);
	}
}

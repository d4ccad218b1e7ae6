/*
 * Draws in design coordinates. Each drawing method multiplies x values by Constant.wfactor and y
 * values by Constant.hfactor before calling the wrapped Canvas, so callers can keep a single
 * layout. A canvas must be supplied through the constructor or SetCanvas before any draw call.
 * drawRect(Rect) and drawColor pass their arguments through unscaled, so a Rect given there should
 * already be scaled, for example by getNewRect.
 */
package com.elnelin.deadgobang.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

//通过将canvas接口移到PDCanvas里面，外边无法直接修改,调用更方便。
public class PDCanvas{
	public Canvas canvas;
	public PDCanvas(){}
	public PDCanvas(Canvas t_canvas){
		canvas = t_canvas;
	}
	
	public void SetCanvas(Canvas t_canvas){
		canvas = t_canvas;
	}
	public Canvas GetCanvas(){
		return canvas;
	}
	
	
	/**
	 * Each scaled edge is truncated by the cast: left 15 at wfactor 1.5 gives 22.5, which becomes
	 * 22.
	 */
	public static Rect getNewRect(int left, int top, int right, int bottom) {
		return new Rect((int) (left * Constant.wfactor), (int) (top * Constant.hfactor),
				(int) (right * Constant.wfactor), (int) (bottom * Constant.hfactor));
	}

	public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
		canvas.drawBitmap(bitmap, left * Constant.wfactor, top * Constant.hfactor, paint);
	}

	public void drawCircle(float cx, float cy, float radius, Paint paint) {
		// The radius follows only the height factor, so circle size tracks screen height whatever
		// the width factor is.
		canvas.drawCircle(cx * Constant.wfactor, cy * Constant.hfactor, radius * Constant.hfactor, paint);
	}

	public void drawRect(Rect r, Paint paint) {
		canvas.drawRect(r, paint);
	}

	public void drawText(String sText, int x, int y, Paint paint) {
		// This scales the caller's Paint for the draw, then gives its size back, so reusing it
		// draws 20 at wfactor 1.5 as 30 each time.
		float textSize = paint.getTextSize();
		paint.setTextSize(textSize*Constant.wfactor);
		canvas.drawText(sText, x*Constant.wfactor, y * Constant.hfactor, paint);
		paint.setTextSize(textSize);
	}	
	public void drawRect(int x, int y, int x1, int y1, Paint paint) {
		canvas.drawRect((int) (x * Constant.wfactor), (int) (y * Constant.hfactor),
				(int) (x1 * Constant.wfactor), (int) (y1 * Constant.hfactor), paint);
	}	
	public int saveLayer(float left, float top, float right,
			float bottom, Paint paint, int saveFlags) {
		// Bounds are cast to int after scaling, so fractional edges are truncated.
		return canvas.saveLayer((int)(left*Constant.wfactor), (int)(top*Constant.hfactor), (int)(right*Constant.wfactor),
				(int)(bottom*Constant.hfactor), paint, saveFlags);
	}	
	public void drawColor(int color)
	{
		canvas.drawColor(color);
	}

}

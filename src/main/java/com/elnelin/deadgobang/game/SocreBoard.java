/*
 * Keeps and draws the game count and the elapsed time, and asks GameView to redraw through a
 * Handler whenever either value changes. The count starts from the stored "boutIndex" value (1 if
 * none is stored) and goes up by one per setBoutIndex call, up to 999. The time builds up through
 * setTime.
 */
package com.elnelin.deadgobang.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.elnelin.deadgobang.main.GameView;
import com.elnelin.deadgobang.util.BitmapUtils;
import com.elnelin.deadgobang.util.Constant;
import com.elnelin.deadgobang.util.XmlUtils;

public class SocreBoard {
	private Context mContext = null;
	private GameView mGameView = null;
	private RefreshHandler mRefreshHandler = null;
	public static final int REFRESH_BROAD = 0x00;
	private static final int SHOWLASTDIALOG = 0x01;
	private int boutIndex = 1;// 总局数
	private int mtime = 0;// 耗时
	private int boutIndexX = 30;// 总局数的X坐标
	private int boutIndexY = 24;// 局数的Y点坐标
	private int timeX = 370;

	private int timeY = 26;

	public SocreBoard(Context mContext, View view) {
		this.mContext = mContext;
		this.mGameView = (GameView) view;
		// Positions are scaled once, here. For example, wfactor 1.5 turns boutIndexX 30 into 45
		// and timeX 370 into 555, so Constant's factors must be set before construction.
		boutIndexX = (int) (boutIndexX * Constant.wfactor);
		boutIndexY = (int) (boutIndexY * Constant.hfactor);

		timeX = (int) (timeX * Constant.wfactor);
		timeY = (int) (timeY * Constant.hfactor);

		// A Handler made this way binds to the constructing thread's Looper. invalidate therefore
		// runs on that thread even when setTime or setBoutIndex is called from another thread.
		mRefreshHandler = new RefreshHandler();
		boutIndex = XmlUtils.getIntData(mContext, "boutIndex", 1);
	}

	public void onDraw(Canvas canvas) {

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		BitmapUtils.drawNumberByDigit(mContext, canvas, boutIndex, boutIndexX,
				boutIndexY, paint, true);
		BitmapUtils.drawNumberByDigit(mContext, canvas, mtime, timeX, timeY,
				paint, false);
	}

	public int getTime() {
		return mtime;
	}

	/**
	 * Zero resets the time; any other value is added. For example, mtime 5 followed by setTime(3)
	 * gives 8.
	 */
	public void setTime(int time) {
		if (time == 0)
			mtime = 0;
		else
			mtime = mtime + time;
		mRefreshHandler.sendEmptyMessage(REFRESH_BROAD);
	}

	public int getBoutIndex() {
		return boutIndex;
	}

	/**
	 * Below 999 the count goes up by one, so 998 becomes 999. At 999 it stays at 999, the time
	 * resets to 0 and a toast is shown. The new count is not written back to storage here.
	 */
	public void setBoutIndex() {
		if (boutIndex < 999)
			boutIndex = boutIndex + 1;
		else {
			boutIndex = 999;
			mtime = 0;
			// 显示成就提示
			Toast toast = Toast.makeText(mContext, "恭喜您,您已达到目前最高级别！",
					Toast.LENGTH_LONG);
			toast.show();
		}
		mRefreshHandler.sendEmptyMessage(REFRESH_BROAD);
	}

	private class RefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REFRESH_BROAD:
				mGameView.invalidate();
				break;

			default:
				break;
			}

			super.handleMessage(msg);
		}
	}

	public void recycle() {

	}
}

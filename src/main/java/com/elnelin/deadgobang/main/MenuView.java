/*
 * Shows the difficulty menu: onDraw paints the background, banner, level-name image and score,
 * then one ImageButton per tier, choosing the open or the normal variant of each upper tier from
 * the Constant.mOpen flags. onTouchEvent hit-tests those same buttons, so it depends on onDraw
 * having already placed them. An unlocked tier sets MainActivity.mLevel to 0, 1, 2 or 3 and calls
 * startGame, while a locked one calls gotoShop(1). The Context must be a MainActivity, because
 * touches cast it, and recycle frees every bitmap once the view stops drawing.
 */
package com.elnelin.deadgobang.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.elnelin.deadgobang.R;
import com.elnelin.deadgobang.util.BitmapUtils;
import com.elnelin.deadgobang.util.Constant;
import com.elnelin.deadgobang.util.ImageButton;

/**
 * @ClassName: MenuView
 * @Description: 难度选择菜单
 */
public class MenuView extends View {
	/**
	 * Kept for the casts to MainActivity in onTouchEvent.
	 */
	private Context mContext = null;
	
	private Bitmap mBg = null;
	private Bitmap mOtherBg = null;
	
	/**
	 * Each button is built at (0,0); drawImageButton later gives it the real position that isClick
	 * tests against.
	 */
	ImageButton chuji=null;
	ImageButton zhongjiNormal=null;
	ImageButton gaojiNormal=null;
	ImageButton jinshouNormal=null;
	
	ImageButton zhongjiOpen=null;
	ImageButton gaojiOpen=null;
	ImageButton jinshouOpen=null;
	
	private Bitmap bannerBitmap = null;
	private Bitmap levelNameBitmap = null;
	private int mLevel = 0;
	
	private int levelIndex = 0;

	// 构造
	public MenuView(Context context) {
		super(context);
		mContext = context;
		// Resets the shared MainActivity.mLevel to this field's 0 whenever a menu is built.
		MainActivity.mLevel = mLevel;
		
		mBg = BitmapUtils.readBitMap(context, R.drawable.beijing);
		mOtherBg = BitmapUtils.readBitMap(context, R.drawable.playbg);
		// All three state images of each button come from one resource, so a pressed button looks
		// the same as a released one.
		chuji=new ImageButton(mContext,R.drawable.chuji_kaiqi,R.drawable.chuji_kaiqi,R.drawable.chuji_kaiqi,0,0);
		zhongjiNormal=new ImageButton(mContext,R.drawable.zj_normal,R.drawable.zj_normal,R.drawable.zj_normal,0,0);
		zhongjiOpen=new ImageButton(mContext,R.drawable.zj_kaiqi,R.drawable.zj_kaiqi,R.drawable.zj_kaiqi,0,0);
		gaojiNormal=new ImageButton(mContext,R.drawable.gaoji_normal,R.drawable.gaoji_normal,R.drawable.gaoji_normal,0,0);
		gaojiOpen=new ImageButton(mContext,R.drawable.gaoji_kaiqi,R.drawable.gaoji_kaiqi,R.drawable.gaoji_kaiqi,0,0);
		jinshouNormal=new ImageButton(mContext,R.drawable.jinshou_normal,R.drawable.jinshou_normal,R.drawable.jinshou_normal,0,0);
		jinshouOpen=new ImageButton(mContext,R.drawable.jinshou_kaiqi,R.drawable.jinshou_kaiqi,R.drawable.jinshou_kaiqi,0,0);
		
		bannerBitmap = BitmapUtils.readBitMap(context, R.drawable.banner);
		
		// getLevelIndex gives a zero-based index while the level images are numbered from 1; for
		// example index 1 loads drawable level_2.
		levelIndex = Constant.getLevelIndex();
		levelNameBitmap = BitmapUtils.readBitMap1(context, "level", levelIndex + 1);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		// Sizes and coordinates here are design values multiplied by the scale factors; with
		// wfactor 1.5, x 65 becomes 97.5 and text size 26 becomes 39.
		mPaint.setTextSize(26 * Constant.wfactor);
		mPaint.setFakeBoldText(true);
		// Clears to black first so any area the background bitmap does not cover stays black.
		canvas.drawColor(Color.BLACK);
		canvas.drawBitmap(mOtherBg, 0, 0, mPaint);
		canvas.drawBitmap(bannerBitmap, 25 * Constant.wfactor, 0 * Constant.hfactor, mPaint);
		canvas.drawBitmap(levelNameBitmap, 246 * Constant.wfactor, 47 * Constant.hfactor, mPaint);
		mPaint.setColor(Color.WHITE);
		canvas.drawText(String.valueOf(Constant.JIFEN_VALUE), 290 * Constant.wfactor, 105 * Constant.hfactor, mPaint);
		
		// Drawing also sets each button's position; the open and normal variants of a tier use the
		// same coordinates, so either one fills the same slot.
		chuji.drawImageButton(canvas, mPaint, 65*Constant.wfactor, 186*Constant.hfactor);
		//中级难度，有开启显示开启，没开启显示未开启
		if(Constant.mOpenZhongji){
			zhongjiOpen.drawImageButton(canvas, mPaint, 65*Constant.wfactor, 325*Constant.hfactor);
		}
		else{
			zhongjiNormal.drawImageButton(canvas, mPaint, 65*Constant.wfactor, 325*Constant.hfactor);
		}
		//高级难度，有开启显示开启，没开启显示未开启
		if(Constant.mOpenGaoji){
			gaojiOpen.drawImageButton(canvas, mPaint, 65*Constant.wfactor, 465*Constant.hfactor);
		}
		else{
			gaojiNormal.drawImageButton(canvas, mPaint, 65*Constant.wfactor, 465*Constant.hfactor);
		}
		//禁手难度，有开启显示开启，没开启显示未开启
		if(Constant.mOpenJinshou){
			jinshouOpen.drawImageButton(canvas, mPaint, 65*Constant.wfactor, 604*Constant.hfactor);
		}
		else{
			jinshouNormal.drawImageButton(canvas, mPaint, 65*Constant.wfactor, 604*Constant.hfactor);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Truncated to int to match isClick's integer parameters.
		int eventX = (int) event.getX();
		int eventY = (int) event.getY();

		// Order matters: the first button whose rectangle holds the point takes the event. Each
		// pair is also gated by its flag, so only the variant onDraw showed can react, while the
		// other keeps an older position.
		if(chuji.isClick(eventX, eventY)){
			chuji.handleMouseEvent(event, this);
			// Acting only on ACTION_UP means nothing starts until the finger lifts inside the same
			// button.
			if(event.getAction()==MotionEvent.ACTION_UP){
				//真正开始
				MainActivity.mLevel = 0;
				((MainActivity)mContext).startGame();
			}
		}
		else if (zhongjiNormal.isClick(eventX, eventY) && !Constant.mOpenZhongji) {
			zhongjiNormal.handleMouseEvent(event, this);
			// Every locked tier opens the shop with the same argument, 1.
			if(event.getAction()==MotionEvent.ACTION_UP){
				//跳到商店
				((MainActivity)mContext).gotoShop(1);
			}
		}
		else if (zhongjiOpen.isClick(eventX, eventY) && Constant.mOpenZhongji) {
			zhongjiOpen.handleMouseEvent(event, this);
			if(event.getAction()==MotionEvent.ACTION_UP){
				//真正开始，中级
				MainActivity.mLevel = 1;
				((MainActivity)mContext).startGame();
			}
		} 
		else if (gaojiNormal.isClick(eventX, eventY) && !Constant.mOpenGaoji) {
			gaojiNormal.handleMouseEvent(event, this);
			if(event.getAction()==MotionEvent.ACTION_UP){
				//跳到商店
				((MainActivity)mContext).gotoShop(1);
			}
		}
		else if (gaojiOpen.isClick(eventX, eventY) && Constant.mOpenGaoji) {
			gaojiOpen.handleMouseEvent(event, this);
			if(event.getAction()==MotionEvent.ACTION_UP){
				//真正开始，高级
				MainActivity.mLevel = 2;
				((MainActivity)mContext).startGame();
			}
		}
		else if (jinshouNormal.isClick(eventX, eventY) && !Constant.mOpenJinshou) {
			jinshouNormal.handleMouseEvent(event, this);
			if(event.getAction()==MotionEvent.ACTION_UP){
				//跳到商店
				((MainActivity)mContext).gotoShop(1);
			}
		}
		else if (jinshouOpen.isClick(eventX, eventY) && Constant.mOpenJinshou) {
			jinshouOpen.handleMouseEvent(event, this);
			if(event.getAction()==MotionEvent.ACTION_UP){
				//真正开始，禁手
				MainActivity.mLevel = 3;
				((MainActivity)mContext).startGame();
			}
		}
		
		// Returning true for every event keeps the whole gesture routed here; without it,
		// ACTION_UP would not arrive after an unconsumed ACTION_DOWN.
		return true;
	}

	/**
	 * Frees the view's bitmaps and all the buttons' bitmaps; drawing them afterwards fails, so
	 * call this only once the view is no longer drawn.
	 */
	public void recycle() {
		BitmapUtils.recycledBitmap(mBg);
		BitmapUtils.recycledBitmap(mOtherBg);
		BitmapUtils.recycledBitmap(bannerBitmap);
		BitmapUtils.recycledBitmap(levelNameBitmap);

		chuji.recycle();
		zhongjiNormal.recycle();
		zhongjiOpen.recycle();
		gaojiNormal.recycle();
		gaojiOpen.recycle();
		jinshouNormal.recycle();
		jinshouOpen.recycle();
	}
}

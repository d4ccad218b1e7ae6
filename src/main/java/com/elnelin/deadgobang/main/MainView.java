/*
 * Draws and drives the game's front screens on one custom View: a menu (state 0), a level table
 * spread over three pages (state 1) and a two-page shop (state 3), chosen by the CURRENT_STATE
 * field. The constructor loads the bitmaps and buttons once. onDraw picks what to paint from
 * CURRENT_STATE and currentPage. onTouchEvent hit-tests the buttons in a fixed order, changes
 * those two fields and calls postInvalidate so the next frame shows the change. Game start,
 * purchases and sound are handed to MainActivity, Sound and the shared Constant flags, while
 * gotoShop records where the shop was entered from so that doBack can return there.
 */
package com.elnelin.deadgobang.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.elnelin.deadgobang.R;
import com.elnelin.deadgobang.game.AdView;
import com.elnelin.deadgobang.util.BitmapUtils;
import com.elnelin.deadgobang.util.Constant;
import com.elnelin.deadgobang.util.ImageButton;
import com.elnelin.deadgobang.util.Sound;

public class MainView extends View {
	/**
	 * Screen selector read by onDraw and onTouchEvent: 0 is the menu, 1 the level table, 3 the
	 * shop. onDraw paints nothing of its own for any other value, and the shop button is also
	 * accepted in state 4.
	 */
	private int CURRENT_STATE = 0;// 当前画面
	/**
	 * Flipped by the settings button. The sound button is drawn on the menu and accepted by
	 * onTouchEvent only while this is true.
	 */
	private boolean musicShow = false;

	private Bitmap mBg = null;
	private Bitmap mOtherBg = null;
	private ImageButton jianButton = null;
	// 初始化界面按钮
	private ImageButton mStartPlayButton = null;
	private ImageButton mHelpButton = null;
	private ImageButton mSettingButton = null;
	private ImageButton mShopButton = null;

	// 左右翻页按钮
	private ImageButton pageLeftButton = null;
	private ImageButton pageRightButton = null;
	private Bitmap biaozhiBitmap = null;
	private Bitmap wupinBitmap = null;
	private Bitmap jiageBitmap = null;
	// 添加 标题
	private Bitmap bannerBitmap = null;
	// 死神商店
	private Bitmap sishenshop = null;
	// 等级介绍
	private Bitmap leveljieshao = null;
	private Bitmap levelBitmap = null;
	private Bitmap jifenBitmap = null;

	private Bitmap mSettingBgBitmap = null;
	private Bitmap mHelpBgBitmap = null;
	private Bitmap mShopBitmap = null;

	private Bitmap mLevelBitmap = null;

	private Bitmap levelNameBitmap = null;
	// 商品信息购买按钮
	private ImageButton kaiHuiQiButton = null;
	private ImageButton kaiTiShiButton = null;
	private ImageButton kaiDeleteAdButton = null;
	private ImageButton kaizhongji = null;
	private ImageButton kaigaoji = null;
	private ImageButton kaijinshou = null;

	// 初始化广告
	private AdView mAdView = null;

	private Context mContext = null;

	private int mLevel = 0;
	/**
	 * Row of the player's level in the level table, read from Constant.getLevelIndex. onDraw puts
	 * it on page levelIndex / 4, row levelIndex % 4.
	 */
	private int levelIndex = 0;

	/**
	 * Page shown inside the level table (0..2) or the shop (0..1). It is reset to 0 whenever
	 * either screen is entered.
	 */
	private int currentPage = 0;
	/**
	 * Where the shop was entered from, set by gotoShop and read by doBack. 0 and 1 each pick a
	 * return into MainActivity, and -1, which doBack restores after each use, means return to the
	 * menu.
	 */
	private int mShopSource = -1;

	/**
	 * Eleven entries, matched by the size of levelBitmaps and by the 0..10 loops in the
	 * constructor and in recycle.
	 */
	private int[] levelDrawable = { R.drawable.level_1, R.drawable.level_2,
			R.drawable.level_3, R.drawable.level_4, R.drawable.level_5,
			R.drawable.level_6, R.drawable.level_7, R.drawable.level_8,
			R.drawable.level_9, R.drawable.level_10, R.drawable.level_11 };
	private Bitmap[] levelBitmaps = new Bitmap[11];
	 
	// 声音开关按钮
	private ImageButton mMusicOffButton = null;
	private ImageButton mMusicOnButton = null;

	public MainView(Context context) {
		super(context);
		mContext = context;
		
		// Images are read once here and reused on every frame. The ImageButtons are built at 0,0
		// and get their coordinates from each drawImageButton call in onDraw.
		mBg = BitmapUtils.readBitMap(context, R.drawable.beijing);
		mOtherBg = BitmapUtils.readBitMap(context,R.drawable.playbg); 
		jianButton = new ImageButton(mContext, R.drawable.jian,
				R.drawable.jian_down, R.drawable.jian_down, 0, 0);
		mStartPlayButton = new ImageButton(mContext, R.drawable.start_play,
				R.drawable.start_play, R.drawable.start_play, 0, 0);
		// 帮助按钮
		mHelpButton = new ImageButton(mContext, R.drawable.help,
				R.drawable.help, R.drawable.help, 0, 0);
		// 设置按钮
		mSettingButton = new ImageButton(mContext, R.drawable.setting,
				R.drawable.setting, R.drawable.setting, 0, 0);
		// 商店按钮
		mShopButton = new ImageButton(mContext, R.drawable.shop,
				R.drawable.shop, R.drawable.shop, 0, 0);

		// 开启悔棋按钮
		kaiHuiQiButton = new ImageButton(mContext, R.drawable.buy,
				R.drawable.buy, R.drawable.buy, 0, 0);
		// 开启提示按钮
		kaiTiShiButton = new ImageButton(mContext, R.drawable.buy,
				R.drawable.buy, R.drawable.buy, 0, 0);
		// 开启消除广告按钮
		kaiDeleteAdButton = new ImageButton(mContext, R.drawable.buy,
				R.drawable.buy, R.drawable.buy, 0, 0);
		// 开启中级区按钮
		kaizhongji = new ImageButton(mContext, R.drawable.buy, R.drawable.buy,
				R.drawable.buy, 0, 0);
		// 开启高级区按钮
		kaigaoji = new ImageButton(mContext, R.drawable.buy, R.drawable.buy,
				R.drawable.buy, 0, 0);
		// 开启终极区按钮
		kaijinshou = new ImageButton(mContext, R.drawable.buy, R.drawable.buy,
				R.drawable.buy, 0, 0);

		// 初始化广告对象
		mAdView = new AdView(mContext);

		// 左右翻页按钮
		pageLeftButton = new ImageButton(mContext, R.drawable.qian,
				R.drawable.qian, R.drawable.qian, 0, 0);
		pageRightButton = new ImageButton(mContext, R.drawable.hou,
				R.drawable.hou, R.drawable.hou, 0, 0);

		// 帮助页背景
		mHelpBgBitmap = BitmapUtils.readBitMap(context, R.drawable.shop_level);

		// 商店
		mShopBitmap = BitmapUtils.readBitMap(context, R.drawable.shop_level);
		// 初始化等级界面
		mLevelBitmap = BitmapUtils.readBitMap(context, R.drawable.shop_level);
		// 当前等级标志
		biaozhiBitmap = BitmapUtils.readBitMap(context, R.drawable.biaozhi);
		// 标题框
		bannerBitmap = BitmapUtils.readBitMap(context, R.drawable.banner);
		// 死神商店
		sishenshop = BitmapUtils.readBitMap(context, R.drawable.sisshend);
		// 等级介绍
		leveljieshao = BitmapUtils.readBitMap(context, R.drawable.dengjsm);
		// 物品
		wupinBitmap = BitmapUtils.readBitMap(context, R.drawable.wup);
		// 价格
		jiageBitmap = BitmapUtils.readBitMap(context, R.drawable.jiage);
		// 等级身份
		levelBitmap = BitmapUtils.readBitMap(context, R.drawable.dengji);
		// 所赢局数
		jifenBitmap = BitmapUtils.readBitMap(context, R.drawable.suoyingjushu);
		// 等级名称
		for (int i = 0; i <= 10; i++) {
			// i runs from 0 to 10, covering all eleven entries of levelDrawable.
			levelBitmaps[i] = BitmapUtils.readBitMap(context, levelDrawable[i]);
		}

		mMusicOffButton = new ImageButton(mContext, R.drawable.music_close,
				R.drawable.music_close, R.drawable.music_close, 0, 0);
		mMusicOnButton = new ImageButton(mContext, R.drawable.music_open,
				R.drawable.music_open, R.drawable.music_open, 0, 0);
		// Publishes this view's level to MainActivity. mLevel is still 0 here, because the shown
		// code never assigns it anywhere else.
		MainActivity.mLevel = mLevel;
		levelIndex = Constant.getLevelIndex();
		// The level name image is asked for by the prefix "level" and the number levelIndex + 1,
		// so levelIndex 0 requests number 1.
		levelNameBitmap = BitmapUtils.readBitMap1(context, "level",
				levelIndex + 1);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A fresh Paint on every frame means a colour set while drawing one page never carries
		// into the next frame. The text size is scaled by wfactor like the coordinates.
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTextSize(26.0f * Constant.wfactor);
		mPaint.setFakeBoldText(true);
		switch (CURRENT_STATE) {
		case 0:
			canvas.drawColor(Color.BLACK);
			canvas.drawBitmap(mBg, 0, 0, mPaint);
			// The sound button reflects the background-music flag: music_open when
			// MainActivity.bjIsOpen is true, music_close otherwise. Both sit at the same spot, so
			// only one is drawn at a time.
			if (this.musicShow) {
				if (MainActivity.bjIsOpen) {
					mMusicOnButton.drawImageButton(canvas, mPaint,
							50.0f * Constant.wfactor, 625.0f * Constant.hfactor);
				} else {
					mMusicOffButton.drawImageButton(canvas, mPaint,
							50.0f * Constant.wfactor, 625.0f * Constant.hfactor);
				}

			}

			jianButton
					.drawImageButton(canvas, mPaint, 40.f * Constant.wfactor,
							745F * Constant.hfactor);

			mStartPlayButton.drawImageButton(canvas, mPaint, 77 * Constant.wfactor,
					269.0f * Constant.hfactor);
			mHelpButton.drawImageButton(canvas, mPaint, 202 * Constant.wfactor,
					671.0f * Constant.hfactor);
			mSettingButton.drawImageButton(canvas, mPaint, 31 * Constant.wfactor,
					671.0f * Constant.hfactor);
			mShopButton.drawImageButton(canvas, mPaint, 117 * Constant.wfactor,
					671.0f * Constant.hfactor);

			break;
		case 1:
			canvas.drawColor(Color.BLACK);
			canvas.drawBitmap(mOtherBg, 0, 0, mPaint);
			canvas.drawBitmap(mHelpBgBitmap, 4.0f * Constant.wfactor,
					147.0f * Constant.hfactor, mPaint);
			// 绘制帮助界面的标题
			mPaint.setColor(0xB95B3302);
			canvas.drawBitmap(bannerBitmap, 25 * Constant.wfactor,
					1.0f * Constant.hfactor, mPaint);
			canvas.drawBitmap(levelNameBitmap, 246 * Constant.wfactor,
					47.0f * Constant.hfactor, mPaint);
			mPaint.setColor(0xFFFFFFFF);
			// The score Constant.JIFEN_VALUE is written in white on the banner, the same way as in
			// the shop header.
			canvas.drawText(String.valueOf(Constant.JIFEN_VALUE),
					290 * Constant.wfactor, 105.0f * Constant.hfactor, mPaint);

			canvas.drawBitmap(leveljieshao, 159.0f * Constant.wfactor,
					199.0f * Constant.hfactor, mPaint);

			canvas.drawBitmap(levelBitmap, 320.0f * Constant.wfactor,
					268.0f * Constant.hfactor, mPaint);

			canvas.drawBitmap(jifenBitmap, 100.0f * Constant.wfactor,
					268.0f * Constant.hfactor, mPaint);

			// Each page lists score ranges and level names in rows 75 units apart (345, 420, 495,
			// 570), the same spacing rowHeight uses for the marker. Pages 0 and 1 have four rows,
			// page 2 only three.
			switch (currentPage) {
			case 0:
				// 分值
				mPaint.setColor(0xB95B3302);
				canvas.drawText("20以下", 121 * Constant.wfactor,
						345 * Constant.hfactor, mPaint);
				canvas.drawText("20-39", 121 * Constant.wfactor,
						420 * Constant.hfactor, mPaint);
				canvas.drawText("40-59", 121 * Constant.wfactor,
						495 * Constant.hfactor, mPaint);
				canvas.drawText("60-79", 121 * Constant.wfactor,
						570 * Constant.hfactor, mPaint);
				// 级别
				canvas.drawText("一級死神", 289 * Constant.wfactor,
						345 * Constant.hfactor, mPaint);
				canvas.drawText("二級死神", 289 * Constant.wfactor,
						420 * Constant.hfactor, mPaint);
				canvas.drawText("三級死神", 289 * Constant.wfactor,
						495 * Constant.hfactor, mPaint);
				canvas.drawText("四級死神", 289 * Constant.wfactor,
						570 * Constant.hfactor, mPaint);
				break;
			case 1:
				// 分值
				mPaint.setColor(0xB95B3302);
				canvas.drawText("80-99", 121 * Constant.wfactor,
						345 * Constant.hfactor, mPaint);
				canvas.drawText("100-119", 121 * Constant.wfactor,
						420 * Constant.hfactor, mPaint);
				canvas.drawText("120-149", 121 * Constant.wfactor,
						495 * Constant.hfactor, mPaint);
				canvas.drawText("150-199", 121 * Constant.wfactor,
						570 * Constant.hfactor, mPaint);
				// 级别
				canvas.drawText("五級死神", 289 * Constant.wfactor,
						345 * Constant.hfactor, mPaint);
				canvas.drawText("六級死神", 289 * Constant.wfactor,
						420 * Constant.hfactor, mPaint);
				canvas.drawText("七級死神", 289 * Constant.wfactor,
						495 * Constant.hfactor, mPaint);
				canvas.drawText("八級死神", 289 * Constant.wfactor,
						570 * Constant.hfactor, mPaint);
				break;
			case 2:
				// 分值
				mPaint.setColor(0xB95B3302);
				canvas.drawText("200-269", 121 * Constant.wfactor,
						345 * Constant.hfactor, mPaint);
				canvas.drawText("270-359", 121 * Constant.wfactor,
						420 * Constant.hfactor, mPaint);
				canvas.drawText("360-999", 121 * Constant.wfactor,
						495 * Constant.hfactor, mPaint);
				// 级别
				canvas.drawText("九級死神", 289 * Constant.wfactor,
						345 * Constant.hfactor, mPaint);
				canvas.drawText("十級死神", 289 * Constant.wfactor,
						420 * Constant.hfactor, mPaint);
				canvas.drawText("终极死神", 289 * Constant.wfactor,
						495 * Constant.hfactor, mPaint);
				break;

			default:
				break;
			}

			// 当前级别值
			float rowHeight = 75.0f * Constant.hfactor;
			// The marker appears only on the page that holds the player's row. For example,
			// levelIndex 9 gives page 9 / 4 = 2 and row 9 % 4 = 1, so the marker is drawn at y =
			// (321 + 75 * 1) * hfactor = 396 * hfactor, beside the second line of page 2.
			if (levelIndex / 4 == currentPage) {
				canvas.drawBitmap(biaozhiBitmap, 406.0f * Constant.wfactor,
						321.0f * Constant.hfactor + (rowHeight * (levelIndex % 4)),
						mPaint);
			}
			// Both arrows are drawn on the level table and on the shop, whichever page is showing.
			pageLeftButton.drawImageButton(canvas, mPaint,
					60.0f * Constant.wfactor, 596.f * Constant.hfactor);
			pageRightButton.drawImageButton(canvas, mPaint,
					336F * Constant.wfactor, 596F * Constant.hfactor);

			break;

		case 3:
			canvas.drawColor(Color.BLACK);
			canvas.drawBitmap(mOtherBg, 0, 0, mPaint);
			canvas.drawBitmap(mShopBitmap, 4.0f * Constant.wfactor,
					147.0f * Constant.hfactor, mPaint);
			// 绘制商店界面的标题
			canvas.drawBitmap(bannerBitmap, 25 * Constant.wfactor,
					1.0f * Constant.hfactor, mPaint);
			// Here the banner is drawn before this colour is set, so only the level name takes its
			// alpha.
			mPaint.setColor(0xB95B3302);
			canvas.drawBitmap(levelNameBitmap, 246 * Constant.wfactor,
					47.0f * Constant.hfactor, mPaint);
			mPaint.setColor(0xFFFFFFFF);
			canvas.drawText(String.valueOf(Constant.JIFEN_VALUE),
					290 * Constant.wfactor, 105.0f * Constant.hfactor, mPaint);

			canvas.drawBitmap(sishenshop, 159.0f * Constant.wfactor,
					199.0f * Constant.hfactor, mPaint);

			canvas.drawBitmap(wupinBitmap, 110.0f * Constant.wfactor,
					268.0f * Constant.hfactor, mPaint);

			canvas.drawBitmap(jiageBitmap, 300.0f * Constant.wfactor,
					268.0f * Constant.hfactor, mPaint);

			// Shop page 0 holds four items and page 1 holds two. Each buy button sits 33 units
			// above its text baseline within the same 75-unit rows. The prices are drawn after the
			// buttons, so where the two overlap the text stays visible.
			switch (currentPage) {
			case 0:
				mPaint.setColor(0xB95B3302);
				canvas.drawText("悔棋功能", 101.0f * Constant.wfactor, 345.0f
						* Constant.hfactor, mPaint);
				canvas.drawText("提示功能", 101.0f * Constant.wfactor, 420.0f
						* Constant.hfactor, mPaint);
				canvas.drawText("去广告", 101.0f * Constant.wfactor, 495f
						* Constant.hfactor, mPaint);
				canvas.drawText("开启中级区", 101.0f * Constant.wfactor, 570.0f
						* Constant.hfactor, mPaint);

				// 购买按钮
				kaiHuiQiButton.drawImageButton(canvas, mPaint,
						291.0f * Constant.wfactor, 312.0f * Constant.hfactor);
				kaiTiShiButton.drawImageButton(canvas, mPaint,
						291.0f * Constant.wfactor, 387.0f * Constant.hfactor);
				kaiDeleteAdButton.drawImageButton(canvas, mPaint,
						291.0f * Constant.wfactor, 462.0f * Constant.hfactor);
				kaizhongji.drawImageButton(canvas, mPaint, 291.0f
						* Constant.wfactor, 537.0f * Constant.hfactor);

				// 绘制物品价格
				canvas.drawText("50", 326.f * Constant.wfactor, 342.f
						* Constant.hfactor, mPaint);
				canvas.drawText("50", 326.f * Constant.wfactor, 417.f
						* Constant.hfactor, mPaint);
				canvas.drawText("88", 326.f * Constant.wfactor, 492.f
						* Constant.hfactor, mPaint);
				canvas.drawText("50", 326.f * Constant.wfactor, 567.f
						* Constant.hfactor, mPaint);
				break;
			case 1:
				mPaint.setColor(0xB95B3302);
				canvas.drawText("开启高级区", 101.0f * Constant.wfactor, 345.0f
						* Constant.hfactor, mPaint);
				canvas.drawText("开启终极禁手区", 101.0f * Constant.wfactor, 420.0f
						* Constant.hfactor, mPaint);

				// 购买按钮
				kaigaoji.drawImageButton(canvas, mPaint, 291.0f
						* Constant.wfactor, 312.0f * Constant.hfactor);
				kaijinshou.drawImageButton(canvas, mPaint, 291.0f
						* Constant.wfactor, 387.0f * Constant.hfactor);

				// 绘制物品价格
				canvas.drawText("50", 326.f * Constant.wfactor, 342.f
						* Constant.hfactor, mPaint);
				canvas.drawText("50", 326.f * Constant.wfactor, 417.f
						* Constant.hfactor, mPaint);
				break;

			default:
				break;
			}
			pageLeftButton.drawImageButton(canvas, mPaint,
					60.0f * Constant.wfactor, 596.f * Constant.hfactor);
			pageRightButton.drawImageButton(canvas, mPaint, 336F
					* Constant.wfactor, 596F * Constant.hfactor);
			break;
		default:
			break;
		}

		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Coordinates are truncated to int for the hit tests. The branches form one else-if chain,
		// so only the first button whose area and condition match gets the event, and the order
		// decides any overlap.
		int x = (int) event.getX();
		int y = (int) event.getY();
		// Each button receives every action through handleMouseEvent, but its effect runs only on
		// ACTION_UP.
		if ((mStartPlayButton.isClick(x, y)) && CURRENT_STATE == 0) {
			mStartPlayButton.handleMouseEvent(event, this);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				((MainActivity) mContext).onClickStartButton();
				postInvalidate();
			}
		} else if ((mHelpButton.isClick(x, y)) && CURRENT_STATE == 0) {
			mHelpButton.handleMouseEvent(event, this);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				currentPage = 0;
				CURRENT_STATE = 1;
				postInvalidate();
			}
		} else if ((mMusicOffButton.isClick(x, y)) && musicShow && CURRENT_STATE == 0) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				MainActivity.yxIsOpen = !MainActivity.yxIsOpen;
				MainActivity.bjIsOpen = !MainActivity.bjIsOpen;
				Sound.getInstance().putSoundData(MainActivity.yxIsOpen,
						MainActivity.bjIsOpen);
				if (MainActivity.bjIsOpen) {
					Sound.getInstance().playMainSound();
				} else {
					Sound.getInstance().pauseMainSound();
				}
				postInvalidate();
			}
		} else if ((mMusicOnButton.isClick(x, y)) && musicShow && CURRENT_STATE == 0) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				MainActivity.yxIsOpen = !MainActivity.yxIsOpen;
				MainActivity.bjIsOpen = !MainActivity.bjIsOpen;
				Sound.getInstance().putSoundData(MainActivity.yxIsOpen,
						MainActivity.bjIsOpen);
				if (MainActivity.bjIsOpen) {
					Sound.getInstance().playMainSound();
				} else {
					Sound.getInstance().pauseMainSound();
				}
				postInvalidate();
			}
		} else if ((mSettingButton.isClick(x, y)) && CURRENT_STATE == 0) {
			mSettingButton.handleMouseEvent(event, this);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// Shows or hides the sound button, and the redraw makes it appear or vanish.
				musicShow = !musicShow;
				postInvalidate();
			}
		} else if ((mShopButton.isClick(x, y))
				&& (CURRENT_STATE == 0 || CURRENT_STATE == 4)) {

			// Entering the shop this way resets to page 0 and leaves mShopSource as it is, so
			// doBack acts on whatever gotoShop last stored and doBack has not yet consumed.
			mShopButton.handleMouseEvent(event, this);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				currentPage = 0;
				CURRENT_STATE = 3;
				postInvalidate();
			}
		}

		else if (jianButton.isClick(x, y, 14, 14)
				&& this.getCurrentState() == 0) {
			// Uses the four-argument isClick form, and acts only on the menu, on ACTION_UP, by
			// calling MainActivity.onclickJian.
			jianButton.handleMouseEvent(event, this);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				((MainActivity) mContext).onclickJian();
			}
		}

		else if (pageLeftButton.isClick(x, y, 20, 20)) {
			// The arrows' conditions have no state test, so the arrows are hit-tested in every
			// state. Because they come before the buy buttons, they win any overlap with them. In
			// the level table an up moves back one page, clamped at 0. In the shop any action on
			// the arrow jumps straight to page 0.
			pageLeftButton.handleMouseEvent(event, this);
			if (event.getAction() == MotionEvent.ACTION_UP
					&& CURRENT_STATE == 1) {
				currentPage--;
				if (currentPage <= 0) {
					currentPage = 0;
				}
				postInvalidate();
			} else if (CURRENT_STATE == 3){
				currentPage = 0;
			}
		} else if (pageRightButton.isClick(x, y, 20, 20)) {
			// Mirror of the left arrow: in the level table an up moves forward with the page
			// clamped at 2, the last table page, and in the shop any action jumps to page 1, the
			// last shop page.
			pageRightButton.handleMouseEvent(event, this);
			if (event.getAction() == MotionEvent.ACTION_UP
					&& CURRENT_STATE == 1) {
				currentPage++;
				if (currentPage >= 2) {
					currentPage = 2;
				}
				postInvalidate();
			} else if (CURRENT_STATE == 3){
				currentPage = 1;
			}
		} else if ((kaiHuiQiButton.isClick(x, y, 10, 10) && currentPage == 0
				&& this.getCurrentState() == 3)) {
			// Each buy button responds only in the shop and only on the page that draws it. If its
			// Constant flag shows the item is already open, a toast says so. Otherwise
			// MainActivity carries out the purchase.
			kaiHuiQiButton.handleMouseEvent(event, this);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// 购买悔棋
				if (Constant.mOpenHuiqi) {
					this.showToast("您已经开启悔棋");
				} else {
					((MainActivity) mContext).openHuiqi();
				}

			}

		} else if ((kaiTiShiButton.isClick(x, y, 10, 10) && currentPage == 0
				&& this.getCurrentState() == 3)) {
			kaiTiShiButton.handleMouseEvent(event, this);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// 购买提示
				if (Constant.mOpenTishi) {
					this.showToast("您已经开启提示");
				} else {
					((MainActivity) mContext).openTishi();
				}
			}
		} else if ((kaizhongji.isClick(x, y, 10, 10) && currentPage == 0 && this
				.getCurrentState() == 3)) {
			kaizhongji.handleMouseEvent(event, this);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// 购买中级区
				if (Constant.mOpenZhongji) {
					this.showToast("您已经开启中级区");
				} else {
					((MainActivity) mContext).openZhongji();
				}
			}
		} else if ((kaigaoji.isClick(x, y, 10, 10) && currentPage == 1 && this
				.getCurrentState() == 3)) {
			kaigaoji.handleMouseEvent(event, this);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// 购买高级区
				if (Constant.mOpenGaoji) {
					this.showToast("您已经开启高级区");
				} else {
					((MainActivity) mContext).openGaoji();
				}
			}
		} else if ((kaijinshou.isClick(x, y, 10, 10) && currentPage == 1 && this
				.getCurrentState() == 3)) {
			kaijinshou.handleMouseEvent(event, this);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// 购买终极禁手区
				if (Constant.mOpenJinshou) {
					this.showToast("您已经开启终极禁手区");
				} else {
					((MainActivity) mContext).openJinshou();
				}
			}
		} else if ((kaiDeleteAdButton.isClick(x, y, 10, 10) && currentPage == 0 && this
				.getCurrentState() == 3)) {
			kaiDeleteAdButton.handleMouseEvent(event, this);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// 删除广告
				mAdView.removeCallbacks(null);
				mAdView.recycle();
				if (Constant.mDeleteAd) {
					this.showToast("您已经开启去广告");
				} else {
					((MainActivity) mContext).deleteAd();
				}

			}
		}
		// Returning true claims every touch, so the view keeps receiving the move and up events
		// that follow a down, even outside any button.
		return true;
	}

	/**
	 * Short toast on this view's context, used for the messages saying an item is already open.
	 */
	public void showToast(String text) {
		Toast toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Back from the shop returns to where gotoShop said it came from: 0 resumes the game, and 1
	 * goes through onClickStartButton again. The source is reset to -1 before the call, so a later
	 * back lands on the menu. Any other value simply shows the menu.
	 */
	public void doBack() {
		if (mShopSource == 0) {
			mShopSource = -1;
			((MainActivity) mContext).continueGame();
		} else if (mShopSource == 1) {
			mShopSource = -1;
			((MainActivity) mContext).onClickStartButton();
			this.postInvalidate();
		} else {
			CURRENT_STATE = 0;
			postInvalidate();
		}
	}

	/**
	 * The shop opens on page 0, as it does from the shop button.
	 */
	public void gotoShop(int source) {
		// The source is kept only until the next doBack, which consumes it.
		mShopSource = source;
		currentPage = 0;
		CURRENT_STATE = 3;
		this.postInvalidate();
	}

	/**
	 * Returns to the menu without touching mShopSource or currentPage.
	 */
	public void gotoIndex() {
		CURRENT_STATE = 0;
		postInvalidate();
	}

	/**
	 * Covers the same eleven levelBitmaps entries the constructor filled, as well as each single
	 * bitmap field, each ImageButton and the AdView.
	 */
	public void recycle() {
		BitmapUtils.recycledBitmap(mBg);
		BitmapUtils.recycledBitmap(mHelpBgBitmap);
		BitmapUtils.recycledBitmap(mSettingBgBitmap);
		BitmapUtils.recycledBitmap(mShopBitmap);
		BitmapUtils.recycledBitmap(mLevelBitmap);
		BitmapUtils.recycledBitmap(wupinBitmap);
		BitmapUtils.recycledBitmap(jiageBitmap);
		BitmapUtils.recycledBitmap(biaozhiBitmap);
		BitmapUtils.recycledBitmap(sishenshop);
		BitmapUtils.recycledBitmap(leveljieshao);
		BitmapUtils.recycledBitmap(levelBitmap);
		BitmapUtils.recycledBitmap(jifenBitmap);
		BitmapUtils.recycledBitmap(bannerBitmap);
		BitmapUtils.recycledBitmap(mOtherBg);
		BitmapUtils.recycledBitmap(levelNameBitmap);
		for (int i = 0; i <= 10; i++) {
			BitmapUtils.recycledBitmap(levelBitmaps[i]);
		}
		mMusicOffButton.recycle();
		mMusicOnButton.recycle();
		mAdView.recycle();

		mStartPlayButton.recycle();
		mHelpButton.recycle();
		mSettingButton.recycle();
		mShopButton.recycle();

		pageLeftButton.recycle();
		pageRightButton.recycle();

		kaiHuiQiButton.recycle();
		kaiTiShiButton.recycle();
		kaiDeleteAdButton.recycle();
		kaizhongji.recycle();
		kaigaoji.recycle();
		kaijinshou.recycle();

		jianButton.recycle();
	}

	public int getCurrentState() {
		return CURRENT_STATE;
	}

	/**
	 * Takes any int without checking. Values other than 0, 1 and 3 leave onDraw drawing nothing of
	 * its own, and only the shop button also accepts 4.
	 */
	public void setCurrentState(int state) {
		CURRENT_STATE = state;
	}
	

}

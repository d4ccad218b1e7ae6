/*
 * Runs the whole game in one activity. onCreate stores screen sizes in Constant, shows a loading
 * view and starts loadThread. loadThread restores sound and purchase flags from storage, builds
 * the home view and posts message 10 to LoadHandler. The handler then builds the menu, game and
 * board views and stacks them over the loading view, all hidden except the home view. After that,
 * screens change only by toggling visibility, with CURRENT_STATE recording which one is up so
 * onKeyDown can route Back. Purchases go through BuyAlert, and wins and losses appear as
 * full-screen popups over the game view.
 */
package com.elnelin.deadgobang.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.nd.dianjin.DianJinPlatform;
import com.elnelin.deadgobang.game.AdView;
import com.elnelin.deadgobang.game.Fail;
import com.elnelin.deadgobang.game.Win;
import com.elnelin.deadgobang.util.Constant;
import com.elnelin.deadgobang.util.OfferWall;
import com.elnelin.deadgobang.util.PandaEvent;
import com.elnelin.deadgobang.util.Sound;
import com.elnelin.deadgobang.util.Util;
import com.elnelin.deadgobang.util.XmlUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

public class MainActivity extends Activity {
	/**
	 * Screen code read by onKeyDown: 0 while the home view is up, 1 while the game and board are
	 * up, 2 while the menu is up. It is static, so every instance of this activity shares it.
	 */
	private static int CURRENT_STATE = 0;

	/**
	 * Effect and background-sound switches, which loadThread fills from Sound's saved data at
	 * indices 0 and 1.
	 */
	public static boolean yxIsOpen = true;
	public static boolean bjIsOpen = true;
	public static int mLevel = 0;

	public QiPanView qiPanView;
	public MainView mIndexView = null;
	/**
	 * Time in milliseconds of the last home-screen Back press that started the exit sequence; -1
	 * means there has been none yet.
	 */
	private long mPreClickTime = -1;

	private AdView mAdView = null;
	
	/**
	 * Created along with the activity, so handleMessage runs on the thread that built the
	 * activity, not on the loader thread.
	 */
	public LoadHandler handler = new LoadHandler();
	/**
	 * Price and goods index from the last BuyAlert call. The dialog listeners read these fields
	 * only when tapped, so a later BuyAlert call changes what an already open dialog acts on.
	 */
	int mBuyPrice = 0;
	int mBuyIndex = 0;
	
	public GameView mGameView = null;

	private LoadingView loadingView = null;
	public MenuView mMenuView = null;

	private PopupWindow mWinPopupWindow = null;
	private PopupWindow mLosePopupWindow = null;

	private Win mWinView = null;
	private Fail mFailView = null;

	/**
	 * mIsShowDialog is true while a win or loss popup is up, and mIsShowTip while the quit
	 * confirmation is up; onKeyDown checks both.
	 */
	private boolean mIsShowDialog = false;
	private boolean mIsShowTip = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		MobclickAgent.onError(this);
		
		// Both window calls must come before any setContentView, which load() makes below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Sizes and scale factors go into Constant before any view is built, so views created
		// later can read them.
		getWindowAttributes();
		initWHFactor();
		load();
		// Loading continues off the main thread and ends by posting message 10 to handler, which
		// finishes the setup.
		new Thread(new loadThread()).start();
	} 

	public void load() {
		loadingView = new LoadingView(this);
		setContentView(loadingView);
	}

	// 界面进入前台
	@Override
	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onResume(this); 
		
		// Reloads the score that addValue saved, so Constant.JIFEN_VALUE matches storage each time
		// the activity returns.
		Constant.JIFEN_VALUE = XmlUtils.getIntData(this, "value", 0);
		
		// mAdView stays null until a game or menu screen first adds the ad bar.
		OfferWall.getInstance().init(this, mAdView);
		Sound.getInstance().playMainSound();
	}

	// 界面压后台
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		
		Sound.getInstance().pauseMainSound();
	}
	
	public void onclickJian(){
		DianJinPlatform.showOfferWall(getApplicationContext(),
				DianJinPlatform.Oriention.PORTRAIT);
	}

	// 退出
	@Override
	protected void onDestroy() {
		recycleSound();
		// The views are null until loading has made them.
		if(mIndexView != null){
			mIndexView.recycle();
		}
		if(mGameView != null){
			mGameView.recycle();
		}
		if(mWinView != null){
			mWinView.recycle();
		}
		if(mFailView != null){
			mFailView.recycle();
		}
		System.gc();
		super.onDestroy();
	}

	private void getWindowAttributes() {
		final Display display = getWindowManager().getDefaultDisplay();
		Constant.SCREEN_HEIGHT = display.getHeight();
		Constant.SCREEN_WIDTH = display.getWidth();

		Rect rect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		Constant.STATUS_HEIGHT = rect.top;
 
		int contenttop = getWindow().findViewById(
				Window.ID_ANDROID_CONTENT).getTop();
		// With the content view at top 50 and the visible frame starting at 25, STATUS_HEIGHT is
		// 25 and TITLE_HEIGHT is 50 - 25 = 25.
		Constant.TITLE_HEIGHT = contenttop - rect.top;
	}
	
	public void initWHFactor() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Log.i("Activity", "手机屏幕分辨率:" + dm.widthPixels + "*" + dm.heightPixels);
		int sW = dm.widthPixels;
		int sH = dm.heightPixels;
		// Swaps the sides so that sW is the short side and sH the long one, matching the portrait
		// reference; a 1280*720 report becomes 720*1280.
		if (sW > sH) {
			int temp = sW;
			sW = sH;
			sH = temp;
			Log.i(Constant.TAG, "switch:" + sW + "*" + sH);
		}
		// With a 720-pixel short side, wfactor is 720 / Constant.ReferenceW. The float cast keeps
		// the fraction that int division would drop.
		Constant.wfactor = (float) sW / Constant.ReferenceW;
		Constant.hfactor = (float) sH / Constant.ReferenceH;
		Log.i(Constant.TAG, "wfactor:" + Constant.wfactor);
		Log.i(Constant.TAG, "hfactor:" + Constant.hfactor);
	}
	
	private void recycleSound(){
		// Stops every sound before releasing the player resources.
		Sound.getInstance().stopAll();
		Sound.getInstance().recycle();
	}
	
	/**
	 * For a goods index of 0 to 5, shows one of two dialogs. If the balance is below the price, it
	 * offers to open the offer wall to earn coins; otherwise it asks to confirm the purchase. Only
	 * the confirmation's positive button spends coins.
	 */
	private void BuyAlert(int index){
		// The ad bar that a purchase of "remove ads" hides.
		OfferWall.getInstance().init(this, mAdView);
		mBuyPrice = Constant.GOODSLIST[index].GoodsPrice;
		mBuyIndex = index;
		// Example: a balance of 30 against a price of 50 gives the earn-coins dialog, while a
		// balance of 80 gives the confirmation.
		if(OfferWall.getInstance().GetBalance() < mBuyPrice){
			new AlertDialog.Builder(this).setTitle("熊猫五子棋")
					.setMessage("抱歉，您的熊猫币不足[您当前熊猫币为"+OfferWall.getInstance().GetBalance()
							+"]， 熊猫币可免费获取，现在去获取?")
					.setNegativeButton("否", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							MobclickAgent.onEvent(getApplicationContext(), PandaEvent.SHOP_EVENT, 
									"不去获取熊猫币:" +mBuyIndex);
						}
					})
					.setPositiveButton("是", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							MobclickAgent.onEvent(getApplicationContext(), PandaEvent.SHOP_EVENT, 
									"去获取熊猫币:" +mBuyIndex);
							DianJinPlatform.showOfferWall(getApplicationContext(),
									DianJinPlatform.Oriention.PORTRAIT);
						}
					}).show();
		}else{
			new AlertDialog.Builder(this).setTitle("熊猫五子棋")
					.setMessage("[您当前熊猫币为"+OfferWall.getInstance().GetBalance()
							+"]是否购买" + Constant.GOODSLIST[index].GoodsName+",将消耗"+mBuyPrice+"熊猫币哦！")
					.setNegativeButton("否", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							MobclickAgent.onEvent(getApplicationContext(), PandaEvent.SHOP_EVENT, 
									"不购买:" +mBuyIndex);
						}
					})
					.setPositiveButton("是", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							MobclickAgent.onEvent(getApplicationContext(), PandaEvent.SHOP_EVENT, 
									"购买:" +mBuyIndex);
							// Each index passes its price and a fixed code to Consume (0→101,
							// 1→100, 2→102, 3→103, 4→104, 5→105); any other index spends nothing.
							if(mBuyIndex == 2){
								OfferWall.getInstance().Consume(Constant.GOODSLIST[mBuyIndex].GoodsPrice,
										102);
							}else if(mBuyIndex == 1){
								OfferWall.getInstance().Consume(Constant.GOODSLIST[mBuyIndex].GoodsPrice,
										100);
							}else if(mBuyIndex == 0){
								OfferWall.getInstance().Consume(Constant.GOODSLIST[mBuyIndex].GoodsPrice,
										101);
							}else if(mBuyIndex == 3){
								OfferWall.getInstance().Consume(Constant.GOODSLIST[mBuyIndex].GoodsPrice,
										103);
							}else if(mBuyIndex == 4){
								OfferWall.getInstance().Consume(Constant.GOODSLIST[mBuyIndex].GoodsPrice,
										104);
							}else if(mBuyIndex == 5){
								OfferWall.getInstance().Consume(Constant.GOODSLIST[mBuyIndex].GoodsPrice,
										105);
							}
						}
					}).show();
		}
	}
	
	/**
	 * Each of the six shop entry points logs a click event and uses a fixed GOODSLIST index:
	 * openHuiqi 0, openTishi 1, deleteAd 2, openZhongji 3, openGaoji 4, openJinshou 5.
	 */
	public void openTishi(){
		MobclickAgent.onEvent(getApplicationContext(), PandaEvent.SHOP_EVENT, 
				"点击开启提示");
		BuyAlert(1);
	}
	
	public void openHuiqi(){
		MobclickAgent.onEvent(getApplicationContext(), PandaEvent.SHOP_EVENT, 
				"点击开启悔棋");
		BuyAlert(0);
	}
	
	public void deleteAd(){
		MobclickAgent.onEvent(getApplicationContext(), PandaEvent.SHOP_EVENT, 
				"点击开启去广告");
		BuyAlert(2);
	}
	
	//中级区
	public void openZhongji(){
		MobclickAgent.onEvent(getApplicationContext(), PandaEvent.SHOP_EVENT, 
				"点击开启中级区");
		BuyAlert(3);
	}
	
	public void openGaoji(){
		MobclickAgent.onEvent(getApplicationContext(), PandaEvent.SHOP_EVENT, 
				"点击开启高级区");
		BuyAlert(4);
	}
	
	public void openJinshou(){
		MobclickAgent.onEvent(getApplicationContext(), PandaEvent.SHOP_EVENT, 
				"点击开启终极禁手区");
		BuyAlert(5);
	}
	

	// 开始游戏
	public void startGame() {
		// Needs the views that LoadHandler builds, so it must not run before message 10 has been
		// handled.
		CURRENT_STATE = 1;
		
		mGameView.setVisibility(View.VISIBLE);
		qiPanView.setVisibility(View.VISIBLE);
		mMenuView.setVisibility(View.INVISIBLE);
		mIndexView.setVisibility(View.INVISIBLE);
		Constant.JIFEN_VALUE = XmlUtils.getIntData(this, "value", 0);
		// Starts a fresh game after reloading the stored score; continueGame skips both steps and
		// keeps the current game.
		mGameView.doRestart();
		
		// The ad bar is built only once, on the first screen shown after the home view, and never
		// if ads were bought away.
		if (mAdView == null && !Constant.mDeleteAd) {
			mAdView = new AdView(this);
			mAdView.addToBottom();
		}

	}

	public void onClickStartButton() {
		CURRENT_STATE = 2;

		mMenuView.setVisibility(View.VISIBLE);
		mIndexView.setVisibility(View.INVISIBLE);
		qiPanView.setVisibility(View.INVISIBLE);
		mGameView.setVisibility(View.INVISIBLE);
 
		if (mAdView == null && !Constant.mDeleteAd) {
			mAdView = new AdView(this);
			mAdView.addToBottom();
		}
	}

	public void continueGame() {
		CURRENT_STATE = 1;

		if (mGameView == null) {
			mGameView = new GameView(this);
		}
 
		mIndexView.setVisibility(View.INVISIBLE);
		mMenuView.setVisibility(View.INVISIBLE);
		mGameView.setVisibility(View.VISIBLE);
		qiPanView.setVisibility(View.VISIBLE);
		
		if (mAdView == null && !Constant.mDeleteAd) {
			mAdView = new AdView(this);
			mAdView.addToBottom();
		}
	} 

	// 打开商店
	public void gotoShop(int shopSource) {
		// The shop lives inside the home view, so this returns to state 0 and lets mIndexView open
		// the page for shopSource.
		CURRENT_STATE = 0;

		mIndexView.setVisibility(View.VISIBLE);
		mMenuView.setVisibility(View.INVISIBLE);
		mGameView.setVisibility(View.INVISIBLE);
		qiPanView.setVisibility(View.INVISIBLE);
		mIndexView.gotoShop(shopSource);	 
	}

	// 继续游戏按钮点击
	public void onReplayButtonClick() {
		// Closes the result popup first, then resets, starts the next round and resumes the timer.
		clearDialog();
		mGameView.doReset();
		mGameView.doNextGame();
		mGameView.setTimeRefresh(true);
	}

	// 显示失败对话框
	public void showLoseDialog() {
		Sound.getInstance().playSound("lose");
		Sound.getInstance().stopSound("white");
		Sound.getInstance().stopSound("black");
		// Stops both stone sounds over the loss sound, and drops any earlier popup so only one
		// result popup is held.
		clearDialog();

		mIsShowDialog = true;
 
			mFailView = new Fail(this);
			// The last argument makes the popup non-focusable, so key events keep going to this
			// activity's onKeyDown, which closes it on Back.
			mLosePopupWindow = new PopupWindow(mFailView,
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, false);
			mLosePopupWindow.showAtLocation(mGameView, Gravity.CENTER, 0, 0);
		 
	}

	// 显示胜利对话框
	public void showWinDialog() {
		Sound.getInstance().playSound("win");
		Sound.getInstance().stopSound("white");
		Sound.getInstance().stopSound("black");
 
		mIsShowDialog = true;
 
			mWinView = new Win(this);
			mWinPopupWindow = new PopupWindow(mWinView,
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, false);
			mWinPopupWindow.showAtLocation(mGameView, Gravity.CENTER, 0, 0);
			
		//记录赢的次数
		Constant.WIN_NUM++;
		// The win count is saved under winNum, which loadThread reads back on the next start.
		XmlUtils.putIntData(this, "winNum", Constant.WIN_NUM);
		Toast.makeText(this, "恭喜您共赢："+Constant.WIN_NUM+"次哦", Toast.LENGTH_SHORT).show();
		//加10分
		addValue(10);
	} 
	//加分
	private void addValue(int value){
		// Example: with 30 stored, a win makes 40 and saves it under "value", the key that
		// onResume and startGame read.
		Constant.JIFEN_VALUE += value;
		XmlUtils.putIntData(this, "value", Constant.JIFEN_VALUE);
	}

	// 清空对话框
	public void clearDialog() { 
		// Each popup is dismissed only if it is still showing.
		mIsShowDialog = false;
		if (mWinPopupWindow != null && mWinPopupWindow.isShowing()) {
			mWinPopupWindow.dismiss();
			mWinPopupWindow = null;
		}
		if (mLosePopupWindow != null && mLosePopupWindow.isShowing()) {
			mLosePopupWindow.dismiss();
			mLosePopupWindow = null;
		} 
	}

	public void showDialog() {
		// Pauses the timer while the quit confirmation is open. Because the dialog can't be
		// cancelled, one of its two buttons must be chosen.
		mIsShowTip = true;
		mGameView.setTimeRefresh(false);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("温馨提示");
		builder.setMessage("您确定要逃跑吗？"); 

		builder.setCancelable(false);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Confirming abandons the game: it resets the game, switches to the menu (state 2)
				// and tells the home view to step back.
				mIsShowTip = false;
				CURRENT_STATE = 2;
				mGameView.doReset();
				mMenuView.setVisibility(View.VISIBLE);
				mGameView.setVisibility(View.INVISIBLE);
				qiPanView.setVisibility(View.INVISIBLE);
				mIndexView.setVisibility(View.INVISIBLE);
				mIndexView.doBack();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				mIsShowTip = false;
				mGameView.setTimeRefresh(true);
			}
		});
		builder.create().show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.i(Constant.TAG, "back:" + event.getRepeatCount());
			// Only the first event of a press is handled, so holding Back does not repeat the
			// action; repeats fall through to the default handling.
			if (event.getRepeatCount() == 0) {
				if (CURRENT_STATE == 0) {// 主页
					// Sub-pages 1 to 3 of the home view go back one level instead of starting the
					// exit sequence. While loading, before the home view exists, Back starts it.
					if (mIndexView != null && (mIndexView.getCurrentState() == 1
							|| mIndexView.getCurrentState() == 2
							|| mIndexView.getCurrentState() == 3)) {
						mIndexView.doBack();
						return true;
					} else {
						// Two presses within 3000 ms exit. A first press at t shows the hint and
						// stores t; a press at t+2000 exits, while one at t+4000 shows the hint
						// again and restarts the window from t+4000.
						if (mPreClickTime == -1) {
							Toast.makeText(this, "再按一次Back键退出", Toast.LENGTH_SHORT)
									.show();
							mPreClickTime = new Date().getTime();
							return true;
						} else {
							if (new Date().getTime() - mPreClickTime < 3000) {
								System.exit(0);
								return true;
							} else {
								Toast.makeText(this, "再按一次Back键退出",
										Toast.LENGTH_SHORT).show();
								mPreClickTime = new Date().getTime();
								return true;
							}
						}

					}
				} else if (CURRENT_STATE == 1) {// 游戏过程中

					// While the quit confirmation is open, Back is consumed and does nothing.
					if (mIsShowTip) {// 已经在提示
						// 提示框已开 直接返回不作处理
					} else {
						// When a result popup is open, Back closes it and goes home without
						// resetting mGameView.
						if (mIsShowDialog) {// dialog已显示 直接关闭 并回到主页
							clearDialog();
							CURRENT_STATE = 0;

							mIndexView.setVisibility(View.VISIBLE);
							mMenuView.setVisibility(View.INVISIBLE);
							mGameView.setVisibility(View.INVISIBLE);
							qiPanView.setVisibility(View.INVISIBLE);
						} else {// 未显示胜利与失败对话框
							// An enlarged board shrinks back first, before Back can offer to quit.
							if (qiPanView.isMaxSize) {
								qiPanView.onBack();
								return true;
							}else{
								showDialog();// 显示提示框
							}
						}
					}
					// Every Back press during a game is consumed, so the activity never closes
					// from this screen.
					return true;
				} else if (CURRENT_STATE == 2) {// 主菜单界面
					CURRENT_STATE = 0;

					mIndexView.setVisibility(View.VISIBLE);
					mMenuView.setVisibility(View.INVISIBLE);
					mGameView.setVisibility(View.INVISIBLE);
					qiPanView.setVisibility(View.INVISIBLE);

					mIndexView.gotoIndex();
					return true;
				}
			}
		}
		// Other keys and repeated Back events get the default Activity handling.
		return super.onKeyDown(keyCode, event);
	}

	// 加载线程
	class loadThread implements Runnable {

		
		/**
		 * Runs on the loader thread. It restores the sound switches, six purchase flags (false if
		 * never saved) and the win count, then builds the home view before posting message 10,
		 * which needs that view.
		 */
		@Override
		public void run() {
			Sound.getInstance().init(MainActivity.this);
			yxIsOpen = Sound.getInstance().getSoundData().get(0);
			bjIsOpen = Sound.getInstance().getSoundData().get(1);
			
 			Constant.mOpenHuiqi = XmlUtils.getBooleanData(
						MainActivity.this, "open_huiqi",false);
			Constant.mOpenTishi = XmlUtils.getBooleanData(
					MainActivity.this, "open_tishi",false);
			Constant.mDeleteAd = XmlUtils.getBooleanData(
					MainActivity.this, "delete_ad",false);
			Constant.mOpenZhongji = XmlUtils.getBooleanData(
					MainActivity.this, "open_zhongji",false);
			Constant.mOpenGaoji = XmlUtils.getBooleanData(
					MainActivity.this, "open_gaoji",false);
			Constant.mOpenJinshou = XmlUtils.getBooleanData(
					MainActivity.this, "open_jinshou",false);
			Constant.WIN_NUM = XmlUtils.getIntData(
					MainActivity.this, "winNum",0);
			
			Sound.getInstance().playMainSound();
			
			mIndexView = new MainView(MainActivity.this);
			handler.sendEmptyMessage(10);
		}
	}

	class LoadHandler extends Handler {
		public void handleMessage(Message msg) {
			// Each addContentView adds a layer over the earlier ones, so the board, added last,
			// sits above the game view.
			if (msg.what == 10) {
				mGameView = new GameView(MainActivity.this);
				qiPanView = new QiPanView(MainActivity.this, null);
				mMenuView = new MenuView(MainActivity.this);
				
				mGameView.setFocusable(true);
				mMenuView.setFocusable(true);
				qiPanView.setFocusable(true);
				
				mGameView.setFocusableInTouchMode(true);
				mMenuView.setFocusableInTouchMode(true);
				qiPanView.setFocusableInTouchMode(true);

				
				OfferWall.getInstance().init(MainActivity.this, mAdView);

				addContentView(mIndexView, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT));
				addContentView(mMenuView, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT));
				addContentView(mGameView, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT));
				
				// Instead of filling the screen like the other layers, the board gets a 445-unit
				// square at offset (20, 125), with each value passed through Util.getNewX or
				// getNewY.
				FrameLayout.LayoutParams boardLayoutParams = new FrameLayout.LayoutParams(
						Util.getNewX(445), Util.getNewY(445));
				boardLayoutParams.leftMargin = Util.getNewX(20);
				boardLayoutParams.topMargin = Util.getNewY(125);
				boardLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
				addContentView(qiPanView, boardLayoutParams);
			
				// Only the home view stays visible, and the loading view remains beneath all the
				// layers.
				qiPanView.setVisibility(View.INVISIBLE);
				mGameView.setVisibility(View.INVISIBLE);
				mMenuView.setVisibility(View.INVISIBLE);
				
			}
		}
	};
}

/*
 * Drives the whole app under Robolectric on a 480 by 800 screen: each test launches MainActivity,
 * waits for its game view, then taps, touches and presses Back through the home, level, shop, menu
 * and game screens. It checks visibility, stored preferences, drawn bitmap spots and texts,
 * toasts, dialogs and log lines. Static fields of the activity, the game view and the coin
 * platform outlive each activity, so resetStatics resets them before every test. Board cells are
 * turned into screen spots by place, which touches twice because the first touch zooms the board,
 * and play gives the looper time after each move for the computer's reply.
 */
package com.elnelin.deadgobang.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.admogo.AdMogoLayout;
import com.elnelin.deadgobang.game.LevelCji;
import com.elnelin.deadgobang.game.LevelZjia;
import com.elnelin.deadgobang.game.Point;
import com.elnelin.deadgobang.util.Constant;
import com.elnelin.deadgobang.util.OfferWall;
import com.elnelin.deadgobang.util.PDCanvas;
import com.elnelin.deadgobang.util.XmlUtils;
import com.nd.dianjin.DianJinPlatform;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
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
		set(DianJinPlatform.class, null, "balance", 0f);
	}

	/** What the view draws: the spots of its bitmaps and its texts. */
	static String screen(View view) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		// The shadow canvas describes each drawn bitmap as text such as "Bitmap at (406,471)",
		// which tests search; drawn strings are added after it, one per line.
		StringBuilder text = new StringBuilder(shadowOf(canvas).getDescription());
		for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
			text.append('\n').append(shadowOf(canvas).getDrawnTextEvent(i).text);
		}
		return text.toString();
	}

	static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static boolean logged(String tag, String message) {
		// Any captured log line with this tag whose message contains the text counts.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(message)) {
				return true;
			}
		}
		return false;
	}

	/** The ad bars added to the screen. */
	static List<View> adBars(MainActivity activity) {
		List<View> bars = new ArrayList<View>();
		ViewGroup content = activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			View child = content.getChildAt(i);
			// A bar is a direct child of the content view whose first child is the ad layout; the
			// ad layout itself is returned, so its visibility is what the ad toggle changes.
			if (child instanceof ViewGroup && ((ViewGroup) child).getChildAt(0) instanceof AdMogoLayout) {
				bars.add(((ViewGroup) child).getChildAt(0));
			}
		}
		return bars;
	}

	static int time(MainActivity activity) throws Exception {
		return ((com.elnelin.deadgobang.game.SocreBoard) get(activity.mGameView, "mScoreBoard")).getTime();
	}

	static Object get(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the object's own class, so the field must be declared
		// there, not in a superclass.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	static void set(Class<?> type, Object owner, String name, Object value) throws Exception {
		// The class is passed separately so static fields can be set with a null owner.
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		f.set(owner, value);
	}

	static MainActivity launch() throws Exception {
		return loaded(Robolectric.buildActivity(MainActivity.class).setup()).get();
	}

	static ActivityController<MainActivity> loaded(ActivityController<MainActivity> controller) throws Exception {
		// The game view is filled in after setup returns, so this polls up to 500 times 10 ms
		// apart, about five seconds, idling the main looper so posted work runs.
		for (int i = 0; i < 500 && controller.get().mGameView == null; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		return controller;
	}

	/** Draws the view, as the device does before a user sees it, then taps at screen x, y. */
	static void tap(View view, float x, float y) {
		view.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
		touch(view, x, y);
	}

	static void touch(View view, float x, float y) {
		// Lifting where it pressed makes a plain tap.
		touch(view, x, y, x);
	}

	/** Presses at screen x, y and lifts the finger at liftX, y. */
	static void touch(View view, float x, float y, float liftX) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		long time = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// Built in screen coordinates, then shifted by the view's own screen location so the
			// view gets local ones; down and up share one time stamp.
			MotionEvent event = MotionEvent.obtain(time, time, action, action == MotionEvent.ACTION_UP ? liftX : x, y, 0);
			event.offsetLocation(-at[0], -at[1]);
			view.dispatchTouchEvent(event);
		}
		// Runs whatever the touch posted to the main thread before the test looks.
		ShadowLooper.idleMainLooper();
	}

	static void back(MainActivity activity) {
		// onKeyDown is called directly, not through key dispatch.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
	}

	static void wait(int millis) {
		// Advances the looper's fake clock, running delayed messages due within millis; no real
		// time passes, so real threads such as the game timer do not advance.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Zooms into the region around cell x, y of the board and taps the cell. */
	static void place(MainActivity activity, int x, int y) throws Exception {
		// The board spans 445 px over 15 cells from (20,125); cell 7 centres at 20 + 7.5 * 29.67,
		// about 242.5.
		float cell = 445f / 15;
		touch(activity.qiPanView, 20 + (x + .5f) * cell, 125 + (y + .5f) * cell);
		// After the first touch zooms in, mMinTouchs holds the top-left of the zoomed region;
		// doubling the cell's offset from it maps the cell onto the doubled board, again drawn
		// from (20,125).
		float[] corner = (float[]) get(activity.qiPanView, "mMinTouchs");
		touch(activity.qiPanView, 20 + 2 * (20 + (x + .5f) * cell - corner[0]),
				125 + 2 * (125 + (y + .5f) * cell - corner[1]));
	}

	static void clickDialog(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Presses the button of the newest dialog.
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void startShowsHomeScreen() throws Exception {
		// Stored before launch, so the check on WIN_NUM shows the activity reads it at start.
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
	public void backAndCloseWhileLoadingDoNotCrash() throws Exception {
		CountDownLatch loading = new CountDownLatch(1);
		// Each media player creation blocks on the latch, holding loading in progress while Back
		// and destroy run; the countdown lets loading finish after the activity is gone, and the
		// test passes if nothing throws.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			try {
				loading.await();
			} catch (InterruptedException e) {
			}
		});
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		back(controller.get());
		assertEquals("再按一次Back键退出", ShadowToast.getTextOfLatestToast());
		controller.pause().stop().destroy();
		loading.countDown();
		for (int i = 0; i < 500 && controller.get().mIndexView == null; i++) {
			Thread.sleep(10);
		}
	}

	@Test
	public void textDrawnThroughPDCanvasLeavesThePaintsSize() {
		// wfactor is static and stays 1.5 afterwards. A size kept after scaling would read 30
		// after one draw and 45 after two; the assertion wants the 20 set here.
		Constant.wfactor = 1.5f;
		Paint paint = new Paint();
		paint.setTextSize(20);
		PDCanvas canvas = new PDCanvas(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
		canvas.drawText("5", 10, 10, paint);
		canvas.drawText("5", 10, 10, paint);
		assertEquals(20f, paint.getTextSize(), 0);
	}

	@Test
	public void closingStopsTheGameTimer() throws Exception {
		ActivityController<MainActivity> controller = loaded(Robolectric.buildActivity(MainActivity.class).setup());
		Thread timer = (Thread) get(controller.get().mGameView, "mSetTimeThread");
		controller.pause().stop().destroy();
		// Waits at most two seconds for the timer thread to end after destroy.
		timer.join(2000);
		assertFalse(timer.isAlive());
	}

	@Test
	public void soundButtonFlipsOnceAndIsKept() throws Exception {
		MainActivity activity = launch();
		tap(activity.mIndexView, 60, 690);
		tap(activity.mIndexView, 100, 640);
		assertFalse(MainActivity.yxIsOpen);
		assertFalse(MainActivity.bjIsOpen);
		// The off state is also stored under bjIsOpen in the soundData file.
		assertFalse(context.getSharedPreferences("soundData", 0).getBoolean("bjIsOpen", true));
		// the toggle stays shown, but the level page's left arrow pages
		tap(activity.mIndexView, 240, 700);
		tap(activity.mIndexView, 370, 620);
		tap(activity.mIndexView, 90, 640);
		assertFalse(MainActivity.bjIsOpen);
		assertTrue(screen(activity.mIndexView).contains("20以下"));
		// Forced true before relaunch, so reading false proves the stored value is loaded at
		// start.
		MainActivity.bjIsOpen = true;
		launch();
		assertFalse(MainActivity.bjIsOpen);
	}

	@Test
	public void levelPageTurnsClampedAndMarksTheLevel() throws Exception {
		XmlUtils.putIntData(context, "winNum", 45);
		MainActivity activity = launch();
		// (240,700) opens the level page, state 1.
		tap(activity.mIndexView, 240, 700);
		assertEquals(1, activity.mIndexView.getCurrentState());
		// On the first page the left arrow stays put, showing the lowest tier, and with 45 wins
		// the level mark is drawn at (406,471).
		tap(activity.mIndexView, 90, 620);
		String page = screen(activity.mIndexView);
		assertTrue(page.contains("20以下"));
		assertTrue(page.contains("Bitmap at (406,471)"));
		// Three presses of the right arrow reach the last page, which has the ultimate tier's
		// title and no mark.
		tap(activity.mIndexView, 370, 620);
		tap(activity.mIndexView, 370, 620);
		tap(activity.mIndexView, 370, 620);
		page = screen(activity.mIndexView);
		assertTrue(page.contains("终极死神"));
		assertFalse(page.contains("Bitmap at (406,"));
		back(activity);
		assertEquals(0, activity.mIndexView.getCurrentState());
	}

	@Test
	public void shopSellsTheTappedItemForCoins() throws Exception {
		MainActivity activity = launch();
		// (150,700) opens the shop, state 3; the arrows switch between the item pages.
		tap(activity.mIndexView, 150, 700);
		assertEquals(3, activity.mIndexView.getCurrentState());
		tap(activity.mIndexView, 370, 620);
		assertTrue(screen(activity.mIndexView).contains("开启终极禁手区"));
		tap(activity.mIndexView, 90, 620);
		assertTrue(screen(activity.mIndexView).contains("悔棋功能"));

		// With no coins the buy tap warns of a short balance, and its positive button opens the
		// offer wall.
		tap(activity.mIndexView, 320, 410);
		assertTrue(dialogMessage().contains("熊猫币不足"));
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(logged("DianJinPlatform", "showOfferWall"));

		set(DianJinPlatform.class, null, "balance", 60f);
		// With 60 coins the hint is bought after confirming: it is switched on, stored as
		// open_tishi and the balance drops to 10, so it costs 50.
		tap(activity.mIndexView, 320, 410);
		assertTrue(dialogMessage().contains("是否购买提示"));
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(Constant.mOpenTishi);
		assertTrue(XmlUtils.getBooleanData(context, "open_tishi", false));
		assertEquals("提示开启", dialogMessage());
		assertEquals(10f, OfferWall.getInstance().GetBalance(), 0);

		// A third tap finds the hint already on and only toasts.
		tap(activity.mIndexView, 320, 410);
		assertEquals("您已经开启提示", ShadowToast.getTextOfLatestToast());
		// Cleared before relaunch, so turning true again shows the flag comes from storage.
		Constant.mOpenTishi = false;
		launch();
		assertTrue(Constant.mOpenTishi);
	}

	@Test
	public void offerWallButtonAsksForTheOfferWall() throws Exception {
		MainActivity activity = launch();
		// (90,765) is the home screen's offer-wall button.
		tap(activity.mIndexView, 90, 765);
		assertTrue(logged("DianJinPlatform", "showOfferWall PORTRAIT"));
	}

	@Test
	public void difficultyMenuStartsTheChosenTier() throws Exception {
		// Stored before launch; the same (100,640) tap is used for the ultimate tier in the
		// forbidden-move test below.
		XmlUtils.putBooleanData(context, "open_jinshou", true);
		MainActivity activity = launch();
		tap(activity.mIndexView, 240, 700);
		tap(activity.mIndexView, 370, 620);
		tap(activity.mIndexView, 370, 620);
		back(activity);
		// (100,300) opens the difficulty menu; a tap at (5,5) hits no choice and leaves it shown.
		tap(activity.mIndexView, 100, 300);
		assertEquals(View.VISIBLE, activity.mMenuView.getVisibility());
		tap(activity.mMenuView, 5, 5);
		assertEquals(View.VISIBLE, activity.mMenuView.getVisibility());

		// (100,360) leads to the shop's undo page instead of a game; Back returns to the menu.
		tap(activity.mMenuView, 100, 360);
		assertEquals(View.VISIBLE, activity.mIndexView.getVisibility());
		assertEquals(3, activity.mIndexView.getCurrentState());
		assertTrue(screen(activity.mIndexView).contains("悔棋功能"));
		back(activity);
		assertEquals(View.VISIBLE, activity.mMenuView.getVisibility());

		// (100,220) starts the first tier against LevelZjia; Back and confirming the flee dialog
		// return to the menu.
		tap(activity.mMenuView, 100, 220);
		assertEquals(View.VISIBLE, activity.mGameView.getVisibility());
		assertTrue(get(activity.qiPanView, "player2") instanceof LevelZjia);
		back(activity);
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		// (100,640) starts tier 3 against LevelCji and shows the board.
		tap(activity.mMenuView, 100, 640);
		assertEquals(3, MainActivity.mLevel);
		assertTrue(get(activity.qiPanView, "player2") instanceof LevelCji);
		assertEquals(View.VISIBLE, activity.qiPanView.getVisibility());
	}

	static MainActivity startBeginnerGame() throws Exception {
		MainActivity activity = launch();
		tap(activity.mIndexView, 100, 300);
		// The first tier, played by LevelZjia.
		tap(activity.mMenuView, 100, 220);
		return activity;
	}

	static List<Point> stones(MainActivity activity, String player) throws Exception {
		// player1 is the human and player2 the computer, read by field name.
		return ((com.elnelin.deadgobang.interfaces.IPlayer) get(activity.qiPanView, player)).getMyPoints();
	}

	/** Places the human's stones one after another, each answered by the computer. */
	static void play(MainActivity activity, int... cells) throws Exception {
		for (int i = 0; i < cells.length; i += 2) {
			place(activity, cells[i], cells[i + 1]);
			// 1500 ms of looper time lets the computer answer before the next stone.
			wait(1500);
		}
	}

	@Test
	public void wonGameScoresAndTheNextOneOpensForTheOtherSide() throws Exception {
		// A stored score of 5 before the game; 15 after the win means a win adds 10.
		XmlUtils.putIntData(context, "value", 5);
		MainActivity activity = startBeginnerGame();
		play(activity, 7, 7);
		assertEquals(new Point(7, 7), stones(activity, "player1").get(0));
		assertEquals(1, stones(activity, "player2").size());
		// (4,1),(5,2),(6,3),(7,4) and the last stone (8,5) lie on the diagonal where x - y is 3,
		// completing five for the human.
		play(activity, 5, 7, 7, 5, 7, 4, 4, 6, 2, 5, 4, 4, 3, 7, 4, 3, 5, 2, 4, 1, 6, 3, 8, 5);
		assertNotNull(get(activity, "mWinView"));
		assertEquals(15, Constant.JIFEN_VALUE);
		assertEquals(15, XmlUtils.getIntData(context, "value", 0));
		assertEquals(1, XmlUtils.getIntData(context, "winNum", 0));
		assertEquals("恭喜您共赢：1次哦", ShadowToast.getTextOfLatestToast());
		// The game timer's loop stops once the win is shown.
		assertFalse((Boolean) get(activity.mGameView, "isTimeLoop"));

		// The win popup's button at (180,450) starts the next game with the computer first: the
		// human's stones are cleared, the computer opens at the centre and the round count is 2.
		tap((View) get(activity, "mWinView"), 180, 450);
		assertEquals(1, GameView.mWhoRun);
		assertEquals(0, stones(activity, "player1").size());
		wait(1500);
		assertEquals(new Point(7, 7), stones(activity, "player2").get(0));
		assertEquals(2, XmlUtils.getIntData(context, "boutIndex", 0));
	}

	@Test
	public void lostGameShowsThePopupThatBackClosesToHome() throws Exception {
		MainActivity activity = startBeginnerGame();
		for (int i = 0; i < 40 && get(activity, "mFailView") == null; i++) {
			// Stones two cells apart never make five: the computer wins.
			for (int cell = 0; cell < 225; cell++) {
				// Cells are scanned row by row, x from cell % 15 and y from cell / 15, taking the
				// first free one with both coordinates even.
				Point point = new Point(cell % 15, cell / 15);
				if (point.x % 2 == 0 && point.y % 2 == 0 && activity.qiPanView.getFreePoints().contains(point)) {
					play(activity, point.x, point.y);
					break;
				}
			}
		}
		assertNotNull(get(activity, "mFailView"));
		assertTrue(stones(activity, "player2").size() >= 5);
		// Back on the loss popup goes straight to the home screen and hides the game.
		back(activity);
		assertEquals(View.VISIBLE, activity.mIndexView.getVisibility());
		assertEquals(View.INVISIBLE, activity.mGameView.getVisibility());

		// A new game from the menu starts with all 225 cells free, the timer at 0 and the computer
		// answering the first move.
		tap(activity.mIndexView, 100, 300);
		tap(activity.mMenuView, 100, 220);
		assertEquals(225, activity.qiPanView.getFreePoints().size());
		assertEquals(0, time(activity));
		play(activity, 7, 7);
		assertEquals(1, stones(activity, "player2").size());
	}

	@Test
	public void forbiddenMoveIsRefusedAtTheUltimateTier() throws Exception {
		XmlUtils.putBooleanData(context, "open_jinshou", true);
		MainActivity activity = launch();
		tap(activity.mIndexView, 100, 300);
		tap(activity.mMenuView, 100, 640);
		// (10,9) would join (10,7),(10,8) on column 10 and (8,9),(9,9) on row 9, two threes at
		// once.
		play(activity, 9, 9, 10, 8, 4, 5, 9, 7, 5, 10, 8, 4, 8, 9, 10, 7);
		place(activity, 10, 9);
		// The refused stone is not added: the human still has eight.
		assertEquals(8, stones(activity, "player1").size());
		// The refusal shows a bitmap at (100,180) that is gone after 2100 ms of looper time.
		assertTrue(screen(activity.qiPanView).contains("Bitmap at (100,180)"));
		wait(2100);
		assertFalse(screen(activity.qiPanView).contains("Bitmap at (100,180)"));
	}

	@Test
	public void hintShowsTheHumansPointWhenUnlocked() throws Exception {
		XmlUtils.putBooleanData(context, "open_tishi", true);
		MainActivity activity = startBeginnerGame();
		play(activity, 7, 7);
		// A touch on the board zooms it in; the hint button at (200,610) zooms it out again.
		touch(activity.qiPanView, 250, 350);
		assertTrue(activity.qiPanView.isMaxSize);
		tap(activity.mGameView, 200, 610);
		assertTrue(activity.qiPanView.isMinSize);
		Point hint = (Point) get(activity.qiPanView, "mPromptPoint");
		assertTrue(activity.qiPanView.getFreePoints().contains(hint));
		assertEquals(1, stones(activity, "player1").size());
		// Spots are in the view's own pixels; a hint at (8,8) is drawn at (237,237), since 8 * 445
		// / 15 is about 237.3.
		String shown = String.format("at (%d,%d)", (int) (hint.x * 445f / 15), (int) (hint.y * 445f / 15));
		assertTrue(screen(activity.qiPanView).contains(shown));
	}

	@Test
	public void lockedHintAndUndoOpenTheShopAndBackReturnsToTheGame() throws Exception {
		MainActivity activity = startBeginnerGame();
		// With hint and undo locked, their buttons at (200,610) and (60,610) open the shop, and
		// Back returns to the game each time.
		tap(activity.mGameView, 200, 610);
		assertEquals(3, activity.mIndexView.getCurrentState());
		assertEquals(View.VISIBLE, activity.mIndexView.getVisibility());
		back(activity);
		assertEquals(View.VISIBLE, activity.mGameView.getVisibility());
		tap(activity.mGameView, 60, 610);
		assertEquals(View.VISIBLE, activity.mIndexView.getVisibility());
		back(activity);
		assertEquals(View.VISIBLE, activity.qiPanView.getVisibility());
	}

	@Test
	public void undoTakesBackOneMovePairOnce() throws Exception {
		XmlUtils.putBooleanData(context, "open_huiqi", true);
		MainActivity activity = startBeginnerGame();
		// Two human moves, each answered; one undo removes one stone from each side, leaving 223
		// free.
		play(activity, 7, 7, 8, 8);
		tap(activity.mGameView, 60, 610);
		assertEquals(1, stones(activity, "player1").size());
		assertEquals(1, stones(activity, "player2").size());
		assertEquals(225 - 2, activity.qiPanView.getFreePoints().size());
		// A second undo is refused with a toast that only the last move can be undone.
		tap(activity.mGameView, 60, 610);
		assertEquals(1, stones(activity, "player1").size());
		assertEquals("只能悔最后一步棋哦    ^ V ^", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resetEmptiesTheBoardAndTheComputerOpensWhenItsTurn() throws Exception {
		MainActivity activity = startBeginnerGame();
		play(activity, 7, 7);
		// The timer is a real thread, so real time must pass before its count reaches 1.
		Thread.sleep(1100);
		ShadowLooper.idleMainLooper();
		assertTrue(time(activity) >= 1);
		// (360,610) resets the game: all cells free and the timer back to 0.
		tap(activity.mGameView, 360, 610);
		assertEquals(225, activity.qiPanView.getFreePoints().size());
		assertEquals(0, time(activity));
		// With this turn field set to 1 before the reset, the computer places the opening stone.
		GameView.mWhoRun = 1;
		tap(activity.mGameView, 360, 610);
		wait(1500);
		assertEquals(1, stones(activity, "player2").size());
	}

	@Test
	public void shrinkButtonAndBackZoomOut() throws Exception {
		MainActivity activity = startBeginnerGame();
		// Touching the board zooms in; the button at (420,105) zooms out, and after another zoom
		// Back does the same.
		touch(activity.qiPanView, 100, 200);
		assertTrue(activity.qiPanView.isMaxSize);
		tap(activity.mGameView, 420, 105);
		assertTrue(activity.qiPanView.isMinSize);
		touch(activity.qiPanView, 400, 500);
		back(activity);
		assertTrue(activity.qiPanView.isMinSize);
		// a press on the last column of the zoomed corner, lifted just past the board's edge
		touch(activity.qiPanView, 440, 545);
		touch(activity.qiPanView, 460, 400, 468);
		// No stone is placed and the game stays shown.
		assertEquals(0, stones(activity, "player1").size());
		assertEquals(View.VISIBLE, activity.mGameView.getVisibility());
	}

	@Test
	public void roundComesFromStorage() throws Exception {
		// The stored round count is read into the score board when a game starts.
		XmlUtils.putIntData(context, "boutIndex", 7);
		MainActivity activity = startBeginnerGame();
		assertEquals(7, ((com.elnelin.deadgobang.game.SocreBoard) get(activity.mGameView, "mScoreBoard")).getBoutIndex());
	}

	@Test
	public void backKeyFleesAndLeaves() throws Exception {
		MainActivity activity = startBeginnerGame();
		play(activity, 7, 7);
		back(activity);
		assertEquals("您确定要逃跑吗？", dialogMessage());
		// The timer loop is paused while the flee dialog shows, and the negative button resumes
		// it.
		assertFalse((Boolean) get(activity.mGameView, "isTimeLoop"));
		clickDialog(AlertDialog.BUTTON_NEGATIVE);
		assertTrue((Boolean) get(activity.mGameView, "isTimeLoop"));
		assertEquals(View.VISIBLE, activity.mGameView.getVisibility());
		back(activity);
		// Confirming the flight goes to the menu with the board cleared, and Back from there to
		// the home screen.
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals(View.VISIBLE, activity.mMenuView.getVisibility());
		assertEquals(225, activity.qiPanView.getFreePoints().size());
		back(activity);
		assertEquals(View.VISIBLE, activity.mIndexView.getVisibility());

		back(activity);
		assertEquals("再按一次Back键退出", ShadowToast.getTextOfLatestToast());
		SecurityManager before = System.getSecurityManager();
		// The manager allows every permission but turns System.exit into a SecurityException, so
		// the second Back's exit is caught without ending the test JVM; the old manager is
		// restored in finally.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit");
			}
		});
		try {
			back(activity);
			fail("a second Back exits");
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(before);
		}
	}

	@Test
	public void removingAdsHidesTheBarAndNoneComesBack() throws Exception {
		set(DianJinPlatform.class, null, "balance", 200f);
		MainActivity activity = launch();
		tap(activity.mIndexView, 150, 700);
		// With 200 coins, (320,485) buys ad removal; the dialog asks to close and reopen the game.
		tap(activity.mIndexView, 320, 485);
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals("开启成功,请关闭游戏重新进入一次", dialogMessage());

		// The stored flag is cleared, so the relaunched menu shows one bar, and buying again hides
		// it and stores delete_ad true.
		XmlUtils.putBooleanData(context, "delete_ad", false);
		activity = launch();
		tap(activity.mIndexView, 100, 300);
		assertEquals(1, adBars(activity).size());
		back(activity);
		tap(activity.mIndexView, 150, 700);
		tap(activity.mIndexView, 320, 485);
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals(View.INVISIBLE, adBars(activity).get(0).getVisibility());
		assertTrue(XmlUtils.getBooleanData(context, "delete_ad", false));

		// Cleared before relaunch, so finding no bar in the game proves the flag is read from
		// storage.
		Constant.mDeleteAd = false;
		activity = launch();
		tap(activity.mIndexView, 100, 300);
		tap(activity.mMenuView, 100, 220);
		assertEquals(0, adBars(activity).size());
	}

	@Test
	public void analyticsReceivesTheEvents() throws Exception {
		MainActivity activity = launch();
		assertTrue(logged("MobclickAgent", "onResume"));
		tap(activity.mIndexView, 150, 700);
		// (320,335) is the shop's undo item; its tap sends event 101.
		tap(activity.mIndexView, 320, 335);
		assertTrue(logged("MobclickAgent", "onEvent 101 点击开启悔棋"));
	}

	@Test
	public void purchaseIsRefusedWhenTheBalanceIsShort() throws Exception {
		launch();
		set(DianJinPlatform.class, null, "balance", 49f);
		// 49 coins are short of the 50 asked, so the hint stays locked and event 103 is sent.
		OfferWall.getInstance().Consume(50, OfferWall.OPEN_TISHI);
		ShadowLooper.idleMainLooper();
		assertFalse(Constant.mOpenTishi);
		assertTrue(logged("MobclickAgent", "onEvent 103 余额不足"));
	}
}

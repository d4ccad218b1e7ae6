/*
 * Draws the game screen around the board: background, an animated face, round and time labels, the
 * score board and four buttons, all at design coordinates scaled by Constant.wfactor and
 * Constant.hfactor. Button touches go either to the shop or to the board view held by MainActivity
 * through huiqi, doPrompt, doReset and onBack. The static fields currentMode, mWhoRun and
 * mCurrentPlayer hold game state that other classes also read and write. A background thread calls
 * the score board's setTime each second, and setMode passes win or lose results to a Handler that
 * shows the dialogs.
 */
package com.elnelin.deadgobang.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.elnelin.deadgobang.R;
import com.elnelin.deadgobang.game.SocreBoard;
import com.elnelin.deadgobang.util.BitmapUtils;
import com.elnelin.deadgobang.util.Constant;
import com.elnelin.deadgobang.util.ImageButton;
import com.elnelin.deadgobang.util.Sound;
import com.elnelin.deadgobang.util.XmlUtils;

public class GameView extends View {


    /**
     * Values for currentMode; after setMode receives WIN or LOSE, currentMode reads READY, not the
     * value passed in.
     */
    public static final int READY = 1;
    public static final int RUNNING = 2;
    public static final int WIN = 3;
    public static final int LOSE = 4;

    private ShowDialogHandler mShowDialogHandler = null;

    /**
     * Static, so every GameView and any other class share one mode; the constructor sets RUNNING
     * and hasStart tests for it.
     */
    public static int currentMode = READY;

    /**
     * doNextGame flips this each game so the first mover alternates, and doRestart reads it to
     * decide who starts.
     */
    public static int mWhoRun = 0;  // 0 for you, 1 for me
    public static int mCurrentPlayer = 1;  // 1 for you, 2 for me


    private Paint paint = new Paint();

    private SetTimeThread mSetTimeThread = null;

    private SocreBoard mScoreBoard = null;

    private Context mContext = null;

    private Bitmap mGameBg = null;
    private Bitmap mTouxiangBitmap = null;
    public String currentJifen = null;
    private Bitmap mLevelBitmap = null;
    private Bitmap mhuiheBitmap = null;
    private Bitmap mtimeBitmap = null;

    /**
     * One slot per face index NORMAL to SLEEP_3, so the length has to grow if another face
     * constant is added.
     */
    private Bitmap[] sishenBitmapArray = new Bitmap[6];

    private Bitmap maohao = null;

    private ImageButton resetButton = null;
    private ImageButton promptButton = null;
    private ImageButton moveButton = null;
    private ImageButton clickmoveButton = null;
    private ImageButton clickpromptButton = null;
    private ImageButton mSuoxiaoButton = null;

    /**
     * Written through setTimeRefresh from other threads and read by SetTimeThread; volatile makes
     * each write visible to the timer loop without locking.
     */
    private volatile boolean isTimeLoop = true;

    private static final int NORMAL = 0;
    private static final int LAUGH = 1;
    private static final int SLEEP_0 = 2;
    private static final int SLEEP_1 = 3;
    private static final int SLEEP_2 = 4;
    private static final int SLEEP_3 = 5;

    /**
     * mBqIndex walks SLEEP_0 to SLEEP_3 in onDraw; mNormalIndex counts the draws that show NORMAL
     * before that walk starts.
     */
    private int mBqIndex = SLEEP_0;
    private int mNormalIndex = NORMAL;

    private boolean mIsDrawSuoxiao = false;

    /**
     * The context has to be a MainActivity, because touch handling and the dialog handler cast
     * mContext to it.
     */
    public GameView(Context context) {
        super(context);

        mContext = context;

        mScoreBoard = new SocreBoard(context, this);

        mScoreBoard.setTime(0);

        mLevelBitmap = BitmapUtils.readBitMap1(context, "level", Constant.getLevelIndex() + 1);

        currentMode = RUNNING;

        this.setFocusable(true);

        mGameBg = BitmapUtils.readBitMap(context, R.drawable.playbg);
        maohao = BitmapUtils.readBitMap(context, R.drawable.timemh);
        mTouxiangBitmap = BitmapUtils.readBitMap(context, R.drawable.toux);
        mhuiheBitmap = BitmapUtils.readBitMap(context, R.drawable.huihe);
        mtimeBitmap = BitmapUtils.readBitMap(context, R.drawable.time);



        resetButton = new ImageButton(mContext, R.drawable.reset_up, R.drawable.reset_down, R.drawable.reset_down, 0, 0);
        promptButton = new ImageButton(mContext, R.drawable.tip_down, R.drawable.tip_down, R.drawable.tip_down, 0, 0);
        moveButton = new ImageButton(mContext, R.drawable.move_dowm, R.drawable.move_dowm, R.drawable.move_dowm, 0, 0);
        clickmoveButton = new ImageButton(mContext, R.drawable.move_up, R.drawable.move_up, R.drawable.move_up, 0, 0);
        clickpromptButton = new ImageButton(mContext, R.drawable.tip_up, R.drawable.tip_up, R.drawable.tip_up, 0, 0);
        mSuoxiaoButton = new ImageButton(mContext, R.drawable.suoxiaoqipan, R.drawable.suoxiaoqipan,
                R.drawable.suoxiaoqipan, 0, 0);

        faceArrays(NORMAL, R.drawable.sis_nomal); //正常表情
        faceArrays(LAUGH, R.drawable.sis_laugh);//取胜表情
        faceArrays(SLEEP_0, R.drawable.siswait);
        faceArrays(SLEEP_1, R.drawable.sis_wait1);
        faceArrays(SLEEP_2, R.drawable.sis_wait2);
        faceArrays(SLEEP_3, R.drawable.sis_wait3);


        // Handler to show dialog
        mShowDialogHandler = new ShowDialogHandler();

        this.setFocusable(true);

        // Starts the timer thread for this view; recycle is what interrupts it.
        if (mSetTimeThread == null) {
            mSetTimeThread = new SetTimeThread();
            mSetTimeThread.start();
        }
    }

    /**
     * Stores the bitmap at index face, which has to be in NORMAL to SLEEP_3 or the store throws
     * ArrayIndexOutOfBoundsException.
     */
    public void faceArrays(int face, int sourceId){
        sishenBitmapArray[face] = BitmapUtils.readBitMap(mContext, sourceId );
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        canvas.drawColor(Color.BLACK);

        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Sizes and positions are design values times Constant.wfactor or hfactor; with wfactor
        // 1.5 the text size 24 becomes 36.
        paint.setTextSize(24 * Constant.wfactor);// 正常字体大小
        paint.setColor(Color.WHITE);
        canvas.drawBitmap(mGameBg, 0, 0, paint);

        // On the player's turn the first nine draws, with mNormalIndex 0 to 8, show NORMAL, and
        // every later draw shows the next sleep face. mBqIndex starts at SLEEP_0 (2) and draws 2,
        // 3, 4, 5; once it passes SLEEP_3 it goes back to 2 and the hansheng sound plays, so the
        // sound comes once every four sleep frames. The face moves on only when the view redraws.
        if(mCurrentPlayer == 1){

            if(mNormalIndex <=8 ){
                canvas.drawBitmap(sishenBitmapArray[NORMAL], 177 * Constant.wfactor, 15 * Constant.hfactor, paint);
                mNormalIndex ++;
            }else{
                canvas.drawBitmap(sishenBitmapArray[mBqIndex], 177 * Constant.wfactor, 15 * Constant.hfactor, paint);
                mBqIndex++;
                if(mBqIndex > SLEEP_3) {
                    mBqIndex = SLEEP_0;
                    Sound.getInstance().playSound("hansheng");

                }
            }
        }else if(mCurrentPlayer == 2){
            // On the computer's turn the LAUGH face is drawn and neither face counter changes.
            canvas.drawBitmap(sishenBitmapArray[LAUGH], 177 * Constant.wfactor, 15 * Constant.hfactor, paint);
        }

        canvas.drawBitmap(mTouxiangBitmap, 127 * Constant.wfactor, 650 * Constant.hfactor, paint);
        canvas.drawBitmap(mhuiheBitmap, 25 * Constant.wfactor, 15 * Constant.hfactor, paint);
        canvas.drawBitmap(mtimeBitmap, 329 * Constant.wfactor, 10 * Constant.hfactor, paint);
        canvas.drawBitmap(maohao, 399 * Constant.wfactor, 23 * Constant.hfactor, paint);
        canvas.drawBitmap(mLevelBitmap, 227 * Constant.wfactor, 661 * Constant.hfactor, paint);

        canvas.drawText("回合", 83 * Constant.wfactor, 45 * Constant.hfactor, paint);

        // Drawn after the background, so the score board sits on top of it and under the buttons.
        mScoreBoard.onDraw(canvas);

        canvas.drawText(String.valueOf(Constant.JIFEN_VALUE), 280 * Constant.wfactor, 716 * Constant.hfactor,
                paint);
        resetButton.drawImageButton(canvas, paint, 324 * Constant.wfactor , 588 * Constant.hfactor);
        // The huiqi and prompt slots each show one of two buttons at the same spot, picked by the
        // Constant flag, and onTouchEvent checks the same flags to choose between the shop and the
        // action.
        if (Constant.mOpenHuiqi) {
            clickmoveButton.drawImageButton(canvas, paint, 28 * Constant.wfactor, 588 * Constant.hfactor);
        } else {
            moveButton.drawImageButton(canvas, paint, 28 * Constant.wfactor, 588 * Constant.hfactor);
        }

        if (Constant.mOpenTishi) {
            clickpromptButton.drawImageButton(canvas, paint, 176 * Constant.wfactor, 588 * Constant.hfactor);
        } else {
            promptButton.drawImageButton(canvas, paint, 176 * Constant.wfactor, 588 * Constant.hfactor);
        }

        if (mIsDrawSuoxiao) {
            mSuoxiaoButton.drawImageButton(canvas, paint, 400 * Constant.wfactor, 95 * Constant.hfactor);
        }
    }

    /**
     * postInvalidate lets this run off the UI thread.
     */
    public void setDrawSuoxiao(boolean value) {
        mIsDrawSuoxiao = value;
        postInvalidate();
    }
    /**
     * Only WIN and LOSE have effects: each posts a message so the dialog is shown on the handler's
     * thread, pauses the time ticks and leaves currentMode at READY. RUNNING and READY are only
     * stored.
     */
    public void setMode(int newMode) {
        currentMode = newMode;
        if (currentMode == WIN) {
            mShowDialogHandler.sendEmptyMessage(WIN);
            setTimeRefresh(false);
            currentMode = READY;
        } else if (currentMode == RUNNING) {
        } else if (currentMode == READY) {
        } else if (currentMode == LOSE) {
            currentMode = READY;
            mShowDialogHandler.sendEmptyMessage(LOSE);
            setTimeRefresh(false);

        }
    }

    /**
     * false pauses the ticks but leaves SetTimeThread running; doReset turns them back on.
     */
    public void setTimeRefresh(boolean value){
        this.isTimeLoop = value;
    }
    public boolean hasStart(){
        return currentMode == RUNNING;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Buttons are tested in order and only the first hit acts. The reset button and the active
        // huiqi, prompt and suoxiao buttons pass each event to handleMouseEvent but run their
        // action only on ACTION_UP, so one press and release triggers it once.
        int eventX = (int) event.getX();
        int eventY = (int) event.getY();

        // Reset button.
        if (resetButton.isClick(eventX, eventY, 12, 12)) {
            resetButton.handleMouseEvent(event, this);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                this.doRestart();
            }

        // Tishi button, go to get prop.
        // when not use prompt prop, go to shop.
        } else if (promptButton.isClick(eventX, eventY, 12, 12) && !Constant.mOpenTishi) {
            ((MainActivity) mContext).gotoShop(0);
            postInvalidate();

        // Tishi button, do prompt.
        } else if (clickpromptButton.isClick(eventX, eventY, 12, 12) && Constant.mOpenTishi) {
            this.promptButton.handleMouseEvent(event, this);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                this.doPrompt();
            }
        }

        // Huiqi button, go to shop.
        else if (this.moveButton.isClick(eventX, eventY, 12, 12) && !Constant.mOpenHuiqi) {
            ((MainActivity) mContext).gotoShop(0);
            postInvalidate();
        }

        // Huiqi button do huiqi.
        else if (this.clickmoveButton.isClick(eventX, eventY, 12, 12) && Constant.mOpenHuiqi) {
            this.moveButton.handleMouseEvent(event, this);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                this.huiQi();
            }
        }else if (mSuoxiaoButton.isClick(eventX, eventY)) {
                mSuoxiaoButton.handleMouseEvent(event, this);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ((MainActivity)mContext).qiPanView.onBack();
                }
        }

        // Returning true claims the gesture, so the view keeps receiving the later events,
        // including the ACTION_UP that the checks above wait for.
        return true;
    }

    /**
     * Toast needs a thread with a Looper, normally the UI thread.
     */
    public void showToast(String msg){
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * invalidate has to run on the UI thread, unlike the postInvalidate calls elsewhere here.
     */
    private void refressCanvas() {
        this.invalidate();

    }

    public void huiQi() {
        ((MainActivity) mContext).qiPanView.huiqi();
    }

    public void doPrompt() {
        ((MainActivity) mContext).qiPanView.doPrompt();
    }

    /**
     * Resets this view first (RUNNING, ticks on, time 0) and then asks the board view to reset.
     */
    public void doReset() {
        currentMode = RUNNING;
        setTimeRefresh(true);
        mScoreBoard.setTime(0);
        refressCanvas();
        ((MainActivity) mContext).qiPanView.doReset();
    }

    /**
     * Restarts with the same first mover: when mWhoRun is 1 the computer gets the turn and its
     * move is scheduled after QiPanView.time, otherwise the player moves first. doReset comes
     * first so the board is reset before the computer move is scheduled.
     */
    public void doRestart() {
        this.doReset();
        if (mWhoRun == 1) {
            mCurrentPlayer = 2;
            ((MainActivity) mContext).qiPanView.computerHandler.computerRunAfter(QiPanView.time);
        } else {
            mCurrentPlayer = 1;
        }
    }

    /**
     * mWhoRun flips between 0 and 1 by 1 - mWhoRun, so the first mover alternates between games.
     * Math.random() is in [0, 1), so for example 0.42 gives 420 + 500 = 920 ms. The score board's
     * round index is then updated and saved.
     */
    public void doNextGame() {
        mWhoRun = 1 - mWhoRun;

        if (mWhoRun == 1) {
            mCurrentPlayer = 2;
            // Computer moves after a random delay of 500 to 1500 ms.
            ((MainActivity) mContext).qiPanView.computerHandler.computerRunAfter((int) (Math.random() * 1000)
                    + 500);
        } else {
            mCurrentPlayer = 1;
        }

        mScoreBoard.setBoutIndex();

        saveBout();

    }

    /**
     * Stores the score board's round index under the key boutIndex through XmlUtils.
     */
    private void saveBout() {
        XmlUtils.putIntData(mContext, "boutIndex", mScoreBoard.getBoutIndex());
    }

    public ShowDialogHandler getmShowDialogHandler() {
        return mShowDialogHandler;
    }

    public void setmShowDialogHandler(ShowDialogHandler mShowDialogHandler) {
        this.mShowDialogHandler = mShowDialogHandler;
    }

    /**
     * Releases each bitmap and button this view holds, then interrupts the timer thread so its
     * loop ends.
     */
    public void recycle() {

        BitmapUtils.recycledBitmap(mGameBg);
        BitmapUtils.recycledBitmap(mTouxiangBitmap);
        BitmapUtils.recycledBitmap(mhuiheBitmap);
        BitmapUtils.recycledBitmap(mtimeBitmap);
        for (Bitmap face : sishenBitmapArray) {
            BitmapUtils.recycledBitmap(face);
        }
        BitmapUtils.recycledBitmap(mLevelBitmap);
        BitmapUtils.recycledBitmap(maohao);
        mScoreBoard.recycle();
        resetButton.recycle();
        promptButton.recycle();
        moveButton.recycle();
        clickmoveButton.recycle();
        clickpromptButton.recycle();
        mSuoxiaoButton.recycle();
        mSetTimeThread.interrupt();
    }


    /**
     * Calls setTime(1) on the score board about once a second while isTimeLoop is true. The loop
     * ends when recycle interrupts it; setTimeRefresh(false) only stops the ticks.
     */
    private class SetTimeThread extends Thread {

        @Override
        public void run() {
            while (!isInterrupted()) {
                if (isTimeLoop) {
                    mScoreBoard.setTime(1);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // Catching InterruptedException clears the interrupt flag, so interrupt()
                        // sets it again for the while test to see and end the loop.
                        interrupt();
                    }
                }

            }

        }
    }

    /*
     * Show dialog handler.
     */
    private class ShowDialogHandler extends Handler {
        /**
         * The handler is built in the view's constructor, so messages are handled on that thread's
         * Looper, the UI thread when the activity builds the view, which lets setMode be called
         * from another thread and still show dialogs. Setting READY here repeats what setMode
         * already did.
         */
        @Override
        public void handleMessage(Message msg) {
           MainActivity gameActivity = (MainActivity) mContext;
            switch (msg.what) {
                // Win: show victory dialog.
                case WIN:
                   gameActivity.showWinDialog();
                    currentMode = READY;
                    break;

                // Lose: show lose dialog.
                case LOSE:
                    gameActivity.showLoseDialog();
                    currentMode = READY;
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}

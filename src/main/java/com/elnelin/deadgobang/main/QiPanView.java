/*
 * Draws a 15 by 15 gomoku board and its stones, and turns taps into moves for a human player
 * against a computer player. The view has two states: the whole board drawn with half-size stone
 * bitmaps, or one of nine board regions magnified 2x and drawn with full-size bitmaps. In the
 * whole-board state a tap picks a region and zooms in. In the zoomed state a tap is mapped back to
 * a grid cell, checked, and handed to player1. ComputerHandler then makes the computer's move
 * after a delay. Stone pixel positions are kept in the whole-board lists, the zoomed lists are
 * rebuilt from them on each zoom, and the turn is passed through GameView.mCurrentPlayer.
 */
package com.elnelin.deadgobang.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.elnelin.deadgobang.R;
import com.elnelin.deadgobang.game.HumanPlayer;
import com.elnelin.deadgobang.game.LevelFactory;
import com.elnelin.deadgobang.game.Point;
import com.elnelin.deadgobang.interfaces.IChessboard;
import com.elnelin.deadgobang.interfaces.IPlayer;
import com.elnelin.deadgobang.util.BitmapUtils;
import com.elnelin.deadgobang.util.Constant;
import com.elnelin.deadgobang.util.PDCanvas;
import com.elnelin.deadgobang.util.Position;
import com.elnelin.deadgobang.util.Sound;
import com.elnelin.deadgobang.util.Util;

import java.util.ArrayList;
import java.util.List;

public class QiPanView extends View implements IChessboard {
	/**
	 * Board bounds in base units; each use multiplies them by Constant.wfactor or
	 * Constant.hfactor. RIGHT - LEFT and BOTTOM - TOP are both 445, the same span as QIPAN_WIDTH.
	 */
	private static float LEFT = 20F;
	private static float RIGHT = 465F;
	private static float TOP = 125F;
	private static float BOTTOM = 570F;
	private static float QIPAN_WIDTH = 445;//放大时会用到原始棋盘的大小
	/**
	 * Both spans are overwritten in the constructor as 445 times the width or height factor. Every
	 * zoom region threshold and pivot in onTouchEvent is a fraction of these two values.
	 */
	private static float QIPAN_WIDTH_SCALE = QIPAN_WIDTH;
	private static float QIPAN_HEIGHT_SCALE = QIPAN_WIDTH;
	/**
	 * The grid size in cells. A cell's pixel size is the board span divided by this number, and
	 * getMaxX/getMaxY report it.
	 */
	private static int ROWS = 15;
	private static int COLS = 15;

	Context context;// 上下文对象
	static final int NONE = 0;//初始状态 
	static final int DRAG = 1;//拖动 
	static final int ZOOM = 2;//放大 
	static final int CLICK = 3;
	static final float MAX_SCALE = 2f;// 最大缩放比例 
	float minScaleR;// 最小缩放比例 
	int mode = ZOOM;
	/**
	 * The view-local point of the last ACTION_DOWN. On ACTION_UP it chooses the zoom region and
	 * also decides whether the finger moved too far for a tap.
	 */
	PointF prev = new PointF(); // 手指按下的点 
	float dist = 1f;// 两个手指的开始距离
	/**
	 * Changes are applied to matrix on top of savedMatrix, then committed back into savedMatrix,
	 * so each tap adds exactly one zoom step.
	 */
	Matrix matrix = new Matrix();//放大的矩阵
	Matrix savedMatrix = new Matrix();// 和当前矩阵对比矩阵 
	Bitmap bmggamebackground;
	RectF rect;

	/**
	 * Set on the first onDraw, after the bitmap has been fitted and centred once.
	 */
	boolean isInit = false;// 是否初始化完成
	/**
	 * isMaxSize and isMinSize are always flipped together, so after any zoom step exactly one of
	 * them is true.
	 */
	boolean isMaxSize = false;// 是否是放大形态
	public boolean isMinSize = true;// 是否是缩小形态
	
	/**
	 * player1 is the human side. player2 is the computer returned by LevelFactory, and it is
	 * replaced in doReset.
	 */
	private IPlayer player1 = new HumanPlayer();
	private IPlayer player2;

	/**
	 * Slot indexes into pointArray. Slots 0 to 5, 12 and 13 hold full-size bitmaps for the zoomed
	 * state. Slots 6 to 11, 14 and 15 hold half-size copies for the whole-board state. The R and C
	 * variants mark the latest human stone and the latest computer stone.
	 */
	private static final int WHITE = 0;
	private static final int BLACK = 3;
	private static final int PLAYING = 12;
	private static final int PLAYED = 13;
	private static final int S_WHITE = 6;
	private static final int S_BLACK = 9;
	private static final int S_PLAYING = 14;
	private static final int S_PLAYED = 15;
	private static final int CWHITE = 1;
	private static final int CBLACK = 4;
	private static final int RWHITE = 2;
	private static final int RBLACK = 5;
	private static final int S_RWHITE = 8;
	private static final int S_RBLACK = 11;
	private static final int S_CWHITE = 7;
	private static final int S_CBLACK = 10;

	/**
	 * All 16 slots are filled in the constructor, one per constant.
	 */
	private Bitmap[] pointArray = new Bitmap[16];
	private Bitmap mJinshouBitmap = null;

	//游戏中各种棋子的加入
	private List<Position> mMyPositions = new ArrayList<Position>();
	/**
	 * The human and computer stones as whole-board pixel offsets: cell index times cell size, in
	 * order of play. The last entry of each list is the most recent move.
	 */
	private List<Position> mEmenyPositions = new ArrayList<Position>();
	
	/**
	 * Chosen once when the class loads: (int)(random * 800) is 0 to 799, so the delay is 500 to
	 * 1299 ms for every computer move.
	 */
	public static long time = (int) (Math.random() * 800) + 500;// 电脑的思考时间
	public ComputerHandler computerHandler = null;// 电脑的思考Handler 
	
	private boolean mIsPrompt = false;// 是否提示
	private boolean isHuiqi = false;// 是否悔棋

	/**
	 * onDraw flips this between 0 and 1 on each draw, so successive redraws alternate the two hint
	 * bitmaps.
	 */
	private int mPromptIndex = 0;// 提示的时候，摆的点的下标
	private Point mPromptPoint = null;// 提示的时候摆的点
	
	private static IPlayer computer = null;// 电脑玩家
	/**
	 * Holds all 225 cells and is rebuilt by createPoints. getFreePoints returns this same list
	 * instance.
	 */
	private final List<Point> allFreePoints = new ArrayList<Point>();

	private List<Float> tempPositionList = null;
	/**
	 * The screen origin of the region being magnified. It is set by the tap that zooms in and read
	 * by the next tap to undo the 2x magnification.
	 */
	private float[] mMinTouchs = new float[2];
	/**
	 * Names the pivot used for the last zoom-in: 1 centre, 2 top-left, 3 bottom-left, 4 top-right,
	 * 5 bottom-right, 6 top edge, 7 right edge, 8 bottom edge, 9 left edge. It is -1 before the
	 * first zoom. Zooming out uses the same pivot.
	 */
	private int mPreState = -1;
	
	private boolean mIsJinshou=false;// 是否显示禁手
	/**
	 * Stones visible in the zoomed state, already in zoomed pixel coordinates and rebuilt on each
	 * zoom-in. isLast marks the latest move only if that stone lies in view.
	 */
	private List<Position> mMaxMyPositions = new ArrayList<Position>();
	private List<Position> mMaxEmenyPositions = new ArrayList<Position>();
	
	private JinshouHandler mJinshouHandler = null;
	
	/**
	 * Loads all bitmaps, takes the computer for MainActivity.mLevel, and attaches this board to
	 * both players. The scaled spans depend on Constant factors, so those must be set before
	 * construction.
	 */
	public QiPanView(Context context, View gameview) {
		super(context);
		this.context=context;
		
		bmggamebackground = BitmapUtils.readBitMap(context,
				R.drawable.qipan);
		
		computer = LevelFactory.getInstance(MainActivity.mLevel);
		player2 = computer;

		player1.setChessboard(QiPanView.this);
		player2.setChessboard(QiPanView.this);
		
		// 初始化放大状态使用的各种棋子位图
		fillPointArrays(WHITE, R.drawable.write);
		fillPointArrays(BLACK, R.drawable.blackpecie);
		fillPointArrays(CWHITE, R.drawable.c_write);
		fillPointArrays(RBLACK, R.drawable.r_black);
		fillPointArrays(CBLACK, R.drawable.c_black);
		fillPointArrays(RWHITE, R.drawable.r_white);
				
		// 初始化缩小状态使用的各种棋子位图
		fillSmallPointArrays( S_WHITE, R.drawable.write );
		fillSmallPointArrays( S_BLACK, R.drawable.blackpecie );
		fillSmallPointArrays( S_CWHITE, R.drawable.c_write );
		fillSmallPointArrays( S_RBLACK, R.drawable.r_black );
		fillSmallPointArrays( S_CBLACK, R.drawable.c_black );
		fillSmallPointArrays( S_RWHITE, R.drawable.r_white );
		
		//加入两个落子提示标志
		fillPointArrays( PLAYING, R.drawable.play_ing);
		fillPointArrays( PLAYED, R.drawable.play_ing2);
		fillSmallPointArrays( S_PLAYING, R.drawable.play_ing);
		fillSmallPointArrays( S_PLAYED, R.drawable.play_ing2);
		
		createPoints();
		
		computerHandler = new ComputerHandler();
	
		mJinshouBitmap=BitmapUtils.readBitMap( context, R.drawable.jinshou );
		
		QIPAN_WIDTH_SCALE=QIPAN_WIDTH * Constant.wfactor;
		QIPAN_HEIGHT_SCALE=QIPAN_WIDTH * Constant.hfactor;
		mJinshouHandler = new JinshouHandler(); 
	}
	
	// 初始化原尺寸的位图 
	public void fillPointArrays(int index, int resource_id) {
		// Full-size bitmaps are drawn over the 2x board, and half-size copies over the 1x board,
		// so stones keep the same size relative to the grid lines in both states.
		pointArray[index] = BitmapUtils.readBitMap( context, resource_id);
	}

	// 初始化缩小一半的位图
	public void fillSmallPointArrays( int index, int resource_id ) {
		// Halves the bitmap in each axis.
		Bitmap tempBitmap = BitmapUtils.readBitMap( context, resource_id);

		tempBitmap = BitmapUtils.getScaleBmp( tempBitmap, 0.5f, 0.5f );
		pointArray[index] = tempBitmap;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Draws the background through the zoom matrix. Stones, hints and the forbidden-move mark
		// are then drawn at their stored coordinates without the matrix, which is why separate
		// zoomed position lists exist.
		PDCanvas c = new PDCanvas(canvas);
		Paint rPaint = new Paint();
		rPaint.setAntiAlias(true);
		rPaint.setColor(Color.BLACK);
		
		// The fit and centring are done here, not in the constructor, so they run only once before
		// the first frame.
		if( !isInit ) {
			minZoom();
			center();
			isInit = true;
		}
		
		c.canvas.drawBitmap(bmggamebackground, matrix, null);
		
		// Colour follows GameView.mWhoRun. When it is 0 the human's stones use black bitmaps and
		// the computer's use white. When it is 1 the colours are swapped.
		if( isMaxSize ) {
			for(int i = 0; i <= mMaxMyPositions.size()-1; i++ ){
				float x = mMaxMyPositions.get(i).x;
				float y = mMaxMyPositions.get(i).y;
				// In the zoomed state the latest move is known from isLast, because the zoomed
				// lists hold only visible stones and their last index need not be the latest move.
				if( mMaxMyPositions.get(i).isLast ){
					if( GameView.mWhoRun == 0 ){
						canvas.drawBitmap( pointArray[RBLACK], x, y, rPaint );
					} else {
						canvas.drawBitmap( pointArray[RWHITE], x, y, rPaint );
					}
				}else{
					if( GameView.mWhoRun == 0 ){
						canvas.drawBitmap( pointArray[BLACK], x, y, rPaint );
					} else {
						canvas.drawBitmap( pointArray[WHITE], x, y, rPaint );
					}
				}
			}
			for(int i=0;i<=mMaxEmenyPositions.size()-1;i++){
				float x = mMaxEmenyPositions.get(i).x;
				float y = mMaxEmenyPositions.get(i).y;
				if( mMaxEmenyPositions.get(i).isLast ){
					if( GameView.mWhoRun == 1 ){
						canvas.drawBitmap( pointArray[CBLACK], x, y, rPaint );
					} else {
						canvas.drawBitmap( pointArray[CWHITE], x, y, rPaint );
					}
				}else{
					if( GameView.mWhoRun == 1 ){
						canvas.drawBitmap( pointArray[BLACK], x, y, rPaint );
					} else {
						canvas.drawBitmap( pointArray[WHITE], x, y, rPaint );
					}
				}
			}
		} else if( isMinSize ) {
			// In the whole-board state the lists are complete, so the last index is the latest
			// move.
			for( int i=0;i<=mMyPositions.size()-1;i++ ){
				float x = mMyPositions.get(i).x;
				float y = mMyPositions.get(i).y;
				if( i == mMyPositions.size() - 1 ){
					if( GameView.mWhoRun == 0 ){
						canvas.drawBitmap( pointArray[S_RBLACK], x, y, rPaint );
					} else {
						canvas.drawBitmap( pointArray[S_RWHITE], x, y, rPaint );
					}
				} else {
					if( GameView.mWhoRun == 0 ){
						canvas.drawBitmap( pointArray[S_BLACK], x, y, rPaint );
					} else {
						canvas.drawBitmap( pointArray[S_WHITE], x, y, rPaint );
					}
				}
			}
			for( int i = 0; i <= mEmenyPositions.size() - 1; i++ ){
				float x = mEmenyPositions.get(i).x;
				float y = mEmenyPositions.get(i).y;
				if( i == mEmenyPositions.size() - 1 ){
					if( GameView.mWhoRun == 1 ){
						canvas.drawBitmap( pointArray[S_CBLACK], x, y, rPaint );
					} else {
						canvas.drawBitmap( pointArray[S_CWHITE], x, y, rPaint );
					}
				} else {
					if( GameView.mWhoRun == 1 ){
						canvas.drawBitmap( pointArray[S_BLACK], x, y, rPaint );
					} else {
						canvas.drawBitmap( pointArray[S_WHITE], x, y, rPaint );
					}
				}
			}
		}

		//提示的时候先把缩小成原来的大小，再摆两个黑点，否则不好摆点
		if( mIsPrompt ){
			// mPromptPoint holds grid indexes and is converted to pixels here. The hint is drawn
			// only in the whole-board state, and doPrompt zooms out first to get there.
			Position temPosition = crToPosition(mPromptPoint.x, mPromptPoint.y);
			if( mPromptIndex == 0 ) {
				//放大不显示提示动画
				if(isMinSize) {
					canvas.drawBitmap( pointArray[S_PLAYING], temPosition.x, temPosition.y, rPaint);
				}
			} else if ( mPromptIndex == 1 ) {
				//放大不显示提示动画
				if(isMinSize){
					canvas.drawBitmap( pointArray[S_PLAYED], temPosition.x, temPosition.y, rPaint);
				}
			}
			// Advances the blink for the next redraw. It wraps after 1, so the index stays 0 or 1.
			mPromptIndex++;
			if( mPromptIndex > 1 ){
				mPromptIndex=0;
			}
		}
		
		if( mIsJinshou ) {
			// Shown while mIsJinshou is true. JinshouHandler clears the flag 2000 ms after it is
			// set.
			c.drawBitmap(mJinshouBitmap, 100, 180, rPaint);
		}
	}
	
	/**
	 * Only ACTION_UP does work, and only while the game is RUNNING and it is the human's turn.
	 * Every other event is consumed and returns true without changes.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		float offsetX = event.getRawX();// 1.获取手指第一个触点的x坐标 			 
		float offsetY= event.getRawY();// 1.获取手指第一个触点的y坐标 			 
		// Stored so the matching ACTION_UP can use where the finger first landed.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			prev.set(event.getX(), event.getY());
		}
		
		// Blocks both zooming and placing while the computer's delayed move is pending, because
		// setPlayer2Run sets mCurrentPlayer to 2.
		if (GameView.currentMode == GameView.RUNNING
				&& event.getAction() == MotionEvent.ACTION_UP
				&& GameView.mCurrentPlayer == 1) {
			// Records the screen origin of the region about to be magnified. The if chain follows
			// the same order and tests as the zoom-in chain below, so the offset matches the pivot
			// chosen there.
			if (isMinSize) {
				if (prev.x > QIPAN_WIDTH_SCALE * 5 / 15
						&& prev.x < QIPAN_WIDTH_SCALE * 10 / 15
						&& prev.y > QIPAN_HEIGHT_SCALE * 5 / 15
						&& prev.y < QIPAN_HEIGHT_SCALE * 10 / 15) {

					// With factors of 1 the centre region gives (20 + 111.25, 125 + 111.25) =
					// (131.25, 236.25), the top-left corner of the middle half of the board.
					mMinTouchs[0] = LEFT * Constant.wfactor + QIPAN_WIDTH_SCALE / 4;
					mMinTouchs[1] = TOP * Constant.hfactor + QIPAN_HEIGHT_SCALE / 4;

				} else if (prev.x <= QIPAN_WIDTH_SCALE * 6 / 15
						&& prev.y <= QIPAN_HEIGHT_SCALE * 6 / 15) {
					mMinTouchs[0] = LEFT * Constant.wfactor;
					mMinTouchs[1] = TOP * Constant.hfactor;
				} else if (prev.x <= QIPAN_WIDTH_SCALE * 6 / 15
						&& prev.y >= QIPAN_HEIGHT_SCALE * 8 / 15) {
					mMinTouchs[0] = LEFT * Constant.wfactor;
					mMinTouchs[1] = BOTTOM * Constant.hfactor - QIPAN_HEIGHT_SCALE / 2;
				} else if (prev.x >= QIPAN_WIDTH_SCALE * 8 / 15
						&& prev.y <= QIPAN_HEIGHT_SCALE * 6 / 15) {
					mMinTouchs[0] = RIGHT * Constant.wfactor - QIPAN_WIDTH_SCALE / 2;
					mMinTouchs[1] = TOP * Constant.hfactor;
				} else if (prev.x >= QIPAN_WIDTH_SCALE * 8 / 15
						&& prev.y >= QIPAN_HEIGHT_SCALE * 8 / 15) {
					mMinTouchs[0] = RIGHT * Constant.wfactor - QIPAN_WIDTH_SCALE / 2;
					mMinTouchs[1] = BOTTOM * Constant.hfactor - QIPAN_HEIGHT_SCALE / 2;
				} else if (prev.x > QIPAN_WIDTH_SCALE * 6 / 15
						&& prev.x < QIPAN_WIDTH_SCALE * 8 / 15
						&& prev.y <= QIPAN_HEIGHT_SCALE * 1 / 2) {
					mMinTouchs[0] = LEFT * Constant.wfactor + QIPAN_WIDTH_SCALE / 4;
					mMinTouchs[1] = TOP * Constant.hfactor;

				} else if (prev.x > QIPAN_WIDTH_SCALE * 1 / 2
						&& prev.x < QIPAN_WIDTH_SCALE
						&& prev.y > QIPAN_HEIGHT_SCALE * 6 / 15
						&& prev.y < QIPAN_HEIGHT_SCALE * 8 / 15) {
					mMinTouchs[0] = LEFT * Constant.wfactor + QIPAN_WIDTH_SCALE / 2;
					mMinTouchs[1] = TOP * Constant.hfactor + QIPAN_HEIGHT_SCALE / 4;
				} else if (prev.x > QIPAN_WIDTH_SCALE * 6 / 15
						&& prev.x < QIPAN_WIDTH_SCALE * 8 / 15
						&& prev.y > QIPAN_HEIGHT_SCALE * 1 / 2
						&& prev.y < QIPAN_HEIGHT_SCALE) {
					mMinTouchs[0] = LEFT * Constant.wfactor +  QIPAN_WIDTH_SCALE / 4;
					mMinTouchs[1] = TOP * Constant.hfactor + QIPAN_HEIGHT_SCALE / 2;
				} else if (prev.x < QIPAN_WIDTH_SCALE / 2
						&& prev.y > QIPAN_HEIGHT_SCALE * 6 / 15
						&& prev.y < QIPAN_HEIGHT_SCALE * 8 / 15) {
					mMinTouchs[0] = LEFT * Constant.wfactor;
					mMinTouchs[1] = TOP * Constant.hfactor + QIPAN_HEIGHT_SCALE / 4;
				}
			} else if( isMaxSize ) {
				// Undoes the 2x magnification to get a whole-board screen point. With factors of 1
				// and the centre region, a raw tap at (242.5, 347.5) becomes 131.25 + 222.5 / 2 =
				// 242.5 and 236.25 + 222.5 / 2 = 347.5, which falls in cell (7, 7).
				float tempX = mMinTouchs[0] + ( offsetX - LEFT * Constant.wfactor ) / 2.0f;
				float tempY = mMinTouchs[1] + ( offsetY - TOP * Constant.hfactor ) / 2.0f;
				tempPositionList = getPositionXY( tempX, tempY );
				
				//排除边界点
				if( tempPositionList.size() < 4 ) {
					return true;
				}
				mIsPrompt = false;
				float positionX = tempPositionList.get(0);
				float positionY = tempPositionList.get(2);
				float pointX = tempPositionList.get(1);
				float pointY = tempPositionList.get(3);

				boolean isHave = false;
				boolean isEmenyHave = false;
				
				// A cell taken by either side is ignored, but the code still reaches the zoom-out
				// below.
				if (mMyPositions.size() != 0 || mEmenyPositions.size() != 0) {
					for (int i = 0; i < mMyPositions.size(); i++) {
						Position temPosition = mMyPositions.get(i);
						if (temPosition.x == positionX && temPosition.y == positionY) {
							isHave = true;
							break;
						}
					}

					for (int i = 0; i < mEmenyPositions.size(); i++) {
						Position temPosition = mEmenyPositions.get(i);
						if ( (int)temPosition.x == (int)positionX && (int)temPosition.y == (int)positionY) {
							isEmenyHave = true;
							break;
						}
					}

					// The forbidden-move check runs only at level 3 when GameView.mWhoRun is 0. A
					// forbidden cell shows the mark and places nothing.
					if( !isHave && !isEmenyHave) {
						if(MainActivity.mLevel == 3 && GameView.mWhoRun == 0 &&
								player1.isJinshou(player2.getMyPoints(), newPoint(pointX, pointY))) {
							mIsJinshou=true;
							postInvalidate();
							mJinshouHandler.sendEmptyMessageDelayed(1000, 2000);
						}else if(Math.abs(event.getX() - prev.x) <= 20 && Math.abs(event.getY() - prev.y) <= 20) {
							mMyPositions.add(new Position(positionX, positionY));
							player1.run(player2.getMyPoints(), newPoint(pointX, pointY));
							Sound.getInstance().playSound( "black");
							postInvalidate();
							isHuiqi = false;
							setPlayer2Run();
						}
					}
				} else {
					// With no stones on the board yet, the stone is placed without the
					// forbidden-move and movement checks.
					mMyPositions.add(new Position(positionX, positionY));
					player1.run(player2.getMyPoints(), newPoint(pointX, pointY));
					Sound.getInstance().playSound( "black");
					postInvalidate();
					isHuiqi = false;
					setPlayer2Run();
				}
			}
			
			// Starts from the last committed matrix so this zoom step applies to a known state.
			matrix.set(savedMatrix);
			// Zooms in: scales 2x about a pivot chosen by where the finger went down, then
			// rebuilds the zoomed lists from the whole-board lists.
			if( isMinSize ) {
				mMaxMyPositions.clear();
				mMaxEmenyPositions.clear();
				
				if (prev.x > QIPAN_WIDTH_SCALE * 5 / 15
						&& prev.x < QIPAN_WIDTH_SCALE * 10 / 15
						&& prev.y > QIPAN_HEIGHT_SCALE * 5 / 15
						&& prev.y < QIPAN_HEIGHT_SCALE * 10 / 15) {

					// Scaling 2x about (W/2, H/2) maps x to 2(x - W/2) + W/2 = 2(x - W/4), the
					// formula used for the stones below. With W = 445 a stone at x = 200 lands at
					// 177.5.
					mPreState = 1;
					matrix.postScale(2.0f, 2.0f, QIPAN_WIDTH_SCALE / 2,
							QIPAN_HEIGHT_SCALE / 2);
					
					for( int i = 0; i <= mMyPositions.size()-1; i++ ) {
						float x = mMyPositions.get(i).x;
						float y = mMyPositions.get(i).y;
						// Keeps stones inside the magnified half, plus a margin of 55 times the
						// factor on each side, so stones cut by the view edge are still drawn.
						if( x >= QIPAN_WIDTH_SCALE / 4 - 55 * Constant.wfactor
								&& x <= QIPAN_WIDTH_SCALE * 3 / 4 + 55 * Constant.wfactor
								&& y >= QIPAN_HEIGHT_SCALE / 4 - 55 * Constant.hfactor
								&& y <= QIPAN_HEIGHT_SCALE * 3 / 4 + 55 * Constant.hfactor){
							
							Position temPosition=new Position( (x - QIPAN_WIDTH_SCALE / 4) * 2, (y - QIPAN_HEIGHT_SCALE / 4) * 2 );
							
							// Marks the latest move, but only if that stone passed the visibility
							// filter.
							if ( i == mMyPositions.size() - 1) {
								temPosition.isLast = true;
							}
							mMaxMyPositions.add(temPosition);
						}
					}
					for( int i = 0; i <= mEmenyPositions.size() - 1; i++ ){
						float x = mEmenyPositions.get(i).x;
						float y = mEmenyPositions.get(i).y;
						if (x >= QIPAN_WIDTH_SCALE / 4 - 55 * Constant.wfactor
								&& x <= QIPAN_WIDTH_SCALE * 3 / 4 + 55 * Constant.wfactor
								&& y >= QIPAN_HEIGHT_SCALE / 4 - 55 * Constant.hfactor
								&& y <= QIPAN_HEIGHT_SCALE * 3 / 4 + 55 * Constant.hfactor){
							
							Position temPosition = new Position( (x - QIPAN_WIDTH_SCALE / 4) * 2, (y - QIPAN_HEIGHT_SCALE / 4) * 2 );
							if( i == mEmenyPositions.size() - 1 ) {
								temPosition.isLast = true;
							}
							mMaxEmenyPositions.add(temPosition);
						}
					}
				} else if( prev.x <= QIPAN_WIDTH_SCALE * 6 / 15
						&& prev.y <= QIPAN_HEIGHT_SCALE * 6 / 15 ) {
					
					mPreState = 2;
					// The top-left pivot (0, 0) leaves the origin fixed, so positions just double.
					// The other corner and edge branches subtract the half or quarter span that
					// scrolls off screen.
					matrix.postScale(2.0f, 2.0f, 0, 0);
					
					for (int i = 0; i <= mMyPositions.size()-1; i++) {
						float x = mMyPositions.get(i).x;
						float y = mMyPositions.get(i).y;
						if ( x >= 0
								&& x <= QIPAN_WIDTH_SCALE / 2 + 55 * Constant.wfactor
								&& y >= 0
								&& y <= QIPAN_HEIGHT_SCALE / 2 + 55 * Constant.hfactor ) {
							
							Position temPosition = new Position( 2 * x, 2 * y );

							if (i == mMyPositions.size() - 1) {
								temPosition.isLast = true;
							}
							
							mMaxMyPositions.add(temPosition);
						}
					}
					
					for (int i = 0; i <= mEmenyPositions.size() - 1; i++) {
						float x = mEmenyPositions.get(i).x;
						float y = mEmenyPositions.get(i).y;
						if (x >= 0
								&& x <= QIPAN_WIDTH_SCALE / 2 + 55 * Constant.wfactor
								&& y >= 0
								&& y <= QIPAN_HEIGHT_SCALE /2 + 55 * Constant.hfactor) {
							
							Position temPosition = new Position( 2 * x, 2 * y );

							if (i == mEmenyPositions.size() - 1) {
								temPosition.isLast = true;
							}
							mMaxEmenyPositions.add(temPosition);
						}
					}
				} else if( prev.x <= QIPAN_WIDTH_SCALE * 6 / 15
						&& prev.y >= QIPAN_HEIGHT_SCALE * 8 / 15 ) {
					mPreState = 3;
					matrix.postScale(2.0f, 2.0f, 0, QIPAN_HEIGHT_SCALE);
					
					for( int i = 0; i <= mMyPositions.size() - 1; i++ ) {
						float x = mMyPositions.get(i).x;
						float y = mMyPositions.get(i).y;
						if( x >= 0
								&& x <= QIPAN_WIDTH_SCALE / 2 + 55 * Constant.wfactor
								&& y >= QIPAN_HEIGHT_SCALE
										- QIPAN_HEIGHT_SCALE / 2 - 55 * Constant.hfactor
								&& y <= QIPAN_HEIGHT_SCALE + 55 * Constant.hfactor ) {
							
							Position temPosition = new Position( 2 * x, 2 * ( y - QIPAN_HEIGHT_SCALE / 2 ) );

							if( i == mMyPositions.size() - 1 ){
								temPosition.isLast=true;
							}
							mMaxMyPositions.add( temPosition );
						}
					}
					for( int i = 0; i <= mEmenyPositions.size() - 1; i++ ) {
						float x = mEmenyPositions.get(i).x;
						float y = mEmenyPositions.get(i).y;
						if (x >= 0
								&& x <= QIPAN_WIDTH_SCALE / 2 + 55 * Constant.wfactor
								&& y >= QIPAN_HEIGHT_SCALE
										- QIPAN_HEIGHT_SCALE / 2 - 55 * Constant.hfactor
								&& y <= QIPAN_HEIGHT_SCALE + 55 * Constant.hfactor ) {
							
							Position temPosition = new Position( 2 * x, 2 * ( y - QIPAN_HEIGHT_SCALE / 2 ) );

							if (i == mEmenyPositions.size() - 1) {
								temPosition.isLast = true;
							}
							mMaxEmenyPositions.add( temPosition );
						}
					}
				} else if( prev.x >= QIPAN_WIDTH_SCALE * 8 / 15
						&& prev.y <= QIPAN_HEIGHT_SCALE * 6 / 15 ) {
					mPreState = 4;
					matrix.postScale(2.0f, 2.0f, QIPAN_WIDTH_SCALE, 0);
					
					for (int i = 0; i <= mMyPositions.size() - 1; i++) {
						float x = mMyPositions.get(i).x;
						float y = mMyPositions.get(i).y;
						if( x >= QIPAN_WIDTH_SCALE / 2 - 55 * Constant.wfactor
								&& x <= QIPAN_WIDTH_SCALE + 55 * Constant.wfactor
								&& y >= 0
								&& y <= QIPAN_HEIGHT_SCALE / 2 + 55 * Constant.hfactor ) {
							
							Position temPosition = new Position( 2 * ( x - QIPAN_WIDTH_SCALE / 2 ), 2 * y );

							if ( i == mMyPositions.size() - 1 ){
								temPosition.isLast = true;
							}
							mMaxMyPositions.add( temPosition );
						}
					}
					for( int i = 0; i <= mEmenyPositions.size() - 1; i++ ) {
						float x = mEmenyPositions.get(i).x;
						float y = mEmenyPositions.get(i).y;
						if (x >= QIPAN_WIDTH_SCALE / 2 - 55 * Constant.wfactor
								&& x <= QIPAN_WIDTH_SCALE + 55 * Constant.wfactor
								&& y >= 0
								&& y <= QIPAN_HEIGHT_SCALE / 2 + 55 * Constant.hfactor ) {
							
							Position temPosition = new Position( 2 * ( x - QIPAN_WIDTH_SCALE / 2 ), 2 * y );

							if (i == mEmenyPositions.size() - 1) {
								temPosition.isLast = true;
							}
							mMaxEmenyPositions.add( temPosition );
						}
					}
				} else if ( prev.x >= QIPAN_WIDTH_SCALE * 8 / 15
						&& prev.y >= QIPAN_HEIGHT_SCALE * 8 / 15 ) {
					mPreState = 5; 
					matrix.postScale(2.0f, 2.0f, QIPAN_WIDTH_SCALE, QIPAN_HEIGHT_SCALE);
					
					for ( int i = 0; i <= mMyPositions.size() - 1; i++) {
						float x = mMyPositions.get(i).x;
						float y = mMyPositions.get(i).y;
						if ( x >= QIPAN_WIDTH_SCALE / 2 - 55 * Constant.wfactor
								&& x <= QIPAN_WIDTH_SCALE + 55 * Constant.wfactor
								&& y >= QIPAN_HEIGHT_SCALE / 2 - 55 * Constant.hfactor
								&& y <= QIPAN_HEIGHT_SCALE + 55 * Constant.hfactor ) {
							Position temPosition = new Position( 2 * ( x - QIPAN_WIDTH_SCALE / 2 ),
									2 * ( y - QIPAN_HEIGHT_SCALE / 2 ) );

							if ( i == mMyPositions.size() - 1 ) {
								temPosition.isLast = true;
							}
							mMaxMyPositions.add(temPosition);
						}
					}
					for ( int i = 0; i <= mEmenyPositions.size() - 1; i++ ) {
						float x = mEmenyPositions.get(i).x;
						float y = mEmenyPositions.get(i).y;
						if ( x >= QIPAN_WIDTH_SCALE / 2 - 55 * Constant.wfactor
								&& x <= QIPAN_WIDTH_SCALE + 55 * Constant.wfactor
								&& y >= QIPAN_HEIGHT_SCALE / 2 - 55 * Constant.hfactor
								&& y <= QIPAN_HEIGHT_SCALE + 55 * Constant.hfactor ) {
							
							Position temPosition = new Position( 2 * ( x - QIPAN_WIDTH_SCALE / 2 ),
									2 * ( y - QIPAN_HEIGHT_SCALE / 2 ) );

							if (i == mEmenyPositions.size() - 1) {
								temPosition.isLast = true;
							}
							mMaxEmenyPositions.add(temPosition);
						}
					}
				} else if ( prev.x > QIPAN_WIDTH_SCALE * 6 / 15
						&& prev.x < QIPAN_WIDTH_SCALE * 8 / 15
						&& prev.y <= QIPAN_HEIGHT_SCALE * 1 / 2 ) {
					
					mPreState = 6;
					matrix.postScale(2.0f, 2.0f, QIPAN_WIDTH_SCALE / 2, 0);
					
					for ( int i = 0; i <= mMyPositions.size() - 1; i++ ) {
						float x = mMyPositions.get(i).x;
						float y = mMyPositions.get(i).y;
						if ( x >= QIPAN_WIDTH_SCALE / 4 - 55 * Constant.wfactor
								&& x <= QIPAN_WIDTH_SCALE * 3 / 4 + 55 * Constant.wfactor
								&& y >= 0
								&& y <= QIPAN_HEIGHT_SCALE / 2 + 55 * Constant.hfactor ) {
							
							Position temPosition = new Position( 2 * ( x - QIPAN_WIDTH_SCALE / 4 ),2 * y );

							if ( i == mMyPositions.size() - 1 ) {
								temPosition.isLast = true;
							}
							mMaxMyPositions.add(temPosition);
						}
					}
					for (int i = 0; i <= mEmenyPositions.size() - 1; i++) {
						float x = mEmenyPositions.get(i).x;
						float y = mEmenyPositions.get(i).y;
						if (x >= QIPAN_WIDTH_SCALE / 4 - 55 * Constant.wfactor
								&& x <= QIPAN_WIDTH_SCALE * 3 / 4 + 55 * Constant.wfactor
								&& y >= 0
								&& y <= QIPAN_HEIGHT_SCALE / 2 + 55 * Constant.hfactor) {
							
							Position temPosition = new Position( 2 * ( x - QIPAN_WIDTH_SCALE / 4 ), 2 * y );

							if (i == mEmenyPositions.size() - 1) {
								temPosition.isLast = true;
							}
							mMaxEmenyPositions.add(temPosition);
						}
					}
				} else if ( prev.x > QIPAN_WIDTH_SCALE * 1 / 2
						&& prev.x < QIPAN_WIDTH_SCALE
						&& prev.y > QIPAN_HEIGHT_SCALE * 6 / 15
						&& prev.y < QIPAN_HEIGHT_SCALE * 8 / 15 ) {
					
					mPreState = 7;
					matrix.postScale(2.0f, 2.0f, QIPAN_WIDTH_SCALE, QIPAN_HEIGHT_SCALE / 2);
					
					for ( int i = 0; i <= mMyPositions.size() - 1; i++ ) {
						float x = mMyPositions.get(i).x;
						float y = mMyPositions.get(i).y;
						if ( x >= QIPAN_WIDTH_SCALE / 2 - 55 * Constant.wfactor
								&& x <= QIPAN_WIDTH_SCALE + 55 * Constant.wfactor
								&& y >= QIPAN_HEIGHT_SCALE / 4 - 55 * Constant.hfactor
								&& y <= QIPAN_HEIGHT_SCALE * 3 / 4 + 55 * Constant.hfactor ) {
							
							Position temPosition = new Position( 2 * ( x - QIPAN_WIDTH_SCALE / 2 ),
									2 * ( y - QIPAN_HEIGHT_SCALE / 4 ) );

							if ( i == mMyPositions.size() - 1 ) {
								temPosition.isLast = true;
							}
							mMaxMyPositions.add(temPosition);
						}
					}
					for ( int i = 0; i <= mEmenyPositions.size() - 1; i++ ) {
						float x = mEmenyPositions.get(i).x;
						float y = mEmenyPositions.get(i).y;
						if ( x >= QIPAN_WIDTH_SCALE / 2 - 55 * Constant.wfactor
								&& x <= QIPAN_WIDTH_SCALE + 55 * Constant.wfactor
								&& y >= QIPAN_HEIGHT_SCALE / 4 - 55 * Constant.hfactor
								&& y <= QIPAN_HEIGHT_SCALE * 3 / 4 + 55 * Constant.hfactor ) {
							
							Position temPosition = new Position( 2 * (x - QIPAN_WIDTH_SCALE / 2), 2 * (y - QIPAN_HEIGHT_SCALE / 4) );

							if ( i == mEmenyPositions.size() - 1 ) {
								temPosition.isLast = true;
							}
							mMaxEmenyPositions.add(temPosition);
						}
					}
				} else if ( prev.x > QIPAN_WIDTH_SCALE * 6 / 15
						&& prev.x < QIPAN_WIDTH_SCALE * 8 / 15
						&& prev.y > QIPAN_HEIGHT_SCALE / 2
						&& prev.y < QIPAN_HEIGHT_SCALE ) {
					
					mPreState = 8;
					matrix.postScale(2.0f, 2.0f, QIPAN_WIDTH_SCALE / 2, QIPAN_HEIGHT_SCALE);
					for ( int i = 0; i <= mMyPositions.size() - 1; i++ ) {
						float x = mMyPositions.get(i).x;
						float y = mMyPositions.get(i).y;
						if ( x >= QIPAN_WIDTH_SCALE / 4 - 55 * Constant.wfactor
								&& x <= QIPAN_WIDTH_SCALE * 3 / 4 + 55 * Constant.wfactor
								&& y >= QIPAN_HEIGHT_SCALE / 2 - 55 * Constant.hfactor
								&& y <= QIPAN_HEIGHT_SCALE + 55 * Constant.hfactor ) {
							
							Position temPosition = new Position( 2 * (x - QIPAN_WIDTH_SCALE / 4), 2 * (y - QIPAN_HEIGHT_SCALE / 2) );

							if ( i == mMyPositions.size() - 1 ) {
								temPosition.isLast = true;
							}
							mMaxMyPositions.add(temPosition);
						}
					}
					for ( int i = 0; i <= mEmenyPositions.size() - 1; i++ ) {
						float x = mEmenyPositions.get(i).x;
						float y = mEmenyPositions.get(i).y;
						if ( x >= QIPAN_WIDTH_SCALE / 4 - 55 * Constant.wfactor
								&& x <= QIPAN_WIDTH_SCALE * 3 / 4 + 55 * Constant.wfactor
								&& y >= QIPAN_HEIGHT_SCALE / 2 - 55 * Constant.hfactor
								&& y <= QIPAN_HEIGHT_SCALE + 55 * Constant.hfactor ) {
							
							Position temPosition = new Position(  2 * (x - QIPAN_WIDTH_SCALE / 4), 2 * (y - QIPAN_HEIGHT_SCALE / 2) );

							if ( i == mEmenyPositions.size() - 1) {
								temPosition.isLast = true;
							}
							mMaxEmenyPositions.add(temPosition);
						}
					}
				} else if ( prev.x < QIPAN_WIDTH_SCALE / 2
						&& prev.y > QIPAN_HEIGHT_SCALE * 6 / 15
						&& prev.y < QIPAN_HEIGHT_SCALE * 8 / 15 ) {
					
					mPreState = 9;
					matrix.postScale(2.0f, 2.0f, 0, QIPAN_HEIGHT_SCALE / 2);
					for ( int i = 0; i <= mMyPositions.size() - 1; i++ ) {
						float x = mMyPositions.get(i).x;
						float y = mMyPositions.get(i).y;
						if ( x <= QIPAN_WIDTH_SCALE / 2 + 55 * Constant.wfactor
								&& y >= QIPAN_HEIGHT_SCALE / 4 - 55 * Constant.hfactor
								&& y <= QIPAN_HEIGHT_SCALE * 3 / 4 + 55 * Constant.hfactor ) {
							
							Position temPosition = new Position( 2 * x, 2 * (y - QIPAN_HEIGHT_SCALE/4) );

							if ( i == mMyPositions.size() - 1 ) {
								temPosition.isLast = true;
							}
							mMaxMyPositions.add(temPosition);
						}
					}
					for ( int i = 0; i <= mEmenyPositions.size() - 1; i++ ) {
						float x = mEmenyPositions.get(i).x;
						float y = mEmenyPositions.get(i).y;
						if ( x <= QIPAN_WIDTH_SCALE / 2 + 55 * Constant.wfactor
								&& y >= QIPAN_HEIGHT_SCALE / 4 - 55 * Constant.hfactor
								&& y <= QIPAN_HEIGHT_SCALE * 3 / 4 + 55 * Constant.hfactor ) {
							
							Position temPosition = new Position( 2 * x, 2 * (y - QIPAN_HEIGHT_SCALE / 4) );

							if ( i == mEmenyPositions.size() - 1 ) {
								temPosition.isLast = true;
							}
							mMaxEmenyPositions.add(temPosition);
						}
					}
				}
				// Re-clamps the translation after scaling, so the magnified bitmap covers the
				// board area from edge to edge.
				CheckView();
				invalidate();

				// The flags flip even when no region branch above matched.
				isMinSize = false;
				isMaxSize = true;
				((MainActivity) context).mGameView.setDrawSuoxiao(true);
				
			} else if(isMaxSize) {
				// A 0.5 scale about the same pivot as the 2x zoom-in cancels it. CheckView then
				// re-centres the board.
				if (mPreState == 1) {
					matrix.postScale(0.5f, 0.5f, QIPAN_WIDTH_SCALE / 2, QIPAN_HEIGHT_SCALE / 2);
				} else if (mPreState == 2) {
					matrix.postScale(0.5f, 0.5f, 0, 0);
				} else if (mPreState == 3) {
					matrix.postScale(0.5f, 0.5f, 0, QIPAN_HEIGHT_SCALE);
				} else if (mPreState == 4) {
					matrix.postScale(0.5f, 0.5f, QIPAN_WIDTH_SCALE, 0);
				} else if (mPreState == 5) {
					matrix.postScale(0.5f, 0.5f, QIPAN_WIDTH_SCALE,	QIPAN_HEIGHT_SCALE);
				} else if (mPreState == 6) {
					matrix.postScale(0.5f, 0.5f, QIPAN_WIDTH_SCALE / 2, 0);
				} else if (mPreState == 7) {
					matrix.postScale(0.5f, 0.5f, QIPAN_WIDTH_SCALE, QIPAN_HEIGHT_SCALE / 2);
				} else if (mPreState == 8) {
					matrix.postScale(0.5f, 0.5f, QIPAN_WIDTH_SCALE / 2, QIPAN_HEIGHT_SCALE);
				} else if (mPreState == 9) {
					matrix.postScale(0.5f, 0.5f, 0, QIPAN_HEIGHT_SCALE / 2);
				}
				CheckView();
				invalidate();

				isMinSize = true;
				isMaxSize = false;
				((MainActivity) context).mGameView.setDrawSuoxiao(false);
			}
			// Commits this step, so the next tap starts from the new state.
			savedMatrix.set(matrix);
		}
		return true;
	}
	
	/**
	 * Re-clamps the bitmap position after a zoom step by running the same centring used at
	 * start-up.
	 */
	private void CheckView() {
		center();
	}
	
	/**
	 * Picks the smaller of the two axis ratios so the whole bitmap fits the scaled 445 span
	 * returned by Util.getNewX and Util.getNewY. The scale is applied only when it is at most 1,
	 * so the background is shrunk but never enlarged.
	 */
	private void minZoom(){
		minScaleR = Math.min((float) Util.getNewX(445) / bmggamebackground.getWidth(),
				(float) Util.getNewY(445) / bmggamebackground.getHeight());
		if( minScaleR <= 1.0 ) {
			matrix.postScale(minScaleR, minScaleR);
			isMinSize=true;
		}
	}
	
	//移到中心
	private void center() {
		center(true, true);
	}
	
	/**
	 * Maps the bitmap bounds through a copy of the matrix to get the drawn rectangle, then
	 * translates. A side shorter than the span is centred. A longer side has its edge gap closed.
	 * For example, a height of 400 with top 0 and a span of 445 moves down by 22.5.
	 */
	protected void center(boolean horizontal, boolean vertical) {
		Matrix m = new Matrix();
		m.set(matrix);
		rect = new RectF(0,0,bmggamebackground.getWidth(), bmggamebackground.getHeight());
		m.mapRect(rect);//通过rect对象，来获取变换过的宽高

		float height = rect.height();
		float width = rect.width();
		
		float deltaX = 0, deltaY = 0;					
		if (vertical) {
			// 图片小于屏高，则居中显示
			int screenHeight = Util.getNewY(445);
			if (height < screenHeight) {
				deltaY = (screenHeight - height) / 2 - rect.top;
			} else if (rect.top > 0) {
				deltaY = -rect.top;
			} else if (rect.bottom < screenHeight) {
				deltaY = screenHeight - rect.bottom;
			}
		}
		if (horizontal) {
			int screenWidth = Util.getNewX(445);
			if (width < screenWidth) {
				deltaX = (screenWidth - width) / 2 - rect.left;
			} else if (rect.left > 0) {
				deltaX = -rect.left;
			} else if (rect.right < screenWidth) {
				deltaX = screenWidth - rect.right;
			}
		}
		matrix.postTranslate(deltaX, deltaY);
	}

	//从放大形态恢复到缩小形态
	public void onBack() {
		// Same zoom-out as the zoomed-state tap path. doPrompt and doReset call it so hints and a
		// new game start in the whole-board state. savedMatrix is committed even when the view was
		// already zoomed out.
		if( isMaxSize ) {
			if ( mPreState == 1 ) {
				matrix.postScale(0.5f, 0.5f, QIPAN_WIDTH_SCALE / 2, QIPAN_HEIGHT_SCALE / 2);
			} else if ( mPreState == 2 ) {
				matrix.postScale(0.5f, 0.5f, 0, 0);
			} else if ( mPreState == 3 ) {
				matrix.postScale(0.5f, 0.5f, 0, QIPAN_HEIGHT_SCALE);
			} else if ( mPreState == 4 ) {
				matrix.postScale(0.5f, 0.5f, QIPAN_WIDTH_SCALE, 0);
			} else if ( mPreState == 5 ) {
				matrix.postScale(0.5f, 0.5f, QIPAN_WIDTH_SCALE, QIPAN_HEIGHT_SCALE);
			} else if (mPreState == 6) {
				matrix.postScale(0.5f, 0.5f, QIPAN_WIDTH_SCALE / 2, 0);
			} else if (mPreState == 7) {
				matrix.postScale(0.5f, 0.5f, QIPAN_WIDTH_SCALE, QIPAN_HEIGHT_SCALE / 2);
			} else if (mPreState == 8) {
				matrix.postScale(0.5f, 0.5f, QIPAN_WIDTH_SCALE / 2, QIPAN_HEIGHT_SCALE);
			} else if (mPreState == 9) {
				matrix.postScale(0.5f, 0.5f, 0, QIPAN_HEIGHT_SCALE / 2);
			}
			CheckView();
			invalidate();
			
			isMinSize = true;
			isMaxSize = false;
			((MainActivity) context).mGameView.setDrawSuoxiao(false);
		}
		savedMatrix.set(matrix);		
	}
	
	//清除
	public void recycle() {
		// Frees only the background bitmap. The stone bitmaps in pointArray are left alone.
		bmggamebackground.recycle();
	}
	
	/**
	 * Called right after player1.run records the human stone, so hasWin reflects that move.
	 */
	private void setPlayer2Run() {
		if ( !player1.hasWin() ) {
			// Setting player 2 as current blocks touch placement until the computer's delayed move
			// runs. A human win switches the game view to WIN, and a computer win switches it to
			// LOSE.
			GameView.mCurrentPlayer = 2;
			computerHandler.computerRunAfter(time);
		} else {
			((MainActivity) context).mGameView.setMode(GameView.WIN);
			((MainActivity) context).mGameView.setTimeRefresh(false);
		}
	}
	

	//touch的xy转化为棋盘的格子xy
	private List<Float> getPositionXY( float x, float y ){//x,y为触点坐标

		// Maps a whole-board screen point to a cell using bands of width span / 15 starting at the
		// scaled LEFT and TOP.
		float startX = LEFT * Constant.wfactor;
		float endX = RIGHT * Constant.wfactor;
		float everyX = (endX - startX) / ROWS;
		
		float startY = TOP * Constant.hfactor;
		float endY = BOTTOM * Constant.hfactor;
		float everyY = (endY - startY) / COLS;
		
		// Filled in the order x pixel offset, column, y pixel offset, row. The pixel offsets are
		// relative to the board's top-left, the same form that crToPosition produces.
		List<Float> result = new ArrayList<Float>();
		
		// Finds the band a coordinate falls in, that is floor((x - startX) / every), not the
		// nearest line. A value exactly on a border takes the lower index because of the break.
		// Only the board's indexes 0..14 are found, so a point past the last band gives no result.
		// With factors of 1, every is 29.67 and x = 80 gives index 2 and pixel 59.33.
		for(int index = 0 ; index < ROWS ; index ++){
			if (x >= startX + index * everyX && x <= startX + (index + 1) * everyX) {
				result.add( index * everyX );
				result.add( (float) index );
				break;
			}
		}
		for (int index = 0; index < ROWS; index++) {
			if (y >= startY + index * everyY && y <= startY + (index + 1) * everyY) {
				result.add( index * everyY);
				result.add( (float) index );
				break;
			}
		}
		return result;
		
	}
	
	//棋盘格子xy转换成像素级的xy
	private Position crToPosition(int cols, int rows) {
		// Turns grid indexes into whole-board pixel offsets. An index outside 0 to 15 matches no
		// loop step and leaves that coordinate as the Position constructor set it.
		Position result = new Position();
		for (int index = 0; index <= ROWS; index++) {
			if (index == cols) {
				// With a factor of 1, column 7 gives 7 * 445 / 15 = 207.67.
				result.x = index * (RIGHT - LEFT) * Constant.wfactor / ROWS;
				break;
			}
		}

		for (int index = 0; index <= ROWS; index++) {
			if (index == rows) {
				result.y = index * (BOTTOM - TOP) * Constant.hfactor/ COLS;
				break;
			}
		}
		return result;
	}
	
	private Point newPoint(Float x, Float y) {
		// Truncates the float indexes from getPositionXY to ints. They are already whole numbers.
		return new Point(x.intValue(), y.intValue());
	}
	
	/**
	 * 开始处理电脑的跑动问题
	 * 
	 */
	class ComputerHandler extends Handler {
		/**
		 * Removes any pending move message first, so at most one computer move is queued.
		 */
		public void computerRunAfter(long time) {
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), time);
		}
		/**
		 * Asks the computer to move given the human stones, then adds its latest point to the
		 * computer stone list. The turn goes back to the human unless the computer has won.
		 */
		public void handleMessage(Message msg){
			// The human points are passed and the second argument is null.
			player2.run( player1.getMyPoints(), null );
			try {
				List<Point> computerPoints = player2.getMyPoints();
				Point computerPoint = computerPoints.get(computerPoints.size() - 1);
				Position computerPosition = crToPosition(computerPoint.getX(), computerPoint.getY());
				
				List<Point> humanPoints = player1.getMyPoints();
				Position humanPosition = null;
				if ( humanPoints.size() > 0 ) {
					Point humanPoint = humanPoints.get(humanPoints.size() - 1);
					humanPosition = crToPosition(humanPoint.getX(),	humanPoint.getY());
				}
				// When mWhoRun is 1 the computer moves first, so its stone is added even before
				// the human has played. Otherwise a stone is added only if a human point exists.
				if ( GameView.mWhoRun == 1 ) {
					if ( computerPosition != null ) {
						mEmenyPositions.add(computerPosition);
						Sound.getInstance().playSound( "white");
						Sound.getInstance().playSound( "xiaosheng");
					}
				} else {
					if ( computerPosition != null && humanPosition != null ) {
						mEmenyPositions.add(computerPosition);
						Sound.getInstance().playSound( "white");
						Sound.getInstance().playSound( "xiaosheng");
					}
				}
				postInvalidate();

				// On a computer win mCurrentPlayer stays 2, so touch placement stays blocked. An
				// exception, such as get(-1) on an empty point list, skips this step and also
				// leaves it at 2.
				if ( !player2.hasWin() ) {
					GameView.mCurrentPlayer = 1;
				} else {
					((MainActivity) context).mGameView.setMode(GameView.LOSE);
					((MainActivity) context).mGameView.setTimeRefresh(false);
				}
			} catch (Exception e) {
			}
		}
	}
	
	/** 游戏悔棋 */
	public void huiqi() {
		// Only one undo is allowed per human move. isHuiqi is reset when the human places a stone.
		// Each undo removes the last stone of both sides and tells both players to undo as well.
		if (isHuiqi) {
			Toast.makeText( context, "只能悔最后一步棋哦    ^ V ^", Toast.LENGTH_SHORT).show();
		} else {
		//程序会先判断游戏双方是否已至少下过1次后，才执行悔棋动作
			if (mMyPositions.size() != 0 && mEmenyPositions.size() != 0) {
				// The zoomed lists are not rebuilt here. They are rebuilt on the next zoom-in.
				mMyPositions.remove(mMyPositions.get(mMyPositions.size() - 1));
				mEmenyPositions.remove(mEmenyPositions.get(mEmenyPositions.size() - 1));
				player1.huiQi();
				player2.huiQi();
				Sound.getInstance().playSound("huiqi");
				mIsPrompt = false;
				postInvalidate();
				isHuiqi = true;
			}
		}
	}
	
	/** 游戏提示 */
	public void doPrompt() {
		// Needs at least one stone from each side. It zooms out before setting the hint, because
		// the hint is only drawn in the whole-board state.
		if (mMyPositions.size() != 0 && mEmenyPositions.size() != 0) {
		//程序会先判断游戏双方是否已至少下过1次后，才执行提示动作
			onBack();
			List<Point> humans = player1.getMyPoints();
			List<Point> computers = player2.getMyPoints();
			// The computer player computes the suggested cell for the human from both stone lists.
			// onDraw converts it to pixels.
			mPromptPoint = player2.prompt(humans, computers);
			mIsPrompt = true;

			postInvalidate();

			Sound.getInstance().playSound("tishi");
		}
	}
	
	public void doReset() {
		// Restores the full free-cell list and empties all four position lists before the new
		// players are attached.
		createPoints();
		mMyPositions.clear();
		mEmenyPositions.clear();
		mMaxMyPositions.clear();
		mMaxEmenyPositions.clear();
		// The computer of the tier chosen in the menu.
		computer = LevelFactory.getInstance(MainActivity.mLevel);
		player2 = computer;
		player1.setChessboard(this);
		player2.setChessboard(this);
		mIsPrompt = false;
		// Returns to the whole-board state. mPreState keeps the pivot of the last zoom-in, so the
		// zoom-out uses the matching pivot.
		onBack();
	}
	
	private void createPoints(){
		// Clears the list, then adds one Point per cell with the column as the first value, for 15
		// * 15 = 225 points.
		allFreePoints.clear();
		for (int i = 0; i <= COLS - 1; i++) {
			for (int j = 0; j <= ROWS - 1; j++) {
				allFreePoints.add(new Point(i, j));
			}
		}
	}

	@Override
	public List<Point> getFreePoints() {
		// Returns the live list, not a copy, so changes made through it are seen by every later
		// caller.
		return allFreePoints;
	}

	@Override
	public int getMaxX() {
		// Both axes are 15, so getMaxX and getMaxY return the same value.
		return COLS;
	}

	@Override
	public int getMaxY() {
		return ROWS;
	}
	
	private class JinshouHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {		
			// Handles only message 1000, which onTouchEvent sends 2000 ms after a forbidden move
			// to hide the mark.
			switch (msg.what) {
			case 1000:
				mIsJinshou=false;
				postInvalidate();
				break;
			default:
				break;	
			}
			super.handleMessage(msg);
		}
		
	}
}

/*
 * Holds one player's stones and tests them against gomoku rules: whether the newest stone
 * completes five in a row, and whether a candidate point would make a forbidden double three,
 * double four or overline. setChessboard must run first, since it captures the board's free-point
 * list and its maxX and maxY bounds, and it empties the stone list. Nothing here appends to
 * myPoints; hasWin treats its last entry as the newest stone and huiQi removes that entry. Every
 * check probes nearby cells by moving a reused scratch Point and asking whether myPoints or the
 * enemy list contains it, so checks on one player share mutable state and must not overlap in
 * time.
 */
package com.elnelin.deadgobang.game;

import android.util.Log;

import com.elnelin.deadgobang.interfaces.IChessboard;
import com.elnelin.deadgobang.interfaces.IPlayer;
import com.elnelin.deadgobang.util.Constant;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePlayer implements IPlayer {
	/**
	 * The board passed to setChessboard; the only reads of it here are the free-point list and the
	 * two size bounds taken in that method.
	 */
	protected IChessboard chessboard;

	/**
	 * Own stones in the order they were placed, which matters because hasWin takes the last entry
	 * as the newest stone and huiQi pops it. The capacity of 200 is only an initial sizing; the
	 * list grows beyond it.
	 */
	protected List<Point> myPoints = new ArrayList<Point>(200);
	/**
	 * 暂存点
	 */
	private Point tempPoint = new Point(0, 0);

	/**
	 * 全部空闲点
	 */
	protected List<Point> allFreePoints;
	
	/**
	 * 棋盘的横坐标大小
	 */
	protected int maxX;
	/**
	 * 棋盘的纵坐标大小
	 */
	protected int maxY;

	/**
	 * Scratch point used only by hasWin; it is moved cell by cell during the scans, so two hasWin
	 * calls on one player must not interleave.
	 */
	private final Point temp = new Point(0, 0);

	@Override
	public final List<Point> getMyPoints() {
		// Returns the same list object the checks read, so anything a caller adds or removes
		// changes what hasWin and the forbidden-move tests see.
		return this.myPoints;
	}

	@Override
	public void setChessboard(IChessboard chessboard) {
		this.chessboard = chessboard;
		// Keeps the very list object the board returned; huiQi later adds undone stones to this
		// object, not to a copy made here.
		this.allFreePoints = chessboard.getFreePoints();
		// maxX and maxY bound every neighbour probe in hasWin, isTT, isFF and isSix; as int fields
		// they stay 0 until this line runs.
		maxX = chessboard.getMaxX();
		maxY = chessboard.getMaxY();
		// Clearing own stones here means a new board also starts a fresh stone history for this
		// player.
		this.myPoints.clear();
		Log.i(Constant.TAG, "setChessboard:" + this.myPoints.size());

	}

	@Override
	public final boolean hasWin() {
		// flag becomes true only when some axis reaches five; each loop breaks at that moment and
		// the success < 5 guards then skip every remaining axis.
		boolean flag = false;
		// With fewer than five own stones no row of five can exist, so the scan is skipped and
		// false is returned.
		if (myPoints.size() >= 5) {
			// 以最后落下的点为中心向各方向统计连子数
			Point point = myPoints.get(myPoints.size() - 1);
			// success counts the newest stone itself, then adds matching neighbours found on both
			// sides of one axis.
			int success = 1;
			int x = point.getX();
			int y = point.getY();

			temp.setX(x).setY(y);
			// contains is evaluated before the bound test, so the probe always moves one cell
			// first; the loop stops at the first cell that is not an own stone or lies below
			// column 0.
			while (myPoints.contains(temp.setX(temp.getX() - 1))
					&& temp.getX() >= 0) {
				success++;
				if (success >= 5) {
					flag = true;
					break;
				}
			}
			// success is deliberately not reset: the right-hand run adds to the left-hand one.
			// Example: own stones at x = 3..7 on one row, newest at x = 5; the left scan finds 4
			// and 3 (success 3), the right scan finds 6 and 7 and reaches 5, so flag is set.
			if (success < 5) {
				temp.setX(x).setY(y);
				while (myPoints.contains(temp.setX(temp.getX() + 1))
						&& temp.getX() < maxX) {
					++success;
					if (success >= 5) {
						flag = true;
						break;
					}
				}
			}

			if (success < 5) {
				// A new axis starts again from the newest stone alone; its up and down halves then
				// add together the same way as on the horizontal.
				success = 1;
				temp.setX(x).setY(y);
				while (myPoints.contains(temp.setY(temp.getY() - 1))
						&& temp.getY() >= 0) {
					success++;
					if (success >= 5) {
						flag = true;
						break;
					}
				}
			}
			if (success < 5) {
				temp.setX(x).setY(y);
				while (myPoints.contains(temp.setY(temp.getY() + 1))
						&& temp.getY() < maxY) {
					success++;
					if (success >= 5) {
						flag = true;
						break;
					}
				}
			}
			if (success < 5) {
				success = 1;
				temp.setX(x).setY(y);
				// Anti-diagonal: one half steps by (-1, +1), the other by (+1, -1), and each probe
				// is bounded on both coordinates it changes.
				while (myPoints.contains(temp.setX(temp.getX() - 1).setY(
						temp.getY() + 1))
						&& temp.getX() >= 0 && temp.getY() < maxY) {
					success++;
					if (success >= 5) {
						flag = true;
						break;
					}
				}
			}
			if (success < 5) {
				temp.setX(x).setY(y);
				while (myPoints.contains(temp.setX(temp.getX() + 1).setY(
						temp.getY() - 1))
						&& temp.getX() < maxX && temp.getY() >= 0) {
					success++;
					if (success >= 5) {
						flag = true;
						break;
					}
				}
			}
			if (success < 5) {
				success = 1;
				temp.setX(x).setY(y);
				// Main diagonal: one half steps by (-1, -1), the other by (+1, +1), again summing
				// both halves into one success count.
				while (myPoints.contains(temp.setX(temp.getX() - 1).setY(
						temp.getY() - 1))
						&& temp.getX() >= 0 && temp.getY() >= 0) {
					success++;
					if (success >= 5) {
						flag = true;
						break;
					}
				}
			}
			if (success < 5) {
				temp.setX(x).setY(y);
				while (myPoints.contains(temp.setX(temp.getX() + 1).setY(
						temp.getY() + 1))
						&& temp.getX() < maxX && temp.getY() < maxY) {
					success++;
					if (success >= 5) {
						flag = true;
						break;
					}
				}
			}
		}
		// Any run of five or more gives true; longer runs are not told apart here, because
		// counting stops at five.
		return flag;
	}

	@Override
	public void huiQi() {
		// Takes back this player's last move; with no stones it does nothing.
		if (myPoints.size() != 0) {
			Point temPoint = this.myPoints.get(this.myPoints.size() - 1);
			// The removed point is returned to the free list so it can be played again;
			// allFreePoints is assigned only in setChessboard, which must therefore have run.
			this.myPoints.remove(this.myPoints.size() - 1);
			this.allFreePoints.add(temPoint);
		}
	}
	
	/**
	 * True when the point would give this player a double three, a double four or an overline. All
	 * three results are computed before the OR, so every check always runs and is logged.
	 * point is the centre whose neighbours are looked up in myPoints. enemyPoints is used only
	 * as blocking stones.
	 */
	@Override
	public boolean isJinshou(List<Point> enemyPoints, Point point) {
		// point need not be in myPoints: each check starts its counter at 1 for the centre and
		// otherwise looks only at neighbouring cells.
		boolean result = false;
		// 该点是否形成三三禁手
		boolean isTT = isTT(enemyPoints, point);
		// 该点是否形成四四禁手
		boolean isFF = isFF(enemyPoints, point);
		// 该点是否形成长连禁手
		boolean isSix = isSix(point);
		Log.i(Constant.TAG, "isTT:" + isTT + ";isFF:" + isFF + ";isSix:" + isSix);
		if (isTT || isFF || isSix) {
			result = true;
		}
		Log.i(Constant.TAG, "result:" + result);
		return result;
	}

	@Override
	public boolean isTT(List<Point> enemyPoints, Point point) {
		// 形成活三的方向数
		int hasSign = 0;

		// These five points hold the fixed neighbour cells of the pattern checks; the walking
		// scans use the shared tempPoint field instead, which isFF and isSix also move.
		Point tempPoint1 = new Point(0, 0);
		Point tempPoint2 = new Point(0, 0);
		Point tempPoint3 = new Point(0, 0);
		Point tempPoint4 = new Point(0, 0);
		Point tempPoint5 = new Point(0, 0);
		
		// 每个方向最多计一次活三，两个及以上方向形成活三即为三三禁手
		if (myPoints.size() >= 4) {
			// count starts at 1 for the centre; a three needs count >= 3, meaning two own stones
			// beside it. The size >= 4 guard above returns false at once, as two threes need four
			// own stones besides the centre.
			int count = 1;
			int x = point.getX();
			int y = point.getY();
			// 左边连续2个
			tempPoint.setX(x).setY(y);
			// The probe moves before contains is tested and count < 3 is tested last, so it ends
			// one cell past the last counted stone. Example: centre x = 5 with own stones at 4 and
			// 3: the probe visits 4 (count 2), 3 (count 3), then moves to 2 and stops, leaving 2
			// as the open end tested below.
			while (myPoints.contains(tempPoint.setX(tempPoint.getX() - 1))
					&& tempPoint.getX() >= 1 && count < 3) {
				++count;
			}
			// A three is recorded only if that far end holds no enemy stone and is at column 1 or
			// more; this pattern does not look at the cell on the other side of the centre.
			if (!enemyPoints.contains(tempPoint) && tempPoint.getX() >= 1
					&& count >= 3) {
				Log.i(Constant.TAG, "左边连续两个...");
				hasSign++;
			}
			// 左边空1个的2个
			if (hasSign == 0) {
				count = 1;
				if (x >= 1) {
					// Split three: the gap x - 1 must hold no enemy, then own stones at x - 2 and
					// x - 3 bring count to 3 and the probe stops at x - 4, which must hold no
					// enemy; x >= 1 keeps the gap on the board.
					tempPoint.setX(x - 1).setY(y);
					// 左边一个不是敌人再来判断
					if (!enemyPoints.contains(tempPoint)) {
						while (myPoints.contains(tempPoint.setX(tempPoint.getX() - 1))
								&& tempPoint.getX() >= 1 && count < 3) {
							++count;
						}
						if (!enemyPoints.contains(tempPoint) && tempPoint.getX() >= 1
								&& count >= 3) {
							Log.i(Constant.TAG, "左边空1个的2个...");
							hasSign++;
						}
					}
				}

			}

			// 左右各1个
			if (hasSign == 0) {
				tempPoint.setX(x).setY(y);
				// Centre with own stones directly on both sides: needs x in 2..maxX - 2, own at x
				// - 1 and x + 1, and no enemy at x - 2 or x + 2.
				if (tempPoint.getX() >= 2 && tempPoint.getX() <= maxX - 2) {
					tempPoint1.setX(x - 1).setY(y);
					tempPoint2.setX(x + 1).setY(y);
					tempPoint3.setX(x - 2).setY(y);
					tempPoint4.setX(x + 2).setY(y);
					if (myPoints.contains(tempPoint1)
							&& myPoints.contains(tempPoint2)
							&& !enemyPoints.contains(tempPoint3)
							&& !enemyPoints.contains(tempPoint4)) {
						Log.i(Constant.TAG, "左右各1个...");
						hasSign++;
					}
				}
			}

			// 左右各1个，左边空1个
			if (hasSign == 0) {
				tempPoint.setX(x).setY(y);
				// Gap at x - 1 without enemy, own at x - 2 and x + 1, ends x - 3 and x + 2 without
				// enemy; x must lie in 3..maxX - 2 so all five cells exist.
				if (tempPoint.getX() >= 3 && tempPoint.getX() <= maxX - 2) {
					tempPoint5.setX(x - 1).setY(y);
					if (!enemyPoints.contains(tempPoint5)) {
						tempPoint1.setX(x - 2).setY(y);
						tempPoint2.setX(x + 1).setY(y);
						tempPoint3.setX(x - 3).setY(y);
						tempPoint4.setX(x + 2).setY(y);
						if (myPoints.contains(tempPoint1)
								&& myPoints.contains(tempPoint2)
								&& !enemyPoints.contains(tempPoint3)
								&& !enemyPoints.contains(tempPoint4)) {
							Log.i(Constant.TAG, "左右各1个:左边空1个...");
							hasSign++;
						}
					}
				}
			}

			// 左右各1个，右边空1个
			if (hasSign == 0) {
				tempPoint.setX(x).setY(y);
				// Mirror of the previous pattern: gap x + 1, own at x - 1 and x + 2, ends x - 2
				// and x + 3, with x in 2..maxX - 3.
				if (tempPoint.getX() >= 2 && tempPoint.getX() <= maxX - 3) {
					tempPoint5.setX(x + 1).setY(y);
					if (!enemyPoints.contains(tempPoint5)) {
						tempPoint1.setX(x - 1).setY(y);
						tempPoint2.setX(x + 2).setY(y);
						tempPoint3.setX(x - 2).setY(y);
						tempPoint4.setX(x + 3).setY(y);
						if (myPoints.contains(tempPoint1)
								&& myPoints.contains(tempPoint2)
								&& !enemyPoints.contains(tempPoint3)
								&& !enemyPoints.contains(tempPoint4)) {
							Log.i(Constant.TAG, "左右各1个:右边空1个...");
							hasSign++;
						}
					}
				}
			}

			// tempPoint is not reset here; it still holds (x, y) because the block above sets it
			// under the same hasSign == 0 condition and then moves only tempPoint1 to tempPoint5.
			// Changing that block's guard would start this scan from a stale cell.
			if (hasSign == 0) {
				// 右边连续两个
				count = 1;
				// Mirrors the left scan: the probe stops one past the second own stone, and that
				// end must hold no enemy and be at most maxX - 1.
				while (myPoints.contains(tempPoint.setX(tempPoint.getX() + 1))
						&& tempPoint.getX() <= maxX - 1 && count < 3) {
					++count;
				}
				if (!enemyPoints.contains(tempPoint) && tempPoint.getX() <= maxX - 1
						&& count >= 3) {
					Log.i(Constant.TAG, "右边连续2个...");
					hasSign++;
				}
			}
			if (hasSign == 0) {
				// 右边空1个的两个
				count = 1;
				// Gap x + 1 without enemy, own at x + 2 and x + 3, far end x + 4 without enemy and
				// within maxX - 1.
				if (x <= maxX - 1) {
					tempPoint.setX(x + 1).setY(y);
					// 右边一个不是敌人再来判断
					if (!enemyPoints.contains(tempPoint)) {
						while (myPoints.contains(tempPoint.setX(tempPoint.getX() + 1))
								&& tempPoint.getX() <= maxX - 1 && count < 3) {
							++count;
						}
						if (!enemyPoints.contains(tempPoint) && tempPoint.getX() <= maxX - 1
								&& count >= 3) {
							Log.i(Constant.TAG, "右边空1个的2个...");
							hasSign++;
						}
					}
				}
			}
			// prehasSign snapshots the count before the vertical axis; every later vertical block
			// also needs hasSign to equal it, so at most one vertical pattern adds to hasSign, and
			// hasSign < 2 skips the rest once two directions are found.
			int prehasSign = hasSign;
			if (hasSign < 2 && prehasSign == hasSign) {
				count = 1;
				// 只有当之前的情况没有出现时才进入此情况
				// 上方连续2个
				tempPoint.setX(x).setY(y);
				// Vertical scans copy the horizontal ones with y in place of x: the upward walk
				// decreases y with bound y >= 1, the downward walk increases y with bound y <=
				// maxY - 1.
				while (myPoints.contains(tempPoint.setY(tempPoint.getY() - 1))
						&& tempPoint.getY() >= 1 && count < 3) {
					++count;
				}
				if (!enemyPoints.contains(tempPoint) && tempPoint.getY() >= 1 && count >= 3) {
					Log.i(Constant.TAG, "上方连续2个...");
					hasSign++;
				}
			}
			// y >= 1 keeps the gap cell (x, y - 1) on the board before it is checked for an enemy
			// stone.
			if (hasSign < 2 && prehasSign == hasSign && y >= 1) {
				count = 1;
				tempPoint.setX(x).setY(y - 1);
				// 上方一个不是敌人再来判断
				if (!enemyPoints.contains(tempPoint)) {
					while (myPoints.contains(tempPoint.setY(tempPoint.getY() - 1))
							&& tempPoint.getY() >= 1 && count < 3) {
						++count;
					}
					if (!enemyPoints.contains(tempPoint) && tempPoint.getY() >= 1
							&& count >= 3) {
						Log.i(Constant.TAG, "上方空1个的2个...");
						hasSign++;
					}
				}
			}

			if (hasSign < 2 && prehasSign == hasSign) {
				// 只有当之前的情况没有出现时才进入此情况

				tempPoint.setX(x).setY(y);
				// 上下各1个
				if (tempPoint.getY() >= 2 && tempPoint.getY() <= maxY - 2) {
					// Own at (x, y - 1) and (x, y + 1), no enemy at (x, y - 2) or (x, y + 2); y
					// must lie in 2..maxY - 2.
					tempPoint1.setX(x).setY(y - 1);
					tempPoint2.setX(x).setY(y + 1);
					tempPoint3.setX(x).setY(y - 2);
					tempPoint4.setX(x).setY(y + 2);
					if (myPoints.contains(tempPoint1)
							&& myPoints.contains(tempPoint2)
							&& !enemyPoints.contains(tempPoint3)
							&& !enemyPoints.contains(tempPoint4)) {
						Log.i(Constant.TAG, "上下各1个...");
						hasSign++;
					}
				}

			}

			if (hasSign < 2 && prehasSign == hasSign) {
				// 只有当之前的情况没有出现时才进入此情况

				tempPoint.setX(x).setY(y);
				// 上下各1个，上方空1个
				if (tempPoint.getY() >= 3 && tempPoint.getY() <= maxY - 2) {
					// Gap (x, y - 1) without enemy, own at y - 2 and y + 1, ends y - 3 and y + 2
					// without enemy.
					tempPoint5.setX(x).setY(y - 1);
					if (!enemyPoints.contains(tempPoint5)) {
						tempPoint1.setX(x).setY(y - 2);
						tempPoint2.setX(x).setY(y + 1);
						tempPoint3.setX(x).setY(y - 3);
						tempPoint4.setX(x).setY(y + 2);
						if (myPoints.contains(tempPoint1)
								&& myPoints.contains(tempPoint2)
								&& !enemyPoints.contains(tempPoint3)
								&& !enemyPoints.contains(tempPoint4)) {
							Log.i(Constant.TAG, "上下各1个：上方空1个...");
							hasSign++;
						}
					}
				}

			}
			if (hasSign < 2 && prehasSign == hasSign) {
				// 只有当之前的情况没有出现时才进入此情况

				tempPoint.setX(x).setY(y);
				// 上下各1个，下方空1个
				if (tempPoint.getY() >= 2 && tempPoint.getY() <= maxY - 3) {
					// Mirror: gap (x, y + 1), own at y - 1 and y + 2, ends y - 2 and y + 3, with y
					// in 2..maxY - 3.
					tempPoint5.setX(x).setY(y + 1);
					if (!enemyPoints.contains(tempPoint5)) {
						tempPoint1.setX(x).setY(y - 1);
						tempPoint2.setX(x).setY(y + 2);
						tempPoint3.setX(x).setY(y - 2);
						tempPoint4.setX(x).setY(y + 3);
						if (myPoints.contains(tempPoint1)
								&& myPoints.contains(tempPoint2)
								&& !enemyPoints.contains(tempPoint3)
								&& !enemyPoints.contains(tempPoint4)) {
							Log.i(Constant.TAG, "上下各1个：下方空1个...");
							hasSign++;
						}
					}

				}

			}

			if (hasSign < 2 && prehasSign == hasSign) {

				count = 1;
				// 只有当之前的情况没有出现时才进入此情况
				// 下方连续2个
				tempPoint.setX(x).setY(y);
				// Unlike the horizontal right-hand scan, this one resets tempPoint to the centre
				// just above, so it does not depend on the preceding block.
				while (myPoints.contains(tempPoint.setY(tempPoint.getY() + 1))
						&& tempPoint.getY() <= maxY - 1 && count < 3) {
					++count;
				}
				if (!enemyPoints.contains(tempPoint) && tempPoint.getY() <= maxY - 1
						&& count >= 3) {
					Log.i(Constant.TAG, "下方连续2个...");
					hasSign++;
				}
			}

			if (hasSign < 2 && prehasSign == hasSign && y <= maxY - 1) {
				count = 1;
				// 只有当之前的情况没有出现时才进入此情况
				// 下方空一个的2个
				tempPoint.setX(x).setY(y + 1);
				// 下方一个不是敌人再来判断
				if (!enemyPoints.contains(tempPoint)) {
					while (myPoints.contains(tempPoint.setY(tempPoint.getY() + 1))
							&& tempPoint.getY() <= maxY - 1 && count < 3) {
						++count;
					}
					if (!enemyPoints.contains(tempPoint) && tempPoint.getY() <= maxY - 1
							&& count >= 3) {
						Log.i(Constant.TAG, "下方空1个的2个...");
						hasSign++;
					}
				}
			}

			// Fresh snapshot for the anti-diagonal, so a three found vertically does not block
			// this axis; the axis steps (+1, -1) on one side and (-1, +1) on the other.
			prehasSign = hasSign;
			if (hasSign < 2 && prehasSign == hasSign) {

				count = 1;
				// 只有当之前的情况没有出现时才进入此情况
				// 右上方连续2个
				tempPoint.setX(x).setY(y);
				// Both coordinates are bounded; the probe stops at the first cell that is not own,
				// leaves the 1..maxX - 1 or 1..maxY - 1 range, or lies past the second stone.
				while (myPoints.contains(tempPoint.setX(tempPoint.getX() + 1)
						.setY(tempPoint.getY() - 1))
						&& tempPoint.getX() <= maxX - 1
						&& tempPoint.getY() >= 1 && count < 3) {
					++count;
				}
				if (!enemyPoints.contains(tempPoint) && tempPoint.getX() <= maxX - 1
						&& tempPoint.getY() >= 1 && count >= 3) {
					Log.i(Constant.TAG, "右上边连续2个...");
					hasSign++;
				}
			}

			// The gap cell (x + 1, y - 1) must be in range and free of enemy before the two stones
			// beyond it are counted.
			if (hasSign < 2 && prehasSign == hasSign && x <= maxX - 1 && y >= 1) {
				count = 1;
				tempPoint.setX(x + 1).setY(y - 1);
				// 右上一个不是敌人再来判断
				if (!enemyPoints.contains(tempPoint)) {
					while (myPoints.contains(tempPoint.setX(tempPoint.getX() + 1)
							.setY(tempPoint.getY() - 1))
							&& tempPoint.getX() <= maxX - 1
							&& tempPoint.getY() >= 1 && count < 3) {
						++count;
					}
					if (!enemyPoints.contains(tempPoint) && tempPoint.getX() <= maxX - 1
							&& tempPoint.getY() >= 1 && count >= 3) {
						Log.i(Constant.TAG, "右上边空1个的2个...");
						hasSign++;
					}
				}
			}

			if (hasSign < 2 && prehasSign == hasSign) {
				// 只有当之前的情况没有出现时才进入此情况

				tempPoint.setX(x).setY(y);
				// 右上左下各1个
				if (tempPoint.getY() >= 2 && tempPoint.getY() <= maxY - 2
						&& tempPoint.getX() >= 2 && tempPoint.getX() <= maxX - 2) {
					// Own on both diagonal neighbours and no enemy two cells out; the centre must
					// be at least 2 cells from every edge in both coordinates.
					tempPoint1.setX(x + 1).setY(y - 1);
					tempPoint2.setX(x - 1).setY(y + 1);
					tempPoint3.setX(x + 2).setY(y - 2);
					tempPoint4.setX(x - 2).setY(y + 2);
					if (myPoints.contains(tempPoint1)
							&& myPoints.contains(tempPoint2)
							&& !enemyPoints.contains(tempPoint3)
							&& !enemyPoints.contains(tempPoint4)) {
						Log.i(Constant.TAG, "右上左下各1个...");
						hasSign++;
					}
				}

			}

			if (hasSign < 2 && prehasSign == hasSign) {
				// 只有当之前的情况没有出现时才进入此情况

				tempPoint.setX(x).setY(y);
				// 右上左下各1个，右上空1个
				if (tempPoint.getY() >= 3 && tempPoint.getY() <= maxY - 2
						&& tempPoint.getX() >= 2 && tempPoint.getX() <= maxX - 3) {
					tempPoint5.setX(x + 1).setY(y - 1);
					if (!enemyPoints.contains(tempPoint5)) {
						// Gap (x + 1, y - 1) without enemy, own at (x + 2, y - 2) and (x - 1, y +
						// 1), ends (x + 3, y - 3) and (x - 2, y + 2) without enemy.
						tempPoint1.setX(x + 2).setY(y - 2);
						tempPoint2.setX(x - 1).setY(y + 1);
						tempPoint3.setX(x + 3).setY(y - 3);
						tempPoint4.setX(x - 2).setY(y + 2);
						if (myPoints.contains(tempPoint1)
								&& myPoints.contains(tempPoint2)
								&& !enemyPoints.contains(tempPoint3)
								&& !enemyPoints.contains(tempPoint4)) {
							Log.i(Constant.TAG, "右上左下各1个：右上空1个...");
							hasSign++;
						}
					}
				}
			}

			if (hasSign < 2 && prehasSign == hasSign) {
				// 只有当之前的情况没有出现时才进入此情况

				tempPoint.setX(x).setY(y);
				// 右上左下各1个，左下空1个
				if (tempPoint.getY() >= 2 && tempPoint.getY() <= maxY - 3
						&& tempPoint.getX() >= 3 && tempPoint.getX() <= maxX - 2) {
					tempPoint5.setX(x - 1).setY(y + 1);
					if (!enemyPoints.contains(tempPoint5)) {
						tempPoint1.setX(x + 1).setY(y - 1);
						tempPoint2.setX(x - 2).setY(y + 2);
						tempPoint3.setX(x + 2).setY(y - 2);
						tempPoint4.setX(x - 3).setY(y + 3);
						if (myPoints.contains(tempPoint1)
								&& myPoints.contains(tempPoint2)
								&& !enemyPoints.contains(tempPoint3)
								&& !enemyPoints.contains(tempPoint4)) {
							Log.i(Constant.TAG, "右上左下各1个：左下空1个...");
							hasSign++;
						}
					}
				}
			}

			// The (-1, +1) side: walk until two own stones are counted, then the cell reached must
			// be in range and free of enemy.
			if (hasSign < 2 && prehasSign == hasSign) {
				count = 1;
				// 只有当之前的情况没有出现时才进入此情况
				// 左下方连续2个
				tempPoint.setX(x).setY(y);
				while (myPoints.contains(tempPoint.setX(tempPoint.getX() - 1)
						.setY(tempPoint.getY() + 1))
						&& tempPoint.getX() >= 1
						&& tempPoint.getY() <= maxY - 1 && count < 3) {
					++count;
				}
				if (!enemyPoints.contains(tempPoint) && tempPoint.getX() >= 1
						&& tempPoint.getY() <= maxY - 1 && count >= 3) {
					Log.i(Constant.TAG, "左下方连续2个...");
					hasSign++;
				}
			}

			if (hasSign < 2 && prehasSign == hasSign && x >= 1 && y <= maxY - 1) {
				count = 1;
				tempPoint.setX(x - 1).setY(y + 1);
				// 左下一个不是敌人再来判断
				if (!enemyPoints.contains(tempPoint)) {

					while (myPoints.contains(tempPoint.setX(tempPoint.getX() - 1)
							.setY(tempPoint.getY() + 1))
							&& tempPoint.getX() >= 1
							&& tempPoint.getY() <= maxY - 1 && count < 3) {
						++count;
					}
					if (!enemyPoints.contains(tempPoint) && tempPoint.getX() >= 1
							&& tempPoint.getY() <= maxY - 1 && count >= 3) {
						Log.i(Constant.TAG, "左下方空1个的2个...");
						hasSign++;
					}
				}
			}
			// Fresh snapshot for the main diagonal, stepping (-1, -1) on one side and (+1, +1) on
			// the other.
			prehasSign = hasSign;
			if (hasSign < 2 && prehasSign == hasSign) {

				count = 1;
				// 只有当之前的情况没有出现时才进入此情况
				// 左上方连续2个
				tempPoint.setX(x).setY(y);
				// Stops one cell past the second own stone or at the first cell outside x >= 1 and
				// y >= 1.
				while (myPoints.contains(tempPoint.setX(tempPoint.getX() - 1)
						.setY(tempPoint.getY() - 1))
						&& tempPoint.getX() >= 1 && tempPoint.getY() >= 1 && count < 3) {
					++count;
				}
				if (!enemyPoints.contains(tempPoint) && tempPoint.getX() >= 1
						&& tempPoint.getY() >= 1 && count >= 3) {
					Log.i(Constant.TAG, "左上方连续2个...");
					hasSign++;
				}
			}
			if (hasSign < 2 && prehasSign == hasSign && x >= 1 && y >= 1) {
				count = 1;
				tempPoint.setX(x - 1).setY(y - 1);
				// 左上一个不是敌人再来判断
				if (!enemyPoints.contains(tempPoint)) {
					while (myPoints.contains(tempPoint.setX(tempPoint.getX() - 1)
							.setY(tempPoint.getY() - 1))
							&& tempPoint.getX() >= 1 && tempPoint.getY() >= 1 && count < 3) {
						++count;
					}
					if (!enemyPoints.contains(tempPoint) && tempPoint.getX() >= 1
							&& tempPoint.getY() >= 1 && count >= 3) {
						Log.i(Constant.TAG, "左上方空1个的2个...");
						hasSign++;
					}
				}
			}

			if (hasSign < 2 && prehasSign == hasSign) {
				// 只有当之前的情况没有出现时才进入此情况

				tempPoint.setX(x).setY(y);
				// 左上右下各1个
				if (tempPoint.getY() >= 2 && tempPoint.getY() <= maxY - 2
						&& tempPoint.getX() >= 2 && tempPoint.getX() <= maxX - 2) {
					// Own at (x - 1, y - 1) and (x + 1, y + 1), no enemy at (x - 2, y - 2) or (x +
					// 2, y + 2).
					tempPoint1.setX(x - 1).setY(y - 1);
					tempPoint2.setX(x + 1).setY(y + 1);
					tempPoint3.setX(x - 2).setY(y - 2);
					tempPoint4.setX(x + 2).setY(y + 2);
					if (myPoints.contains(tempPoint1)
							&& myPoints.contains(tempPoint2)
							&& !enemyPoints.contains(tempPoint3)
							&& !enemyPoints.contains(tempPoint4)) {
						Log.i(Constant.TAG, "左上右下各1个...");
						hasSign++;
					}
				}

			}

			if (hasSign < 2 && prehasSign == hasSign) {
				// 只有当之前的情况没有出现时才进入此情况

				tempPoint.setX(x).setY(y);
				// 左上右下各1个，左上空1个
				if (tempPoint.getY() >= 3 && tempPoint.getY() <= maxY - 2
						&& tempPoint.getX() >= 3 && tempPoint.getX() <= maxX - 2) {
					tempPoint5.setX(x - 1).setY(y - 1);
					if (!enemyPoints.contains(tempPoint5)) {
						tempPoint1.setX(x - 2).setY(y - 2);
						tempPoint2.setX(x + 1).setY(y + 1);
						tempPoint3.setX(x - 3).setY(y - 3);
						tempPoint4.setX(x + 2).setY(y + 2);
						if (myPoints.contains(tempPoint1)
								&& myPoints.contains(tempPoint2)
								&& !enemyPoints.contains(tempPoint3)
								&& !enemyPoints.contains(tempPoint4)) {
							Log.i(Constant.TAG, "左上右下各1个：左上空1个...");
							hasSign++;
						}
					}
				}
			}

			if (hasSign < 2 && prehasSign == hasSign) {
				// 只有当之前的情况没有出现时才进入此情况

				tempPoint.setX(x).setY(y);
				// 左上右下各1个，右下空1个
				if (tempPoint.getY() >= 2 && tempPoint.getY() <= maxY - 3
						&& tempPoint.getX() >= 2 && tempPoint.getX() <= maxX - 3) {
					tempPoint5.setX(x + 1).setY(y + 1);
					if (!enemyPoints.contains(tempPoint5)) {
						tempPoint1.setX(x - 1).setY(y - 1);
						tempPoint2.setX(x + 2).setY(y + 2);
						tempPoint3.setX(x - 2).setY(y - 2);
						tempPoint4.setX(x + 3).setY(y + 3);
						if (myPoints.contains(tempPoint1)
								&& myPoints.contains(tempPoint2)
								&& !enemyPoints.contains(tempPoint3)
								&& !enemyPoints.contains(tempPoint4)) {
							Log.i(Constant.TAG, "左上右下各1个：右下空1个...");
							hasSign++;
						}
					}
				}
			}

			if (hasSign < 2 && prehasSign == hasSign) {
				count = 1;
				// 只有当之前的情况没有出现时才进入此情况
				// 右下方连续2个
				tempPoint.setX(x).setY(y);
				while (myPoints.contains(tempPoint.setX(tempPoint.getX() + 1)
						.setY(tempPoint.getY() + 1))
						&& tempPoint.getX() <= maxX - 1
						&& tempPoint.getY() <= maxY - 1 && count < 3) {
					++count;
				}
				if (!enemyPoints.contains(tempPoint) && tempPoint.getX() <= maxX - 1
						&& tempPoint.getY() <= maxY - 1 && count >= 3) {
					Log.i(Constant.TAG, "右下连续2个...");
					hasSign++;
				}
			}
			if (hasSign < 2 && prehasSign == hasSign && x <= maxX - 1
					&& y <= maxY - 1) {
				count = 1;
				tempPoint.setX(x + 1).setY(y + 1);
				// 右下一个不是敌人再来判断
				if (!enemyPoints.contains(tempPoint)) {
					while (myPoints.contains(tempPoint.setX(tempPoint.getX() + 1)
							.setY(tempPoint.getY() + 1))
							&& tempPoint.getX() <= maxX - 1
							&& tempPoint.getY() <= maxY - 1 && count < 3) {
						++count;
					}
					if (!enemyPoints.contains(tempPoint) && tempPoint.getX() <= maxX - 1
							&& tempPoint.getY() <= maxY - 1 && count >= 3) {
						Log.i(Constant.TAG, "右下空1个的2个...");
						hasSign++;
					}
				}
			}

			// Two or more directions with a three form a double three; a single three is allowed.
			if (hasSign >= 2) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public boolean isFF(List<Point> enemyPoints, Point point) {
		// 形成四的方向数
		int hasSign = 0;

		// Same fixed-cell scratch points as in isTT; the walking scans again use the shared
		// tempPoint.
		Point tempPoint1 = new Point(0, 0);
		Point tempPoint2 = new Point(0, 0);
		Point tempPoint3 = new Point(0, 0);
		Point tempPoint4 = new Point(0, 0);
		Point tempPoint5 = new Point(0, 0);
		// With fewer than six own stones this returns false before any probing, as two fours need
		// six own stones besides the centre.
		if (myPoints.size() < 6) {
			return false;
		}
		// 每个方向最多计一次四，两个及以上方向形成四即为四四禁手
		int count = 1;

		int x = point.getX();
		int y = point.getY();

		// 左边连续3个
		tempPoint.setX(x).setY(y);
		// This scan stops as soon as count reaches 4 and checks neither end for enemy stones,
		// unlike the three scans in isTT. Example: centre x = 6 with own stones at 5, 4 and 3
		// gives count 4 and one four.
		while (myPoints.contains(tempPoint.setX(tempPoint.getX() - 1))
				&& tempPoint.getX() >= 0) {
			++count;
			if (count >= 4) {
				break;
			}
		}
		if (count >= 4) {
			hasSign++;
			Log.i(Constant.TAG, "左边连续3个...");
		}

		// 左边空1个的3个
		if (hasSign == 0 && x >= 1) {
			count = 1;
			// The gap x - 1 must hold no enemy; then three own stones at x - 2, x - 3 and x - 4
			// bring count to 4. Example: centre 6, gap 5, own at 4, 3 and 2.
			tempPoint.setX(x - 1).setY(y);
			// 左边一个不是敌人再来判断
			if (!enemyPoints.contains(tempPoint)) {
				while (myPoints.contains(tempPoint.setX(tempPoint.getX() - 1))
						&& tempPoint.getX() >= 0) {
					++count;
					if (count >= 4) {
						break;
					}
				}
				if (count >= 4) {
					hasSign++;
					Log.i(Constant.TAG, "左边空1个的3个...");
				}
			}

		}

		// 左2右1
		if (hasSign == 0) {
			tempPoint.setX(x).setY(y);
			// Own at x - 2, x - 1 and x + 1 make four with the centre; it counts when at least one
			// end, x - 3 or x + 2, holds no enemy stone, so x must lie in 3..maxX - 2.
			if (tempPoint.getX() >= 3 && tempPoint.getX() <= maxX - 2) {
				tempPoint1.setX(x - 2).setY(y);
				tempPoint2.setX(x - 1).setY(y);
				tempPoint3.setX(x + 1).setY(y);
				tempPoint4.setX(x - 3).setY(y);
				tempPoint5.setX(x + 2).setY(y);
				if (myPoints.contains(tempPoint1)
						&& myPoints.contains(tempPoint2)
						&& myPoints.contains(tempPoint3)
						&& (!enemyPoints.contains(tempPoint4) || !enemyPoints
								.contains(tempPoint5))) {
					hasSign++;
					Log.i(Constant.TAG, "左2右1...");
				}
			}
		}

		// 左1右2
		if (hasSign == 0) {
			tempPoint.setX(x).setY(y);
			// Mirror: own at x - 1, x + 1 and x + 2, ends x - 2 and x + 3, at least one free of
			// enemy, with x in 2..maxX - 3.
			if (tempPoint.getX() >= 2 && tempPoint.getX() <= maxX - 3) {
				tempPoint1.setX(x - 1).setY(y);
				tempPoint2.setX(x + 1).setY(y);
				tempPoint3.setX(x + 2).setY(y);
				tempPoint4.setX(x - 2).setY(y);
				tempPoint5.setX(x + 3).setY(y);
				if (myPoints.contains(tempPoint1)
						&& myPoints.contains(tempPoint2)
						&& myPoints.contains(tempPoint3)
						&& (!enemyPoints.contains(tempPoint4) || !enemyPoints
								.contains(tempPoint5))) {
					hasSign++;
					Log.i(Constant.TAG, "左1右2...");
				}
			}
		}

		// tempPoint is still (x, y) here because the block above sets it under the same hasSign ==
		// 0 guard; the walk then counts up to three own stones to the right.
		if (hasSign == 0) {
			// 右边连续3个
			count = 1;
			while (myPoints.contains(tempPoint.setX(tempPoint.getX() + 1))
					&& tempPoint.getX() <= maxX - 1) {
				++count;
				if (count >= 4) {
					break;
				}
			}
			if (count >= 4) {
				hasSign++;
				Log.i(Constant.TAG, "右边连续3个...");
			}
		}
		// Gap x + 1 without enemy, then up to three own stones from x + 2 rightwards within maxX -
		// 1.
		if (hasSign == 0 && x <= maxX - 1) {
			// 右边空1个的3个
			count = 1;
			tempPoint.setX(x + 1).setY(y);
			// 右边一个不是敌人再来判断
			if (!enemyPoints.contains(tempPoint)) {
				while (myPoints.contains(tempPoint.setX(tempPoint.getX() + 1))
						&& tempPoint.getX() <= maxX - 1) {
					++count;
					if (count >= 4) {
						break;
					}
				}
				if (count >= 4) {
					hasSign++;
					Log.i(Constant.TAG, "右边空1个的3个...");
				}
			}
		}
		// Snapshot before the vertical axis; as in isTT, it limits each axis to one counted four,
		// and hasSign < 2 skips further work once two are found.
		int prehasSign = hasSign;
		if (hasSign < 2 && prehasSign == hasSign) {
			// 上方连续3个
			count = 1;
			tempPoint.setX(x).setY(y);
			// Walks upward counting own stones until count reaches 4 or a cell is missing or above
			// row 0.
			while (myPoints.contains(tempPoint.setY(tempPoint.getY() - 1))
					&& tempPoint.getY() >= 0) {
				++count;
				if (count >= 4) {
					break;
				}
			}
			if (count >= 4) {
				hasSign++;
				Log.i(Constant.TAG, "上方连续3个...");
			}
		}
		if (hasSign < 2 && prehasSign == hasSign && y >= 1) {
			// 上方空1个的3个
			count = 1;
			tempPoint.setX(x).setY(y - 1);
			// 上方一个不是敌人再来判断
			if (!enemyPoints.contains(tempPoint)) {
				while (myPoints.contains(tempPoint.setY(tempPoint.getY() - 1))
						&& tempPoint.getY() >= 0) {
					++count;
					if (count >= 4) {
						break;
					}
				}
				if (count >= 4) {
					hasSign++;
					Log.i(Constant.TAG, "上方空1个的3个...");
				}
			}
		}
		if (hasSign < 2 && prehasSign == hasSign) {
			// 只有当之前的情况没有出现时才进入此情况
			tempPoint.setX(x).setY(y);
			// 上2下1
			if (tempPoint.getY() >= 3 && tempPoint.getY() <= maxY - 2) {
				// Own at (x, y - 2), (x, y - 1) and (x, y + 1); ends (x, y - 3) and (x, y + 2), at
				// least one without enemy; y must lie in 3..maxY - 2.
				tempPoint1.setX(x).setY(y - 2);
				tempPoint2.setX(x).setY(y - 1);
				tempPoint3.setX(x).setY(y + 1);
				tempPoint4.setX(x).setY(y - 3);
				tempPoint5.setX(x).setY(y + 2);
				if (myPoints.contains(tempPoint1)
						&& myPoints.contains(tempPoint2)
						&& myPoints.contains(tempPoint3)
						&& (!enemyPoints.contains(tempPoint4) || !enemyPoints
								.contains(tempPoint5))) {
					hasSign++;
					Log.i(Constant.TAG, "上2下1...");
				}
			}

		}

		if (hasSign < 2 && prehasSign == hasSign) {
			tempPoint.setX(x).setY(y);
			// 上1下2
			if (tempPoint.getY() >= 2 && tempPoint.getY() <= maxY - 3) {
				// Own at (x, y - 1), (x, y + 1) and (x, y + 2); ends (x, y - 2) and (x, y + 3), at
				// least one without enemy.
				tempPoint1.setX(x).setY(y - 1);
				tempPoint2.setX(x).setY(y + 1);
				tempPoint3.setX(x).setY(y + 2);
				tempPoint4.setX(x).setY(y - 2);
				tempPoint5.setX(x).setY(y + 3);
				if (myPoints.contains(tempPoint1)
						&& myPoints.contains(tempPoint2)
						&& myPoints.contains(tempPoint3)
						&& (!enemyPoints.contains(tempPoint4) || !enemyPoints
								.contains(tempPoint5))) {
					hasSign++;
					Log.i(Constant.TAG, "上1下2...");
				}
			}
		}

		if (hasSign < 2 && prehasSign == hasSign) {
			count = 1;
			// 只有当之前的情况没有出现时才进入此情况
			// 下方连续3个
			tempPoint.setX(x).setY(y);
			while (myPoints.contains(tempPoint.setY(tempPoint.getY() + 1))
					&& tempPoint.getY() <= maxY - 1) {
				++count;
				if (count >= 4) {
					break;
				}
			}
			if (count >= 4) {
				hasSign++;
				Log.i(Constant.TAG, "下方连续3个...");
			}
		}
		if (hasSign < 2 && prehasSign == hasSign && y <= maxY - 1) {
			// 下方空1个的3个
			count = 1;
			// Gap (x, y + 1) without enemy, then up to three own stones downward within maxY - 1.
			tempPoint.setX(x).setY(y + 1);
			// 下方一个不是敌人再来判断
			if (!enemyPoints.contains(tempPoint)) {
				while (myPoints.contains(tempPoint.setY(tempPoint.getY() + 1))
						&& tempPoint.getY() <= maxY - 1) {
					++count;
					if (count >= 4) {
						break;
					}
				}
				if (count >= 4) {
					hasSign++;
					Log.i(Constant.TAG, "下方空1个的3个...");
				}
			}
		}
		// Fresh snapshot for the anti-diagonal, stepping (+1, -1) and (-1, +1).
		prehasSign = hasSign;
		if (hasSign < 2 && prehasSign == hasSign) {
			count = 1;
			// 右上方连续3个
			tempPoint.setX(x).setY(y);
			// Counts own stones along (+1, -1) while x stays at most maxX - 1 and y at least 0,
			// stopping at count 4.
			while (myPoints.contains(tempPoint.setX(tempPoint.getX() + 1)
					.setY(tempPoint.getY() - 1))
					&& tempPoint.getX() <= maxX - 1
					&& tempPoint.getY() >= 0) {
				++count;
				if (count >= 4) {
					break;
				}
			}
			if (count >= 4) {
				hasSign++;
				Log.i(Constant.TAG, "右边连续3个...");
			}
		}
		if (hasSign < 2 && prehasSign == hasSign && x <= maxX - 1 && y >= 1) {
			count = 1;
			// 右上方空1个的3个
			tempPoint.setX(x + 1).setY(y - 1);
			// 右上一个不是敌人再来判断
			if (!enemyPoints.contains(tempPoint)) {
				while (myPoints.contains(tempPoint.setX(tempPoint.getX() + 1)
						.setY(tempPoint.getY() - 1))
						&& tempPoint.getX() <= maxX - 1
						&& tempPoint.getY() >= 0) {
					++count;
					if (count >= 4) {
						break;
					}
				}
				if (count >= 4) {
					hasSign++;
					Log.i(Constant.TAG, "右边空1个的3个...");
				}
			}
		}

		if (hasSign < 2 && prehasSign == hasSign) {
			// 只有当之前的情况没有出现时才进入此情况

			tempPoint.setX(x).setY(y);
			// 右上2左下1
			if (tempPoint.getY() >= 3 && tempPoint.getY() <= maxY - 2
					&& tempPoint.getX() >= 2 && tempPoint.getX() <= maxX - 3) {
				// Own at (x + 1, y - 1), (x + 2, y - 2) and (x - 1, y + 1); ends (x + 3, y - 3)
				// and (x - 2, y + 2), at least one without enemy.
				tempPoint1.setX(x + 1).setY(y - 1);
				tempPoint2.setX(x + 2).setY(y - 2);
				tempPoint3.setX(x - 1).setY(y + 1);
				tempPoint4.setX(x + 3).setY(y - 3);
				tempPoint5.setX(x - 2).setY(y + 2);
				if (myPoints.contains(tempPoint1)
						&& myPoints.contains(tempPoint2)
						&& myPoints.contains(tempPoint3)
						&& (!enemyPoints.contains(tempPoint4) || !enemyPoints
								.contains(tempPoint5))) {
					hasSign++;
					Log.i(Constant.TAG, "右上2左下1...");
				}
			}

		}

		if (hasSign < 2 && prehasSign == hasSign) {
			// 只有当之前的情况没有出现时才进入此情况

			tempPoint.setX(x).setY(y);
			// 右上1左下2
			if (tempPoint.getY() >= 2 && tempPoint.getY() <= maxY - 3
					&& tempPoint.getX() >= 3 && tempPoint.getX() <= maxX - 2) {
				// Own at (x + 1, y - 1), (x - 1, y + 1) and (x - 2, y + 2); ends (x + 2, y - 2)
				// and (x - 3, y + 3), at least one without enemy.
				tempPoint1.setX(x + 1).setY(y - 1);
				tempPoint2.setX(x - 1).setY(y + 1);
				tempPoint3.setX(x - 2).setY(y + 2);
				tempPoint4.setX(x + 2).setY(y - 2);
				tempPoint5.setX(x - 3).setY(y + 3);
				if (myPoints.contains(tempPoint1)
						&& myPoints.contains(tempPoint2)
						&& myPoints.contains(tempPoint3)
						&& (!enemyPoints.contains(tempPoint4) || !enemyPoints
								.contains(tempPoint5))) {
					hasSign++;
					Log.i(Constant.TAG, "右上1左下2...");
				}
			}

		}

		if (hasSign < 2 && prehasSign == hasSign) {
			count = 1;
			// 左下方连续3个
			tempPoint.setX(x).setY(y);
			// The (-1, +1) side: count own stones while x >= 0 and y <= maxY - 1, stopping at
			// count 4.
			while (myPoints.contains(tempPoint.setX(tempPoint.getX() - 1)
					.setY(tempPoint.getY() + 1))
					&& tempPoint.getX() >= 0
					&& tempPoint.getY() <= maxY - 1) {
				++count;
				if (count >= 4) {
					break;
				}
			}
			if (count >= 4) {
				hasSign++;
				Log.i(Constant.TAG, "左下方连续3个...");
			}
		}
		if (hasSign < 2 && prehasSign == hasSign && x >= 1 && y <= maxY - 1) {
			count = 1;
			// 左下方空1个的3个

			tempPoint.setX(x - 1).setY(y + 1);
			// 左下一个不是敌人再来判断
			if (!enemyPoints.contains(tempPoint)) {
				while (myPoints.contains(tempPoint.setX(tempPoint.getX() - 1)
						.setY(tempPoint.getY() + 1))
						&& tempPoint.getX() >= 0
						&& tempPoint.getY() <= maxY - 1) {
					++count;
					if (count >= 4) {
						break;
					}
				}
				if (count >= 4) {
					hasSign++;
					Log.i(Constant.TAG, "左下方空1个的3个...");
				}
			}
		}
		// Fresh snapshot for the main diagonal, stepping (-1, -1) and (+1, +1).
		prehasSign = hasSign;
		if (hasSign < 2 && prehasSign == hasSign) {
			count = 1;
			// 左上方连续3个

			tempPoint.setX(x).setY(y);
			while (myPoints.contains(tempPoint.setX(tempPoint.getX() - 1)
					.setY(tempPoint.getY() - 1))
					&& tempPoint.getX() >= 0 && tempPoint.getY() >= 0) {
				++count;
				if (count >= 4) {
					break;
				}
			}
			if (count >= 4) {
				hasSign++;
				Log.i(Constant.TAG, "左上方连续3个...");
			}
		}
		if (hasSign < 2 && prehasSign == hasSign && x >= 1 && y >= 1) {
			count = 1;
			// 左上方空1个的3个
			tempPoint.setX(x - 1).setY(y - 1);
			// 左上一个不是敌人再来判断
			if (!enemyPoints.contains(tempPoint)) {
				while (myPoints.contains(tempPoint.setX(tempPoint.getX() - 1)
						.setY(tempPoint.getY() - 1))
						&& tempPoint.getX() >= 0 && tempPoint.getY() >= 0) {
					++count;
					if (count >= 4) {
						break;
					}
				}
				if (count >= 4) {
					hasSign++;
					Log.i(Constant.TAG, "左上方空1个的3个...");
				}
			}
		}

		if (hasSign < 2 && prehasSign == hasSign) {
			// 只有当之前的情况没有出现时才进入此情况

			tempPoint.setX(x).setY(y);
			// 左上2右下1
			if (tempPoint.getY() >= 3 && tempPoint.getY() <= maxY - 2
					&& tempPoint.getX() >= 3 && tempPoint.getX() <= maxX - 2) {
				// Own at (x - 2, y - 2), (x - 1, y - 1) and (x + 1, y + 1); ends (x - 3, y - 3)
				// and (x + 2, y + 2), at least one without enemy.
				tempPoint1.setX(x - 2).setY(y - 2);
				tempPoint2.setX(x - 1).setY(y - 1);
				tempPoint3.setX(x + 1).setY(y + 1);
				tempPoint4.setX(x - 3).setY(y - 3);
				tempPoint5.setX(x + 2).setY(y + 2);
				if (myPoints.contains(tempPoint1)
						&& myPoints.contains(tempPoint2)
						&& myPoints.contains(tempPoint3)
						&& (!enemyPoints.contains(tempPoint4) || !enemyPoints
								.contains(tempPoint5))) {
					hasSign++;
					Log.i(Constant.TAG, "左上2右下1...");
				}
			}

		}

		if (hasSign < 2 && prehasSign == hasSign) {
			// 只有当之前的情况没有出现时才进入此情况

			tempPoint.setX(x).setY(y);
			// 左上1右下2
			if (tempPoint.getY() >= 2 && tempPoint.getY() <= maxY - 3
					&& tempPoint.getX() >= 2 && tempPoint.getX() <= maxX - 3) {
				// Own at (x - 1, y - 1), (x + 1, y + 1) and (x + 2, y + 2); ends (x - 2, y - 2)
				// and (x + 3, y + 3), at least one without enemy.
				tempPoint1.setX(x - 1).setY(y - 1);
				tempPoint2.setX(x + 1).setY(y + 1);
				tempPoint3.setX(x + 2).setY(y + 2);
				tempPoint4.setX(x - 2).setY(y - 2);
				tempPoint5.setX(x + 3).setY(y + 3);
				if (myPoints.contains(tempPoint1)
						&& myPoints.contains(tempPoint2)
						&& myPoints.contains(tempPoint3)
						&& (!enemyPoints.contains(tempPoint4) || !enemyPoints
								.contains(tempPoint5))) {
					hasSign++;
					Log.i(Constant.TAG, "左上1右下2...");
				}
			}

		}

		if (hasSign < 2 && prehasSign == hasSign) {
			count = 1;
			// 右下方连续3个
			tempPoint.setX(x).setY(y);
			while (myPoints.contains(tempPoint.setX(tempPoint.getX() + 1)
					.setY(tempPoint.getY() + 1))
					&& tempPoint.getX() <= maxX - 1
					&& tempPoint.getY() <= maxY - 1) {
				++count;
				if (count >= 4) {
					break;
				}
			}
			if (count >= 4) {
				hasSign++;
				Log.i(Constant.TAG, "右下连续3个...");
			}
		}
		if (hasSign < 2 && prehasSign == hasSign && x <= maxX - 1
				&& y <= maxY - 1) {
			count = 1;
			// 右下方空1个的3个
			tempPoint.setX(x + 1).setY(y + 1);
			// 右下一个不是敌人再来判断
			if (!enemyPoints.contains(tempPoint)) {
				while (myPoints.contains(tempPoint.setX(tempPoint.getX() + 1)
						.setY(tempPoint.getY() + 1))
						&& tempPoint.getX() <= maxX - 1
						&& tempPoint.getY() <= maxY - 1) {
					++count;
					if (count >= 4) {
						break;
					}
				}
				if (count >= 4) {
					hasSign++;
					Log.i(Constant.TAG, "右下空1个的3个...");
				}
			}
		}

		// Fours in two or more directions form a double four; one four alone is allowed.
		if (hasSign >= 2) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isSix(Point point) {
		// 形成长连的方向数
		int hasSign = 0;

		// Fixed-cell scratch points for the split patterns; the walking scans use the shared
		// tempPoint.
		Point tempPoint1 = new Point(0, 0);
		Point tempPoint2 = new Point(0, 0);
		Point tempPoint3 = new Point(0, 0);
		Point tempPoint4 = new Point(0, 0);
		Point tempPoint5 = new Point(0, 0);
		// Fewer than five own stones returns false before any probing: five and the centre make six.
		if (myPoints.size() < 5) {
			return false;
		}
		// 判断是否存在禁手
		int x = point.getX();
		int y = point.getY();
		// 左边连续5个
		int count = 1;
		tempPoint.setX(x).setY(y);
		// Walks left counting own stones until count reaches 6, the centre plus five, or a cell is
		// missing or below column 0.
		while (myPoints.contains(tempPoint.setX(tempPoint.getX() - 1))
				&& tempPoint.getX() >= 0) {
			++count;
			if (count >= 6) {
				break;
			}
		}
		// Only own stones matter for an overline, so neither this check nor the split patterns
		// look at enemy cells.
		if (count >= 6) {
			hasSign++;
		}

		// 左4右1边空1个的5个
		if (hasSign == 0) {
				tempPoint.setX(x).setY(y);
				// Split patterns put the centre inside the six: here four own stones to its left
				// and one to its right, all five required. Example: x = 7 needs own stones at 3,
				// 4, 5, 6 and 8.
				if (tempPoint.getX() >= 4 && tempPoint.getX() <= maxX - 1) {
					tempPoint1.setX(x - 4).setY(y);
					tempPoint2.setX(x - 3).setY(y);
					tempPoint3.setX(x - 2).setY(y);
					tempPoint4.setX(x - 1).setY(y);
					tempPoint5.setX(x + 1).setY(y);
					if (myPoints.contains(tempPoint1)
							&& myPoints.contains(tempPoint2)
							&& myPoints.contains(tempPoint3)
							&& myPoints.contains(tempPoint4)
							&& myPoints.contains(tempPoint5)) {
						hasSign++;
					}
				}	
		}

		// 左3右2边空1个的5个
		if (hasSign == 0) {
				tempPoint.setX(x).setY(y);
				// Example: x = 7 needs own stones at 4, 5, 6, 8 and 9, making the six cells 4..9
				// with the centre.
				if (tempPoint.getX() >= 3 && tempPoint.getX() <= maxX - 2) {
					tempPoint1.setX(x - 3).setY(y);
					tempPoint2.setX(x - 2).setY(y);
					tempPoint3.setX(x - 1).setY(y);
					tempPoint4.setX(x + 1).setY(y);
					tempPoint5.setX(x + 2).setY(y);
					if (myPoints.contains(tempPoint1)
							&& myPoints.contains(tempPoint2)
							&& myPoints.contains(tempPoint3)
							&& myPoints.contains(tempPoint4)
							&& myPoints.contains(tempPoint5)) {
						hasSign++;
					}
				}
		}

		// 左2右3边空1个的5个
		if (hasSign == 0) {
				tempPoint.setX(x).setY(y);
				// Two own stones to the left and three to the right; x must lie in 2..maxX - 3 for
				// all five cells to exist.
				if (tempPoint.getX() >= 2 && tempPoint.getX() <= maxX - 3) {
					tempPoint1.setX(x - 2).setY(y);
					tempPoint2.setX(x - 1).setY(y);
					tempPoint3.setX(x + 1).setY(y);
					tempPoint4.setX(x + 2).setY(y);
					tempPoint5.setX(x + 3).setY(y);
					if (myPoints.contains(tempPoint1)
							&& myPoints.contains(tempPoint2)
							&& myPoints.contains(tempPoint3)
							&& myPoints.contains(tempPoint4)
							&& myPoints.contains(tempPoint5)) {
						hasSign++;
					}
				}
		}

		// 左1右4边空1个的5个
		if (hasSign == 0) {
				tempPoint.setX(x).setY(y);
				// One own stone to the left and four to the right; x must lie in 1..maxX - 4.
				if (tempPoint.getX() >= 1 && tempPoint.getX() <= maxX - 4) {
					tempPoint1.setX(x - 1).setY(y);
					tempPoint2.setX(x + 1).setY(y);
					tempPoint3.setX(x + 2).setY(y);
					tempPoint4.setX(x + 3).setY(y);
					tempPoint5.setX(x + 4).setY(y);
					if (myPoints.contains(tempPoint1)
							&& myPoints.contains(tempPoint2)
							&& myPoints.contains(tempPoint3)
							&& myPoints.contains(tempPoint4)
							&& myPoints.contains(tempPoint5)) {
						hasSign++;
					}
				}
		}

		// tempPoint is still (x, y) here because the block above sets it under the same hasSign ==
		// 0 guard.
		if (hasSign == 0) {
			// 右边连续5个
			count = 1;
			while (myPoints.contains(tempPoint.setX(tempPoint.getX() + 1))
					&& tempPoint.getX() <= maxX - 1) {
				++count;
				if (count >= 6) {
					break;
				}
			}
			if (count >= 6) {
				hasSign++;
			}
		}

		// From here the guard is only hasSign < 2, with no per-axis snapshot, so these blocks keep
		// running after one hit; extra hits change nothing, as any single hit already gives true.
		if (hasSign < 2) {
			count = 1;
				// 上方连续5个
				tempPoint.setX(x).setY(y);
				while (myPoints.contains(tempPoint.setY(tempPoint.getY() - 1))
						&& tempPoint.getY() >= 0) {
					++count;
					if (count >= 6) {
						break;
					}
				}
				if (count >= 6) {
					hasSign++;
				}
		}
		if (hasSign < 2) {

			tempPoint.setX(x).setY(y);
			// 上4下1边空1个的5个
			if (tempPoint.getY() >= 4 && tempPoint.getY() <= maxY - 1) {
				// Vertical split patterns repeat the horizontal ones with y in place of x: four
				// own stones above and one below, y in 4..maxY - 1.
				tempPoint1.setX(x).setY(y - 4);
				tempPoint2.setX(x).setY(y - 3);
				tempPoint3.setX(x).setY(y - 2);
				tempPoint4.setX(x).setY(y - 1);
				tempPoint5.setX(x).setY(y + 1);
				if (myPoints.contains(tempPoint1)
						&& myPoints.contains(tempPoint2)
						&& myPoints.contains(tempPoint3)
						&& myPoints.contains(tempPoint4)
						&& myPoints.contains(tempPoint5)) {
					hasSign++;
				}
			}
		}
		if (hasSign < 2) {

			tempPoint.setX(x).setY(y);
			// 上3下2边空1个的5个
			if (tempPoint.getY() >= 3 && tempPoint.getY() <= maxY - 2) {
				tempPoint1.setX(x).setY(y - 3);
				tempPoint2.setX(x).setY(y - 2);
				tempPoint3.setX(x).setY(y - 1);
				tempPoint4.setX(x).setY(y + 1);
				tempPoint5.setX(x).setY(y + 2);
				if (myPoints.contains(tempPoint1)
						&& myPoints.contains(tempPoint2)
						&& myPoints.contains(tempPoint3)
						&& myPoints.contains(tempPoint4)
						&& myPoints.contains(tempPoint5)) {
					hasSign++;
				}
			}
		}
		if (hasSign < 2) {

			tempPoint.setX(x).setY(y);
			// 上2下3边空1个的5个
			if (tempPoint.getY() >= 2 && tempPoint.getY() <= maxY - 3) {
				tempPoint1.setX(x).setY(y - 2);
				tempPoint2.setX(x).setY(y - 1);
				tempPoint3.setX(x).setY(y + 1);
				tempPoint4.setX(x).setY(y + 2);
				tempPoint5.setX(x).setY(y + 3);
				if (myPoints.contains(tempPoint1)
						&& myPoints.contains(tempPoint2)
						&& myPoints.contains(tempPoint3)
						&& myPoints.contains(tempPoint4)
						&& myPoints.contains(tempPoint5)) {
					hasSign++;
				}
			}
		}

		if (hasSign < 2) {

			tempPoint.setX(x).setY(y);
			// 上1下4边空1个的5个
			if (tempPoint.getY() >= 1 && tempPoint.getY() <= maxY - 4) {
				tempPoint1.setX(x).setY(y - 1);
				tempPoint2.setX(x).setY(y + 1);
				tempPoint3.setX(x).setY(y + 2);
				tempPoint4.setX(x).setY(y + 3);
				tempPoint5.setX(x).setY(y + 4);
				if (myPoints.contains(tempPoint1)
						&& myPoints.contains(tempPoint2)
						&& myPoints.contains(tempPoint3)
						&& myPoints.contains(tempPoint4)
						&& myPoints.contains(tempPoint5)) {
					hasSign++;
				}
			}
		}

		if (hasSign < 2) {
			count = 1;
				// 下方连续5个
				tempPoint.setX(x).setY(y);
				// Walks downward counting own stones while y stays at most maxY - 1, stopping at
				// count 6.
				while (myPoints.contains(tempPoint.setY(tempPoint.getY() + 1))
						&& tempPoint.getY() <= maxY - 1) {
					++count;
					if (count >= 6) {
						break;
					}
				}
				if (count >= 6) {
					hasSign++;
				}
		}
		if (hasSign < 2) {
			count = 1;
				// 右上方连续5个
				tempPoint.setX(x).setY(y);
				// Anti-diagonal along (+1, -1), bounded by x <= maxX - 1 and y >= 0.
				while (myPoints.contains(tempPoint.setX(tempPoint.getX() + 1)
						.setY(tempPoint.getY() - 1))
						&& tempPoint.getX() <= maxX - 1
						&& tempPoint.getY() >= 0) {
					++count;
					if (count >= 6) {
						break;
					}
				}
				if (count >= 6) {
					hasSign++;
				}
		}
		if (hasSign < 2) {

			tempPoint.setX(x).setY(y);
			// 右上4左下1边空1个的5个
			if (tempPoint.getY() >= 4 && tempPoint.getY() <= maxY - 1
					&& tempPoint.getX() >= 1 && tempPoint.getX() <= maxX - 4) {
				// Four own stones along (+1, -1) and one at (x - 1, y + 1); both coordinates are
				// range-checked before the cells are built.
				tempPoint1.setX(x + 1).setY(y - 1);
				tempPoint2.setX(x + 2).setY(y - 2);
				tempPoint3.setX(x + 3).setY(y - 3);
				tempPoint4.setX(x + 4).setY(y - 4);
				tempPoint5.setX(x - 1).setY(y + 1);
				if (myPoints.contains(tempPoint1)
						&& myPoints.contains(tempPoint2)
						&& myPoints.contains(tempPoint3)
						&& myPoints.contains(tempPoint4)
						&& myPoints.contains(tempPoint5)) {
					hasSign++;
				}
			}
		}

		if (hasSign < 2) {

			tempPoint.setX(x).setY(y);
			// 右上3左下2边空1个的5个
			if (tempPoint.getY() >= 3 && tempPoint.getY() <= maxY - 2
					&& tempPoint.getX() >= 2 && tempPoint.getX() <= maxX - 3) {
				tempPoint1.setX(x + 1).setY(y - 1);
				tempPoint2.setX(x + 2).setY(y - 2);
				tempPoint3.setX(x + 3).setY(y - 3);
				tempPoint4.setX(x - 1).setY(y + 1);
				tempPoint5.setX(x - 2).setY(y + 2);
				if (myPoints.contains(tempPoint1)
						&& myPoints.contains(tempPoint2)
						&& myPoints.contains(tempPoint3)
						&& myPoints.contains(tempPoint4)
						&& myPoints.contains(tempPoint5)) {
					hasSign++;
				}
			}
		}
		if (hasSign < 2) {

			tempPoint.setX(x).setY(y);
			// 右上2左下3边空1个的5个
			if (tempPoint.getY() >= 2 && tempPoint.getY() <= maxY - 3
					&& tempPoint.getX() >= 3 && tempPoint.getX() <= maxX - 2) {
				tempPoint1.setX(x + 1).setY(y - 1);
				tempPoint2.setX(x + 2).setY(y - 2);
				tempPoint3.setX(x - 1).setY(y + 1);
				tempPoint4.setX(x - 2).setY(y + 2);
				tempPoint5.setX(x - 3).setY(y + 3);
				if (myPoints.contains(tempPoint1)
						&& myPoints.contains(tempPoint2)
						&& myPoints.contains(tempPoint3)
						&& myPoints.contains(tempPoint4)
						&& myPoints.contains(tempPoint5)) {
					hasSign++;
				}
			}
		}

		if (hasSign < 2) {

			tempPoint.setX(x).setY(y);
			// 右上1左下4边空1个的5个
			if (tempPoint.getY() >= 1 && tempPoint.getY() <= maxY - 4
					&& tempPoint.getX() >= 4 && tempPoint.getX() <= maxX - 1) {
				tempPoint1.setX(x + 1).setY(y - 1);
				tempPoint2.setX(x - 1).setY(y + 1);
				tempPoint3.setX(x - 2).setY(y + 2);
				tempPoint4.setX(x - 3).setY(y + 3);
				tempPoint5.setX(x - 4).setY(y + 4);
				if (myPoints.contains(tempPoint1)
						&& myPoints.contains(tempPoint2)
						&& myPoints.contains(tempPoint3)
						&& myPoints.contains(tempPoint4)
						&& myPoints.contains(tempPoint5)) {
					hasSign++;
				}
			}
		}
		// The (-1, +1) side has only this walk; the split patterns above catch sixes that extend
		// both ways from the centre.
		if (hasSign < 2) {
			count = 1;
				// 左下方连续5个
				tempPoint.setX(x).setY(y);
				while (myPoints.contains(tempPoint.setX(tempPoint.getX() - 1)
						.setY(tempPoint.getY() + 1))
						&& tempPoint.getX() >= 0
						&& tempPoint.getY() <= maxY - 1) {
					++count;
					if (count >= 6) {
						break;
					}
				}
				if (count >= 6) {
					hasSign++;
				}
		}
		if (hasSign < 2) {
			count = 1;
				// 左上方连续5个
				tempPoint.setX(x).setY(y);
				// Main diagonal along (-1, -1), bounded by x >= 0 and y >= 0.
				while (myPoints.contains(tempPoint.setX(tempPoint.getX() - 1)
						.setY(tempPoint.getY() - 1))
						&& tempPoint.getX() >= 0 && tempPoint.getY() >= 0) {
					++count;
					if (count >= 6) {
						break;
					}
				}
				if (count >= 6) {
					hasSign++;
				}
		}
		if (hasSign < 2) {

			tempPoint.setX(x).setY(y);
			// 左上4右下1边空1个的5个
			if (tempPoint.getY() >= 4 && tempPoint.getY() <= maxY - 1
					&& tempPoint.getX() >= 4 && tempPoint.getX() <= maxX - 1) {
				// Four own stones along (-1, -1) and one at (x + 1, y + 1); needs x and y at least
				// 4 and at most their maximum minus 1.
				tempPoint1.setX(x - 4).setY(y - 4);
				tempPoint2.setX(x - 3).setY(y - 3);
				tempPoint3.setX(x - 2).setY(y - 2);
				tempPoint4.setX(x - 1).setY(y - 1);
				tempPoint5.setX(x + 1).setY(y + 1);
				if (myPoints.contains(tempPoint1)
						&& myPoints.contains(tempPoint2)
						&& myPoints.contains(tempPoint3)
						&& myPoints.contains(tempPoint4)
						&& myPoints.contains(tempPoint5)) {
					hasSign++;
				}
			}
		}
		if (hasSign < 2) {

			tempPoint.setX(x).setY(y);
			// 左上3右下2边空1个的5个
			if (tempPoint.getY() >= 3 && tempPoint.getY() <= maxY - 2
					&& tempPoint.getX() >= 3 && tempPoint.getX() <= maxX - 2) {
				tempPoint1.setX(x - 3).setY(y - 3);
				tempPoint2.setX(x - 2).setY(y - 2);
				tempPoint3.setX(x - 1).setY(y - 1);
				tempPoint4.setX(x + 1).setY(y + 1);
				tempPoint5.setX(x + 2).setY(y + 2);
				if (myPoints.contains(tempPoint1)
						&& myPoints.contains(tempPoint2)
						&& myPoints.contains(tempPoint3)
						&& myPoints.contains(tempPoint4)
						&& myPoints.contains(tempPoint5)) {
					hasSign++;
				}
			}
		}
		if (hasSign < 2) {

			tempPoint.setX(x).setY(y);
			// 左上2右下3边空1个的5个
			if (tempPoint.getY() >= 2 && tempPoint.getY() <= maxY - 3
					&& tempPoint.getX() >= 2 && tempPoint.getX() <= maxX - 3) {
				tempPoint1.setX(x - 2).setY(y - 2);
				tempPoint2.setX(x - 1).setY(y - 1);
				tempPoint3.setX(x + 1).setY(y + 1);
				tempPoint4.setX(x + 2).setY(y + 2);
				tempPoint5.setX(x + 3).setY(y + 3);
				if (myPoints.contains(tempPoint1)
						&& myPoints.contains(tempPoint2)
						&& myPoints.contains(tempPoint3)
						&& myPoints.contains(tempPoint4)
						&& myPoints.contains(tempPoint5)) {
					hasSign++;
				}
			}
		}

		if (hasSign < 2) {

			tempPoint.setX(x).setY(y);
			// 左上1右下4边空1个的5个
			if (tempPoint.getY() >= 1 && tempPoint.getY() <= maxY - 4
					&& tempPoint.getX() >= 1 && tempPoint.getX() <= maxX - 4) {
				tempPoint1.setX(x - 1).setY(y - 1);
				tempPoint2.setX(x + 1).setY(y + 1);
				tempPoint3.setX(x + 2).setY(y + 2);
				tempPoint4.setX(x + 3).setY(y + 3);
				tempPoint5.setX(x + 4).setY(y + 4);
				if (myPoints.contains(tempPoint1)
						&& myPoints.contains(tempPoint2)
						&& myPoints.contains(tempPoint3)
						&& myPoints.contains(tempPoint4)
						&& myPoints.contains(tempPoint5)) {
					hasSign++;
				}
			}
		}
		if (hasSign < 2) {
			count = 1;
				// 右下方连续5个
				tempPoint.setX(x).setY(y);
				// Last walk, along (+1, +1), bounded by maxX - 1 and maxY - 1 and stopping at
				// count 6.
				while (myPoints.contains(tempPoint.setX(tempPoint.getX() + 1)
						.setY(tempPoint.getY() + 1))
						&& tempPoint.getX() <= maxX - 1
						&& tempPoint.getY() <= maxY - 1) {
					++count;
					if (count >= 6) {
						break;
					}
				}
				if (count >= 6) {
					hasSign++;
				}
		}

		// One direction with a line of six is an overline.
		if (hasSign >= 1) {
			return true;
		} else {
			return false;
		}
	}
}

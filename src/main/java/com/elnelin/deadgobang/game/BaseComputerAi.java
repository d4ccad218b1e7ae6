package com.elnelin.deadgobang.game;

import java.util.ArrayList;
import java.util.List;

/**
 * The computer player. For each free point near the stones it works out what the point would make
 * for either side along the four lines through it, sorts the point into the lists below by the best
 * of that, then chooses: the centre on an empty board, its own five, a block of the other side's
 * five, its own open four, a block of the other side's open four, then the level's getBestPoint()
 * order, then any free point next to the stones. "computer" is the side that moves, "human" the
 * other one.
 */
public abstract class BaseComputerAi extends BasePlayer {
	// What a point makes on one line, best first; each level is two better than the one it leads to.
	private static final int FIVE = 0;
	private static final int ALIVE4 = 1;
	private static final int HALF4 = 2;
	private static final int ALIVE3 = 3;
	private static final int HALF3 = 4;
	private static final int ALIVE2 = 5;
	private static final int NONE = 6;
	private static final int[][] DIRECTIONS = { { 1, 0 }, { 0, 1 }, { 1, 1 }, { 1, -1 } };

	private final List<Point> computerFives = new ArrayList<Point>();
	private final List<Point> computer4Alives = new ArrayList<Point>();
	private final List<Point> computer4HalfAlives = new ArrayList<Point>();
	protected final List<Point> computerDouble3Alives = new ArrayList<Point>();
	protected final List<Point> computer3Alives = new ArrayList<Point>();
	protected final List<Point> computerDouble2Alives = new ArrayList<Point>();
	protected final List<Point> computer2Alives = new ArrayList<Point>();
	protected final List<Point> computer3HalfAlives = new ArrayList<Point>();
	// 次要结果：双活二、活二、眠三
	protected final List<Point> computerSencodResults = new ArrayList<Point>();

	private final List<Point> humanFives = new ArrayList<Point>();
	private final List<Point> human4Alives = new ArrayList<Point>();
	protected final List<Point> human4HalfAlives = new ArrayList<Point>();
	protected final List<Point> humanDouble3Alives = new ArrayList<Point>();
	protected final List<Point> human3Alives = new ArrayList<Point>();
	protected final List<Point> humanDouble2Alives = new ArrayList<Point>();
	protected final List<Point> human2Alives = new ArrayList<Point>();
	protected final List<Point> human3HalfAlives = new ArrayList<Point>();
	protected final List<Point> humanSencodResults = new ArrayList<Point>();

	// 0 free, 1 the moving side, 2 the other side
	private int[][] board;
	private Point nearPoint;

	protected abstract Point getBestPoint();

	/**
	 * The point of best that also stands in sencodResults, else the first of best; null when best
	 * is empty.
	 */
	protected Point getBestPoint(List<Point> best, List<Point> sencodResults) {
		for (Point point : best) {
			if (sencodResults.contains(point)) {
				return point;
			}
		}
		return best.isEmpty() ? null : best.get(0);
	}

	@Override
	public void run(List<Point> humans, Point p) {
		Point point = choose(myPoints, humans);
		if (point != null) {
			myPoints.add(point);
			allFreePoints.remove(point);
		}
	}

	@Override
	public Point prompt(List<Point> me, List<Point> other) {
		return choose(me, other);
	}

	private Point choose(List<Point> me, List<Point> other) {
		Point center = new Point(maxX / 2, maxY / 2);
		if (me.isEmpty() && other.isEmpty() && allFreePoints.contains(center)) {
			return center;
		}
		sortFreePoints(me, other);
		if (!computerFives.isEmpty()) {
			return computerFives.get(0);
		} else if (!humanFives.isEmpty()) {
			return humanFives.get(0);
		} else if (!computer4Alives.isEmpty()) {
			return computer4Alives.get(0);
		} else if (!human4Alives.isEmpty()) {
			return human4Alives.get(0);
		}
		Point best = getBestPoint();
		if (best == null) {
			best = nearPoint;
		}
		if (best == null && !allFreePoints.isEmpty()) {
			best = allFreePoints.get(0);
		}
		return best;
	}

	private void sortFreePoints(List<Point> me, List<Point> other) {
		List<?>[] all = { computerFives, computer4Alives, computer4HalfAlives, computerDouble3Alives,
				computer3Alives, computerDouble2Alives, computer2Alives, computer3HalfAlives,
				computerSencodResults, humanFives, human4Alives, human4HalfAlives, humanDouble3Alives,
				human3Alives, humanDouble2Alives, human2Alives, human3HalfAlives, humanSencodResults };
		for (List<?> list : all) {
			list.clear();
		}
		nearPoint = null;
		board = new int[maxX][maxY];
		for (Point point : me) {
			board[point.getX()][point.getY()] = 1;
		}
		for (Point point : other) {
			board[point.getX()][point.getY()] = 2;
		}
		for (Point point : allFreePoints) {
			if (!isNear(point)) {
				continue;
			}
			if (nearPoint == null) {
				nearPoint = point;
			}
			sort(point, counts(point, 1), computerFives, computer4Alives, computerDouble3Alives,
					computer3Alives, computer4HalfAlives, computerDouble2Alives, computer2Alives,
					computer3HalfAlives, computerSencodResults);
			sort(point, counts(point, 2), humanFives, human4Alives, humanDouble3Alives, human3Alives,
					human4HalfAlives, humanDouble2Alives, human2Alives, human3HalfAlives,
					humanSencodResults);
		}
	}

	// A stone within two cells in any direction.
	private boolean isNear(Point point) {
		for (int x = point.getX() - 2; x <= point.getX() + 2; x++) {
			for (int y = point.getY() - 2; y <= point.getY() + 2; y++) {
				if (x >= 0 && x < maxX && y >= 0 && y < maxY && board[x][y] != 0) {
					return true;
				}
			}
		}
		return false;
	}

	// Puts the point into the list of the best it makes; two threes (or a three and a four) count
	// as a double three.
	private void sort(Point point, int[] c, List<Point> fives, List<Point> alive4s,
			List<Point> double3s, List<Point> alive3s, List<Point> half4s, List<Point> double2s,
			List<Point> alive2s, List<Point> half3s, List<Point> sencodResults) {
		if (c[FIVE] > 0) {
			fives.add(point);
		} else if (c[ALIVE4] > 0) {
			alive4s.add(point);
		} else if (c[ALIVE3] + c[HALF4] >= 2) {
			double3s.add(point);
		} else if (c[ALIVE3] > 0) {
			alive3s.add(point);
		} else if (c[HALF4] > 0) {
			half4s.add(point);
		} else {
			if (c[ALIVE2] >= 2) {
				double2s.add(point);
			} else if (c[ALIVE2] > 0) {
				alive2s.add(point);
			} else if (c[HALF3] > 0) {
				half3s.add(point);
			} else {
				return;
			}
			sencodResults.add(point);
		}
	}

	// How many of the four lines through the point give each shape to the side, its stone placed
	// there.
	private int[] counts(Point point, int side) {
		int[] c = new int[NONE + 1];
		for (int[] d : DIRECTIONS) {
			int[] line = new int[9];
			for (int i = 0; i < 9; i++) {
				int x = point.getX() + (i - 4) * d[0];
				int y = point.getY() + (i - 4) * d[1];
				if (x < 0 || x >= maxX || y < 0 || y >= maxY) {
					line[i] = 2;
				} else {
					line[i] = board[x][y] == 0 ? 0 : (board[x][y] == side ? 1 : 2);
				}
			}
			line[4] = 1;
			c[shape(line, 2)]++;
		}
		return c;
	}

	/**
	 * A five, or a four with two or one cells left to make five; else, looking one stone further
	 * (depth times), the best shape one more stone can give, two steps lower: a three that can
	 * become an open four is open, one that can become a four is half open, and so on.
	 */
	private static int shape(int[] line, int depth) {
		int fours = fours(line);
		if (fours < 0) {
			return FIVE;
		} else if (fours >= 2) {
			return ALIVE4;
		} else if (fours == 1) {
			return HALF4;
		} else if (depth == 0) {
			return NONE;
		}
		int best = NONE;
		for (int i = 0; i < line.length; i++) {
			if (line[i] == 0) {
				line[i] = 1;
				best = Math.min(best, shape(line, depth - 1) + 2);
				line[i] = 0;
			}
		}
		return best;
	}

	// -1 for a five through the centre, else the number of free cells that would make one.
	private static int fours(int[] line) {
		if (hasFive(line)) {
			return -1;
		}
		int count = 0;
		for (int i = 0; i < line.length; i++) {
			if (line[i] == 0) {
				line[i] = 1;
				if (hasFive(line)) {
					count++;
				}
				line[i] = 0;
			}
		}
		return count;
	}

	private static boolean hasFive(int[] line) {
		for (int start = 0; start <= 4; start++) {
			int n = 0;
			while (n < 5 && line[start + n] == 1) {
				n++;
			}
			if (n == 5) {
				return true;
			}
		}
		return false;
	}
}

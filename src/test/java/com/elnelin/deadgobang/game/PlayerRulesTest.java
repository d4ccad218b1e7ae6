/*
 * Tests the rules of play and the computer's move choice on a 15 by 15 board whose free cells sit
 * in one shared list. Each case calls start, which refills that list with all 225 cells, gives the
 * same board to both players, plays the human's stones through run and puts the computer's stones
 * in directly; answer then lets the computer move once. Cases cover five detection on each axis,
 * forbidden moves, opening, win and block priorities, the order each level prefers, hints, and the
 * level index read from the win count.
 */
package com.elnelin.deadgobang.game;

import static org.junit.Assert.*;

import com.elnelin.deadgobang.interfaces.IChessboard;
import com.elnelin.deadgobang.util.Constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerRulesTest {
	/**
	 * getFreePoints hands out this list itself, so a test that trims it, as with retainAll below,
	 * changes what the players see through the board.
	 */
	private final List<Point> free = new ArrayList<Point>();
	private final IChessboard board = new IChessboard() {
		public int getMaxX() {
			return 15;
		}

		public int getMaxY() {
			return 15;
		}

		public List<Point> getFreePoints() {
			return free;
		}
	};

	/** Sets up an empty board for the players, then gives each the stones x0, y0, x1, y1, ... */
	private void start(BasePlayer human, int[] humans, BasePlayer computer, int[] computers) {
		// Refilled in place rather than replaced, so the board keeps returning the same list; the
		// x-then-y order puts (0,0) first.
		free.clear();
		for (int x = 0; x < 15; x++) {
			for (int y = 0; y < 15; y++) {
				free.add(new Point(x, y));
			}
		}
		human.setChessboard(board);
		computer.setChessboard(board);
		// Coordinates are read in pairs, so an odd-length array throws at humans[i + 1].
		for (int i = 0; i < humans.length; i += 2) {
			human.run(computer.getMyPoints(), new Point(humans[i], humans[i + 1]));
		}
		// These stones skip run, so the computer does not choose them; removal from free finds the
		// cell because Point compares by coordinates.
		for (int i = 0; i < computers.length; i += 2) {
			computer.getMyPoints().add(new Point(computers[i], computers[i + 1]));
			free.remove(new Point(computers[i], computers[i + 1]));
		}
	}

	private static int[] cells(int... cells) {
		return cells;
	}

	/**
	 * The last pair given becomes the newest stone, and the computer has none.
	 */
	private boolean wins(int... humans) {
		HumanPlayer human = new HumanPlayer();
		start(human, humans, new LevelZjia(), cells());
		return human.hasWin();
	}

	/**
	 * BaseComputerAi.run ignores its second argument, hence null; the chosen stone is the last of
	 * the computer's points and must be gone from free.
	 */
	private Point answer(BaseComputerAi computer, int[] humans, int[] computers) {
		HumanPlayer human = new HumanPlayer();
		start(human, humans, computer, computers);
		computer.run(human.getMyPoints(), null);
		Point point = computer.getMyPoints().get(computer.getMyPoints().size() - 1);
		assertFalse(free.contains(point));
		return point;
	}

	@Test
	public void hasWinOnEachAxisThroughTheNewestStoneAndAtTheEdges() {
		// A row along y = 0 ending on the right edge; the next cases put the newest stone at a
		// column's top end and then in the middle of each diagonal.
		assertTrue(wins(10, 0, 11, 0, 12, 0, 13, 0, 14, 0));
		assertTrue(wins(0, 1, 0, 2, 0, 3, 0, 4, 0, 0));
		assertTrue(wins(10, 10, 11, 11, 13, 13, 14, 14, 12, 12));
		assertTrue(wins(4, 10, 3, 11, 1, 13, 0, 14, 2, 12));
		// Four in a row is not a win; (0,5),(1,5),(2,5) and (4,5),(5,5) have a gap at (3,5); and
		// the five on row 3 does not count because the newest stone, (9,9), is off that line.
		assertFalse(wins(0, 0, 1, 0, 2, 0, 3, 0));
		assertFalse(wins(0, 5, 1, 5, 2, 5, 4, 5, 5, 5));
		assertFalse(wins(3, 3, 4, 3, 5, 3, 6, 3, 7, 3, 9, 9));
	}

	@Test
	public void forbiddenMovesDoubleThreeDoubleFourAndOverline() {
		HumanPlayer human = new HumanPlayer();
		LevelCji computer = new LevelCji();
		// At (5,7) the row gains 3..5 and column 5 gains 7..9, two open threes at once.
		start(human, cells(3, 7, 4, 7, 5, 8, 5, 9), computer, cells());
		assertTrue(human.isTT(computer.getMyPoints(), new Point(5, 7)));
		assertTrue(human.isJinshou(computer.getMyPoints(), new Point(5, 7)));
		// The computer's stone at (2,7) closes the row's left end, so only one three is open.
		start(human, cells(3, 7, 4, 7, 5, 8, 5, 9), computer, cells(2, 7));
		assertFalse(human.isTT(computer.getMyPoints(), new Point(5, 7)));

		// (5,7) ends both 2..5 on row 7 and 4..7 on column 5, two fours; with (5,6) moved to
		// (10,10) the column holds only 4..5 and 7, so there is one four.
		start(human, cells(2, 7, 3, 7, 4, 7, 5, 4, 5, 5, 5, 6), computer, cells());
		assertTrue(human.isFF(computer.getMyPoints(), new Point(5, 7)));
		start(human, cells(2, 7, 3, 7, 4, 7, 5, 4, 5, 5, 10, 10), computer, cells());
		assertFalse(human.isFF(computer.getMyPoints(), new Point(5, 7)));
		// The row four 0..3 has the board's edge on its left and still counts toward the double
		// four.
		start(human, cells(0, 7, 1, 7, 2, 7, 3, 4, 3, 5, 3, 6), computer, cells());
		assertTrue(human.isFF(computer.getMyPoints(), new Point(3, 7)));

		// (6,7) fills the gap between 2..5 and 7, making six in a row; with (7,7) moved away it
		// makes only five.
		start(human, cells(2, 7, 3, 7, 4, 7, 5, 7, 7, 7), computer, cells());
		assertTrue(human.isSix(new Point(6, 7)));
		assertTrue(human.isJinshou(computer.getMyPoints(), new Point(6, 7)));
		start(human, cells(2, 7, 3, 7, 4, 7, 5, 7, 12, 12), computer, cells());
		assertFalse(human.isSix(new Point(6, 7)));
		// A cell far from every stone is not forbidden.
		assertFalse(human.isJinshou(computer.getMyPoints(), new Point(12, 2)));
		// lines of six that end on the board's first column or row
		start(human, cells(0, 7, 1, 7, 2, 7, 3, 7, 4, 7), computer, cells());
		assertTrue(human.isSix(new Point(5, 7)));
		start(human, cells(1, 4, 2, 3, 3, 2, 4, 1, 5, 0), computer, cells());
		assertTrue(human.isSix(new Point(0, 5)));
	}

	@Test
	public void computerOpensWinsAndBlocks() {
		// On an empty board the computer takes the centre: 15 / 2 is 7 on each axis.
		assertEquals(new Point(7, 7), answer(new LevelZjia(), cells(), cells()));
		// its own five before a block of the human's
		Point win = answer(new LevelZji(), cells(3, 10, 4, 10, 5, 10, 6, 10), cells(3, 3, 4, 3, 5, 3, 6, 3));
		assertTrue(win.equals(new Point(2, 3)) || win.equals(new Point(7, 3)));
		// The computer at (2,10) closes the human's four on the left, so (7,10) is the one block.
		assertEquals(new Point(7, 10), answer(new LevelGji(), cells(3, 10, 4, 10, 5, 10, 6, 10), cells(2, 10)));
		// LevelCji meets the human's open three 5..7 on row 5 at one of its two touching ends.
		Point block = answer(new LevelCji(), cells(5, 5, 6, 5, 7, 5), cells(7, 7));
		assertTrue(block.equals(new Point(4, 5)) || block.equals(new Point(8, 5)));
	}

	@Test
	public void computerTakesTheLastFreePointFarFromTheStones() {
		HumanPlayer human = new HumanPlayer();
		LevelZjia computer = new LevelZjia();
		// Every free cell but (14,14) is removed; it lies more than two cells from the only stone,
		// so no point is near, getBestPoint and nearPoint give null, and choose falls back to the
		// first free point.
		start(human, cells(0, 0), computer, cells());
		free.retainAll(Arrays.asList(new Point(14, 14)));
		computer.run(human.getMyPoints(), null);
		assertEquals(new Point(14, 14), computer.getMyPoints().get(0));
		assertTrue(free.isEmpty());
	}

	@Test
	public void eachLevelOrdersItsChoicesItsOwnWay() {
		// The computer can make a double three at (7, 7); the human an open three at 9..12, 10.
		int[] humans = cells(10, 10, 11, 10);
		// At (7,7) the row 5..7 and the column 5..7 become threes together, which sort files as a
		// double three.
		int[] computers = cells(5, 7, 6, 7, 7, 5, 7, 6);
		assertEquals(new Point(7, 7), answer(new LevelZjia(), humans, computers));
		// LevelZji blocks the human's row 10 instead, somewhere between x 8 and 13.
		Point blocked = answer(new LevelZji(), humans, computers);
		assertEquals(10, blocked.y);
		assertTrue(blocked.x >= 8 && blocked.x <= 13);
		// Without a human threat, LevelZji still takes the double three, LevelGji a double two.
		int[] far = cells(0, 14);
		assertEquals(new Point(7, 7), answer(new LevelZji(), far, computers));
		assertNotEquals(new Point(7, 7), answer(new LevelGji(), far, computers));
	}

	@Test
	public void promptGivesTheAskedSidesPointWithoutPlacingIt() {
		HumanPlayer human = new HumanPlayer();
		LevelZjia computer = new LevelZjia();
		// The human's open three sits on row 5, with the computer's stones far from it.
		start(human, cells(5, 5, 6, 5, 7, 5), computer, cells(3, 3, 9, 9));
		// The human is passed as me, so the hint is worked out for the human's side: extending the
		// three to an open four at either end.
		Point hint = computer.prompt(human.getMyPoints(), computer.getMyPoints());
		assertTrue(hint.equals(new Point(4, 5)) || hint.equals(new Point(8, 5)));
		// Prompting places nothing: both stone counts and the 220 free cells stay as start left
		// them.
		assertEquals(2, computer.getMyPoints().size());
		assertEquals(3, human.getMyPoints().size());
		assertEquals(225 - 5, free.size());
	}

	@Test
	public void levelIndexFromTheWinCount() {
		// Pairs of win count and expected index: up to 19 gives 0, 20 gives 1, 45 gives 2, 998
		// gives 10 and 999 gives 0 again.
		int[][] cases = { { 0, 0 }, { 1, 0 }, { 19, 0 }, { 20, 1 }, { 45, 2 }, { 998, 10 }, { 999, 0 } };
		for (int[] c : cases) {
			// WIN_NUM is static and keeps the last value, 999, after this test.
			Constant.WIN_NUM = c[0];
			assertEquals("wins " + c[0], c[1], Constant.getLevelIndex());
		}
	}
}

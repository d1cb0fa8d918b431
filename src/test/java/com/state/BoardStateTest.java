package com.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.board.Tile;
import com.dravorio.board.Ball;
import com.dravorio.board.BoardCell;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Paths and reachable cells on a 5 x 3 board, around walls, blocked cells and balls. */
public class BoardStateTest {
	private static final int[][] NO_CELLS = {};
	private final List<BoardCell> cells = new ArrayList<BoardCell>();
	private final List<Tile> walls = new ArrayList<Tile>();

	public BoardStateTest() {
		for (int column = 0; column < 5; column++)
			for (int row = 0; row < 3; row++)
				cells.add(new BoardCell(column, row));
	}

	private void ball(int column, int row) {
		for (BoardCell cell : cells)
			if (cell.getRow() == column && cell.getCol() == row)
				cell.setBall(new Ball(null, "A"));
	}

	private static List<String> names(List<BoardCell> found) {
		List<String> names = new ArrayList<String>();
		for (BoardCell cell : found)
			names.add(cell.getRow() + "," + cell.getCol());
		return names;
	}

	/** The start, then the other cells found in order of name. */
	private List<String> reachable(int column, int row, boolean startOnWall, boolean special, int[][] blocked, boolean skipWalls) {
		List<String> found = names(new BoardState(5, 3, blocked, walls).findAllPaths(5, 3, column, row, startOnWall, 100, 100, cells, special, blocked, walls, skipWalls));
		Collections.sort(found.subList(1, found.size()));
		return found;
	}

	@Test
	public void pathGoesAroundWallAndBlockedCell() {
		ball(0, 1);
		walls.add(new Tile(2, 1, 1));
		int[][] blocked = { { 2, 0 } };
		List<BoardCell> path = new BoardState(5, 3, blocked, walls).findPath(0, 1, 4, 1, walls, cells);
		// the only way past column 2 is (2, 2): six steps, each to a neighbour, ending on the target
		assertEquals(6, path.size());
		assertTrue(names(path).contains("2,2"));
		assertEquals("4,1", names(path).get(5));
		int[] at = { 0, 1 };
		for (BoardCell step : path) {
			assertEquals(1, Math.abs(step.getRow() - at[0]) + Math.abs(step.getCol() - at[1]));
			at = new int[] { step.getRow(), step.getCol() };
		}
		assertEquals(4f, path.get(5).getX(), 0);
		assertEquals(1f, path.get(5).getY(), 0);
	}

	@Test
	public void pathRefusedWhenWallsBlockedCellsOrBallsCloseTheWay() {
		ball(0, 1);
		walls.add(new Tile(2, 1, 2));
		walls.add(new Tile(2, 2, 1));
		int[][] blocked = { { 2, 0 } };
		assertTrue(new BoardState(5, 3, blocked, walls).findPath(0, 1, 4, 1, walls, cells).isEmpty());
		// a broken wall no longer stops the ball
		walls.get(1).breakLayer();
		assertEquals(6, new BoardState(5, 3, blocked, walls).findPath(0, 1, 4, 1, walls, cells).size());
		ball(2, 2);
		assertTrue(new BoardState(5, 3, blocked, walls).findPath(0, 1, 4, 1, walls, cells).isEmpty());
	}

	@Test
	public void pathMayEndOnABallOrWallButNotPassThem() {
		ball(0, 0);
		ball(1, 0);
		walls.add(new Tile(0, 1, 1));
		BoardState state = new BoardState(5, 3, NO_CELLS, walls);
		assertEquals(Arrays.asList("1,0"), names(state.findPath(0, 0, 1, 0, walls, cells)));
		assertEquals(Arrays.asList("0,1"), names(state.findPath(0, 0, 0, 1, walls, cells)));
		assertTrue(state.findPath(0, 0, 2, 0, walls, cells).isEmpty());
	}

	@Test
	public void reachableCellsStopAtWallsBlockedCellsAndBalls() {
		ball(0, 0);
		ball(1, 1);
		walls.add(new Tile(2, 0, 1));
		walls.add(new Tile(2, 2, 1));
		int[][] blocked = { { 2, 1 } };
		// the start first; the cells right of the wall column are out of reach
		assertEquals(Arrays.asList("0,0", "0,1", "0,2", "1,0", "1,2"), reachable(0, 0, false, false, blocked, true));
		// wall cells are end points unless skipped
		assertEquals(Arrays.asList("0,0", "0,1", "0,2", "1,0", "1,2", "2,0", "2,2"), reachable(0, 0, false, false, blocked, false));
		// a tool may end on a ball
		assertTrue(reachable(0, 0, false, true, blocked, true).contains("1,1"));
		assertFalse(reachable(0, 0, false, false, blocked, true).contains("1,1"));
		// a ball standing on a wall does not move
		assertEquals(Arrays.asList("0,0"), reachable(0, 0, true, false, blocked, true));
	}

	@Test
	public void searchStopsAtTheTarget() {
		BoardState state = new BoardState(5, 3, NO_CELLS, walls);
		List<BoardCell> found = state.findAllPaths(5, 3, 0, 0, false, 1, 0, cells, false, NO_CELLS, walls, true);
		assertEquals("1,0", names(found).get(names(found).size() - 1));
		assertEquals(1f, found.get(found.size() - 1).getX(), 0);
	}
}

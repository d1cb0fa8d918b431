package com.state;

import com.board.Tile;
import com.dravorio.board.BoardCell;

import java.util.ArrayList;
import java.util.List;

/**
 * The search on the board grid: the cells a ball can reach and the route it takes there. A ball
 * steps to the cell left, right, below or above; blocked cells, other balls and walls with layers
 * left stop it. Cells are (column, row); the cells found carry their column and row as X and Y.
 */
public class BoardState {
	private static final int FREE = 0, BLOCKED = 1, WALL = 2, BALL = 3;
	private static final int[][] STEPS = { { -1, 0 }, { 1, 0 }, { 0, -1 }, { 0, 1 } };
	private int columns, rows;
	private int[][] blockedCells;
	private List<BoardCell> reached = new ArrayList<BoardCell>(), path = new ArrayList<BoardCell>();

	public BoardState(int columns, int rows, int[][] blockedCells, List<Tile> walls) {
		init(columns, rows, blockedCells, walls);
	}

	public void init(int columns, int rows, int[][] blockedCells, List<Tile> walls) {
		this.columns = columns;
		this.rows = rows;
		this.blockedCells = blockedCells;
	}

	/**
	 * Every cell the ball at (column, row) can reach, the start first. A wall cell ends a route
	 * unless skipWalls leaves it out; a cell holding a ball ends one only for a special (tool) ball.
	 * A ball standing on a wall does not move. The search stops at the target; a target off the
	 * board (100, 100) searches all.
	 */
	public List<BoardCell> findAllPaths(int columns, int rows, int column, int row, boolean startOnWall, int targetColumn, int targetRow, List<BoardCell> cells,
			boolean special, int[][] blockedCells, List<Tile> walls, boolean skipWalls) {
		int[][] grid = grid(columns, rows, blockedCells, walls, cells);
		boolean[][] seen = new boolean[columns][rows];
		reached = new ArrayList<BoardCell>();
		reached.add(cell(column, row));
		seen[column][row] = true;
		for (int i = 0; i < reached.size() && !startOnWall; i++) {
			BoardCell from = reached.get(i);
			if (i > 0 && grid[from.getRow()][from.getCol()] != FREE)
				continue;
			for (int[] step : STEPS) {
				int c = from.getRow() + step[0], r = from.getCol() + step[1];
				if (c < 0 || r < 0 || c >= columns || r >= rows || seen[c][r] || grid[c][r] == BLOCKED || grid[c][r] == WALL && skipWalls || grid[c][r] == BALL && !special)
					continue;
				seen[c][r] = true;
				reached.add(cell(c, r));
				if (c == targetColumn && r == targetRow)
					return reached;
			}
		}
		return reached;
	}

	/**
	 * A shortest route from the start to the target, without the start; empty when there is none.
	 * Only the cells on the way must be free; the target may hold a ball or a wall.
	 */
	public List<BoardCell> findPath(int fromColumn, int fromRow, int toColumn, int toRow, List<Tile> walls, List<BoardCell> cells) {
		int[][] grid = grid(columns, rows, blockedCells, walls, cells);
		int[][] previous = new int[columns * rows][];
		List<int[]> queue = new ArrayList<int[]>();
		queue.add(new int[] { fromColumn, fromRow });
		previous[fromColumn * rows + fromRow] = queue.get(0);
		path = new ArrayList<BoardCell>();
		for (int i = 0; i < queue.size(); i++) {
			int[] from = queue.get(i);
			if (from[0] == toColumn && from[1] == toRow) {
				for (int[] at = from; at != queue.get(0); at = previous[at[0] * rows + at[1]])
					path.add(0, cell(at[0], at[1]));
				break;
			}
			if (i > 0 && grid[from[0]][from[1]] != FREE)
				continue;
			for (int[] step : STEPS) {
				int c = from[0] + step[0], r = from[1] + step[1];
				if (c < 0 || r < 0 || c >= columns || r >= rows || previous[c * rows + r] != null || grid[c][r] == BLOCKED)
					continue;
				previous[c * rows + r] = from;
				queue.add(new int[] { c, r });
			}
		}
		return path;
	}

	public void reset() {
		reached.clear();
	}

	public void clear() {
		reached.clear();
	}

	public void dispose() {
		reached.clear();
		path.clear();
		blockedCells = null;
	}

	private static BoardCell cell(int column, int row) {
		BoardCell cell = new BoardCell(column, row);
		cell.setX(column);
		cell.setY(row);
		return cell;
	}

	private static int[][] grid(int columns, int rows, int[][] blockedCells, List<Tile> walls, List<BoardCell> cells) {
		int[][] grid = new int[columns][rows];
		for (BoardCell cell : cells)
			if (cell.getBall() != null && !"S".equals(cell.getBall().getType()))
				grid[cell.getRow()][cell.getCol()] = BALL;
		for (Tile wall : walls)
			if (wall.getLayers() > 0)
				grid[wall.getColumn()][wall.getRow()] = WALL;
		for (int[] blocked : blockedCells)
			grid[blocked[0]][blocked[1]] = BLOCKED;
		return grid;
	}
}

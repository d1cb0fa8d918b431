package com.dravorio.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The level table. The 33 layouts are BoardRenderer's board models ("model1".."model33"); the 410
 * levels of the level map are made here by one fixed rule from the level number (its random
 * choices seeded with it), so a level is the same on every start. Cells are {column, row}; toy
 * zones are 2x2 blocks given by their first cell. Layout arguments are layout indexes (model
 * number - 1), the others level indexes from 0.
 */
public class LevelData {
	private static final int LEVELS = 410;
	private static final String ANY = "any";
	private static final String[] COLORS = { "red", "violet", "green", "pink", "orange" };
	// layouts 9 and up have 9 columns; layouts 17 and up have 11 rows
	private static final int[] COLUMNS = { 5, 7, 7, 7, 7, 9, 7, 9, 9 };
	private static final int[] ROWS = { 5, 7, 7, 9, 9, 9, 9, 11, 9, 11, 11, 11, 11, 9, 9, 9, 9 };
	// layouts from the smallest board to the largest, played in this order by the first 33 levels
	private static final int[] ORDER = { 0, 1, 2, 3, 4, 6, 5, 8, 13, 14, 15, 16, 7, 9, 10, 11, 12, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32 };

	private int[][][] blocked = new int[33][][];
	private Level[] levels = new Level[LEVELS];

	private static class Level {
		int layout, colors, drops, perTurn, moves, time, wallStrength, coverStrength;
		boolean timed;
		boolean[] goals = new boolean[6], items;
		int[] targets = new int[5];
		String[] goalColors = new String[6];
		int[][][] patterns;
		int[][] walls;
	}

	public LevelData() {
		for (int layout = 0; layout < 33; layout++)
			blocked[layout] = blockedCells(layout);
		for (int level = 0; level < LEVELS; level++)
			levels[level] = makeLevel(level);
	}

	/**
	 * Blocked cells of a layout: the n-th layout of a size cuts away the n-th set of border and
	 * centre cells, a corner's neighbours only with the corner, so no cell is shut in.
	 */
	private int[][] blockedCells(int layout) {
		int columns = getBoardSize(layout)[0], rows = getBoardSize(layout)[1], n = 0, mask = -1;
		for (int other = 0; other < layout; other++)
			if (getBoardSize(other)[0] == columns && getBoardSize(other)[1] == rows)
				n++;
		for (int count = 0; count <= n; count++)
			do
				mask++;
			while ((mask & 3) == 2);
		int c = columns - 1, r = rows - 1;
		int[][][] parts = { { { 0, 0 }, { c, 0 }, { 0, r }, { c, r } }, { { 1, 0 }, { 0, 1 }, { c - 1, 0 }, { c, 1 }, { 0, r - 1 }, { 1, r }, { c, r - 1 }, { c - 1, r } },
				{ { c / 2, r / 2 } }, { { 0, r / 2 }, { c, r / 2 } }, { { c / 2, 0 }, { c / 2, r } } };
		List<int[]> cells = new ArrayList<int[]>();
		for (int part = 0; part < parts.length; part++)
			if ((mask & 1 << part) != 0)
				Collections.addAll(cells, parts[part]);
		return cells.toArray(new int[0][]);
	}

	private Level makeLevel(int level) {
		Random random = new Random(level);
		Level v = new Level();
		v.layout = level < ORDER.length ? ORDER[level] : ORDER[3 + level * 13 % 30];
		int columns = getBoardSize(v.layout)[0], rows = getBoardSize(v.layout)[1];
		v.colors = level < 40 ? 3 : level < 80 || level % 6 == 0 ? 4 : 5;
		v.timed = level % 7 == 5;
		// goals: score, square, rectangle, plus, cross, toys; walls when there are wall cells
		boolean[] g = v.goals;
		g[0] = level < 2 || level % 3 != 2;
		g[1] = level >= 2 && level % 2 == 0;
		g[2] = level >= 10 && level % 3 == 1;
		g[3] = level >= 40 && level % 10 == 7;
		g[4] = level >= 50 && level % 10 == 3;
		g[5] = level >= 4 && level % 4 == 0;
		boolean walls = level >= 6 && (level % 5 == 1 || level % 5 == 3);
		g[0] |= !(g[1] || g[2] || g[3] || g[4] || g[5] || walls);
		v.coverStrength = 1 + Math.min(2, level / 120);
		v.wallStrength = 1 + Math.min(2, level / 100);
		// toy zones (two patterns to pick from), then walls on interior cells clear of zones,
		// blocked cells and other walls, so every wall has free cells all round
		boolean[][] taken = new boolean[columns][rows];
		for (int[] cell : blocked[v.layout])
			taken[cell[0]][cell[1]] = true;
		int zones = g[5] ? 1 + Math.min(2, level / 80) : 0;
		v.patterns = new int[g[5] ? 2 : 1][][];
		boolean[][] zoneCells = new boolean[columns][rows];
		for (int p = 0; p < v.patterns.length; p++) {
			List<int[]> found = new ArrayList<int[]>();
			boolean[][] used = new boolean[columns][rows];
			for (int[] at : shuffled(columns - 1, rows - 1, random))
				if (found.size() < zones && free(taken, at[0], at[1], 2) && free(used, at[0], at[1], 2)) {
					found.add(at);
					for (int d = 0; d < 4; d++) {
						used[at[0] + d % 2][at[1] + d / 2] = true;
						zoneCells[at[0] + d % 2][at[1] + d / 2] = true;
					}
				}
			v.patterns[p] = found.toArray(new int[0][]);
		}
		List<int[]> wallCells = new ArrayList<int[]>();
		for (int[] at : shuffled(columns, rows, random))
			if (walls && wallCells.size() < 2 + Math.min(4, level / 60) && at[0] > 0 && at[1] > 0 && at[0] < columns - 1 && at[1] < rows - 1
					&& !zoneCells[at[0]][at[1]] && free(taken, at[0] - 1, at[1] - 1, 3)) {
				wallCells.add(at);
				taken[at[0]][at[1]] = true;
			}
		v.walls = wallCells.toArray(new int[0][]);
		int freeCells = columns * rows - blocked[v.layout].length - v.walls.length;
		v.drops = Math.max(4 * zones + 2, freeCells / 6);
		v.perTurn = freeCells < 60 ? 2 : 3;
		// targets from the moves the level gives; each toy or wall layer and each plus or cross
		// shape is paid for with two moves a match
		int budget = 20 + 2 * (level % 5) + level / 25;
		int targets = 2 * (zones * v.coverStrength + v.walls.length * v.wallStrength + (g[3] ? 4 : 0) + (g[4] ? 4 : 0));
		v.moves = v.timed ? 10000 : budget + targets;
		v.time = v.timed ? (budget + targets) * 5000 : 0;
		v.targets[0] = 200 * Math.max(3, budget / 5);
		v.targets[1] = Math.max(2, budget / 8);
		v.targets[2] = Math.max(1, budget / 30);
		v.targets[3] = 1;
		v.targets[4] = 1;
		// goal colours: on some levels the shape goals ask for one colour; then each of the level's
		// colours is named, in the slot of a goal the level lacks where it can, so BubbleBoard
		// drops balls of exactly those colours
		boolean[] asks = { g[1], g[2], g[3], g[4], g[5], walls };
		for (int slot = 0; slot < 6; slot++)
			v.goalColors[slot] = slot < 4 && asks[slot] && level >= 30 && level % 3 == 0 ? COLORS[(level + slot) % v.colors] : ANY;
		for (int color = 0; color < v.colors && v.colors < 5; color++)
			for (int pass = 0; pass < 2 && !contains(v.goalColors, COLORS[color]); pass++)
				for (int slot = 0; slot < 6; slot++)
					if (ANY.equals(v.goalColors[slot]) && (pass == 1 || !asks[slot])) {
						v.goalColors[slot] = COLORS[color];
						break;
					}
		v.items = new boolean[] { true, level >= 3, level >= 8, level >= 14, level >= 20, level >= 25 };
		return v;
	}

	/** All cells of a columns x rows grid in a random order. */
	private static List<int[]> shuffled(int columns, int rows, Random random) {
		List<int[]> cells = new ArrayList<int[]>();
		for (int column = 0; column < columns; column++)
			for (int row = 0; row < rows; row++)
				cells.add(new int[] { column, row });
		Collections.shuffle(cells, random);
		return cells;
	}

	/** Whether the size x size block from (column, row) holds no marked cell; off the grid counts as free. */
	private static boolean free(boolean[][] marked, int column, int row, int size) {
		for (int c = column; c < column + size; c++)
			for (int r = row; r < row + size; r++)
				if (c >= 0 && r >= 0 && c < marked.length && r < marked[0].length && marked[c][r])
					return false;
		return true;
	}

	private static boolean contains(String[] names, String name) {
		for (String each : names)
			if (each.equals(name))
				return true;
		return false;
	}

	public int[] getBoardSize(int layout) {
		return new int[] { layout < COLUMNS.length ? COLUMNS[layout] : 9, layout < ROWS.length ? ROWS[layout] : 11 };
	}

	public int[][] getBlockedCells(int layout) {
		return blocked[layout];
	}

	public String getLayout(int level) {
		return "model" + (levels[level].layout + 1);
	}

	public boolean isTimed(int level) {
		return levels[level].timed;
	}

	public int getTimeLimit(int level) {
		return levels[level].time;
	}

	public int getMoveLimit(int level) {
		return levels[level].moves;
	}

	public int getColorCount(int level) {
		return levels[level].colors;
	}

	public int getDropCount(int level) {
		return levels[level].drops;
	}

	public int getBallsPerTurn(int level) {
		return levels[level].perTurn;
	}

	public int[][][] getPatterns(int level) {
		return levels[level].patterns;
	}

	public String getToyCoverType(int level) {
		return level % 2 == 0 ? "Glass" : "Wood";
	}

	public int getToyCoverStrength(int level) {
		return levels[level].coverStrength;
	}

	public int[][] getTilePositions(int level) {
		return levels[level].walls;
	}

	public String getWallType(int level) {
		return level / 10 % 2 == 0 ? "Marble" : "Stone";
	}

	public int getWallStrength(int level) {
		return levels[level].wallStrength;
	}

	public int getBonusMultiplier(int level) {
		return 1;
	}

	public boolean[] getGoalFlags(int level) {
		return levels[level].goals;
	}

	public String[] getGoalColors(int level) {
		return levels[level].goalColors;
	}

	public int getMainGoalTarget(int level) {
		return levels[level].targets[0];
	}

	public int getSquareGoalTarget(int level) {
		return levels[level].targets[1];
	}

	public int getRectangleGoalTarget(int level) {
		return levels[level].targets[2];
	}

	public int getPlusGoalTarget(int level) {
		return levels[level].targets[3];
	}

	public int getCrossGoalTarget(int level) {
		return levels[level].targets[4];
	}

	public boolean[] getEnabledItems(int level) {
		return levels[level].items;
	}

	public int[] getLimits(int level) {
		return new int[] { 2 + level % 2, 2 + level % 2 };
	}

	public int[] getBoosterLimits(int level) {
		return new int[] { 0, 3, 3, 2, 2, 1 };
	}

	public boolean usesPrimaryPalette(int level) {
		return level / 10 % 2 == 0;
	}
}

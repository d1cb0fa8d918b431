/*
 * Checks the 410-level table of LevelData without rendering anything. It covers layout names and
 * sizes, the placement of walls and toy zones, that BoardState reaches every free cell and wall
 * from one start, that goals, targets, layer counts and colour names are set consistently, that
 * moves or time cover the work the goals need, and that no two levels are identical.
 */
package com.dravorio.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.board.Tile;
import com.dravorio.board.BoardCell;
import com.state.BoardState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/** Every level of the map (MainGame.levelCount 410) gets a board its goals can be met on. */
public class LevelDataTest {
	private static final int LEVELS = 410;
	/**
	 * Same order as LevelData's colour list, so a level with n colours uses the first n names.
	 */
	private static final List<String> COLORS = Arrays.asList("red", "violet", "green", "pink", "orange");
	private final LevelData data = new LevelData();

	private int layout(int level) {
		String name = data.getLayout(level);
		// The regex accepts only model1 through model33, rejecting model0 and anything above 33.
		assertTrue(level + ": " + name, name.matches("model([1-9]|[12][0-9]|3[0-3])"));
		return Integer.parseInt(name.substring(5)) - 1;
	}

	@Test
	public void boardsFitTheirLayout() {
		for (int level = 0; level < LEVELS; level++) {
			int[] size = data.getBoardSize(layout(level));
			// Blocked cells are marked first and then walls, so a wall on either fails.
			boolean[][] taken = new boolean[size[0]][size[1]];
			for (int[] cell : data.getBlockedCells(layout(level)))
				taken[cell[0]][cell[1]] = true;
			List<Tile> walls = new ArrayList<Tile>();
			for (int[] cell : data.getTilePositions(level)) {
				assertFalse(level + " wall on a blocked cell or wall", taken[cell[0]][cell[1]]);
				taken[cell[0]][cell[1]] = true;
				walls.add(new Tile(cell[0], cell[1], data.getWallStrength(level)));
			}
			// Every pattern of a level must hold as many zones as the first. Zones in one pattern
			// may not share cells, but different patterns may overlap.
			int zones = data.getPatterns(level)[0].length;
			for (int[][] pattern : data.getPatterns(level)) {
				assertEquals(level + " patterns differ in size", zones, pattern.length);
				boolean[][] used = new boolean[size[0]][size[1]];
				for (int[] zone : pattern)
					for (int d = 0; d < 4; d++) {
						// d walks the 2 x 2 block: 0 is (c,r), 1 is (c+1,r), 2 is (c,r+1) and 3 is
						// (c+1,r+1).
						int column = zone[0] + d % 2, row = zone[1] + d / 2;
						assertFalse(level + " toy zone on a blocked cell, wall or other zone", taken[column][row] || used[column][row]);
						used[column][row] = true;
					}
			}
			int free = size[0] * size[1] - data.getBlockedCells(layout(level)).length - walls.size();
			// Each zone has four cells that need a starting ball, so two zones need a drop count
			// of at least 8.
			assertTrue(level + " toys need a ball on each zone cell at start", 4 * zones <= data.getDropCount(level));
			// The starting balls plus one turn must stay under half the free cells. For example,
			// level 0 is a 5 x 5 board with nothing blocked: 4 + 2 = 6 < 25 / 2 = 12.
			assertTrue(level + " no room for the balls", data.getDropCount(level) + data.getBallsPerTurn(level) < free / 2);
			// from any free cell of the empty board every other cell, walls included, is reached
			int[] start = null;
			// The first free cell in column-major order serves as the start.
			for (int column = 0; column < size[0] && start == null; column++)
				for (int row = 0; row < size[1] && start == null; row++)
					if (!taken[column][row])
						start = new int[] { column, row };
			// The target (100, 100) is off every board, so the search covers everything. skipWalls
			// false lets walls be reached, and the empty cell list means no ball blocks the way.
			List<BoardCell> reached = new BoardState(size[0], size[1], data.getBlockedCells(layout(level)), walls).findAllPaths(size[0], size[1], start[0], start[1], false,
					100, 100, new ArrayList<BoardCell>(), false, data.getBlockedCells(layout(level)), walls, false);
			// free leaves walls out, so they are added back: every non-blocked cell must be
			// reached.
			assertEquals(level + " cells out of reach", free + walls.size(), reached.size());
		}
	}

	@Test
	public void goalsAreSetAndTheirColoursAreTheBalls() {
		for (int level = 0; level < LEVELS; level++) {
			boolean[] goals = data.getGoalFlags(level);
			// A level with walls passes even when no goal flag is set.
			boolean walls = data.getTilePositions(level).length > 0;
			assertEquals(6, goals.length);
			assertTrue(level + " no goal", walls || goals[0] || goals[1] || goals[2] || goals[3] || goals[4] || goals[5]);
			// The toy goal flag must agree with whether the first pattern holds any zones.
			assertEquals(level + " toy goal without toys", goals[5], data.getPatterns(level)[0].length > 0);
			int[] targets = { data.getMainGoalTarget(level), data.getSquareGoalTarget(level), data.getRectangleGoalTarget(level), data.getPlusGoalTarget(level),
					data.getCrossGoalTarget(level) };
			for (int goal = 0; goal < 5; goal++)
				assertTrue(level + " goal " + goal + " has no target", !goals[goal] || targets[goal] > 0);
			assertTrue(level + " layers", data.getWallStrength(level) >= 1 && data.getWallStrength(level) <= 3 && data.getToyCoverStrength(level) >= 1
					&& data.getToyCoverStrength(level) <= 3);
			assertTrue(Arrays.asList("Marble", "Stone").contains(data.getWallType(level)) && Arrays.asList("Glass", "Wood").contains(data.getToyCoverType(level)));
			// BubbleBoard gives a level exactly its colours only when the colour names list them
			int colors = data.getColorCount(level);
			String[] names = data.getGoalColors(level);
			assertEquals(6, names.length);
			Set<String> named = new HashSet<String>();
			for (String name : names) {
				// Each name is "any" or one of the level's first n colours.
				assertTrue(level + " colour " + name, name.equals("any") || COLORS.indexOf(name) >= 0 && COLORS.indexOf(name) < colors);
				named.add(name);
			}
			// Below five colours, every colour in use must be named somewhere; five-colour levels
			// are exempt.
			assertTrue(level + " colours", colors >= 3 && colors <= 5 && (colors == 5 || named.containsAll(COLORS.subList(0, colors))));
		}
	}

	@Test
	public void movesOrTimeCoverTheGoals() {
		for (int level = 0; level < LEVELS; level++) {
			boolean[] goals = data.getGoalFlags(level);
			// On a timed level the time limit is turned back into moves at 5000 per move, the same
			// rate LevelData uses to build it.
			int moves = data.isTimed(level) ? data.getTimeLimit(level) / 5000 : data.getMoveLimit(level);
			// Timed levels must have a move limit of exactly 10000 and some time. Untimed levels
			// need a move limit between 1 and 9999.
			assertTrue(level + " limit", data.isTimed(level) ? data.getMoveLimit(level) == 10000 && data.getTimeLimit(level) > 0 : moves > 0 && moves < 10000);
			// one match at least for each square (200 points) or score step, shape, toy layer and wall layer
			int needed = Math.max(goals[0] ? (data.getMainGoalTarget(level) + 199) / 200 : 0, goals[1] ? data.getSquareGoalTarget(level) : 0)
					+ (goals[2] ? data.getRectangleGoalTarget(level) : 0) + (goals[3] ? 4 * data.getPlusGoalTarget(level) : 0) + (goals[4] ? 4 * data.getCrossGoalTarget(level) : 0)
					+ data.getPatterns(level)[0].length * data.getToyCoverStrength(level) + data.getTilePositions(level).length * data.getWallStrength(level)
							* data.getBonusMultiplier(level);
			// Each needed match is allowed two moves. For example, level 0 has a score target of
			// 800, which rounds up to 4 matches, so it needs 8 of its 20 moves.
			assertTrue(level + " needs " + needed + " matches in " + moves + " moves", 2 * needed <= moves);
			// The first item must be enabled, and its limit must be positive: slot 0 on timed
			// levels, slot 1 otherwise.
			assertTrue(level + " add time/moves item", data.getEnabledItems(level)[0] && data.getLimits(level)[data.isTimed(level) ? 0 : 1] > 0);
			// Every other enabled item needs a positive booster limit.
			for (int item = 1; item < 6; item++)
				assertTrue(!data.getEnabledItems(level)[item] || data.getBoosterLimits(level)[item] > 0);
		}
	}

	@Test
	public void levelsDiffer() {
		Set<String> seen = new HashSet<String>();
		// The key joins layout, goals, colours, limits, zones, walls and colour count; any
		// duplicate key leaves the set short of 410.
		for (int level = 0; level < LEVELS; level++)
			seen.add(data.getLayout(level) + Arrays.toString(data.getGoalFlags(level)) + Arrays.toString(data.getGoalColors(level)) + data.getMoveLimit(level)
					+ data.getTimeLimit(level) + Arrays.deepToString(data.getPatterns(level)) + Arrays.deepToString(data.getTilePositions(level)) + data.getColorCount(level));
		assertEquals(LEVELS, seen.size());
	}
}

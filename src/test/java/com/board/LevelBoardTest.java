/*
 * Runs every level of LevelData through the real BoardRenderer and BubbleBoard, with the atlas and
 * sounds loaded from the Robolectric application's assets. It checks each opening board: the
 * number of cells, the screen order of the cells, the number and colours of the starting balls,
 * that no ball sits on a wall, and that each toy zone is covered. A second test builds a
 * three-colour board and checks that asking for a pink ball adds none.
 */
package com.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dravorio.board.BoardCell;
import com.dravorio.level.LevelData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each level of the table opens on the board: the renderer lays out its grid, the balls drop. */
@RunWith(RobolectricTestRunner.class)
public class LevelBoardTest {

	@Test
	public void everyLevelOpensItsBoardWithItsBalls() {
		// Points Gdx.files at the test application's assets so the atlas and mp3 paths below
		// resolve.
		Gdx.files = new Gdx.Files(RuntimeEnvironment.getApplication().getAssets());
		TextureAtlas atlas = new TextureAtlas("data/gamescreenatlas.pack");
		// Eight Sound objects, each loaded from the same file, fill the array that the renderer
		// and board take.
		com.badlogic.gdx.audio.Sound[] sounds = new com.badlogic.gdx.audio.Sound[8];
		for (int i = 0; i < sounds.length; i++)
			sounds[i] = new com.badlogic.gdx.audio.Sound(Gdx.files.internal("data/hammer.mp3"));
		LevelData data = new LevelData();
		for (int level = 0; level < 410; level++) {
			// getLayout returns "modelN"; substring(5) strips "model" and the -1 gives the layout
			// index, so "model12" becomes 11.
			int layout = Integer.parseInt(data.getLayout(level).substring(5)) - 1;
			int[] size = data.getBoardSize(layout);
			// The level picks one of its toy patterns by level % pattern count. For example, level
			// 4 has toys, so two patterns, and 4 % 2 selects pattern 0. A level without toys has
			// one empty pattern.
			int[][] blocked = data.getBlockedCells(layout), pattern = data.getPatterns(level)[level % data.getPatterns(level).length];
			List<Tile> walls = new ArrayList<Tile>();
			for (int[] cell : data.getTilePositions(level))
				walls.add(new Tile(cell[0], cell[1], data.getWallStrength(level)));
			// The renderer gets the same layout, blocked cells, pattern, cover and wall data that
			// LevelData gives the level, with each wall Tile built at full wall strength.
			BoardRenderer renderer = new BoardRenderer(1080, 1920, size[0], size[1], level, blocked, atlas, pattern, sounds, data.getToyCoverStrength(level), data.getToyCoverType(level),
					data.getLayout(level), walls, data.getWallType(level), false);
			List<BoardCell> cells = renderer.getCells();
			// Blocked cells get no BoardCell, so a 7 x 7 layout with 4 blocked cells must yield 45
			// cells.
			assertEquals(level + " cells", size[0] * size[1] - blocked.length, cells.size());
			renderer.setPath(cells, 1);
			// the renderer places every column and row of the layout, left to right and bottom up
			for (BoardCell cell : cells)
				for (BoardCell other : cells)
					assertTrue(level + " cell positions", Integer.signum(cell.getRow() - other.getRow()) == Math.signum(cell.getX() - other.getX())
							&& Integer.signum(cell.getCol() - other.getCol()) == Math.signum(cell.getY() - other.getY()));
			// Building the board is expected to drop the level's starting balls into the
			// renderer's cells. The board object itself is not kept.
			new BubbleBoard(0, 0, renderer, data.getColorCount(level), data.getDropCount(level), data.getBallsPerTurn(level), blocked, pattern, data.getGoalColors(level), atlas, sounds,
					data.getToyCoverStrength(level), walls, data.getWallType(level));
			// The allowed textures are the first getColorCount names in the fixed colour order, so
			// a three-colour level accepts only red, violet and green.
			Set<TextureRegion> colours = new HashSet<TextureRegion>();
			for (String colour : Arrays.asList("red", "violet", "green", "pink", "orange").subList(0, data.getColorCount(level)))
				colours.add(atlas.findRegion(colour + "ball"));
			int balls = 0;
			for (BoardCell cell : cells)
				if (cell.getBall() != null) {
					balls++;
					assertTrue(level + " ball colour", colours.contains(cell.getBall().getTexture()));
					// A Tile stores (column, row) while a cell's getRow is its column, so the wall
					// column is compared with getRow and the wall row with getCol.
					for (Tile wall : walls)
						assertTrue(level + " ball on a wall", wall.getColumn() != cell.getRow() || wall.getRow() != cell.getCol());
				}
			// The board must hold exactly the level's drop count, with no balls from a turn added
			// yet.
			assertEquals(level + " balls at start", data.getDropCount(level), balls);
			// every toy zone starts covered with balls
			for (int[] zone : pattern)
				for (BoardCell cell : cells)
					if (cell.getRow() - zone[0] >= 0 && cell.getRow() - zone[0] < 2 && cell.getCol() - zone[1] >= 0 && cell.getCol() - zone[1] < 2)
						assertNotNull(level + " toy zone without a ball", cell.getBall());
		}
	}

	/** Names that bring pink onto a three-colour board: the turn's call for a lone pink places no ball. */
	@Test
	public void aColourTheStageDoesNotAllowIsNotSpawned() {
		Gdx.files = new Gdx.Files(RuntimeEnvironment.getApplication().getAssets());
		TextureAtlas atlas = new TextureAtlas("data/gamescreenatlas.pack");
		com.badlogic.gdx.audio.Sound[] sounds = new com.badlogic.gdx.audio.Sound[8];
		// Arrays.fill puts one shared Sound object in all eight slots.
		Arrays.fill(sounds, new com.badlogic.gdx.audio.Sound(Gdx.files.internal("data/hammer.mp3")));
		// A 7 x 7 board on layout model2, with no blocked cells, toy zones or walls.
		BoardRenderer renderer = new BoardRenderer(1080, 1920, 7, 7, 0, new int[0][], atlas, new int[0][], sounds, 1, "Glass", "model2", new ArrayList<Tile>(), "Stone", false);
		// In the argument positions of the first test, this gives three colours, a starting drop
		// of 4 and 2 balls per turn. The colour names include pink, the fourth colour.
		BubbleBoard board = new BubbleBoard(0, 0, renderer, 3, 4, 2, new int[0][], new int[0][], new String[] { "red", "violet", "green", "pink", "any", "any" }, atlas, sounds, 1,
				new ArrayList<Tile>(), "Stone");
		// Asks for a ball named "PINK", in upper case, which the three-colour board is expected
		// not to place.
		board.dropBalls(1, "A", null, "PINK", false, 3);
		int balls = 0;
		for (BoardCell cell : renderer.getCells())
			balls += cell.getBall() != null ? 1 : 0;
		// Only the four balls of the starting drop remain.
		assertEquals(4, balls);
	}
}

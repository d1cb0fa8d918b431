/*
 * Exercises PuzzleBoard.activateTool on a fixed grid of 49 cells spaced 110 pixels apart. Each
 * test places balls by atlas region, triggers one move or tool on a cell, then checks which balls
 * remain, which tool picture is left behind and the board's counters for matches, score, tool
 * hits, walls and toy zones. The walls list is handed to the board, so the layers it breaks show
 * up on these same Tile objects.
 */
package com.dravorio.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.board.Tile;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Matches, boosters, walls and toys on a 7 x 7 board, moves given as BubbleBoard gives them
 * (the row first).
 */
@RunWith(RobolectricTestRunner.class)
public class PuzzleBoardTest {
	/**
	 * Filled once per test by setUp in column-major order; as elsewhere on the board, getRow holds
	 * the column and getCol the row.
	 */
	private final List<BoardCell> cells = new ArrayList<BoardCell>();
	/**
	 * Tiles must be added here before start() so the board receives them.
	 */
	private final List<Tile> walls = new ArrayList<Tile>();
	private TextureAtlas atlas;
	private PuzzleBoard board;

	@Before
	public void setUp() {
		Gdx.files = new Gdx.Files(RuntimeEnvironment.getApplication().getAssets());
		atlas = new TextureAtlas("data/gamescreenatlas.pack");
		for (int column = 0; column < 7; column++)
			for (int row = 0; row < 7; row++) {
				BoardCell cell = new BoardCell(column, row);
				// The cells are 110 pixels apart, so seven of them span 0 to 660, the bounds that
				// move() passes.
				cell.setX(column * 110);
				cell.setY(row * 110);
				cells.add(cell);
			}
	}

	private void start(int[][] zones, int layers) {
		com.badlogic.gdx.audio.Sound[] sounds = new com.badlogic.gdx.audio.Sound[8];
		for (int i = 0; i < sounds.length; i++)
			sounds[i] = new com.badlogic.gdx.audio.Sound(Gdx.files.internal("data/hammer.mp3"));
		// zones are the first cells of the 2 x 2 toy zones, and layers is their cover strength.
		board = new PuzzleBoard(1080, 1920, 7, 7, atlas, sounds, zones, layers, walls, "Marble");
		// Six empty goal-colour textures, one per goal slot, must be set before any move.
		board.setGoalColorTextures(new TextureRegion[6]);
	}

	/**
	 * Looks a cell up by column and row through the getRow/getCol pairing. It returns null off the
	 * grid, which would make put throw.
	 */
	private BoardCell cell(int column, int row) {
		for (BoardCell cell : cells)
			if (cell.getRow() == column && cell.getCol() == row)
				return cell;
		return null;
	}

	/** Puts balls of one picture on the cells given as column, row pairs. */
	private void put(String region, int... at) {
		// Reads the pairs two values at a time, so put("redball", 2, 2, 3, 2) fills (2,2) and
		// (3,2).
		for (int i = 0; i < at.length; i += 2)
			cell(at[i], at[i + 1]).setBall(new Ball(atlas.findRegion(region), "A"));
	}

	private boolean move(int column, int row, Ball moved) {
		// activateTool takes the row before the column, then the moved ball, the ball already on
		// that cell, all cells and the 0..660 bounds.
		return board.activateTool(row, column, moved, cell(column, row).getBall(), cells, 0, 0, 660, 660);
	}

	private int balls() {
		int count = 0;
		for (BoardCell cell : cells)
			if (cell.getBall() != null)
				count++;
		return count;
	}

	@Test
	public void squareOfOneColourIsClearedThreeAreNot() {
		start(new int[0][], 1);
		put("redball", 2, 2, 3, 2, 2, 3);
		put("greenball", 3, 3);
		// Three reds and one green form no one-colour 2 x 2 block, so the move fails and all four
		// balls stay.
		assertFalse(move(2, 2, cell(2, 2).getBall()));
		assertEquals(4, balls());
		put("redball", 3, 3);
		// With (3,3) red, the block from (2,2) to (3,3) clears as one plain match worth 200
		// points.
		assertTrue(move(2, 2, cell(2, 2).getBall()));
		assertEquals(0, balls());
		assertEquals(1, board.getPlainMatches());
		assertEquals(200, board.getScore());
	}

	@Test
	public void twoSquaresSideBySideMakeAHammer() {
		start(new int[0][], 1);
		// Two red 2 x 2 squares side by side cover (2,2) to (4,3), six balls in all.
		put("redball", 2, 2, 3, 2, 4, 2, 2, 3, 3, 3, 4, 3);
		assertTrue(move(3, 2, cell(3, 2).getBall()));
		// All six clear and a hammer is left on the moved cell. It is counted as a hammer hit, not
		// as a plain match.
		assertSame(atlas.findRegion("hammer"), cell(3, 2).getBall().getTexture());
		assertEquals(1, balls());
		assertEquals(1, board.getHammerHits());
		assertEquals(0, board.getPlainMatches());
	}

	@Test
	public void plusOfNineMakesAnArrowCrossOfNineAWand() {
		start(new int[0][], 1);
		// Nine reds form a plus centred on (3,3): column 3 across rows 1 to 5, and row 3 across
		// columns 1 to 5.
		put("redball", 3, 1, 3, 2, 3, 3, 3, 4, 3, 5, 1, 3, 2, 3, 4, 3, 5, 3);
		assertTrue(move(3, 3, cell(3, 3).getBall()));
		assertSame(atlas.findRegion("doubleheadarrow"), cell(3, 3).getBall().getTexture());
		assertEquals(1, balls());
		assertEquals(1, board.getArrowHits());
		// The arrow is removed so the cross starts from an empty board.
		cell(3, 3).setBall(null);
		// Nine greens lie on both diagonals through (3,3), from (1,1) to (5,5) and from (5,1) to
		// (1,5).
		put("greenball", 3, 3, 2, 2, 1, 1, 4, 4, 5, 5, 4, 2, 5, 1, 2, 4, 1, 5);
		assertTrue(move(3, 3, cell(3, 3).getBall()));
		assertSame(atlas.findRegion("magicwand"), cell(3, 3).getBall().getTexture());
		assertEquals(1, balls());
		assertEquals(1, board.getWandHits());
	}

	@Test
	public void hammerClearsTheBallAndItsFourNeighbours() {
		start(new int[0][], 1);
		// The four reds at orthogonal distance one from (3,3), plus the centre, should clear. The
		// diagonal greens and (1,3), two steps away, must survive.
		put("redball", 3, 3, 2, 3, 4, 3, 3, 2, 3, 4);
		put("greenball", 2, 2, 4, 4, 1, 3);
		assertTrue(move(3, 3, new Ball(atlas.findRegion("hammer"), "A")));
		assertEquals(3, balls());
		assertNotNull(cell(2, 2).getBall());
		assertNotNull(cell(4, 4).getBall());
		assertNotNull(cell(1, 3).getBall());
	}

	@Test
	public void arrowClearsTheRowAndTheColumn() {
		start(new int[0][], 1);
		// The reds lie on column 3 and row 3 through the arrow's cell; the greens are off both
		// lines.
		put("redball", 3, 0, 3, 6, 0, 3, 6, 3, 3, 3);
		put("greenball", 1, 1, 5, 5);
		assertTrue(move(3, 3, new Ball(atlas.findRegion("doubleheadarrow"), "A")));
		assertEquals(2, balls());
		assertNotNull(cell(1, 1).getBall());
		assertNotNull(cell(5, 5).getBall());
	}

	@Test
	public void wandClearsTheBallsOfTheTargetsColour() {
		start(new int[0][], 1);
		// The wand lands on the red at (3,3), so all four reds go and only the two greens remain.
		put("redball", 0, 0, 6, 6, 3, 3, 0, 6);
		put("greenball", 1, 1, 5, 5);
		assertTrue(move(3, 3, new Ball(atlas.findRegion("magicwand"), "A")));
		assertEquals(2, balls());
		assertSame(atlas.findRegion("greenball"), cell(1, 1).getBall().getTexture());
		assertSame(atlas.findRegion("greenball"), cell(5, 5).getBall().getTexture());
	}

	@Test
	public void destroyFiftyPercentClearsHalfTheBalls() {
		start(new int[0][], 1);
		// There are seven balls, three red and four green; four are expected to remain afterwards.
		put("redball", 0, 0, 1, 1, 2, 2);
		put("greenball", 3, 3, 4, 4, 5, 5, 6, 6);
		assertTrue(move(3, 3, new Ball(atlas.findRegion("destroy50percbig"), "A")));
		assertEquals(4, balls());
	}

	@Test
	public void wallLosesALayerForEachMatchOverIt() {
		// The wall at (2,2) has two layers and the wall at (5,5) has one.
		walls.add(new Tile(2, 2, 2));
		walls.add(new Tile(5, 5, 1));
		start(new int[0][], 1);
		put("redball", 2, 2, 3, 2, 2, 3, 3, 3);
		// A match over (2,2) takes one layer from that wall only; the wall at (5,5) is untouched.
		assertTrue(move(2, 2, cell(2, 2).getBall()));
		assertEquals(1, walls.get(0).getLayers());
		assertEquals(1, walls.get(1).getLayers());
		put("redball", 2, 2, 3, 2, 2, 3, 3, 3);
		// A second match over the same square breaks the last layer, so one wall is cleared while
		// (5,5) still stands.
		assertTrue(move(3, 3, cell(3, 3).getBall()));
		assertEquals(0, walls.get(0).getLayers());
		assertEquals(1, board.getClearedWallCount());
		assertFalse(board.areWallsCleared());
		// Violets over (5,5) break the last remaining wall.
		put("violetball", 4, 4, 5, 4, 4, 5, 5, 5);
		assertTrue(move(5, 5, cell(5, 5).getBall()));
		assertTrue(board.areWallsCleared());
	}

	@Test
	public void toyIsFreedOnceEveryCellOfItsZoneIsClearedForEachLayer() {
		// Two toy zones with corners (2,2) and (4,4), each covered by two layers.
		start(new int[][] { { 2, 2 }, { 4, 4 } }, 2);
		put("redball", 2, 2, 3, 2, 2, 3, 3, 3);
		// Clearing every cell of the (2,2) zone once removes only its first layer.
		assertTrue(move(2, 2, cell(2, 2).getBall()));
		assertEquals(0, board.getZonesCompleted());
		put("greenball", 2, 2, 3, 2, 2, 3, 3, 3);
		// The second clear of the same four cells frees toy 0, while zone (4,4) stays locked.
		assertTrue(move(3, 3, cell(3, 3).getBall()));
		assertEquals(1, board.getZonesCompleted());
		assertTrue(board.getZoneCompleted()[0]);
		assertFalse(board.getZoneCompleted()[1]);
	}

	@Test
	public void partlyClearedZoneKeepsItsToy() {
		start(new int[][] { { 2, 2 } }, 1);
		// The square from (3,3) to (4,4) overlaps the (2,2) zone only at (3,3).
		put("redball", 3, 3, 4, 3, 3, 4, 4, 4);
		assertTrue(move(4, 4, cell(4, 4).getBall()));
		assertEquals(0, board.getZonesCompleted());
		// The overlapping ball is still cleared even though its zone is unfinished.
		assertNull(cell(3, 3).getBall());
	}
}

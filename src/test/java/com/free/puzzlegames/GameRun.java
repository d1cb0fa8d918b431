package com.free.puzzlegames;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.board.BoardRenderer;
import com.board.BubbleBoard;
import com.board.Tile;
import com.dravorio.board.BoardCell;
import com.free.puzzlegames.gamescreen.GameScreen;
import com.free.puzzlegames.gamescreen.BaseScreen;
import com.game.screen.ScreenManager;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: the game as a player runs it, AndroidLauncher in Robolectric on a 1080x1920 screen,
 * driven by the main looper's clock, MotionEvents on the game's View and the back key.
 */
public final class GameRun {

	public final ActivityController<AndroidLauncher> controller;
	public final AndroidLauncher launcher;
	public final MainGame game;
	public final View view;

	private GameRun(ActivityController<AndroidLauncher> controller) {
		this.controller = controller;
		launcher = controller.get();
		game = launcher.game;
		view = find(launcher.getWindow().getDecorView());
	}

	/** Starts the program and runs it past the splash. */
	public static GameRun start() {
		GameRun run = new GameRun(Robolectric.buildActivity(AndroidLauncher.class).setup());
		run.frames(10000);
		return run;
	}

	private static View find(View v) {
		if (v.getClass().getName().endsWith("GameView")) return v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	public void frames(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@SuppressWarnings("unchecked")
	public <T extends BaseScreen> T screen() {
		return (T) ScreenManager.getScreen();
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A tap at a point of the View (pixels, y down). */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(50);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(100);
	}

	/** A tap at a world point of the screen's camera. */
	public void tap(OrthographicCamera camera, float x, float y) {
		tap(screenX(camera, x), screenY(camera, y));
	}

	public float screenX(OrthographicCamera camera, float x) {
		return (x - camera.position.x + camera.viewportWidth / 2) * view.getWidth() / camera.viewportWidth;
	}

	public float screenY(OrthographicCamera camera, float y) {
		return view.getHeight() - 1 - (y - camera.position.y + camera.viewportHeight / 2) * view.getHeight() / camera.viewportHeight;
	}

	/** A drag from one View point to another in steps of 16 ms; fast enough it is a fling. */
	public void drag(float x1, float y1, float x2, float y2, int steps) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= steps; i++) {
			frames(16);
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(100);
	}

	public void back() {
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(100);
	}

	/** A field of a screen (or its class, for a static one): the positions and sprites it computed. */
	@SuppressWarnings("unchecked")
	public static <T> T get(Object owner, String name) {
		try {
			java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** A tap in the middle of a sprite's box placed at world (x, y) of the current screen's camera. */
	public void tapSprite(float x, float y, com.badlogic.gdx.graphics.g2d.Sprite sprite) {
		tap(GameRun.<OrthographicCamera>get(screen(), screen() instanceof GameScreen ? "viewport" : "camera"), x + sprite.getWidth() / 2, y + sprite.getHeight() / 2);
	}

	/** A tap on a sprite where it stands now. */
	public void tapSprite(com.badlogic.gdx.graphics.g2d.Sprite sprite) {
		tapSprite(sprite.getX(), sprite.getY(), sprite);
	}

	/** From the map: opens parent's board, starts its level balloon and taps the instruction board away. */
	public GameScreen openLevel(int parent, int balloon) {
		GameScreen level = showLevel(parent, balloon);
		proceed();
		return level;
	}

	/** Taps the level's instruction board away: the round starts. */
	public void proceed() {
		float[] at = get(screen(), "arrowTargets");
		tapSprite(at[0], at[1], get(screen(), "closeIcon"));
		frames(2000);
	}

	/** From the map: opens parent's board and starts its level balloon: the level's instruction board shows. */
	public GameScreen showLevel(int parent, int balloon) {
		tapParent(parent);
		frames(1500);
		tapBalloon(balloon);
		frames(6000);
		return screen();
	}

	/** Taps a parent of the map. */
	public void tapParent(int index) {
		int[] at = GameRun.<int[][]>get(screen(), "parentLevelPositions")[index];
		tapSprite(at[0], at[1], GameRun.<Sprite[]>get(screen(), "parentLevels")[index]);
	}

	/** Taps a level balloon of the open parent's board. */
	public void tapBalloon(int index) {
		int[] at = GameRun.<int[][]>get(screen(), "levelBalloonPositions")[index];
		tapSprite(at[0], at[1], GameRun.<Sprite[]>get(screen(), "levelBalloons")[index]);
	}

	/** From a first start's map: unlocks a level (index) and its parent and opens it. */
	public GameScreen openLevel(int level) {
		RuntimeEnvironment.getApplication().getSharedPreferences("My_state", 0).edit().putBoolean("PARENT_LEVEL_LOCK" + level / 10, false)
				.putBoolean("CHILD_LEVEL_LOCK" + level, false).commit();
		return openLevel(level / 10, level % 10);
	}

	/** Taps the ball at board cell {column, row}, then the cell it goes to, and waits until the board is still. */
	private void move(int[] from, int[] to) {
		BubbleBoard balls = get(screen(), "gameState");
		int moves = balls.getShotsFired();
		tapCell(from);
		tapCell(to);
		for (int t = 0; t < 50 && (balls.getShotsFired() == moves || !balls.isBoardClear()); t++)
			frames(100);
		frames(300);
	}

	private void tapCell(int[] cell) {
		BoardRenderer board = get(screen(), "boardView");
		float[] at = board.cellPosition(cell);
		TextureRegion size = get(board, "cellSprite");
		tap(GameRun.<OrthographicCamera>get(screen(), "viewport"), at[0] + size.getRegionWidth() / 2, at[1] + size.getRegionHeight() / 2);
	}

	/**
	 * From the map: opens a level and plays it until a round is won. Drops are random, so a round
	 * may be lost: its results are closed, its life given back and the level opened again.
	 */
	public GameScreen win(int parent, int balloon) {
		while (true) {
			GameScreen level = openLevel(parent, balloon);
			if (play())
				return level;
			closeResults();
			game.nextLifeTime -= 60_000;
			frames(100);
		}
	}

	/** Plays the running level, making no square that it can help, until its round ends. */
	public void lose() {
		GameScreen level = screen();
		while (!GameRun.<Boolean>get(level, "dealTimerRunning") && step(-1))
			;
		frames(3000);
	}

	/** Plays the running level to its end, as play(score) does; true when won. */
	public boolean play() {
		return play(Integer.MAX_VALUE);
	}

	/** Plays the running level until its round ends or the score reaches score; true when won. */
	public boolean play(int score) {
		GameScreen level = screen();
		BubbleBoard balls = get(level, "gameState");
		while (!GameRun.<Boolean>get(level, "dealTimerRunning") && balls.getScore() < score && step(1))
			;
		frames(3000);
		return get(level, "bonusRound");
	}

	/**
	 * One move of the running level: the one that makes a square of one colour, else the one that
	 * brings most balls of one colour together in free 2x2 blocks; with sign -1 the one that does
	 * least so. False when no ball can move.
	 */
	public boolean step(int sign) {
		Object[][] grid = grid(screen());
		int[][] best = null;
		int bestValue = Integer.MIN_VALUE;
		for (int c = 0; c < grid.length; c++)
			for (int r = 0; r < grid[0].length; r++)
				if (isColour(grid[c][r]))
					for (int[] to : reach(grid, c, r)) {
						Object ball = grid[c][r];
						grid[c][r] = null;
						grid[to[0]][to[1]] = ball;
						int value = sign * value(grid, to);
						grid[to[0]][to[1]] = null;
						grid[c][r] = ball;
						if (value > bestValue) {
							bestValue = value;
							best = new int[][] { { c, r }, to };
						}
					}
		if (best != null)
			move(best[0], best[1]);
		return best != null;
	}

	/** Taps the close of the round's results popup and waits for the map. */
	public void closeResults() {
		Sprite box = get(screen(), "centerIcon");
		tap(GameRun.<OrthographicCamera>get(screen(), "viewport"), game.screenWidth / 2 + box.getRegionWidth() / 2, game.screenHeight / 2 + box.getRegionHeight() / 2);
		frames(3000);
	}

	private java.util.List<Object> colours, smallColours;

	private boolean isColour(Object cell) {
		return colours.contains(cell);
	}

	/** The board of the running level: each cell's ball region, or shut (blocked or walled), or null when free. */
	private Object[][] grid(GameScreen level) {
		BoardRenderer board = get(level, "boardView");
		colours = new java.util.ArrayList<>();
		smallColours = new java.util.ArrayList<>();
		for (String colour : new String[] { "red", "violet", "green", "pink", "orange" }) {
			colours.add(game.atlas.findRegion(colour + "ball"));
			smallColours.add(game.atlas.findRegion(colour + "ballsmall"));
		}
		Object[][] grid = new Object[board.getColumns()][board.getRows()];
		for (BoardCell cell : board.getCells())
			if (cell.getBall() != null)
				grid[cell.getRow()][cell.getCol()] = cell.getBall().getTexture();
		for (int[] cell : GameRun.<int[][]>get(level, "ballRowsA"))
			grid[cell[0]][cell[1]] = "shut";
		for (Tile wall : GameRun.<java.util.List<Tile>>get(level, "ballList"))
			if (wall.getLayers() > 0)
				grid[wall.getColumn()][wall.getRow()] = "shut";
		return grid;
	}

	/** The free cells the ball at (c, r) can go to. */
	private static java.util.List<int[]> reach(Object[][] grid, int c, int r) {
		java.util.List<int[]> found = new java.util.ArrayList<>();
		boolean[][] seen = new boolean[grid.length][grid[0].length];
		java.util.ArrayDeque<int[]> queue = new java.util.ArrayDeque<>();
		queue.add(new int[] { c, r });
		while (!queue.isEmpty()) {
			int[] at = queue.poll();
			for (int[] step : new int[][] { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } }) {
				int x = at[0] + step[0], y = at[1] + step[1];
				if (x >= 0 && y >= 0 && x < grid.length && y < grid[0].length && !seen[x][y] && grid[x][y] == null) {
					seen[x][y] = true;
					found.add(new int[] { x, y });
					queue.add(new int[] { x, y });
				}
			}
		}
		return found;
	}

	/**
	 * A move that makes a square is worth most, then one after which the small balls, grown, make
	 * one; else 100 for each block of three of a colour whose free cell another ball of it reaches,
	 * and n * n for each 2x2 block holding n balls of one colour and free cells.
	 */
	private int value(Object[][] grid, int[] filled) {
		if (blocks(grid, filled, 4) > 0)
			return 100000;
		Object[][] next = new Object[grid.length][];
		for (int c = 0; c < grid.length; c++) {
			next[c] = grid[c].clone();
			for (int r = 0; r < grid[c].length; r++)
				if (smallColours.contains(next[c][r]))
					next[c][r] = colours.get(smallColours.indexOf(next[c][r]));
		}
		return blocks(next, null, 4) > 0 ? 50000 : blocks(next, null, 3);
	}

	/** Counts 2x2 blocks (through cell filled, if given) holding at least `least` balls of one colour, the rest free, and scores them as value() says. */
	private int blocks(Object[][] grid, int[] filled, int least) {
		int value = 0;
		for (int c = 0; c + 1 < grid.length; c++)
			for (int r = 0; r + 1 < grid[0].length; r++) {
				Object colour = null;
				int n = 0;
				int[] free = null;
				for (int d = 0; d < 4 && n >= 0; d++) {
					Object cell = grid[c + d % 2][r + d / 2];
					if (cell == null)
						free = new int[] { c + d % 2, r + d / 2 };
					else if (isColour(cell) && (colour == null || colour == cell))
						n++;
					else
						n = -1;
					if (cell != null)
						colour = cell;
				}
				if (filled != null && (filled[0] < c || filled[0] > c + 1 || filled[1] < r || filled[1] > r + 1))
					continue;
				if (least == 4)
					value += n == 4 ? 1 : 0;
				else if (n > 0)
					value += n * n + (n == 3 && reachable(grid, colour, free, c, r) ? 100 : 0);
			}
		return value;
	}

	/** Whether a ball of the colour outside the block at (c, r) reaches the free cell. */
	private static boolean reachable(Object[][] grid, Object colour, int[] free, int c, int r) {
		for (int x = 0; x < grid.length; x++)
			for (int y = 0; y < grid[0].length; y++)
				if (grid[x][y] == colour && (x < c || x > c + 1 || y < r || y > r + 1))
					for (int[] to : reach(grid, x, y))
						if (to[0] == free[0] && to[1] == free[1])
							return true;
		return false;
	}
}

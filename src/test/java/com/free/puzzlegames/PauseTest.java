package com.free.puzzlegames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.free.puzzlegames.gamescreen.GameScreen;
import com.free.puzzlegames.gamescreen.StartScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the pause menu and what it opens, the help and instruction boards, the back key on each. */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {

	private static boolean open(GameScreen level, String flag) {
		return GameRun.<Boolean>get(level, flag);
	}

	private static void pause(GameRun run, GameScreen level) {
		run.tapSprite(GameRun.<Float>get(level, "offsetTimerX"), GameRun.<Float>get(level, "offsetTimerY"), run.game.pauseButton);
		run.frames(1000);
	}

	/** Taps the help board's got-it: the board closes. */
	private static void gotIt(GameRun run, GameScreen level) {
		float[] at = GameRun.get(level, "fruitPosD");
		run.tapSprite(at[0], at[1], GameRun.get(level, "fruitIconD"));
		run.frames(1000);
		assertFalse(open(level, "flagChainActive"));
	}

	/** flagScoreDirty: the pause menu; dragActive: its settings; flagChainActive: the help board. */
	@Test
	public void thePauseMenuOpensSettingsAndHelpThatCloseAndItsExitLeavesTheLevel() {
		GameRun run = GameRun.start();
		GameScreen level = run.openLevel(0, 0);
		pause(run, level);
		assertTrue(open(level, "flagScoreDirty"));
		run.tapSprite(GameRun.<Sprite>get(level, "gameOverRetry"));
		run.frames(1000);
		assertTrue(open(level, "dragActive"));
		run.back();
		run.frames(1000);
		assertFalse(open(level, "dragActive"));

		pause(run, level);
		run.tapSprite(GameRun.<Sprite>get(level, "gameOverMenu"));
		run.frames(2000);
		assertTrue(open(level, "flagChainActive"));
		gotIt(run, level);

		run.back();
		assertTrue(open(level, "flagScoreDirty"));
		run.tapSprite(GameRun.<Sprite>get(level, "gameOverPanel"));
		run.frames(1000);
		assertFalse(open(level, "flagScoreDirty"));

		pause(run, level);
		run.back();
		run.frames(1000);
		assertFalse(open(level, "flagScoreDirty"));
		pause(run, level);
		run.tapSprite(GameRun.<Sprite>get(level, "exitButton"));
		run.frames(2000);
		assertTrue(run.screen() instanceof StartScreen);
		assertEquals(5, run.game.lifeCount);
	}

	/** The instruction board's help button opens the help board; its got-it closes back to the board, and the round starts from it. */
	@Test
	public void theInstructionBoardsHelpOpensTheHelpBoardThatClosesBackToIt() {
		GameRun run = GameRun.start();
		GameScreen level = run.showLevel(0, 0);
		float[] help = GameRun.get(level, "destroyBounds");
		run.tapSprite(help[0], help[1], GameRun.get(level, "hammerImage"));
		run.frames(2000);
		assertTrue(open(level, "flagChainActive"));
		gotIt(run, level);
		run.proceed();
		assertTrue(open(level, "ballsFalling"));
	}

	/** The back key on the instruction board leaves the level; leaving a round after a move costs a life. */
	@Test
	public void leavingBeforeTheFirstMoveIsFreeAndAfterItCostsALife() {
		GameRun run = GameRun.start();
		run.showLevel(0, 0);
		run.back();
		run.frames(2000);
		assertTrue(run.screen() instanceof StartScreen);
		assertEquals(5, run.game.lifeCount);

		GameScreen level = run.openLevel(0, 0);
		run.step(1);
		pause(run, level);
		run.tapSprite(GameRun.<Sprite>get(level, "exitButton"));
		run.frames(2000);
		assertTrue(run.screen() instanceof StartScreen);
		assertEquals(4, run.game.lifeCount);
	}
}

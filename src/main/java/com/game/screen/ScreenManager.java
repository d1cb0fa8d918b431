package com.game.screen;

import com.free.puzzlegames.gamescreen.BaseScreen;

/** Holds the current screen. */
public class ScreenManager {

	private static BaseScreen screen;

	public static BaseScreen getScreen() {
		return screen;
	}

	/** Hides and disposes the current screen, then shows the new one (null leaves none). */
	public static void setScreen(BaseScreen newScreen) {
		if (screen != null) {
			screen.hide();
			screen.dispose();
		}
		screen = newScreen;
		if (screen != null) {
			screen.show();
		}
	}
}

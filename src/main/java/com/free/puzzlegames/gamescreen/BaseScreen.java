package com.free.puzzlegames.gamescreen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.free.puzzlegames.MainGame;

/**
 * A screen of the game. MainGame drives the current one through ScreenManager: update and render
 * every frame, resize, pause and resume with the application; setScreen calls hide and dispose on
 * the old screen and show on the new one.
 */
public abstract class BaseScreen {

	public MainGame game;

	public BaseScreen(MainGame game) {
		this.game = game;
	}

	public void show() {
	}

	public void update() {
	}

	public void render(SpriteBatch batch) {
	}

	public void resize(int width, int height) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void hide() {
	}

	public void dispose() {
	}
}

// Stand-in for libGDX's ApplicationListener/Game base: the backend calls these on the game.
package com.badlogic.gdx;

public abstract class ApplicationAdapter {
	public abstract void create();
	public abstract void resize(int width, int height);
	public abstract void render();
	public abstract void pause();
	public abstract void resume();
	public abstract void dispose();
}

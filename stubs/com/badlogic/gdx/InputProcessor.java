// Stand-in for libGDX's InputProcessor under its real name: the same processor as k, implemented
// by the real method names.
package com.badlogic.gdx;

public interface InputProcessor extends k {
	boolean keyDown(int keycode);
	boolean keyUp(int keycode);
	boolean keyTyped(char character);
	boolean touchDown(int screenX, int screenY, int pointer, int button);
	boolean touchUp(int screenX, int screenY, int pointer, int button);
	boolean touchDragged(int screenX, int screenY, int pointer);
	boolean mouseMoved(int screenX, int screenY);
	boolean scrolled(int amount);

	default boolean a(int keycode) { return keyDown(keycode); }
	default boolean b(int keycode) { return keyUp(keycode); }
	default boolean a(char character) { return keyTyped(character); }
	default boolean a(int x, int y, int pointer, int button) { return touchDown(x, y, pointer, button); }
	default boolean b(int x, int y, int pointer, int button) { return touchUp(x, y, pointer, button); }
	default boolean a(int x, int y, int pointer) { return touchDragged(x, y, pointer); }
	default boolean a(int x, int y) { return mouseMoved(x, y); }
	default boolean c(int amount) { return scrolled(amount); }
}

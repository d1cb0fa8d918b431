// Stand-in for libGDX's InputMultiplexer: hands each event to its processors in order until one
// handles it.
package com.badlogic.gdx;

import java.util.ArrayList;
import java.util.List;

public class InputMultiplexer implements InputProcessor {
	private final List<InputProcessor> processors = new ArrayList<>();

	/**
	 * A null processor is accepted here, unlike libGDX, which throws at once; this stub fails only
	 * when an event reaches it.
	 */
	public void addProcessor(InputProcessor processor) { processors.add(processor); }

	private interface Event { boolean to(InputProcessor p); }

	private boolean each(Event e) {
		for (InputProcessor p : new ArrayList<>(processors)) if (e.to(p)) return true;
		return false;
	}

	public boolean keyDown(int keycode) { return each(p -> p.keyDown(keycode)); }
	public boolean keyUp(int keycode) { return each(p -> p.keyUp(keycode)); }
	public boolean keyTyped(char character) { return each(p -> p.keyTyped(character)); }
	public boolean touchDown(int x, int y, int pointer, int button) { return each(p -> p.touchDown(x, y, pointer, button)); }
	public boolean touchUp(int x, int y, int pointer, int button) { return each(p -> p.touchUp(x, y, pointer, button)); }
	public boolean touchDragged(int x, int y, int pointer) { return each(p -> p.touchDragged(x, y, pointer)); }
	public boolean mouseMoved(int x, int y) { return each(p -> p.mouseMoved(x, y)); }
	public boolean scrolled(int amount) { return each(p -> p.scrolled(amount)); }
}

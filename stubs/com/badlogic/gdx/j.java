// Stand-in for libGDX's InputMultiplexer: hands each event to its processors in order until one
// handles it.
package com.badlogic.gdx;

import java.util.ArrayList;
import java.util.List;

public class j implements k {
	private final List<k> processors = new ArrayList<>();

	/** addProcessor */
	public void a(k processor) { processors.add(processor); }

	private interface Event { boolean to(k p); }

	private boolean each(Event e) {
		for (k p : new ArrayList<>(processors)) if (e.to(p)) return true;
		return false;
	}

	public boolean a(int keycode) { return each(p -> p.a(keycode)); }
	public boolean b(int keycode) { return each(p -> p.b(keycode)); }
	public boolean a(char character) { return each(p -> p.a(character)); }
	public boolean a(int x, int y, int pointer, int button) { return each(p -> p.a(x, y, pointer, button)); }
	public boolean b(int x, int y, int pointer, int button) { return each(p -> p.b(x, y, pointer, button)); }
	public boolean a(int x, int y, int pointer) { return each(p -> p.a(x, y, pointer)); }
	public boolean a(int x, int y) { return each(p -> p.a(x, y)); }
	public boolean c(int amount) { return each(p -> p.c(amount)); }
}

// Stand-in for libGDX's Texture under its real name: the same texture as m.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

public class Texture extends m {
	/** Texture.TextureFilter: the constants of m.a_2. */
	public interface TextureFilter {
		m.a_2 Nearest = m.a_2.Nearest, Linear = m.a_2.Linear;
	}

	public Texture(FileHandle file) { super(file); }

	public Texture(com.badlogic.gdx.graphics.glutils.m data) { super(data); }
}

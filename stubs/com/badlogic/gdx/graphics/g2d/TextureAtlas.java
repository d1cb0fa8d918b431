// Stand-in for libGDX's TextureAtlas under its real name: the same atlas as m.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

public class TextureAtlas extends m {
	public TextureAtlas(String internalPackFile) { super(internalPackFile); }

	public TextureAtlas(FileHandle packFile) { super(packFile); }
}

// Stand-in for libGDX's Sound: loads its file and plays nothing, counting the plays.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;
import java.io.IOException;

public class Sound {
	public int plays;

	public Sound(FileHandle file) {
		try { file.read().close(); } catch (IOException ex) { throw new RuntimeException(ex); }
	}

	/** Returns the id of this play */
	public long play() { return ++plays; }
	public void dispose() { }
}

// Stand-in for libGDX's Sound: loads its file and plays nothing, counting the plays.
package com.badlogic.gdx.b;

import com.badlogic.gdx.files.FileHandle;

public class b_2 {
	public int plays;

	public b_2(FileHandle file) {
		try { file.read().close(); } catch (java.io.IOException ex) { throw new RuntimeException(ex); }
	}

	/** play; returns the id of this play */
	public long a() { return ++plays; }
	/** dispose */
	public void d() { }
}

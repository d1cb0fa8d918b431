// Stand-in for libGDX's Music: loads its file and plays nothing, keeping whether it plays.
package com.badlogic.gdx.b;

import com.badlogic.gdx.files.FileHandle;

public class a_2 {
	public boolean playing;

	public a_2(FileHandle file) {
		try { file.read().close(); } catch (java.io.IOException ex) { throw new RuntimeException(ex); }
	}

	/** play */
	public void a() { playing = true; }
	/** setLooping */
	public void a(boolean looping) { }
	/** pause */
	public void b() { playing = false; }
	/** dispose */
	public void d() { playing = false; }
}

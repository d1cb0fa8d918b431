// Stand-in for libGDX's Music: loads its file and plays nothing, keeping whether it plays.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;
import java.io.IOException;

public class Music {
	public boolean playing;

	public Music(FileHandle file) {
		try { file.read().close(); } catch (IOException ex) { throw new RuntimeException(ex); }
	}

	public void play() { playing = true; }
	public void setLooping(boolean looping) { }
	public void pause() { playing = false; }
	public void dispose() { playing = false; }
}

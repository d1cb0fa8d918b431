// Stand-in for libGDX's Gdx: the static access points to the application, graphics, audio, input,
// files, net and GL. The Android backend (AndroidApplication) fills them.
package com.badlogic.gdx;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.files.FileHandle;

public class Gdx {
	public static App app;
	public static Graphics graphics;
	public static Audio audio;
	public static Input input;
	public static Files files;
	public static Net net;
	public static GL gl;

	/** The application: preferences and exit. */
	public static class App {
		final Activity activity;
		public App(Activity activity) { this.activity = activity; }
		/** Android SharedPreferences of the same name. */
		public Preferences getPreferences(String name) { return new AndroidApplication.AndroidPreferences(activity.getSharedPreferences(name, Activity.MODE_PRIVATE)); }
		public void exit() { activity.finish(); }
	}

	/** Graphics: frame delta time and the size of the game's View. */
	public static class Graphics {
		public float delta;
		public int width, height;
		/** In seconds */
		public float getDeltaTime() { return delta; }
	}

	/** Audio: sounds and music from files. */
	public static class Audio {
		public Sound newSound(FileHandle file) { return new Sound(file); }
		public Music newMusic(FileHandle file) { return new Music(file); }
	}

	/** Input: the processor that gets the touches and keys, the last touch point, the back key catch. */
	public static class Input {
		public InputProcessor processor;
		public boolean catchBack;
		public int x, y;
		public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
		public void setCatchBackKey(boolean catchBack) { this.catchBack = catchBack; }
		/** The last touch, screen coordinates y down */
		public int getX() { return x; }
		public int getY() { return y; }
	}

	/** Files: internal files are the Android assets. */
	public static class Files {
		public final AssetManager assets;
		public Files(AssetManager assets) { this.assets = assets; }
		public FileHandle internal(String path) { return new FileHandle(this, path); }
	}

	/** Net: opens URIs in a browser through an ACTION_VIEW Intent. */
	public static class Net {
		final Activity activity;
		public Net(Activity activity) { this.activity = activity; }
		public boolean openURI(String uri) {
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
				return true;
			} catch (ActivityNotFoundException ex) {
				return false;
			}
		}
	}

	/** GL: the renderer draws nothing, so clears do nothing. */
	public static class GL {
		public void glClearColor(float r, float g, float b, float a) {}
		public void glClear(int mask) {}
	}
}

// Stand-in for libGDX's Gdx: the static access points to the application, graphics, audio, input,
// files, net and GL. The Android backend (backends.android.a_2) fills them.
package com.badlogic.gdx;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.badlogic.gdx.files.FileHandle;

public class f_2 {
	public static App a;
	public static Graphics b;
	public static Audio c;
	public static Input d;
	public static Files e;
	public static Net f;
	public static GL g;

	/** The application: preferences and exit. */
	public static class App {
		final Activity activity;
		public App(Activity activity) { this.activity = activity; }
		/** getPreferences: Android SharedPreferences of the same name. */
		public Preferences a(String name) { return new com.badlogic.gdx.backends.android.a_2.AndroidPreferences(activity.getSharedPreferences(name, Activity.MODE_PRIVATE)); }
		/** exit */
		public void d() { activity.finish(); }
	}

	/** Graphics: frame delta time and the size of the game's View. */
	public static class Graphics {
		public float delta;
		public int width, height;
		/** getDeltaTime in seconds */
		public float c() { return delta; }
	}

	/** Audio: sounds and music from files. */
	public static class Audio {
		/** newSound */
		public com.badlogic.gdx.b.b_2 a(FileHandle file) { return new com.badlogic.gdx.b.b_2(file); }
		/** newMusic */
		public com.badlogic.gdx.b.a_2 b(FileHandle file) { return new com.badlogic.gdx.b.a_2(file); }
	}

	/** Input: the processor that gets the touches and keys, the last touch point, the back key catch. */
	public static class Input {
		public k processor;
		public boolean catchBack;
		public int x, y;
		/** setInputProcessor */
		public void a(k processor) { this.processor = processor; }
		public void setInputProcessor(k processor) { a(processor); }
		/** setCatchBackKey */
		public void a(boolean catchBack) { this.catchBack = catchBack; }
		/** getX, getY of the last touch, screen coordinates y down */
		public int a() { return x; }
		public int b() { return y; }
	}

	/** Files: internal files are the Android assets. */
	public static class Files {
		public final android.content.res.AssetManager assets;
		public Files(android.content.res.AssetManager assets) { this.assets = assets; }
		/** internal */
		public FileHandle b(String path) { return new FileHandle(this, path); }
	}

	/** Net: opens URIs in a browser through an ACTION_VIEW Intent. */
	public static class Net {
		final Activity activity;
		public Net(Activity activity) { this.activity = activity; }
		/** openURI */
		public boolean a(String uri) {
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
				return true;
			} catch (android.content.ActivityNotFoundException ex) {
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

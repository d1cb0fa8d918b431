// Stand-in for libGDX's AndroidApplication: the Activity that runs the game. initializeForView
// fills the Gdx statics and returns the game's View; once that View has its size the game is
// created and resized, then rendered every 16 ms on the main looper (handler) with the delta of
// SystemClock.uptimeMillis. Touches on the View and keys go to Gdx input's processor; the Activity's
// pause, resume and destroy pause, resume and dispose the game. Nothing is drawn.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;

public class AndroidApplication extends Activity {
	public Handler handler = new Handler(Looper.getMainLooper());
	private ApplicationAdapter listener;
	private boolean created, running;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (!running) return;
			long now = SystemClock.uptimeMillis();
			Gdx.graphics.delta = (now - lastFrame) / 1000f;
			lastFrame = now;
			listener.render();
			// Frames run on the main thread from the handler every 16 ms; libGDX renders on its GL
			// thread, continuously by default.
			if (running) handler.postDelayed(this, 16);
		}
	};

	/** Sets up Gdx for this Activity and returns the View the game runs in. */
	public View initializeForView(ApplicationAdapter listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		Gdx.app = new Gdx.App(this);
		Gdx.graphics = new Gdx.Graphics();
		Gdx.audio = new Gdx.Audio();
		Gdx.input = new Gdx.Input();
		Gdx.files = new Gdx.Files(getAssets());
		Gdx.net = new Gdx.Net(this);
		Gdx.gl = new Gdx.GL();
		View view = new GameView(this);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		return view;
	}

	private void startLoop() {
		if (running) return;
		running = true;
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, 16);
	}

	private void stopLoop() {
		running = false;
		handler.removeCallbacks(frame);
	}

	private class GameView extends View {
		GameView(Context context) {
			super(context);
		}

		@Override
		protected void onSizeChanged(int w, int hgt, int oldw, int oldh) {
			super.onSizeChanged(w, hgt, oldw, oldh);
			Gdx.graphics.width = w;
			Gdx.graphics.height = hgt;
			if (!created) {
				created = true;
				listener.create();
			}
			listener.resize(w, hgt);
			startLoop();
		}

		@Override
		public boolean onTouchEvent(MotionEvent e) {
			InputProcessor p = Gdx.input.processor;
			int action = e.getActionMasked(), index = e.getActionIndex();
			int pointer = e.getPointerId(index), x = (int) e.getX(index), y = (int) e.getY(index);
			if (pointer == 0) {
				Gdx.input.x = x;
				Gdx.input.y = y;
			}
			if (p == null) return true;
			switch (action) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					p.touchDown(x, y, pointer, 0);
					break;
				case MotionEvent.ACTION_MOVE:
					for (int i = 0; i < e.getPointerCount(); i++) {
						if (e.getPointerId(i) == 0) {
							Gdx.input.x = (int) e.getX(i);
							Gdx.input.y = (int) e.getY(i);
						}
						p.touchDragged((int) e.getX(i), (int) e.getY(i), e.getPointerId(i));
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_CANCEL:
					p.touchUp(x, y, pointer, 0);
					break;
			}
			return true;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		InputProcessor p = Gdx.input == null ? null : Gdx.input.processor;
		if (p != null) p.keyDown(keyCode);
		if (keyCode == KeyEvent.KEYCODE_BACK && Gdx.input != null && Gdx.input.catchBack) return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		InputProcessor p = Gdx.input == null ? null : Gdx.input.processor;
		if (p != null) p.keyUp(keyCode);
		if (keyCode == KeyEvent.KEYCODE_BACK && Gdx.input != null && Gdx.input.catchBack) return true;
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (created) {
			stopLoop();
			listener.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (created) {
			listener.resume();
			startLoop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (created) {
			stopLoop();
			listener.dispose();
			created = false;
		}
	}

	/** Preferences on Android SharedPreferences: puts wait in an editor until flush. */
	public static class AndroidPreferences implements Preferences {
		private final SharedPreferences prefs;
		private SharedPreferences.Editor editor;

		public AndroidPreferences(SharedPreferences prefs) {
			this.prefs = prefs;
		}

		private SharedPreferences.Editor edit() {
			if (editor == null) editor = prefs.edit();
			return editor;
		}

		public void flush() {
			if (editor != null) {
				editor.apply();
				editor = null;
			}
		}

		public boolean getBoolean(String key) { return prefs.getBoolean(key, false); }
		public void putInteger(String key, int value) { edit().putInt(key, value); }
		public void putLong(String key, long value) { edit().putLong(key, value); }
		public void putString(String key, String value) { edit().putString(key, value); }
		public void putBoolean(String key, boolean value) { edit().putBoolean(key, value); }
		public int getInteger(String key) { return prefs.getInt(key, 0); }
		public int getInteger(String key, int defValue) { return prefs.getInt(key, defValue); }
		public long getLong(String key, long defValue) { return prefs.getLong(key, defValue); }
		public boolean getBoolean(String key, boolean defValue) { return prefs.getBoolean(key, defValue); }
		public long getLong(String key) { return prefs.getLong(key, 0); }
	}
}

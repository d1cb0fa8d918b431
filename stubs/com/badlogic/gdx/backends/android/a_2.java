// Stand-in for libGDX's AndroidApplication: the Activity that runs the game. a(listener, config)
// fills the Gdx statics and returns the game's View; once that View has its size the game is
// created and resized, then rendered every 16 ms on the main looper (Handler h) with the delta of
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
import com.badlogic.gdx.b_2;
import com.badlogic.gdx.f_2;
import com.badlogic.gdx.k;

public class a_2 extends Activity {
	public Handler h = new Handler(Looper.getMainLooper());
	private b_2 listener;
	private boolean created, running;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (!running) return;
			long now = SystemClock.uptimeMillis();
			f_2.b.delta = (now - lastFrame) / 1000f;
			lastFrame = now;
			listener.b();
			if (running) h.postDelayed(this, 16);
		}
	};

	/** initializeForView: sets up Gdx for this Activity and returns the View the game runs in. */
	public View a(b_2 listener, c config) {
		this.listener = listener;
		Gdx.app = f_2.a = new f_2.App(this);
		Gdx.graphics = f_2.b = new f_2.Graphics();
		f_2.c = new f_2.Audio();
		Gdx.input = f_2.d = new f_2.Input();
		Gdx.files = f_2.e = new f_2.Files(getAssets());
		f_2.f = new f_2.Net(this);
		f_2.g = new f_2.GL();
		View view = new GameView(this);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		return view;
	}

	private void startLoop() {
		if (running) return;
		running = true;
		lastFrame = SystemClock.uptimeMillis();
		h.postDelayed(frame, 16);
	}

	private void stopLoop() {
		running = false;
		h.removeCallbacks(frame);
	}

	private class GameView extends View {
		GameView(Context context) {
			super(context);
		}

		@Override
		protected void onSizeChanged(int w, int hgt, int oldw, int oldh) {
			super.onSizeChanged(w, hgt, oldw, oldh);
			f_2.b.width = w;
			f_2.b.height = hgt;
			if (!created) {
				created = true;
				listener.a();
			}
			listener.a(w, hgt);
			startLoop();
		}

		@Override
		public boolean onTouchEvent(MotionEvent e) {
			k p = f_2.d.processor;
			int action = e.getActionMasked(), index = e.getActionIndex();
			int pointer = e.getPointerId(index), x = (int) e.getX(index), y = (int) e.getY(index);
			if (pointer == 0) {
				f_2.d.x = x;
				f_2.d.y = y;
			}
			if (p == null) return true;
			switch (action) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					p.a(x, y, pointer, 0);
					break;
				case MotionEvent.ACTION_MOVE:
					for (int i = 0; i < e.getPointerCount(); i++) {
						if (e.getPointerId(i) == 0) {
							f_2.d.x = (int) e.getX(i);
							f_2.d.y = (int) e.getY(i);
						}
						p.a((int) e.getX(i), (int) e.getY(i), e.getPointerId(i));
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_CANCEL:
					p.b(x, y, pointer, 0);
					break;
			}
			return true;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		k p = f_2.d == null ? null : f_2.d.processor;
		if (p != null) p.a(keyCode);
		if (keyCode == KeyEvent.KEYCODE_BACK && f_2.d != null && f_2.d.catchBack) return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		k p = f_2.d == null ? null : f_2.d.processor;
		if (p != null) p.b(keyCode);
		if (keyCode == KeyEvent.KEYCODE_BACK && f_2.d != null && f_2.d.catchBack) return true;
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (created) {
			stopLoop();
			listener.c();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (created) {
			listener.d();
			startLoop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (created) {
			stopLoop();
			listener.e();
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

		public void a() {
			if (editor != null) {
				editor.apply();
				editor = null;
			}
		}

		public boolean a(String key) { return prefs.getBoolean(key, false); }
		public void a(String key, int value) { edit().putInt(key, value); }
		public void a(String key, long value) { edit().putLong(key, value); }
		public void a(String key, String value) { edit().putString(key, value); }
		public void a(String key, boolean value) { edit().putBoolean(key, value); }
		public int b(String key) { return prefs.getInt(key, 0); }
		public int b(String key, int defValue) { return prefs.getInt(key, defValue); }
		public long b(String key, long defValue) { return prefs.getLong(key, defValue); }
		public boolean b(String key, boolean defValue) { return prefs.getBoolean(key, defValue); }
		public long c(String key) { return prefs.getLong(key, 0); }
	}
}

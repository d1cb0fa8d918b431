// Stand-in for libGDX's Preferences: named key-value settings. Puts wait in an editor
// until flush stores them; gets read the stored values.
package com.badlogic.gdx;

public interface Preferences {
	void flush();
	boolean getBoolean(String key);
	void putInteger(String key, int value);
	void putLong(String key, long value);
	void putString(String key, String value);
	void putBoolean(String key, boolean value);
	int getInteger(String key);
	int getInteger(String key, int defValue);
	long getLong(String key, long defValue);
	boolean getBoolean(String key, boolean defValue);
	long getLong(String key);
}

// Stand-in for libGDX's Preferences (short name): named key-value settings. Puts wait in an editor
// until a() (flush) stores them; gets read the stored values.
package com.badlogic.gdx;

public interface n {
	/** flush */
	void a();
	/** getBoolean */
	boolean a(String key);
	/** putInteger, putLong, putString, putBoolean */
	void a(String key, int value);
	void a(String key, long value);
	void a(String key, String value);
	void a(String key, boolean value);
	/** getInteger */
	int b(String key);
	/** getInteger, getLong, getBoolean with a default */
	int b(String key, int defValue);
	long b(String key, long defValue);
	boolean b(String key, boolean defValue);
	/** getLong */
	long c(String key);

	default void putInteger(String key, int value) { a(key, value); }
}

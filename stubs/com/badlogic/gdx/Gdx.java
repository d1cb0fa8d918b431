// Stand-in for libGDX's Gdx under its real name: the same statics as f_2 (app = a, graphics = b,
// input = d, files = e), set together by the Android backend.
package com.badlogic.gdx;

public class Gdx extends f_2 {
	public static App app;
	public static Graphics graphics;
	public static Input input;
	public static Files files;
}

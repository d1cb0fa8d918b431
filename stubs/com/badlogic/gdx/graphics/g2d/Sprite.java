// Stand-in for libGDX's Sprite under its real name: the same sprite as k.
package com.badlogic.gdx.graphics.g2d;

public class Sprite extends k {
	public Sprite(com.badlogic.gdx.graphics.m texture) { super(texture); }

	public Sprite(n region) { super(region); }
}

// Stand-in for libGDX's TextureRegion under its real name: the same region as n.
package com.badlogic.gdx.graphics.g2d;

public class TextureRegion extends n {
	public TextureRegion(n region) { super(region); }
}

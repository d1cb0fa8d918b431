// Stand-in for a libGDX g2d resource the game only declares and disposes.
package com.badlogic.gdx.graphics.g2d;

public class f {
	/** dispose */
	public void d() { }
}

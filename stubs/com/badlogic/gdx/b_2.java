// Stand-in for libGDX's ApplicationListener/Game base: the backend calls these on the game.
package com.badlogic.gdx;

public abstract class b_2 {
	/** create */
	public abstract void a();
	/** resize */
	public abstract void a(int width, int height);
	/** render */
	public abstract void b();
	/** pause */
	public abstract void c();
	/** resume */
	public abstract void d();
	/** dispose */
	public abstract void e();
}

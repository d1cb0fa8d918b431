// Stand-in for the Universal Tween Engine's Sine equations: c INOUT.
package a.a.a;

public abstract class k extends a.a.g {
	public static final k c = new k() {
		@Override public float a(float t) { return -.5f * ((float) Math.cos(Math.PI * t) - 1); }
	};
}

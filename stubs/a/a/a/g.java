// Stand-in for the Universal Tween Engine's Linear equation: a INOUT.
package a.a.a;

public abstract class g extends a.a.g {
	public static final g a = new g() {
		@Override public float a(float t) { return t; }
	};
}

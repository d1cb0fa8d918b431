// Stand-in for the Universal Tween Engine's Back equations (overshoot): a IN, b OUT, c INOUT.
package a.a.a;

public abstract class a_2 extends a.a.g {
	private static final float S = 1.70158f;
	public static final a_2 a = new a_2() {
		@Override public float a(float t) { return t * t * ((S + 1) * t - S); }
	};
	public static final a_2 b = new a_2() {
		@Override public float a(float t) { t -= 1; return t * t * ((S + 1) * t + S) + 1; }
	};
}

// Stand-in for the Universal Tween Engine's Quad equations: c INOUT, the tweens' default ease.
package a.a.a;

public abstract class h extends a.a.g {
	public static final h c = new h() {
		@Override public float a(float t) {
			if ((t *= 2) < 1) return .5f * t * t;
			t -= 1; return -.5f * (t * (t - 2) - 1);
		}
	};
}

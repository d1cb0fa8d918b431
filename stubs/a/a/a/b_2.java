// Stand-in for the Universal Tween Engine's Bounce equations: b OUT.
package a.a.a;

public abstract class b_2 extends a.a.g {
	public static final b_2 b = new b_2() {
		@Override public float a(float t) {
			if (t < 1 / 2.75f) return 7.5625f * t * t;
			if (t < 2 / 2.75f) { t -= 1.5f / 2.75f; return 7.5625f * t * t + .75f; }
			if (t < 2.5f / 2.75f) { t -= 2.25f / 2.75f; return 7.5625f * t * t + .9375f; }
			t -= 2.625f / 2.75f; return 7.5625f * t * t + .984375f;
		}
	};
}

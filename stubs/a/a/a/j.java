// Stand-in for the Universal Tween Engine's Quint equations: b OUT, c INOUT.
package a.a.a;

public abstract class j extends a.a.g {
	public static final j b = new j() {
		@Override public float a(float t) { t -= 1; return t * t * t * t * t + 1; }
	};
	public static final j c = new j() {
		@Override public float a(float t) {
			if ((t *= 2) < 1) return .5f * t * t * t * t * t;
			t -= 2; return .5f * (t * t * t * t * t + 2);
		}
	};
}

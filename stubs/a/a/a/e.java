// Stand-in for the Universal Tween Engine's Elastic equations: b OUT, c INOUT (a.a.h.D, a.a.h.E);
// b(float) sets the amplitude and c(float) the period.
package a.a.a;

public abstract class e extends a.a.g {
	private static final float PI2 = (float) (Math.PI * 2);
	float amplitude, period;
	boolean setA, setP;

	public e b(float a) { amplitude = a; setA = true; return this; }
	public e c(float p) { period = p; setP = true; return this; }

	/** The shift of the sine, from amplitude ampl and period p. */
	static float shift(float ampl, float p) { return ampl < 1 ? p / 4 : p / PI2 * (float) Math.asin(1 / ampl); }

	public static final e b = new e() {
		@Override public float a(float t) {
			if (t == 0 || t == 1) return t;
			float p = setP ? period : .3f, ampl = setA && amplitude >= 1 ? amplitude : 1, s = shift(ampl, p);
			return ampl * (float) Math.pow(2, -10 * t) * (float) Math.sin((t - s) * PI2 / p) + 1;
		}
	};
	public static final e c = new e() {
		@Override public float a(float t) {
			if (t == 0) return 0;
			if ((t *= 2) == 2) return 1;
			float p = setP ? period : .3f * 1.5f, ampl = setA && amplitude >= 1 ? amplitude : 1, s = shift(ampl, p);
			t -= 1;
			if (t < 0) return -.5f * (ampl * (float) Math.pow(2, 10 * t) * (float) Math.sin((t - s) * PI2 / p));
			return ampl * (float) Math.pow(2, -10 * t) * (float) Math.sin((t - s) * PI2 / p) * .5f + 1;
		}
	};
}

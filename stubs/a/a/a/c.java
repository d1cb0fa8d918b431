// Stand-in for the Universal Tween Engine's Circ equations: b OUT (a.a.h.o).
package a.a.a;

public abstract class c extends a.a.g {
	public static final c b = new c() {
		@Override public float a(float t) { t -= 1; return (float) Math.sqrt(1 - t * t); }
	};
}

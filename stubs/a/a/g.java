// Stand-in for the Universal Tween Engine's TweenEquation: an easing curve, a(t) for t in 0..1.
package a.a;

public abstract class g {
	public abstract float a(float t);
}

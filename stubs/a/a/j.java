// Stand-in for the Universal Tween Engine's TweenPath: a(t, points, count) gives the value at t
// (0..1) on a curve through the start value, the waypoints and the target value.
package a.a;

public interface j {
	float a(float t, float[] points, int pointsCnt);
}

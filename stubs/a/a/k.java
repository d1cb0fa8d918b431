// Stand-in for the Universal Tween Engine's TweenPaths: a straight path (a) and a Catmull-Rom
// spline (b) through the waypoints.
package a.a;

public interface k {
	j a = (t, points, cnt) -> {
		int segment = (int) Math.floor((cnt - 1) * t);
		segment = Math.max(segment, 0);
		segment = Math.min(segment, cnt - 2);
		t = t * (cnt - 1) - segment;
		return points[segment] + t * (points[segment + 1] - points[segment]);
	};

	j b = (t, points, cnt) -> {
		int segment = (int) Math.floor((cnt - 1) * t);
		segment = Math.max(segment, 0);
		segment = Math.min(segment, cnt - 2);
		t = t * (cnt - 1) - segment;
		float p0 = segment == 0 ? points[0] : points[segment - 1];
		float p1 = points[segment], p2 = points[segment + 1];
		float p3 = segment == cnt - 2 ? points[cnt - 1] : points[segment + 2];
		float t2 = t * t, t3 = t2 * t;
		return 0.5f * ((2 * p1) + (-p0 + p2) * t + (2 * p0 - 5 * p1 + 4 * p2 - p3) * t2 + (-p0 + 3 * p1 - 3 * p2 + p3) * t3);
	};
}

// Stand-in for the Universal Tween Engine's Tween: moves the values of one tween type of a target,
// read and written through the accessor registered for its class, from start to target values
// along an easing equation (and a path through the waypoints when it has any).
package a.a;

import java.util.HashMap;
import java.util.Map;

public final class d extends a_2<d> {
	private static final Map<Class<?>, e<?>> accessors = new HashMap<>();
	private static int waypointsLimit = 0;

	/** registerAccessor */
	public static void a(Class<?> someClass, e<?> defaultAccessor) { accessors.put(someClass, defaultAccessor); }

	/** setWaypointsLimit */
	public static void e(int limit) { waypointsLimit = limit; }

	/** to(target, tweenType, duration) */
	public static d a(Object target, int tweenType, float duration) {
		d t = new d(); t.setup(target, tweenType, duration); t.equation = a.a.a.h.c; t.path = k.b; return t;
	}

	/** set(target, tweenType): applies the target values at once. */
	public static d a(Object target, int tweenType) {
		d t = new d(); t.setup(target, tweenType, 0); t.equation = a.a.a.h.c; t.path = k.b; return t;
	}

	/** call(callback): an empty tween whose start is told to the callback. */
	public static d b(f cb) {
		d t = new d(); t.setup(null, -1, 0); t.a(cb); t.a(f.START); return t;
	}

	/** mark(): an empty tween; with a delay it is a timeline's pause. */
	static d mark() { d t = new d(); t.setup(null, -1, 0); return t; }

	private Object target;
	private Class<?> targetClass;
	@SuppressWarnings("rawtypes") private e accessor;
	private int type;
	private g equation;
	private j path;
	private boolean isRelative;
	private int combinedAttrsCnt, waypointsCnt;
	private float[] startValues, targetValues, waypoints, accessorBuffer, pathBuffer;

	private d() {}

	private void setup(Object target, int tweenType, float duration) {
		if (duration < 0) throw new RuntimeException("Duration can't be negative");
		reset();
		int n = 16; // values per tween type the accessor may use
		startValues = new float[n]; targetValues = new float[n]; accessorBuffer = new float[n];
		waypoints = new float[waypointsLimit * n]; pathBuffer = new float[(2 + waypointsLimit) * n];
		this.target = target; this.targetClass = target != null ? findTargetClass(target) : null;
		this.type = tweenType; this.duration = duration;
	}

	private static Class<?> findTargetClass(Object target) {
		Class<?> c = target.getClass();
		while (c != null && !accessors.containsKey(c)) c = c.getSuperclass();
		return c;
	}

	/** ease(equation) */
	public d a(g eq) { equation = eq; return this; }

	/** path(path) for the waypoints */
	public d a(j p) { path = p; return this; }

	/** target(value) */
	public d d(float v) { targetValues[0] = v; return this; }

	/** target(v1, v2) */
	public d a(float v1, float v2) { targetValues[0] = v1; targetValues[1] = v2; return this; }

	/** target(v1, v2, v3) */
	public d a(float v1, float v2, float v3) { targetValues[0] = v1; targetValues[1] = v2; targetValues[2] = v3; return this; }

	/** targetRelative(v1, v2): the target is the start value plus these. */
	public d b(float v1, float v2) { isRelative = true; return a(v1, v2); }

	/** waypoint(v1, v2) */
	public d c(float v1, float v2) {
		if (waypointsCnt == waypointsLimit) throw new RuntimeException("You can't add more waypoints than the limit (" + waypointsLimit + ")");
		waypoints[waypointsCnt * 2] = v1; waypoints[waypointsCnt * 2 + 1] = v2; waypointsCnt++; return this;
	}

	@SuppressWarnings("unchecked")
	@Override d build() {
		if (target == null) return this;
		if (targetClass == null) throw new RuntimeException("No accessor was found for the target " + target.getClass());
		accessor = accessors.get(targetClass);
		combinedAttrsCnt = accessor.a(target, type, accessorBuffer);
		return this;
	}

	@SuppressWarnings("unchecked")
	@Override void initializeOverride() {
		if (target == null) return;
		accessor.a(target, type, startValues);
		for (int k = 0; k < combinedAttrsCnt; k++) {
			targetValues[k] += isRelative ? startValues[k] : 0;
			for (int w = 0; w < waypointsCnt; w++) waypoints[w * combinedAttrsCnt + k] += isRelative ? startValues[k] : 0;
		}
	}

	@SuppressWarnings("unchecked")
	@Override void updateOverride(int step, int lastStep, boolean isIterationStep, float delta) {
		if (target == null || equation == null) return;
		if (!isIterationStep && step > lastStep) { accessor.b(target, type, isReverse(lastStep) ? startValues : targetValues); return; }
		if (!isIterationStep && step < lastStep) { accessor.b(target, type, isReverse(lastStep) ? targetValues : startValues); return; }
		if (duration < 1e-11f && delta > -1e-11f) { accessor.b(target, type, isReverse(step) ? targetValues : startValues); return; }
		if (duration < 1e-11f && delta < 1e-11f) { accessor.b(target, type, isReverse(step) ? startValues : targetValues); return; }
		float time = isReverse(step) ? duration - currentTime : currentTime;
		float t = equation.a(time / duration);
		for (int k = 0; k < combinedAttrsCnt; k++) {
			if (waypointsCnt == 0 || path == null) {
				accessorBuffer[k] = startValues[k] + t * (targetValues[k] - startValues[k]);
			} else {
				pathBuffer[0] = startValues[k];
				pathBuffer[1 + waypointsCnt] = targetValues[k];
				for (int w = 0; w < waypointsCnt; w++) pathBuffer[w + 1] = waypoints[w * combinedAttrsCnt + k];
				accessorBuffer[k] = path.a(t, pathBuffer, waypointsCnt + 2);
			}
		}
		accessor.b(target, type, accessorBuffer);
	}

	@SuppressWarnings("unchecked")
	@Override void forceStartValues() { if (target != null) accessor.b(target, type, startValues); }
	@SuppressWarnings("unchecked")
	@Override void forceEndValues() { if (target != null) accessor.b(target, type, targetValues); }
}

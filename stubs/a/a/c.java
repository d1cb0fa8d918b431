// Stand-in for the Universal Tween Engine's Timeline: tweens and nested timelines played one
// after another (sequence) or together (parallel), with pauses, as one tween.
package a.a;

import java.util.ArrayList;
import java.util.List;

public final class c extends a_2<c> {
	private final List<a_2<?>> children = new ArrayList<>();
	private c current, parent;
	private boolean parallel, isBuilt;

	private static c create(boolean parallel) { c t = new c(); t.reset(); t.parallel = parallel; t.current = t; return t; }

	/** createSequence */
	public static c o() { return create(false); }

	/** push(tween) */
	public c a(d tween) { current.children.add(tween); return this; }

	/** pushPause(time) */
	public c d(float time) { d pause = d.mark(); pause.delay = time; current.children.add(pause); return this; }

	/** beginParallel: what is pushed until q() plays together. */
	public c p() { c tl = create(true); tl.parent = current; current.children.add(tl); current = tl; return this; }

	/** end: closes the last p(). */
	public c q() {
		if (current == this) throw new RuntimeException("Nothing to end...");
		current = current.parent; return this;
	}

	@Override c build() {
		if (isBuilt) return this;
		duration = 0;
		for (a_2<?> obj : children) {
			if (obj.repeatCnt < 0) throw new RuntimeException("You can't push an object with infinite repetitions in a timeline");
			obj.build();
			if (parallel) duration = Math.max(duration, obj.getFullDuration());
			else { float before = duration; duration += obj.getFullDuration(); obj.delay += before; }
		}
		isBuilt = true;
		return this;
	}

	@Override void start() {
		super.start();
		for (a_2<?> obj : children) obj.start();
	}

	@Override void updateOverride(int step, int lastStep, boolean isIterationStep, float delta) {
		if (!isIterationStep && step > lastStep) {
			float dt = isReverse(lastStep) ? -delta - 1 : delta + 1;
			updateChildren(dt); return;
		}
		if (!isIterationStep && step < lastStep) {
			float dt = isReverse(lastStep) ? delta + 1 : -delta - 1;
			updateChildren(dt); return;
		}
		if (step > lastStep) {
			if (isReverse(step)) forceEndValues(); else forceStartValues();
			updateChildren(isReverse(step) ? -delta : delta);
		} else if (step < lastStep) {
			if (isReverse(step)) forceStartValues(); else forceEndValues();
			updateChildren(isReverse(step) ? -delta : delta);
		} else {
			updateChildren(isReverse(step) ? -delta : delta);
		}
	}

	private void updateChildren(float dt) {
		if (dt >= 0) for (int n = 0; n < children.size(); n++) children.get(n).update(dt);
		else for (int n = children.size() - 1; n >= 0; n--) children.get(n).update(dt);
	}

	@Override void forceStartValues() {
		for (int n = children.size() - 1; n >= 0; n--) children.get(n).forceToStart();
	}

	@Override void forceEndValues() {
		for (a_2<?> obj : children) obj.forceToEnd(duration);
	}
}

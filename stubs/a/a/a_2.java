// Stand-in for the Universal Tween Engine's BaseTween: the timing core shared by tweens (d) and
// timelines (c): delay, repeat and yoyo repeat, callbacks with their trigger mask, forward and
// backward play.
package a.a;

public abstract class a_2<T> {
	int step, repeatCnt;
	boolean isIterationStep, isYoyo;
	float delay, duration, repeatDelay, currentTime, deltaTime;
	boolean isStarted, isInitialized, isFinished, isKilled;
	f callback;
	int callbackTriggers;

	void reset() {
		step = -2; repeatCnt = 0; isIterationStep = isYoyo = false;
		delay = duration = repeatDelay = currentTime = deltaTime = 0;
		isStarted = isInitialized = isFinished = isKilled = false;
		callback = null; callbackTriggers = f.COMPLETE;
	}

	@SuppressWarnings("unchecked")
	T build() { return (T) this; }

	void start() { build(); currentTime = 0; isStarted = true; }

	/** start(manager): the manager starts and advances it. */
	@SuppressWarnings("unchecked")
	public T a(i manager) { manager.add(this); return (T) this; }

	/** repeat(count, delay); a negative count repeats forever. */
	@SuppressWarnings("unchecked")
	public T a(int count, float delay) {
		if (isStarted) throw new RuntimeException("You can't change the repetitions of a tween or timeline once it is started");
		repeatCnt = count; repeatDelay = delay >= 0 ? delay : 0; isYoyo = false; return (T) this;
	}

	/** repeatYoyo(count, delay): every second iteration plays backwards. */
	@SuppressWarnings("unchecked")
	public T b(int count, float delay) { a(count, delay); isYoyo = true; return (T) this; }

	/** setCallback */
	@SuppressWarnings("unchecked")
	public T a(f cb) { callback = cb; return (T) this; }

	/** setCallbackTriggers: the f.* bits the callback is told about. */
	@SuppressWarnings("unchecked")
	public T a(int flags) { callbackTriggers = flags; return (T) this; }

	void kill() { isKilled = true; }
	boolean isFinished() { return isFinished || isKilled; }
	float getFullDuration() { return repeatCnt < 0 ? -1 : delay + duration + (repeatDelay + duration) * repeatCnt; }

	abstract void forceStartValues();
	abstract void forceEndValues();
	void initializeOverride() {}
	void updateOverride(int step, int lastStep, boolean isIterationStep, float delta) {}

	void forceToStart() {
		currentTime = -delay; step = -1; isIterationStep = false;
		if (isReverse(0)) forceEndValues(); else forceStartValues();
	}

	void forceToEnd(float time) {
		currentTime = time - getFullDuration(); step = repeatCnt * 2 + 1; isIterationStep = false;
		if (isReverse(repeatCnt * 2)) forceStartValues(); else forceEndValues();
	}

	void callCallback(int type) {
		if (callback != null && (callbackTriggers & type) > 0) callback.a(type, this);
	}

	boolean isReverse(int step) { return isYoyo && Math.abs(step % 4) == 2; }
	boolean isValid(int step) { return (step >= 0 && step <= repeatCnt * 2) || repeatCnt < 0; }

	/** Advances by delta seconds (negative plays backwards); the manager and parent timelines call it. */
	void update(float delta) {
		if (!isStarted || isKilled) return;
		deltaTime = delta;
		if (!isInitialized) initialize();
		if (isInitialized) { testRelaunch(); updateStep(); testCompletion(); }
		currentTime += deltaTime;
		deltaTime = 0;
	}

	private void initialize() {
		if (currentTime + deltaTime >= delay) {
			initializeOverride();
			isInitialized = true; isIterationStep = true; step = 0;
			deltaTime -= delay - currentTime; currentTime = 0;
			callCallback(f.BEGIN); callCallback(f.START);
		}
	}

	private void testRelaunch() {
		if (!isIterationStep && repeatCnt >= 0 && step < 0 && currentTime + deltaTime >= 0) {
			isIterationStep = true; step = 0;
			float d = -currentTime; deltaTime -= d; currentTime = 0;
			callCallback(f.BEGIN); callCallback(f.START);
			updateOverride(step, step - 1, isIterationStep, d);
		} else if (!isIterationStep && repeatCnt >= 0 && step > repeatCnt * 2 && currentTime + deltaTime < 0) {
			isIterationStep = true; step = repeatCnt * 2;
			float d = -currentTime; deltaTime -= d; currentTime = duration;
			callCallback(f.BACK_BEGIN); callCallback(f.BACK_START);
			updateOverride(step, step + 1, isIterationStep, d);
		}
	}

	private void updateStep() {
		while (isValid(step)) {
			if (!isIterationStep && currentTime + deltaTime <= 0) {
				isIterationStep = true; step -= 1;
				float d = -currentTime; deltaTime -= d; currentTime = duration;
				if (isReverse(step)) forceStartValues(); else forceEndValues();
				callCallback(f.BACK_START);
				updateOverride(step, step + 1, isIterationStep, d);
			} else if (!isIterationStep && currentTime + deltaTime >= repeatDelay) {
				isIterationStep = true; step += 1;
				float d = repeatDelay - currentTime; deltaTime -= d; currentTime = 0;
				if (isReverse(step)) forceEndValues(); else forceStartValues();
				callCallback(f.START);
				updateOverride(step, step - 1, isIterationStep, d);
			} else if (isIterationStep && currentTime + deltaTime < 0) {
				isIterationStep = false; step -= 1;
				float d = -currentTime; deltaTime -= d; currentTime = 0;
				updateOverride(step, step + 1, isIterationStep, d);
				callCallback(f.BACK_END);
				if (step < 0 && repeatCnt >= 0) callCallback(f.BACK_COMPLETE); else currentTime = repeatDelay;
			} else if (isIterationStep && currentTime + deltaTime > duration) {
				isIterationStep = false; step += 1;
				float d = duration - currentTime; deltaTime -= d; currentTime = duration;
				updateOverride(step, step - 1, isIterationStep, d);
				callCallback(f.END);
				if (step > repeatCnt * 2 && repeatCnt >= 0) callCallback(f.COMPLETE);
				currentTime = 0;
			} else if (isIterationStep) {
				float d = deltaTime; deltaTime = 0; currentTime += d;
				updateOverride(step, step, isIterationStep, d);
				break;
			} else {
				float d = deltaTime; deltaTime = 0; currentTime += d;
				break;
			}
		}
	}

	private void testCompletion() {
		isFinished = repeatCnt >= 0 && (step > repeatCnt * 2 || step < 0);
	}
}

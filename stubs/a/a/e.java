// Stand-in for the Universal Tween Engine's TweenAccessor: reads (a, returns how many values) and
// writes (b) the values of one tween type of a target; registered per class with d.a(Class, e).
package a.a;

public interface e<T> {
	int a(T target, int tweenType, float[] returnValues);
	void b(T target, int tweenType, float[] newValues);
}

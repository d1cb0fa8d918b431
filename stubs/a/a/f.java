// Stand-in for the Universal Tween Engine's TweenCallback: told of the events whose bits are in
// the tween's trigger mask (a_2.a(int); COMPLETE by default).
package a.a;

public interface f {
	int BEGIN = 1, START = 2, END = 4, COMPLETE = 8;
	int BACK_BEGIN = 16, BACK_START = 32, BACK_END = 64, BACK_COMPLETE = 128;

	void a(int type, a_2<?> source);
}

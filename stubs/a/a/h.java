// Stand-in for the Universal Tween Engine's TweenEquations: shared instances of the equations.
package a.a;

public interface h {
	a.a.a.c o = a.a.a.c.b; // easeOutCirc
	a.a.a.k s = a.a.a.k.c; // easeInOutSine
	a.a.a.e D = a.a.a.e.b; // easeOutElastic
	a.a.a.e E = a.a.a.e.c; // easeInOutElastic
}

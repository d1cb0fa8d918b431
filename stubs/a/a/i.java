// Stand-in for the Universal Tween Engine's TweenManager: starts what is added, advances it by the
// frame's delta time and drops what has finished or was killed.
package a.a;

import java.util.ArrayList;
import java.util.List;

public class i {
	private final List<a_2<?>> objects = new ArrayList<>();

	void add(a_2<?> object) {
		if (!objects.contains(object)) objects.add(object);
		object.start();
	}

	/** killAll */
	public void a() { for (a_2<?> obj : objects) obj.kill(); }

	/** update(delta): what callbacks add meanwhile starts moving on the next update. */
	public void a(float delta) {
		for (int n = objects.size() - 1; n >= 0; n--) if (objects.get(n).isFinished()) objects.remove(n);
		int size = objects.size();
		if (delta >= 0) for (int n = 0; n < size; n++) objects.get(n).update(delta);
		else for (int n = size - 1; n >= 0; n--) objects.get(n).update(delta);
	}
}

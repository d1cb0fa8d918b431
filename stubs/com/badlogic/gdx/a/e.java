// Stand-in for libGDX's AssetManager: queues assets by path and type, loads one per update step
// (or all at once), reports progress, hands out and unloads what it loaded. Atlases, textures,
// sounds and music come from the files of Gdx.files.
package com.badlogic.gdx.a;

import com.badlogic.gdx.f_2;
import com.badlogic.gdx.files.FileHandle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class e {
	private final List<Object[]> queue = new ArrayList<>();
	private final Map<String, Object> loaded = new LinkedHashMap<>();
	private int queuedTotal;

	/** load: queue path as type */
	public synchronized <T> void b(String path, Class<T> type) {
		if (loaded.containsKey(path)) return;
		for (Object[] q : queue) if (q[0].equals(path)) return;
		queue.add(new Object[] {path, type});
		queuedTotal++;
	}

	private void loadNext() {
		Object[] q = queue.remove(0);
		String path = (String) q[0];
		Class<?> type = (Class<?>) q[1];
		FileHandle file = f_2.e.b(path);
		Object asset;
		if (com.badlogic.gdx.graphics.g2d.m.class.isAssignableFrom(type)) asset = new com.badlogic.gdx.graphics.g2d.TextureAtlas(file);
		else if (com.badlogic.gdx.graphics.m.class.isAssignableFrom(type)) asset = new com.badlogic.gdx.graphics.Texture(file);
		else if (type == com.badlogic.gdx.b.b_2.class) asset = new com.badlogic.gdx.b.b_2(file);
		else if (type == com.badlogic.gdx.b.a_2.class) asset = new com.badlogic.gdx.b.a_2(file);
		else throw new IllegalArgumentException("No loader for type: " + type.getName());
		loaded.put(path, asset);
	}

	/** update: loads the next queued asset; true once nothing is queued. */
	public synchronized boolean a() {
		if (!queue.isEmpty()) loadNext();
		if (queue.isEmpty()) queuedTotal = 0;
		return queue.isEmpty();
	}

	/** finishLoading */
	public synchronized void b() {
		while (!queue.isEmpty()) loadNext();
		queuedTotal = 0;
	}

	/** getProgress, 0 to 1 */
	public synchronized float c() {
		return queuedTotal == 0 ? 1 : (queuedTotal - queue.size()) / (float) queuedTotal;
	}

	/** isLoaded */
	public synchronized boolean c(String path) { return loaded.containsKey(path); }

	/** get */
	public synchronized <T> T a(String path, Class<T> type) {
		Object asset = loaded.get(path);
		if (asset == null) throw new IllegalStateException("Asset not loaded: " + path);
		return type.cast(asset);
	}

	/** unload */
	public synchronized void b(String path) {
		for (int i = 0; i < queue.size(); i++) if (queue.get(i)[0].equals(path)) { queue.remove(i); return; }
		Object asset = loaded.remove(path);
		if (asset == null) throw new IllegalStateException("Asset not loaded: " + path);
		dispose(asset);
	}

	private static void dispose(Object asset) {
		if (asset instanceof com.badlogic.gdx.graphics.g2d.m) ((com.badlogic.gdx.graphics.g2d.m) asset).d();
		else if (asset instanceof com.badlogic.gdx.graphics.m) ((com.badlogic.gdx.graphics.m) asset).d();
		else if (asset instanceof com.badlogic.gdx.b.b_2) ((com.badlogic.gdx.b.b_2) asset).d();
		else if (asset instanceof com.badlogic.gdx.b.a_2) ((com.badlogic.gdx.b.a_2) asset).d();
	}

	/** dispose: unloads everything. */
	public synchronized void d() {
		queue.clear();
		queuedTotal = 0;
		for (Object asset : loaded.values()) dispose(asset);
		loaded.clear();
	}
}

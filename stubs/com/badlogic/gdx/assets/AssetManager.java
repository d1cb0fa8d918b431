// Stand-in for libGDX's AssetManager: queues assets by path and type, loads one per update step
// (or all at once), reports progress, hands out and unloads what it loaded. Atlases, textures,
// sounds and music come from the files of Gdx.files.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AssetManager {
	private final List<Object[]> queue = new ArrayList<>();
	private final Map<String, Object> loaded = new LinkedHashMap<>();
	private int queuedTotal;

	/** Queue path as type */
	public synchronized <T> void load(String path, Class<T> type) {
		// A path already loaded or queued is only skipped here; libGDX counts each load of a path
		// and disposes it when unload brings that count to zero, while in this stub one unload
		// disposes it.
		if (loaded.containsKey(path)) return;
		for (Object[] q : queue) if (q[0].equals(path)) return;
		queue.add(new Object[] {path, type});
		queuedTotal++;
	}

	private void loadNext() {
		Object[] q = queue.remove(0);
		String path = (String) q[0];
		Class<?> type = (Class<?>) q[1];
		FileHandle file = Gdx.files.internal(path);
		Object asset;
		if (TextureAtlas.class.isAssignableFrom(type)) asset = new TextureAtlas(file);
		else if (Texture.class.isAssignableFrom(type)) asset = new Texture(file);
		else if (type == Sound.class) asset = new Sound(file);
		else if (type == Music.class) asset = new Music(file);
		else throw new IllegalArgumentException("No loader for type: " + type.getName());
		loaded.put(path, asset);
	}

	/** Loads the next queued asset; true once nothing is queued. */
	public synchronized boolean update() {
		// Loads one whole asset per call on the calling thread; libGDX loads in the background, so
		// one asset may take several update calls.
		if (!queue.isEmpty()) loadNext();
		if (queue.isEmpty()) queuedTotal = 0;
		return queue.isEmpty();
	}

	public synchronized void finishLoading() {
		while (!queue.isEmpty()) loadNext();
		queuedTotal = 0;
	}

	/** 0 to 1 */
	public synchronized float getProgress() {
		return queuedTotal == 0 ? 1 : (queuedTotal - queue.size()) / (float) queuedTotal;
	}

	public synchronized boolean isLoaded(String path) { return loaded.containsKey(path); }

	public synchronized <T> T get(String path, Class<T> type) {
		Object asset = loaded.get(path);
		if (asset == null) throw new IllegalStateException("Asset not loaded: " + path);
		return type.cast(asset);
	}

	public synchronized void unload(String path) {
		for (int i = 0; i < queue.size(); i++) if (queue.get(i)[0].equals(path)) { queue.remove(i); return; }
		Object asset = loaded.remove(path);
		if (asset == null) throw new IllegalStateException("Asset not loaded: " + path);
		dispose(asset);
	}

	private static void dispose(Object asset) {
		if (asset instanceof TextureAtlas) ((TextureAtlas) asset).dispose();
		else if (asset instanceof Texture) ((Texture) asset).dispose();
		else if (asset instanceof Sound) ((Sound) asset).dispose();
		else if (asset instanceof Music) ((Music) asset).dispose();
	}

	/** Unloads everything. */
	public synchronized void dispose() {
		queue.clear();
		queuedTotal = 0;
		for (Object asset : loaded.values()) dispose(asset);
		loaded.clear();
	}
}

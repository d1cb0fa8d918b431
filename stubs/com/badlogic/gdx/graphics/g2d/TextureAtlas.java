// Stand-in for libGDX's TextureAtlas, read from a .pack file in libGDX's atlas
// format: a blank line, the page image file, the page's "key: value" lines, then per region its
// name and indented "key: value" lines, of which "xy" and "size" place it on the page.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import java.util.ArrayList;
import java.util.List;

public class TextureAtlas {
	public final List<Texture> pages = new ArrayList<>();
	public final List<Region> regions = new ArrayList<>();

	/** A named region of a page. */
	public static class Region extends TextureRegion {
		public final String name;

		Region(Texture page, String name) {
			super(new TextureRegion(page));
			this.name = name;
		}
	}

	public TextureAtlas(String internalPackFile) {
		this(Gdx.files.internal(internalPackFile));
	}

	public TextureAtlas(FileHandle packFile) {
		Texture page = null;
		Region region = null;
		for (String raw : packFile.readString().split("\r?\n")) {
			String line = raw.trim();
			if (line.isEmpty()) {
				page = null;
				region = null;
			} else if (page == null) {
				page = new Texture(packFile.sibling(line));
				pages.add(page);
			} else if (line.indexOf(':') < 0) {
				region = new Region(page, line);
				regions.add(region);
			} else if (region != null) {
				String key = line.substring(0, line.indexOf(':')).trim();
				String[] v = line.substring(line.indexOf(':') + 1).trim().split("\\s*,\\s*");
				int v0 = number(v, 0), v1 = number(v, 1);
				switch (key) {
					case "xy": region.regionX = v0; region.regionY = v1; break;
					case "size": region.regionWidth = v0; region.regionHeight = v1; break;
				}
			}
		}
	}

	private static int number(String[] values, int i) {
		return i < values.length && values[i].matches("-?\\d+") ? Integer.parseInt(values[i]) : 0;
	}

	/** Null when the atlas has no region of that name. */
	public Region findRegion(String name) {
		for (Region r : regions) if (r.name.equals(name)) return r;
		return null;
	}

	public void dispose() {
		for (Texture page : pages) page.dispose();
	}
}

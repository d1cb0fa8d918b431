// Stand-in for libGDX's FileHandle: an internal file, read from the Android assets.
package com.badlogic.gdx.files;

import com.badlogic.gdx.Gdx;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileHandle {
	public final Gdx.Files files;
	public final String path;

	public FileHandle(Gdx.Files files, String path) {
		this.files = files;
		this.path = path;
	}

	public InputStream read() {
		try {
			return files.assets.open(path);
		} catch (IOException ex) {
			throw new RuntimeException("File not found: " + path, ex);
		}
	}

	public String readString() {
		try (InputStream in = read()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Decodes as UTF-8 always, whereas libGDX's readString() with no charset uses the
			// platform's default charset.
			for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
			return out.toString("UTF-8");
		} catch (IOException ex) {
			throw new RuntimeException("Error reading file: " + path, ex);
		}
	}

	/** A file beside this one. */
	public FileHandle sibling(String name) {
		int slash = path.lastIndexOf('/');
		return new FileHandle(files, slash < 0 ? name : path.substring(0, slash + 1) + name);
	}
}

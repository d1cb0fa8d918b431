package com.dravorio.board;

import com.badlogic.gdx.graphics.g2d.n;

/**
 * A ball or tool on the board: its picture, which tells its colour or tool, and its type, the
 * full ball or the small one still growing (BubbleBoard's "A" and "S", compared by reference).
 */
public class Ball {
	private n texture;
	private String type;

	public Ball(n texture, String type) {
		this.texture = texture;
		this.type = type;
	}

	public n getTexture() {
		return texture;
	}

	public void setTexture(n texture) {
		this.texture = texture;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}

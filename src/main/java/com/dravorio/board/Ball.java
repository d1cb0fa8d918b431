package com.dravorio.board;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A ball or tool on the board: its picture, which tells its colour or tool, and its type, the
 * full ball or the small one still growing (BubbleBoard's "A" and "S", compared by reference).
 */
public class Ball {
	private TextureRegion texture;
	private String type;

	public Ball(TextureRegion texture, String type) {
		this.texture = texture;
		this.type = type;
	}

	public TextureRegion getTexture() {
		return texture;
	}

	public void setTexture(TextureRegion texture) {
		this.texture = texture;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}

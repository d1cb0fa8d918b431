package com.board;

/**
 * A covered cell: a toy cover or a wall with the layers still to break on it.
 */
public class Tile {
	private int column, row, layers;

	public Tile(int column, int row, int layers) {
		this.column = column;
		this.row = row;
		this.layers = layers;
	}

	public int getColumn() {
		return column;
	}

	public int getRow() {
		return row;
	}

	public int getLayers() {
		return layers;
	}

	public void breakLayer() {
		if (layers > 0)
			layers--;
	}
}

package com.dravorio.board;

/**
 * One cell of the board grid: its column and row, its position on screen and the ball it holds.
 * Cells are compared by object, not by coordinates.
 */
public class BoardCell {
	private int column, row;
	private float x, y;
	private Ball ball;

	public BoardCell(int column, int row) {
		this.column = column;
		this.row = row;
	}

	public int getColumn() {
		return column;
	}

	public int getRow() {
		return row;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public Ball getBall() {
		return ball;
	}

	public void setBall(Ball ball) {
		this.ball = ball;
	}
}

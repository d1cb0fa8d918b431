package com.dravorio.board;

/**
 * One cell of the board grid: its two coordinates, its position on screen and the ball it holds.
 * getRow() is the first coordinate (the board column in BubbleBoard and BoardRenderer), getCol() the
 * second. Cells are compared by object, not by coordinates.
 */
public class BoardCell {
	private int row, col;
	private float x, y;
	private Ball ball;

	public BoardCell(int row, int col) {
		this.row = row;
		this.col = col;
	}

	public int getRow() {
		return row;
	}

	public int getCol() {
		return col;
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

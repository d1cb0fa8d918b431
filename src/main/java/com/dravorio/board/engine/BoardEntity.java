package com.dravorio.board.engine;

/**
 * An object on the board. GameScreen only keeps a list of them and calls nothing on it.
 */
public class BoardEntity {
}

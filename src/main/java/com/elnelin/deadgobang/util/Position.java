package com.elnelin.deadgobang.util;

/**
 * Pixel spot of a stone on the board view; isLast marks the newest stone of its side.
 */
public class Position {
	public float x;
	public float y;
	public boolean isLast = false;

	public Position() {
	}

	public Position(float x, float y) {
		this.x = x;
		this.y = y;
	}
}

/*
 * Declares the board's size bounds along x and y and its list of free points.
 */
package com.elnelin.deadgobang.interfaces;

import com.elnelin.deadgobang.game.Point;

import java.util.List;

public interface IChessboard {
    public int getMaxX();
    public int getMaxY();
    public List<Point> getFreePoints();
}

/*
 * Declares a player that is given a chessboard, holds its own points, checks a point with isSix,
 * isFF, isTT and isJinshou, suggests a point from two point lists, reports a win and takes a turn
 * through run.
 */
package com.elnelin.deadgobang.interfaces;

import com.elnelin.deadgobang.game.Point;

import java.util.List;

public interface IPlayer {
    public void huiQi();
    public void setChessboard(IChessboard chessboard);
    public boolean isSix(Point point);
    public boolean isFF(List<Point> current, Point point);
    public boolean isTT(List<Point> current, Point point);
    public boolean isJinshou(List<Point> current, Point point);
    public Point prompt(List<Point> me, List<Point> other);
    public boolean hasWin();
    public List<Point> getMyPoints();
    public void run(List<Point> others, Point point);
}

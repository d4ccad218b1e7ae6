/*
 * Records the human's moves. run appends the tapped point to this player's list and removes it
 * from the shared free-point pool. huiQi takes back the latest move and returns that point to the
 * pool, and does nothing when the list is empty. prompt gives no hint.
 */
package com.elnelin.deadgobang.game;

import com.elnelin.deadgobang.interfaces.IPlayer;

import java.util.List;

public class HumanPlayer  extends BasePlayer implements IPlayer {
	@Override
	public void run(List<Point> enemyPoints, Point p) {
		getMyPoints().add(p);
		allFreePoints.remove(p);
	}
    
	@Override
	public void huiQi() {
		if (myPoints.size()!=0)
		{
			Point temPoint = myPoints.get(myPoints.size() -1);
			allFreePoints.add(temPoint);
			myPoints.remove(myPoints.size() -1);
		}
		
	}

	@Override
	public Point prompt(List<Point> humans, List<Point> computers) {
		return null ;
	}

	

}

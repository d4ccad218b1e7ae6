/*
 * Chooses the computer's move for level 2. It tries the inherited two-list getBestPoint on eleven
 * pattern lists in a fixed priority order, keeps the first non-null answer, and returns null only
 * when all eleven miss.
 */
package com.elnelin.deadgobang.game;

public class LevelGji extends BaseComputerAi {
	@Override
	protected Point getBestPoint() {
		Point mostBest = getBestPoint(humanDouble3Alives,computerSencodResults);
		if(mostBest == null){
			mostBest = getBestPoint(human3Alives,computerSencodResults);
			if(mostBest == null){
				mostBest = getBestPoint(human4HalfAlives,computerSencodResults);
				if(mostBest == null){
					mostBest = getBestPoint(computerDouble2Alives,humanSencodResults);
					if(mostBest == null){
						mostBest = getBestPoint(computer2Alives,humanSencodResults);
						if(mostBest == null){
							mostBest = getBestPoint(computer3HalfAlives,humanSencodResults);
							if(mostBest == null){
								// After the human threat lists and the computer's 2 and 3Half
								// lists, this level checks the computer's Double3 and 3 lists
								// before the human Double2 and 2 lists. Each human list is paired
								// with computerSencodResults and each computer list with
								// humanSencodResults.
								mostBest = getBestPoint(computerDouble3Alives,humanSencodResults);
								if(mostBest == null){
									mostBest = getBestPoint(computer3Alives,humanSencodResults);
									if(mostBest == null){
										mostBest = getBestPoint(humanDouble2Alives,computerSencodResults);
										if(mostBest == null){
											mostBest = getBestPoint(human2Alives,computerSencodResults);
											if(mostBest == null){
												mostBest = getBestPoint(human3HalfAlives,computerSencodResults);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return mostBest;
	}
}

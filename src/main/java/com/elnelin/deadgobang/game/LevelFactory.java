/*
 * Hands out the move chooser for a difficulty level. The chooser is built on the first request and
 * cached in a static map, so later requests for the same level get the same object along with any
 * state it holds.
 */
package com.elnelin.deadgobang.game;

import android.util.Log;

import com.elnelin.deadgobang.interfaces.IPlayer;
import com.elnelin.deadgobang.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class LevelFactory {
	private static final Map<Integer,IPlayer> ais = 
			new HashMap<Integer, IPlayer>(4);
	
	public static IPlayer getInstance(int level){
		Log.i(Constant.TAG, "Ai等级:"+ level);
		IPlayer ai = ais.get(level);
		if(ai == null){
			// Level 0 maps to LevelZjia, 1 to LevelZji, 2 to LevelGji and 3 to LevelCji.
			switch (level) {
				case 0:
				{
					ai = new LevelZjia();
					ais.put(level, ai);
					break;
				}
				case 1:
				{
					ai = new LevelZji();
					ais.put(level, ai);
					break;
				}
				case 2:
				{
					ai = new LevelGji();
					ais.put(level, ai);
					break;
				}
				case 3:
				{
					ai =  new LevelCji();
					ais.put(level, ai);
					break;
				}
				// Any other level caches nothing, so the final lookup returns null.
				default:
					break;
			}
		}
		return ais.get(level);
	}
}

/*
 * Keeps one set of MediaPlayers for the whole app. init stores the context and creates two looping
 * background players from the same track, plus a map of effect players keyed by name. Main and
 * game music exclude each other: starting one pauses the other. Both music starts, like playSound,
 * only act when the static switches in MainActivity allow it. Settings persist in the "soundData"
 * preferences, and recycle releases the players. init must run first because the other methods use
 * the fields it fills; their exceptions are caught and printed, not thrown.
 */
package com.elnelin.deadgobang.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.elnelin.deadgobang.R;
import com.elnelin.deadgobang.main.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

//声音管理（单例模式）
public class Sound {
	private MediaPlayer gameSound;// 游戏界面播放音乐
	private MediaPlayer mainSound;// 主界面播放音乐
	private Context mContext = null;
	/**
	 * Keys are "white", "black", "lose", "win", "tishi", "huiqi", "hansheng" and "xiaosheng";
	 * playSound and stopSound look players up by these names.
	 */
	private HashMap<String, MediaPlayer> yxSound = null;// 装载音效

	private static final Sound single = new Sound();

	private Sound() {
	}

	public void init(Context context) {
		mContext = context;
		initSound();
	}

	public static Sound getInstance() {
		return single;
	}

	// 初始化背景音乐与音效
	public void initSound() {
		// A single try covers every create, so if one step throws, the later players are never
		// created and later calls on them end in the catch blocks.
		try {
			mainSound = MediaPlayer.create(mContext, R.raw.bgsound);
			mainSound.setLooping(true);
			gameSound = MediaPlayer.create(mContext, R.raw.bgsound);
			gameSound.setLooping(true);

			yxSound = new HashMap<String, MediaPlayer>();
			MediaPlayer mp = MediaPlayer.create(mContext, R.raw.white);
			yxSound.put("white", mp);
			mp = MediaPlayer.create(mContext, R.raw.black);
			yxSound.put("black", mp);
			mp = MediaPlayer.create(mContext, R.raw.fail);
			yxSound.put("lose", mp);
			mp = MediaPlayer.create(mContext, R.raw.win);
			yxSound.put("win", mp);
			mp = MediaPlayer.create(mContext, R.raw.tishi);
			yxSound.put("tishi", mp);
			mp = MediaPlayer
					.create(mContext, R.raw.huiqi);
			yxSound.put("huiqi", mp);
			mp = MediaPlayer.create(mContext, R.raw.sishen_hansheng);
			yxSound.put("hansheng", mp);
			mp = MediaPlayer.create(mContext, R.raw.sishen_xiaosheng);
			yxSound.put("xiaosheng", mp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 播放主界面音乐
	public void playMainSound() {
		if (MainActivity.bjIsOpen) {
			try {
				// Pausing rather than stopping lets start() resume the game track from where it
				// left off.
				if (gameSound.isPlaying()) {
					gameSound.pause();
				}
				mainSound.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 暂停主界面音乐
	public void pauseMainSound() {
		try {
			if (mainSound.isPlaying()) {
				mainSound.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 播放游戏界面音乐
	public void playGameSound() {
		if (MainActivity.bjIsOpen) {
			try {
				if (mainSound.isPlaying()) {
					mainSound.pause();
				}
				gameSound.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 暂停游戏界面音乐
	public void pauseGameSound() {
		try {
			if (gameSound.isPlaying()) {
				gameSound.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 播放音效
	public void playSound(String key) {
		if (MainActivity.yxIsOpen) {
			try {
				MediaPlayer mp = yxSound.get(key);
				// An unknown key gives null, and the resulting exception is caught, so nothing
				// plays; start() on an effect that is already playing does not restart it.
				mp.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 停止播放音效
	public void stopSound(String key) {
		try {
			MediaPlayer mp = yxSound.get(key);
			if (mp.isPlaying()) {
				mp.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 停止主界面音乐
	public void stopAll() {
		try {
			if (mainSound.isPlaying()) {
				// Unlike pause, stop leaves the player in the Stopped state, where it must be
				// prepared again before start can work; only the main track is stopped here.
				mainSound.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 音效保存
	public void putSoundData(boolean yxOpen, boolean bjOpen) {
		SharedPreferences preferencesData = mContext.getSharedPreferences(
				"soundData", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferencesData.edit();
		editor.putBoolean("yxIsOpen", yxOpen);
		editor.putBoolean("bjIsOpen", bjOpen);
		editor.commit();
	}

	// 取音效
	public List<Boolean> getSoundData() {
		// The list order is fixed: index 0 is effects and 1 is background music, followed by
		// cjOpen, zjOpen, gjOpen and zjiaOpen. Each missing key defaults to true, so a first run
		// reports everything on, and putSoundData writes only the first two keys.
		List<Boolean> result = new ArrayList<Boolean>();
		SharedPreferences preferencesData = mContext.getSharedPreferences(
				"soundData", Context.MODE_PRIVATE);
		boolean yxOpen = preferencesData.getBoolean("yxIsOpen", true);
		result.add(yxOpen);

		boolean bjOpen = preferencesData.getBoolean("bjIsOpen", true);
		result.add(bjOpen);

		boolean cjOpen = preferencesData.getBoolean("cjOpen", true);
		result.add(cjOpen);
		
		boolean zjOpen = preferencesData.getBoolean("zjOpen", true);
		result.add(zjOpen);
		
		boolean gjOpen = preferencesData.getBoolean("gjOpen", true);
		result.add(gjOpen);

		boolean zjiaOpen = preferencesData.getBoolean("zjiaOpen", true);
		result.add(zjiaOpen);
		
		return result;
	}

	// 销毁
	public void recycle() {
		try {
			if (mainSound != null) {
				mainSound.release();
				mainSound = null;
			}
			if (gameSound != null) {
				gameSound.release();
				gameSound = null;
			}
			// The effect players are released but stay in the map, while both music fields become
			// null, so init is needed before any sound can play again.
			Iterator iter = yxSound.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				MediaPlayer mp = (MediaPlayer) entry.getValue();
				mp.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

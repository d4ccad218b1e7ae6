/*
 * Keeps game settings and counters as int and boolean entries in one private SharedPreferences
 * file; each getter returns the caller's default when the key was never written.
 */
package com.elnelin.deadgobang.util;

import android.content.Context;
import android.content.SharedPreferences;

//数据保存（SharedPreferences）
public class XmlUtils {
	private static final String NAME = "gameData";

	private static SharedPreferences getData(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static int getIntData(Context context, String key, int defValue) {
		return getData(context).getInt(key, defValue);
	}

	public static void putIntData(Context context, String key, int value) {
		// commit() writes synchronously, so the value is stored before the call returns and a
		// fresh launch reads it back.
		getData(context).edit().putInt(key, value).commit();
	}

	public static boolean getBooleanData(Context context, String key, boolean defValue) {
		return getData(context).getBoolean(key, defValue);
	}

	public static void putBooleanData(Context context, String key, boolean value) {
		getData(context).edit().putBoolean(key, value).commit();
	}
}

/*
 * Stand-in for the app's base framework: logging to the Android log under the tag "LogUtil".
 * Level 0 silences it.
 */
package com.loser.framework.util;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "LogUtil";
	private static int level = 1;

	public static void setLevel(int newLevel) {
		level = newLevel;
	}

	public static void log(String message) {
		if (level > 0) {
			Log.i(TAG, message);
		}
	}

	public static void debug(String message) {
		if (level > 0) {
			Log.d(TAG, message);
		}
	}
}

/*
 * Stand-in for the app's base framework: flags kept in the app's shared preferences. A flag that
 * was never set reads as its tag's default (IS_FIRST_RUN reads true until it is set).
 */
package com.loser.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.loser.framework.LBaseApplication;

public class SpUtil {
	private static final SpUtil instance = new SpUtil();

	public enum SpTag {
		IS_FIRST_RUN(true);

		final boolean defaultValue;

		SpTag(boolean defaultValue) {
			this.defaultValue = defaultValue;
		}
	}

	public static SpUtil getInstance() {
		return instance;
	}

	private SharedPreferences preferences() {
		return LBaseApplication.getInstance().getSharedPreferences("framework", Context.MODE_PRIVATE);
	}

	public boolean getBoolean(SpTag tag) {
		return preferences().getBoolean(tag.name(), tag.defaultValue);
	}

	public void putBoolean(SpTag tag, boolean value) {
		preferences().edit().putBoolean(tag.name(), value).commit();
	}
}

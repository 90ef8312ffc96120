/*
 * Stand-in for the app's base framework: a short toast from the application context.
 */
package com.loser.framework.util;

import android.widget.Toast;

import com.loser.framework.LBaseApplication;

public class ToastUtil {

	public static void show(String message) {
		Toast.makeText(LBaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
	}
}

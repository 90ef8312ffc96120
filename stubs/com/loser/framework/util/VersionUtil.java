/*
 * Stand-in for the app's base framework: the installed version name, or "" when unknown.
 */
package com.loser.framework.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtil {

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}

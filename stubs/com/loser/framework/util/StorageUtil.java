/*
 * Stand-in for the app's base framework: the app's picture folder, created when missing.
 */
package com.loser.framework.util;

import android.os.Environment;

import com.loser.framework.LBaseApplication;

import java.io.File;

public class StorageUtil {

	public static String getImageDir() {
		File dir = LBaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (dir == null) {
			dir = new File(LBaseApplication.getInstance().getFilesDir(), "images");
		}
		dir.mkdirs();
		return dir.getPath();
	}
}

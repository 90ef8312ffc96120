/*
 * Stand-in for the app's base framework: writes a bitmap to a JPEG file.
 */
package com.loser.framework.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

	public static boolean save(Bitmap bitmap, String path) {
		try (FileOutputStream out = new FileOutputStream(path)) {
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			LogUtil.log("save failed: " + e);
			return false;
		}
	}
}

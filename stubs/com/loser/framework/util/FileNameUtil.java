/*
 * Stand-in for the app's base framework: a new picture file name.
 */
package com.loser.framework.util;

public class FileNameUtil {

	public static String createName() {
		return "IMG_" + System.currentTimeMillis() + ".jpg";
	}
}

/*
 * Stand-in for the app's base framework: picking a picture, and handing a link to a browser or
 * an app market. pickPhoto answers the caller's request with RESULT_OK and the picked picture's
 * file path in the "image_path" extra (see ImagePickActivity).
 */
package com.loser.framework.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.loser.framework.exception.LException;

public class ImagePicker {

	public static void pickPhoto(Activity activity, int requestCode) throws LException {
		activity.startActivityForResult(new Intent(activity, ImagePickActivity.class), requestCode);
	}

	public static void openBrowser(Context context, String url) throws LException {
		view(context, url, "未找到浏览器");
	}

	public static void openMarket(Context context) throws LException {
		view(context, "market://details?id=" + context.getPackageName(), "未找到任何市场");
	}

	private static void view(Context context, String uri, String failure) throws LException {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (ActivityNotFoundException e) {
			throw new LException(failure);
		}
	}
}

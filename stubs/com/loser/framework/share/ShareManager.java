/*
 * Stand-in for the app's base framework's social sharing, whose share services are not rebuilt:
 * a share hands the title and link to the system share sheet (ACTION_SEND), whatever the
 * platform asked for.
 */
package com.loser.framework.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.loser.framework.share.domain.ShareData;

public class ShareManager {

	/**
	 * The system share sheet needs no setup.
	 */
	public static void init(Activity activity) {
	}

	public static void share(Activity activity, ShareData shareData, ShareCallback callback, boolean showEditor) {
		callback.onStart();
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_SUBJECT, shareData.getTitle())
				.putExtra(Intent.EXTRA_TEXT, shareData.getTitle() + " " + shareData.getTargetUrl());
		try {
			activity.startActivity(Intent.createChooser(intent, "分享到"));
		} catch (ActivityNotFoundException e) {
			callback.onError(e);
		}
	}
}

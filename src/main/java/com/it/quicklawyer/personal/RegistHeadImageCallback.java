/*
 * Handles the portrait upload reply for the register-or-edit screen: the progress dialog closes
 * either way, failures show the server text, and a non-empty result is set on the screen's user,
 * saved, redrawn and announced.
 */
package com.it.quicklawyer.personal;

import android.content.Intent;
import android.text.TextUtils;

import com.it.quicklawyer.login.UserSession;
import com.it.quicklawyer.api.ApiCallback;
import com.loser.framework.image.ImageLoader;

/**
 * 上传头像回调
 * @see RegistOrChangeActivity
 *
 */
class RegistHeadImageCallback implements ApiCallback {

	final RegistOrChangeActivity activity;
	
	RegistHeadImageCallback(RegistOrChangeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int state, String data) {
		activity.dismissProgress();
		activity.showToast(data);
	}

	@Override
	public void onSuccess(String result) {
		activity.dismissProgress();
		if (!TextUtils.isEmpty(result)) {
			activity.user.setHead_img(result);
			UserSession.getInstance().saveLogin(true, activity.user);
			ImageLoader.getInstance().display(activity.portraitView, result);
			// 修改用户信息广播
			Intent intent = new Intent("action_profile_change");
			// The personal screen redraws from the saved session on this broadcast, so the save
			// above has to come first.
			activity.sendBroadcast(intent);
		}
	}

}

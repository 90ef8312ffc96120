/*
 * Handles the server reply to a portrait upload from the personal screen: the progress dialog
 * closes in both outcomes, a failure shows the server's message, and a success stores the reply as
 * the user's new portrait address.
 */
package com.it.quicklawyer.personal;

import android.text.TextUtils;

import com.it.quicklawyer.domain.UserBean;
import com.it.quicklawyer.login.UserSession;
import com.it.quicklawyer.api.ApiCallback;
import com.loser.framework.image.ImageLoader;

/**
 * 上传头像回调
 * @see PersonalActivity
 *
 */
class HeadImageUploadCallback implements ApiCallback {

	final PersonalActivity activity;

	HeadImageUploadCallback(PersonalActivity activity) {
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
		// An empty reply leaves both the session and the displayed portrait unchanged.
		if (!TextUtils.isEmpty(result)) {
			UserBean bean = UserSession.getInstance().getUser();
			bean.setHead_img(result);
			UserSession.getInstance().saveLogin(true, bean);
			ImageLoader.getInstance().display(activity.portraitView, result);
		}
	}

}

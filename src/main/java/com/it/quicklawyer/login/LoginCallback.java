/*
 * Handles the login response. On failure it hides the progress view and shows the server message;
 * on success it stores the parsed user, announces the login by broadcast and moves to the main
 * screen.
 */
package com.it.quicklawyer.login;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.UserBean;
import com.it.quicklawyer.MainActivity;

/**
 * 
 * @Description 登录回调
 */
class LoginCallback implements ApiCallback {
	final LoginAcitivity activity;

	LoginCallback(LoginAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
		this.activity.dismissProgress();
		this.activity.showToast(errMsg);
	}

	@Override
	public void onSuccess(String content) {
		this.activity.dismissProgress();
		UserBean userBean = JSON.parseObject(content, UserBean.class);
		// When the body parses to null, only the progress view is dismissed and the user stays on
		// the login screen with no message.
		if (userBean != null) {
			UserSession.getInstance().saveLogin(true, userBean);
			Intent broadcastIntent = new Intent("action_login_success");
			this.activity.context.sendBroadcast(broadcastIntent);

			this.activity.showToast("登录成功");
			Intent intent = new Intent(this.activity.context, MainActivity.class);
			this.activity.startActivity(intent);
			// Finishing removes the login screen, so going back from MainActivity does not return
			// to it.
			this.activity.finish();
		}
	}
}

/*
 * A successful password change ends the session: it clears the saved login, sends the same
 * "action_logout_success" broadcast as logout, opens the login screen and closes the change
 * screen. A failure only hides the loading indicator and shows the server's message.
 */
package com.it.quicklawyer.personal;

import android.content.Intent;

import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.login.LoginAcitivity;
import com.it.quicklawyer.login.UserSession;

class ChangePwdCallback implements ApiCallback {
	final ChangePwdActivity activity;

	ChangePwdCallback(ChangePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
		activity.dismissProgress();
		activity.showToast(errMsg);
	}

	@Override
	public void onSuccess(String data) {
		activity.dismissProgress();
		activity.showToast("修改成功");

		// The session is cleared before the broadcast is sent, so it is already logged out when
		// the broadcast goes out.
		UserSession.getInstance().saveLogin(false, null);
		Intent intent = new Intent("action_logout_success");
		activity.sendBroadcast(intent);

		activity.startActivity(new Intent(activity, LoginAcitivity.class));
		activity.finish();
	}
}

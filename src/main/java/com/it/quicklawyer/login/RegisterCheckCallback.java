/*
 * Receives the userCheck result for a registration. Failure hides the progress view and shows the
 * server message; success hides it and opens RegistOrChangeActivity with the collected UserBean
 * and the ischange flag set to false.
 */
package com.it.quicklawyer.login;

import android.content.Intent;

import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.UserBean;
import com.it.quicklawyer.personal.RegistOrChangeActivity;

class RegisterCheckCallback implements ApiCallback {
	final RegisterActivity activity;
	final UserBean userBean;

	RegisterCheckCallback(RegisterActivity activity, UserBean userBean) {
		this.activity = activity;
		this.userBean = userBean;
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
		this.activity.dismissProgress();
		this.activity.showToast(errMsg);
	}

	@Override
	public void onSuccess(String content) {
		this.activity.dismissProgress();
		Intent intent = new Intent(this.activity.context, RegistOrChangeActivity.class);
		intent.putExtra("intent_key_ischange", false);
		intent.putExtra("intent_key_userbean", this.userBean);
		// Request code 100 must match the check in RegisterActivity.onActivityResult, which
		// finishes registration when the result is RESULT_OK.
		this.activity.startActivityForResult(intent, 100);
	}
}

/*
 * Reports the password-reset result with a toast. On failure the server message is not shown, and
 * only success closes the retrieve screen.
 */
package com.it.quicklawyer.login;

import com.it.quicklawyer.api.ApiCallback;

class ResetPasswordCallback implements ApiCallback {
	final RetrieveActivity activity;

	ResetPasswordCallback(RetrieveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
		this.activity.showToast("修改失败");
	}

	@Override
	public void onSuccess(String content) {
		this.activity.showToast("修改成功");
		this.activity.finish();
	}
}

/*
 * Handles the verification-code request for registration. Both outcomes hide the progress view;
 * success confirms the send and starts a 60-second countdown on the activity's code button.
 */
package com.it.quicklawyer.login;

import com.it.quicklawyer.api.ApiCallback;

class RegisterCodeCallback implements ApiCallback {
	final RegisterActivity activity;

	RegisterCodeCallback(RegisterActivity activity) {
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
		this.activity.showToast("发送成功,请注意查收！");

		// Stored on the activity so that its onDestroy can cancel the countdown.
		this.activity.countDownTimer = new RegisterCountDownTimer(this.activity);
		this.activity.countDownTimer.start();
	}
}

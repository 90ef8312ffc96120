/*
 * Disables the recovery screen's code button for 60 seconds, relabelling it each second with the
 * remaining whole seconds, then re-enables it. Unlike the registration timer, it leaves the
 * background unchanged.
 */
package com.it.quicklawyer.login;

import android.os.CountDownTimer;

class RetrieveCountDownTimer extends CountDownTimer {
	final RetrieveActivity activity;

	public RetrieveCountDownTimer(RetrieveActivity activity) {
		super(60000, 1000);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		this.activity.codeButton.setEnabled(true);
		this.activity.codeButton.setText("发送验证码");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		this.activity.codeButton.setEnabled(false);
		this.activity.codeButton.setText("重新发送" + "(" + millisUntilFinished / 1000 + ")");
	}
}

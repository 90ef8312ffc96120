/*
 * Locks the registration code button for 60 seconds and updates its label once per second with the
 * whole seconds left. When the time runs out it re-enables the button and restores its normal
 * background and label.
 */
package com.it.quicklawyer.login;

import android.os.CountDownTimer;

import com.it.lawyer.R;

class RegisterCountDownTimer extends CountDownTimer {
	final RegisterActivity activity;

	public RegisterCountDownTimer(RegisterActivity activity) {
		super(60000, 1000);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		this.activity.codeButton.setEnabled(true);
		this.activity.codeButton.setBackgroundResource(R.drawable.bg_code_btn);
		this.activity.codeButton.setText("发送验证码");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		this.activity.codeButton.setEnabled(false);
		this.activity.codeButton.setBackgroundResource(R.drawable.bg_code_btn_disable);
		// Integer division drops the fraction, so 59400 ms left shows as 59.
		this.activity.codeButton.setText("重新发送" + "(" + millisUntilFinished / 1000 + ")");
	}
}

/*
 * Completes a push on/off request from the settings screen: the progress dialog closes in both
 * outcomes, a failure shows the server's message, and a success flips the stored push_status,
 * inverts the toggle and saves the session.
 */
package com.it.quicklawyer.personal;

import com.it.quicklawyer.domain.UserBean;
import com.it.quicklawyer.login.UserSession;
import com.it.quicklawyer.api.ApiCallback;

/**
 * 设置推送状态回调
 * @see SettingActivity
 *
 */
class PushStatusCallback implements ApiCallback {

	final SettingActivity activity;

	final boolean isPushEnabled;

	final UserBean bean;

	PushStatusCallback(SettingActivity activity, boolean isPushEnabled, UserBean bean) {
		this.activity = activity;
		this.isPushEnabled = isPushEnabled;
		this.bean = bean;
	}

	@Override
	public void onFailure(int state, String data) {
		activity.dismissProgress();
		activity.showToast(data);
	}

	@Override
	public void onSuccess(String result) {
		activity.dismissProgress();
		// The stored flag becomes "0" when isPushEnabled was true and "1" otherwise, and the
		// toggle flips whatever its current state.
		if (isPushEnabled) {
			bean.setPush_status("0");
		} else {
			bean.setPush_status("1");
		}
		activity.pushToggle.setSelected(!activity.pushToggle.isSelected());
		UserSession.getInstance().saveLogin(true, bean);
		activity.showToast("设置成功");
	}

}

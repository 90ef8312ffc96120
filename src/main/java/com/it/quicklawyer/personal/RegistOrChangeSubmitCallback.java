/*
 * Finishes the register-or-edit screen once the server accepts its form. In edit mode the reply is
 * parsed as the updated user, saved to the session and announced by a profile-change broadcast; in
 * register mode the caller receives RESULT_OK instead. Failures keep the screen open and show the
 * server's message.
 */
package com.it.quicklawyer.personal;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.domain.UserBean;
import com.it.quicklawyer.login.UserSession;
import com.it.quicklawyer.api.ApiCallback;

/**
 * 提交修改或注册
 * @see RegistOrChangeActivity
 *
 */
class RegistOrChangeSubmitCallback implements ApiCallback {

	final RegistOrChangeActivity activity;
	
	RegistOrChangeSubmitCallback(RegistOrChangeActivity activity) {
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
		if (activity.isChange) {
			UserBean bean = JSON.parseObject(result, UserBean.class);
			UserSession.getInstance().saveLogin(true, bean);
			// 修改用户信息广播
			Intent intent = new Intent("action_profile_change");
			activity.sendBroadcast(intent);
			activity.showToast("修改成功");
		} else {
			activity.showToast("注册成功");
			activity.setResult(Activity.RESULT_OK);
		}
		activity.finish();
	}

}

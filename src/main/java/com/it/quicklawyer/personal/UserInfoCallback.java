/*
 * Parses the reply as the current user, stores it as a logged-in session and redraws the personal
 * screen with it; a failure only shows the server's message and leaves the stored user alone.
 */
package com.it.quicklawyer.personal;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.domain.UserBean;
import com.it.quicklawyer.login.UserSession;
import com.it.quicklawyer.api.ApiCallback;

/**
 * 用户信息回调
 * @see PersonalActivity
 *
 */
class UserInfoCallback implements ApiCallback {

	final PersonalActivity activity;

	UserInfoCallback(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int state, String data) {
		activity.showToast(data);
	}

	@Override
	public void onSuccess(String result) {
		UserBean bean = JSON.parseObject(result, UserBean.class);
		UserSession.getInstance().saveLogin(true, bean);
		activity.updateUserInfo(bean);
	}

}

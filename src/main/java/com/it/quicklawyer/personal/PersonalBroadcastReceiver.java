/*
 * Reacts to three app-wide actions for the personal screen: login reloads data and binds the push
 * alias, logout drops the alias and swaps to the login screen, and a profile change redraws the
 * stored user.
 */
package com.it.quicklawyer.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.it.quicklawyer.login.LoginAcitivity;
import com.it.quicklawyer.login.UserSession;

class PersonalBroadcastReceiver extends BroadcastReceiver {

	final PersonalActivity activity;

	PersonalBroadcastReceiver(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action, or a null one, falls through every branch with no effect.
		String action = intent.getAction();
		if ("action_login_success".equals(action)) {
			// 登录成功
			activity.initData();
			activity.bindAlias();
		} else if ("action_logout_success".equals(action)) {
			// 注销登录成功
			activity.clearAlias();
			activity.startActivity(new Intent(activity.context, LoginAcitivity.class));
			activity.finish();
		} else if ("action_profile_change".equals(action)) {
			// 用户信息更改
			activity.updateUserInfo(UserSession.getInstance().getUser());
		}
	}

}

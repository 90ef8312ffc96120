/*
 * Process-wide holder of the login state. saveLogin writes a login flag and the user as JSON to
 * the "config" preferences and keeps the user in memory, isLoggedIn reads the flag, and getUser
 * returns the cached user or rebuilds it from the stored JSON. init must run before any of these,
 * since preferences stays null until then.
 */
package com.it.quicklawyer.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.domain.UserBean;

/**
 * 
 * @Description 单例封装用户信息，方便存取
 */
public class UserSession {
	private static UserSession instance;
	private static SharedPreferences preferences = null;
	private static UserBean currentUser = null;

	private UserSession() {
	}

	public static UserSession getInstance() {
		if (instance == null) {
			instance = new UserSession();
		}
		return instance;
	}

	public void init(Context context) {
		preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	/**
	 * 保存登录系信息
	 */
	public void saveLogin(boolean isLogin, UserBean userBean) {
		currentUser = userBean;
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("key_islogin", isLogin);
		// Logging out replaces the saved JSON with an empty string. currentUser still takes the
		// passed bean, but getUser returns null while the flag is false.
		if (isLogin) {
			editor.putString("key_userbean", JSON.toJSONString(userBean));
		} else {
			editor.putString("key_userbean", "");
		}
		// commit writes synchronously, so the flag is stored before LoginCallback moves on to
		// MainActivity.
		editor.commit();
	}

	/**
	 * 判断用户是否已经登录
	 */
	public boolean isLoggedIn() {
		return preferences.getBoolean("key_islogin", false);
	}

	/**
	 * 获取用户信息
	 */
	public UserBean getUser() {
		UserBean userBean = null;
		if (isLoggedIn()) {
			// The in-memory user is used first. After a process restart currentUser is null, so
			// the user is parsed from the saved JSON, or null is returned if nothing was stored.
			// The parsed bean is not kept in currentUser, so each such call parses again.
			if (currentUser != null) {
				userBean = currentUser;
			} else {
				String content = preferences.getString("key_userbean", "");
				if (!TextUtils.isEmpty(content)) {
					userBean = JSON.parseObject(content, UserBean.class);
				}
			}
		}
		return userBean;
	}
}

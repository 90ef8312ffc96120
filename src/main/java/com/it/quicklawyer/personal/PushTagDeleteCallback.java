/*
 * Logs the outcome of removing the push tags and alias: code 0 as success, 6002 as a timeout, and
 * any other code with its number; nothing is retried.
 */
package com.it.quicklawyer.personal;

import cn.jpush.android.api.TagAliasCallback;

import com.loser.framework.util.LogUtil;

import java.util.Set;

/**
 * 删除jpush标签回调
 * @see PersonalActivity
 *
 */
class PushTagDeleteCallback implements TagAliasCallback {

	final PersonalActivity activity;

	PushTagDeleteCallback(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		switch (code) {
		case 0:
			LogUtil.debug("del tag and alias success");
			break;
		case 6002:// 删除超时
			LogUtil.debug("Failed to del alias and tags due to timeout");
			break;
		default:
			LogUtil.debug("Failed with errorCode =" + code);
			break;
		}
	}

}

package com.it.quicklawyer.personal;

import cn.jpush.android.api.TagAliasCallback;

import com.loser.framework.util.LogUtil;

import java.util.Set;

/**
 * 设置jpush标签回调
 * @see PersonalActivity
 *
 */
class PushTagSetCallback implements TagAliasCallback {

	final PersonalActivity activity;

	PushTagSetCallback(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		// Code 0 means success; other codes are only logged, except the timeout.
		switch (code) {
		case 0:
			LogUtil.debug("Set tag and alias success");
			break;
		case 6002:// 设置超时，重新设置
			LogUtil.debug("Failed to set alias and tags due to timeout");
			// Each timeout calls bindAlias again, which gives up after four tries.
			activity.bindAlias();
			break;
		default:
			LogUtil.debug("Failed with errorCode =" + code);
			break;
		}
	}

}

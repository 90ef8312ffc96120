/*
 * Parses a version-check reply into a VersionBean and hands it to the personal screen's
 * showUpdateDialog; a failed check is dropped without any message.
 */
package com.it.quicklawyer.personal;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.domain.VersionBean;
import com.it.quicklawyer.api.ApiCallback;

/**
 * 版本更新检查
 * @see PersonalActivity
 *
 */
class VersionCheckCallback implements ApiCallback {

	final PersonalActivity activity;
	
	VersionCheckCallback(PersonalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int state, String data) {
		// ignore
	}

	@Override
	public void onSuccess(String result) {
		VersionBean bean = JSON.parseObject(result, VersionBean.class);
		activity.showUpdateDialog(bean);
	}

}

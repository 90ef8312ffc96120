/*
 * Handles the version-check reply. Both outcomes hide the loading indicator. Any failure is shown
 * as "already latest", and success data is parsed into a VersionBean for showUpdateDialog.
 */
package com.it.quicklawyer.personal;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.VersionBean;

class VersionCallback implements ApiCallback {
	final VersionActivity activity;

	VersionCallback(VersionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
		activity.dismissProgress();
		activity.showToast("已经是最新版本");
	}

	@Override
	public void onSuccess(String data) {
		activity.dismissProgress();
		VersionBean bean = JSON.parseObject(data, VersionBean.class);
		activity.showUpdateDialog(bean);
	}
}

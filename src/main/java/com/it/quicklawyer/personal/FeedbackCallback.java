/*
 * After a successful feedback send, hides the loading indicator, closes the feedback screen and
 * then shows a toast. A failure hides the loading indicator and shows the server's message.
 */
package com.it.quicklawyer.personal;

import com.it.quicklawyer.api.ApiCallback;

class FeedbackCallback implements ApiCallback {
	final FeedbackActivity activity;

	FeedbackCallback(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String data) {
		activity.dismissProgress();
		activity.finish();
		activity.showToast("反馈成功");
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
		activity.dismissProgress();
		activity.showToast(errMsg);
	}
}

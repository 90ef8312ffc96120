/*
 * Handles the reply submission result for UnDoneAskReplyActivity: both outcomes dismiss the
 * progress indicator first, failure logs and toasts the server message, success toasts a
 * confirmation and calls openPersonal.
 */
package com.it.quicklawyer.ask;

import com.it.quicklawyer.api.ApiCallback;
import com.loser.framework.util.ToastUtil;

class ReplySubmitCallback implements ApiCallback {

	final UnDoneAskReplyActivity activity;
	ReplySubmitCallback(UnDoneAskReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		activity.dismissProgress();
		activity.log("state = " + errorNo + "message = " + strMsg);
		ToastUtil.show(strMsg);
	}

	@Override
	public void onSuccess(String json) {
		activity.dismissProgress();
		ToastUtil.show("回复成功");
		activity.openPersonal();
	}

}

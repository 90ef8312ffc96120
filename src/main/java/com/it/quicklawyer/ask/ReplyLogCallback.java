/*
 * Only logs the outcome through UnDoneAskReplyActivity.log; neither path changes the screen, and
 * success logs fixed text without the response body.
 */
package com.it.quicklawyer.ask;

import com.it.quicklawyer.api.ApiCallback;

class ReplyLogCallback implements ApiCallback {

	
	final UnDoneAskReplyActivity activity;
	ReplyLogCallback(UnDoneAskReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		activity.log("state = " + errorNo + "message = " + strMsg);
	}

	@Override
	public void onSuccess(String json) {
		activity.log("onSuccess  json= ");
	}

}

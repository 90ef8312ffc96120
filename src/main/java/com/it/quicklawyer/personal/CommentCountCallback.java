/*
 * Shows the unanswered count on the personal screen's badge, taken from a reply that is a plain
 * integer, and hides the badge at zero; failed requests are ignored.
 */
package com.it.quicklawyer.personal;

import android.view.View;

import com.it.quicklawyer.api.ApiCallback;

/**
 * 未回复回调
 * @see PersonalActivity
 *
 */
class CommentCountCallback implements ApiCallback {

	final PersonalActivity activity;

	CommentCountCallback(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int state, String data) {
		// 忽略
	}

	@Override
	public void onSuccess(String result) {
		try {
			// A null or non-numeric reply throws here and is only printed, so the badge keeps its
			// previous state.
			int count = Integer.valueOf(result);
			if (count == 0) {
				activity.undoneCountText.setVisibility(View.GONE);
			} else {
				activity.undoneCountText.setVisibility(View.VISIBLE);
				activity.undoneCountText.setText("" + count);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

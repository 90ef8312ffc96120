/*
 * Reads msgcount from the JSON reply and shows the personal screen's unread marker only when it is
 * non-zero; failed requests change nothing.
 */
package com.it.quicklawyer.personal;

import android.view.View;

import com.it.quicklawyer.api.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息未读回复
 * @see PersonalActivity
 *
 */
class MessageCountCallback implements ApiCallback {

	final PersonalActivity activity;
	
	MessageCountCallback(PersonalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int state, String data) {
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject object = new JSONObject(result);
			// A missing or non-integer msgcount throws JSONException, which is only printed, so
			// the marker keeps its previous state.
			int count = object.getInt("msgcount");
			if (count == 0) {
				activity.unreadMsgView.setVisibility(View.GONE);
			} else {
				activity.unreadMsgView.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}

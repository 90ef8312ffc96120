/*
 * After the server marks a consultation's message read, broadcasts ACTION_UPDATE_MSG_READ_STATE
 * with the message id so that MsgActivity's list can update that row. Failures are only logged.
 */
package com.it.quicklawyer.msg;

import android.content.Intent;

import com.it.quicklawyer.api.ApiCallback;

class ReadMarkCallback implements ApiCallback {

    final AskDetailActivity activity;

    ReadMarkCallback(AskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int state, String errMsg) {
        activity.log("state = " + state + "message = " + errMsg);
    }

    @Override
    public void onSuccess(String json) {
        activity.log("onSuccess  json= ");

        Intent intent = new Intent("ACTION_UPDATE_MSG_READ_STATE");
        // msgId is non-empty here, because markRead is only called when it is.
        intent.putExtra("EXTRA_MSG_ID", activity.msgId);
        activity.sendBroadcast(intent);
    }

}

/*
 * After the server marks a system notice read, broadcasts ACTION_UPDATE_MSG_READ_STATE with its id
 * so that MsgActivity's ReadStateReceiver can update that row. Failures are only logged.
 */
package com.it.quicklawyer.msg;

import android.content.Intent;

import com.it.quicklawyer.api.ApiCallback;

class MsgReadCallback implements ApiCallback {

    final SystemNotifyActivity activity;

    MsgReadCallback(SystemNotifyActivity activity) {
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
        intent.putExtra("EXTRA_MSG_ID", activity.msgId);
        activity.sendBroadcast(intent);
    }

}

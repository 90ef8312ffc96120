/*
 * Shows a system notice's msg_content in the activity's text view, then asks the server to mark
 * the notice read. Failures are only logged.
 */
package com.it.quicklawyer.msg;

import org.json.JSONException;
import org.json.JSONObject;

import com.it.quicklawyer.api.ApiCallback;

class MsgDetailCallback implements ApiCallback {

    final SystemNotifyActivity activity;

    MsgDetailCallback(SystemNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int state, String errMsg) {
        activity.log("state = " + state + "message = " + errMsg);
    }

    @Override
    public void onSuccess(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // throws when the response has no id
            object.getString("id");
            // getString throws if msg_content is absent. The exception skips both the text and
            // markRead, and it is only printed.
            String desc = object.getString("msg_content");

            activity.descView.setText(desc);

            // Reached only after both fields parse, so a notice is marked read only once its text
            // is on screen.
            activity.markRead();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

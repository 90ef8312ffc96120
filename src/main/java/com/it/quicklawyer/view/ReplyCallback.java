/*
 * Ends the reply request sent by ReplyPopup. It always hides the loading indicator and toasts the
 * server message on failure. On success it closes the popup and notifies its ReplyListener if one
 * is set.
 */
package com.it.quicklawyer.view;

import com.it.quicklawyer.api.ApiCallback;
import com.loser.framework.util.ToastUtil;

class ReplyCallback implements ApiCallback {

    final ReplyPopup popup;

    ReplyCallback(ReplyPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onFailure(int state, String message) {
        popup.activity.dismissProgress();
        ToastUtil.show(message);
    }

    @Override
    public void onSuccess(String result) {
        popup.activity.dismissProgress();
        ToastUtil.show("回复评论成功");
        popup.dismiss();
        if (popup.listener != null) {
            popup.listener.onReplied();
        }
    }
}

/*
 * Ends the question submit for AskQuestionActivity. The progress dialog is dismissed either way; a
 * failure shows the server message and keeps the form open, and a success toasts and finishes the
 * activity.
 */
package com.it.quicklawyer.ask;

import com.it.quicklawyer.api.ApiCallback;
import com.loser.framework.util.ToastUtil;

class AskQuestionCallback implements ApiCallback {

    final AskQuestionActivity activity;

    AskQuestionCallback(AskQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int state, String message) {
        activity.dismissProgress();
        activity.showToast(message);
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissProgress();
        ToastUtil.show("提交成功");
        activity.finish();
    }

}

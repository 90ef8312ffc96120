/*
 * Handles the reply to AskLawyerActivity's submit request. Both outcomes first dismiss the
 * progress dialog; a failure toasts the server message, and a success toasts and calls
 * backToAskActivity.
 */
package com.it.quicklawyer.ask;

import com.it.quicklawyer.api.ApiCallback;
import com.loser.framework.util.ToastUtil;

class AskLawyerCallback implements ApiCallback {

    final AskLawyerActivity activity;

    AskLawyerCallback(AskLawyerActivity activity){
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
        activity.backToAskActivity();
    }

}

/*
 * Finishes a reply post on DoneAskDetailActivity by dismissing the progress dialog and toasting
 * either the error or a success message.
 */
package com.it.quicklawyer.ask;

import com.it.quicklawyer.api.ApiCallback;
import com.loser.framework.util.ToastUtil;

/**
 * 评论的回调
 */
class DoneAskDetailCommentCallback implements ApiCallback {

    final DoneAskDetailActivity activity;

    DoneAskDetailCommentCallback(DoneAskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int state, String message) {
        activity.dismissProgress();
        ToastUtil.show(message);
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissProgress();
        ToastUtil.show("回复评论成功");
        // Reloading the comments makes the newly posted reply show up in the list.
        activity.loadComments();
    }

}

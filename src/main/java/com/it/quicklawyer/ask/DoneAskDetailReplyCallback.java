/*
 * Puts the loaded comment list into DoneAskDetailActivity's replyAdapter and stops the refresh
 * spinner; a failure toasts the message.
 */
package com.it.quicklawyer.ask;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.CommentBean;
import com.loser.framework.util.ToastUtil;

import java.util.List;

/**
 * 回复列表加载的回调
 */
class DoneAskDetailReplyCallback implements ApiCallback {

    final DoneAskDetailActivity activity;

    DoneAskDetailReplyCallback(DoneAskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int state, String message) {
        activity.refreshLayout.setRefreshing(false);
        ToastUtil.show(message);
    }

    @Override
    public void onSuccess(String response) {
        activity.refreshLayout.setRefreshing(false);
        List<CommentBean> list = JSON.parseArray(response, CommentBean.class);
        // Old comments are cleared only when the reply has rows, so a null or empty parse result
        // keeps the previous list on screen.
        if (list != null && list.size() > 0) {
            activity.replyAdapter.clear();
            activity.replyAdapter.addAll(list);
        }
    }
}

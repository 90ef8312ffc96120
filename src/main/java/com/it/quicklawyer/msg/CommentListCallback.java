/*
 * Handles the comment list response. The refresh spinner stops on both outcomes, and on success
 * the parsed comments replace what the adapter held.
 */
package com.it.quicklawyer.msg;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.CommentBean;
import com.loser.framework.util.ToastUtil;

import java.util.List;

class CommentListCallback implements ApiCallback {

    final AskDetailActivity activity;

    CommentListCallback(AskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int state, String errMsg) {
        activity.refreshLayout.setRefreshing(false);
        ToastUtil.show(errMsg);
    }

    @Override
    public void onSuccess(String json) {
        activity.refreshLayout.setRefreshing(false);

        List<CommentBean> comments = JSON.parseArray(json, CommentBean.class);
        // A null or empty result leaves the comments already shown in place.
        if(comments != null && comments.size() > 0){
            // Cleared first so that a refresh replaces the list instead of adding duplicates.
            activity.commentAdapter.clear();
            activity.commentAdapter.addAll(comments);
        }
    }

}

/*
 * Applies one message-list response to MsgActivity. The refresh flag comes from loadMessages: true
 * replaces the list after a pull-to-refresh, false appends a page. Success appends the parsed
 * messages and flags the end of the list on a short page. Failure takes back the page advance made
 * by a load-more. Both paths show the empty view while the adapter holds nothing.
 */
package com.it.quicklawyer.msg;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.MsgBean;

import java.util.List;

class MsgListCallback implements ApiCallback {

    final MsgActivity activity;
    final boolean refresh;

    MsgListCallback(MsgActivity activity, boolean clear) {
        this.activity = activity;
        this.refresh = clear;
    }

    @Override
    public void onFailure(int state, String errMsg) {
        activity.log("state = " + state + "message = " + errMsg);

        // A null adapter means the activity was destroyed, so the response is dropped.
        if(activity.msgAdapter != null){
            if(refresh){
                activity.refreshLayout.setRefreshing(false);
            } else {
                // Undoes onLoadMore's increment so that the next load-more asks for the same page
                // again.
                activity.page--;
            }

            if(activity.msgAdapter.getData() == null
                    || activity.msgAdapter.getData().size() == 0){
                activity.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSuccess(String json) {
        if(activity.msgAdapter != null){
            if(refresh){
                // A refresh starts paging over, so an earlier end-of-list flag no longer holds.
                activity.loadAll = false;
                activity.refreshLayout.setRefreshing(false);
                activity.msgAdapter.clear();
            }

            List<MsgBean> msgList = JSON.parseArray(json, MsgBean.class);
            if(msgList != null && msgList.size() > 0){
                activity.msgAdapter.addAll(msgList);

                // With pageSize 10, a page of 7 marks the end. A page of exactly 10 leaves loading
                // open.
                if(msgList.size() < activity.pageSize){
                    activity.loadAll = true;
                    activity.listView.showLoadComplete();
                }
            }

            // The empty view is hidden as soon as the adapter holds any item, whichever page
            // filled it.
            if(activity.msgAdapter.getData() == null
                    || activity.msgAdapter.getData().size() == 0){
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                activity.emptyView.setVisibility(View.GONE);
            }
        }
    }

}

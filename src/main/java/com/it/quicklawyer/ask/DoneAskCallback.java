/*
 * Handles one page of DoneAskActivity's consult list, either from a pull-to-refresh (refresh true)
 * that replaces the list or from a load-more that appends to it. It writes the activity's adapter,
 * page counter, hasMoreData flag and empty-state text, and does nothing at all once the adapter is
 * null.
 */
package com.it.quicklawyer.ask;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.UnDoneAndDoneAskBean;

import java.util.List;

class DoneAskCallback implements ApiCallback {

    final boolean refresh;
    final DoneAskActivity activity;

    DoneAskCallback(DoneAskActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onFailure(int state, String message) {
        activity.log("state = " + state + "message = " + message);
        if (activity.adapter != null) {
            if (refresh) {
                activity.refreshLayout.setRefreshing(false);
            } else {
                // A failed load-more steps page back by one, so a later load-more that increments
                // it again asks for the same page.
                activity.page--;
            }
            if (activity.adapter.getData() == null || activity.adapter.getData().size() == 0) {
                activity.emptyText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSuccess(String response) {
        if (activity.adapter != null) {
            if (refresh) {
                // A refresh clears hasMoreData and the old rows before the new first page is
                // added.
                activity.hasMoreData = false;
                activity.refreshLayout.setRefreshing(false);
                activity.adapter.clear();
            }
            List<UnDoneAndDoneAskBean> list = JSON.parseArray(response, UnDoneAndDoneAskBean.class);
            if (list != null && list.size() > 0) {
                activity.adapter.addAll(list);

                // A page shorter than pageSize is taken as the last one: with pageSize 10, a reply
                // of 4 rows sets hasMoreData to true and shows the load-complete footer, while an
                // empty reply skips this check.
                if (list.size() < activity.pageSize) {
                    activity.hasMoreData = true;
                    activity.listView.showLoadComplete();
                }
            }
            if (activity.adapter.getData() == null || activity.adapter.getData().size() == 0) {
                activity.emptyText.setVisibility(View.VISIBLE);
            } else {
                activity.emptyText.setVisibility(View.GONE);
            }
        }
    }

}

/*
 * Applies one server answer for the lawyer list to AskLawyerActivity by reading and writing its
 * adapter, page, hasMoreData, refreshLayout and listView fields directly. The refresh flag is
 * fixed for each request and decides whether the rows are replaced or appended.
 */
package com.it.quicklawyer.ask;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.LawyerBean;

import java.util.List;

/**
 * Applies one page of lawyers to AskLawyerActivity: a refresh replaces the rows, a load-more
 * appends them, and a page shorter than pageSize is the last.
 */
class LawyerListCallback implements ApiCallback {

    final AskLawyerActivity activity;
    final boolean refresh;

    LawyerListCallback(AskLawyerActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onFailure(int state, String message) {
        activity.refreshLayout.setRefreshing(false);
        if (!refresh) {
            // A failed load-more steps page back, so the next attempt asks for the same page
            // again.
            activity.page--;
        }
        activity.showToast(message);
    }

    @Override
    public void onSuccess(String response) {
        if (activity.adapter != null) {
            if (refresh) {
                activity.hasMoreData = false;
                activity.refreshLayout.setRefreshing(false);
                activity.adapter.clear();
            }
            List<LawyerBean> list = JSON.parseArray(response, LawyerBean.class);
            activity.adapter.addAll(list);
            // A null or short page, for example 2 rows with pageSize 10, sets hasMoreData true and
            // marks the list complete; a refresh resets hasMoreData to false first.
            if (list == null || list.size() < activity.pageSize) {
                activity.hasMoreData = true;
                activity.listView.showLoadComplete();
            }
        }
    }
}

/*
 * Handles the result of one article-list page request for SubjectActivity, writing straight into
 * that activity's package-visible fields. The refresh flag decides between replacing the list and
 * appending to it. On load-more it drives the list footer and sets the noMoreData flag that
 * MoreListView reads back through isAllLoaded. Pages hold 10 rows, matching the pagesize the
 * activity sends.
 */
package com.it.quicklawyer.subject;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.SubjectBean;

import java.util.List;

class ArticleListCallback implements ApiCallback {

    final SubjectActivity activity;
    final boolean refresh;

    ArticleListCallback(SubjectActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onFailure(int state, String message) {
        activity.log("state = " + state + "message = " + message);
        if (refresh) {
            activity.refreshLayout.setRefreshing(false);
        } else {
            activity.listView.showLoadComplete();
            // Undoes the page++ from onLoadMore, so the next load-more asks for the same page
            // again; e.g. page 3 fails, drops back to 2, and the retry raises it to 3.
            activity.page--;
        }
        // The empty view follows whatever rows the adapter still holds, so a failed refresh keeps
        // earlier rows on screen.
        if (activity.adapter.getData().size() > 0) {
            activity.emptyView.setVisibility(View.INVISIBLE);
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(String result) {
        List<SubjectBean> list = JSON.parseArray(result, SubjectBean.class);
        if (list != null && list.size() > 0) {
            // A refresh replaces the previous rows with this page.
            if (refresh) {
                activity.noMoreData = false;
                activity.emptyView.setVisibility(View.GONE);
                activity.refreshLayout.setRefreshing(false);
                activity.adapter.clear();
            } else {
                // A short page means no further rows: 7 rows sets noMoreData, while 10 rows leaves
                // more pages possible.
                if (list.size() < 10) {
                    activity.noMoreData = true;
                } else {
                    activity.noMoreData = false;
                }
                activity.listView.showLoadComplete();
            }
            if (list.size() >= 10) {
                activity.hasNextPage = true;
            }
            activity.adapter.addAll(list);
        } else {
            // Empty result: a refresh empties the list and shows the empty view, and a load-more
            // marks the list as fully loaded.
            if (refresh) {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.adapter.clear();
            } else {
                activity.noMoreData = true;
                activity.listView.showLoadComplete();
            }
        }
    }
}

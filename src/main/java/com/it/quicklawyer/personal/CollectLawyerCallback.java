/*
 * Applies one page of saved lawyers to CollectLawyerActivity, either for a pull-to-refresh
 * (refresh true) or for a load-more. A non-empty refresh clears the adapter, hides the empty view
 * and stops the spinner before adding; an empty one clears the adapter and shows the empty view.
 * A load-more appends and ends the list footer's loading. Page size is 10: fewer than 10 results,
 * or none, on a load-more set loading to true, and a full page sets it to false.
 */
package com.it.quicklawyer.personal;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.LawyerBean;

import java.util.List;

class CollectLawyerCallback implements ApiCallback {
	final CollectLawyerActivity activity;
	final boolean refresh;

	CollectLawyerCallback(CollectLawyerActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(String data) {
		List<LawyerBean> lawyers = JSON.parseArray(data, LawyerBean.class);
		if (lawyers != null && lawyers.size() > 0) {
			if (refresh) {
				activity.loading = false;
				activity.emptyView.setVisibility(View.GONE);
				activity.refreshLayout.setRefreshing(false);

				activity.adapter.clear();
			} else {
				if (lawyers.size() < 10) {
					activity.loading = true;
				} else {
					activity.loading = false;
				}
				activity.listView.showLoadComplete();
			}
			// A full page of 10 or more sets hasMore to true. Nothing in this callback resets it.
			if (lawyers.size() >= 10) {
				activity.hasMore = true;
			}
			activity.adapter.addAll(lawyers);
		} else {
			if (refresh) {
				// An empty refresh shows the empty view and clears the adapter. The spinner was
				// already stopped by onRefresh.
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.adapter.clear();
			} else {
				activity.loading = true;
				activity.listView.showLoadComplete();
			}
		}
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
		activity.log("state = " + errCode + "message = " + errMsg);
		if (refresh) {
			activity.refreshLayout.setRefreshing(false);
		} else {
			activity.listView.showLoadComplete();
			activity.page--;
		}
		// After a failure the empty view is shown only if the adapter holds no items.
		if (activity.adapter.getData().size() > 0) {
			activity.emptyView.setVisibility(View.INVISIBLE);
		} else {
			activity.emptyView.setVisibility(View.VISIBLE);
		}
	}

}

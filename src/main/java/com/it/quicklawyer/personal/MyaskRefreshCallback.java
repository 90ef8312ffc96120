package com.it.quicklawyer.personal;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.domain.MyaskBean;
import com.it.quicklawyer.api.ApiCallback;

import java.util.List;

/**
 * 
 * @see MyaskActivity
 *
 */
class MyaskRefreshCallback implements ApiCallback {

	final MyaskActivity activity;
	
	final boolean isRefresh;
	
	MyaskRefreshCallback(MyaskActivity activity, boolean isRefresh) {
		this.activity = activity;
		this.isRefresh = isRefresh;
	}
	
	@Override
	public void onFailure(int state, String data) {
		// On failure the rows already loaded stay; the spinner or footer is stopped, and a failed
		// load-more gives its page number back.
		activity.log("state = " + state + "message = " + data);
		if (isRefresh) {
			activity.refreshLayout.setRefreshing(false);
		} else {
			activity.listView.showLoadComplete();
			activity.pageNo--;
		}
		// The empty hint shows only when no rows are present at all.
		if (activity.adapter.getData().size() > 0) {
			activity.emptyText.setVisibility(View.INVISIBLE);
		} else {
			activity.emptyText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onSuccess(String result) {
		List<MyaskBean> list = JSON.parseArray(result, MyaskBean.class);
		// A null or empty page clears the adapter only on a refresh.
		if (list != null && list.size() > 0) {
			// 加载成功
			if (isRefresh) {
				activity.loading = false;
				activity.emptyText.setVisibility(View.GONE);
				activity.refreshLayout.setRefreshing(false);
				// The old rows are cleared here; the new page is added below.
				activity.adapter.clear();
			} else {
				// 每页10条，不足一页时不再加载
				if (list.size() < 10) {
					activity.loading = true;
				} else {
					activity.loading = false;
				}
				activity.listView.showLoadComplete();
			}
			// This callback only ever sets hasMore to true.
			if (list.size() >= 10) {
				activity.hasMore = true;
			}
			activity.adapter.addAll(list);
		} else {
			// 加载数据为0条
			if (isRefresh) {
				activity.emptyText.setVisibility(View.VISIBLE);
				activity.adapter.clear();
			} else {
				activity.loading = true;
				activity.listView.showLoadComplete();
			}
		}
	}

}

/*
 * Applies one page of the question list to UnDoneAskActivity. The refresh flag chooses between
 * replacing the list and appending a further page. On failure a load-more rolls pageIndex back, so
 * the same page is asked for next time. The empty view is shown whenever the adapter ends up with
 * no items.
 */
package com.it.quicklawyer.ask;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.UnDoneAndDoneAskBean;

import java.util.List;

class UnDoneAskCallback implements ApiCallback {

	final UnDoneAskActivity activity;
	/**
	 * True when the list is replaced, false when a page is appended.
	 */
	final boolean refresh;

	UnDoneAskCallback(UnDoneAskActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		activity.log("state = " + errorNo + "message = " + strMsg);
		// 非正常刷新的回调
		if (activity.adapter != null) {
			if (refresh)
				activity.refreshLayout.setRefreshing(false);
			else
				activity.pageIndex--;
			// 此处不toast
			if (activity.adapter.getData() == null
					|| activity.adapter.getData().size() == 0)
				activity.emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onSuccess(String json) {
		if (activity.adapter != null) {
			if (refresh) {
				// A refresh resets hasMore and clears old rows before the new page is added.
				activity.hasMore = false;
				//移除刷新的ui
				activity.refreshLayout.setRefreshing(false);
				//清除原有的数据
				activity.adapter.clear();
			}

			List<UnDoneAndDoneAskBean> asks = JSON.parseArray(json,
					UnDoneAndDoneAskBean.class);
			if (asks != null && asks.size() > 0) {
				activity.adapter.addAll(asks);
				// A page shorter than pageSize sets hasMore to true and shows load-complete; with
				// pageSize 10, four items do this, ten do not.
				if (asks.size() < activity.pageSize) {
					activity.hasMore = true;
					//显示加载完成的ui
					activity.listView.showLoadComplete();
				}
			}
			if (activity.adapter.getData() == null
					|| activity.adapter.getData().size() == 0)
				activity.emptyView.setVisibility(View.VISIBLE);
			else
				activity.emptyView.setVisibility(View.GONE);
		}
	}

}

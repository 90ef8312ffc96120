/*
 * Applies one page of saved articles to CollectArticleActivity, either for a pull-to-refresh
 * (refresh true) or for a load-more. A refresh clears the adapter; a non-empty one also hides the
 * empty view and stops the spinner. A load-more appends and ends the list footer's loading. The
 * loading flag becomes true once a page comes back shorter than 10 items or empty, and false after
 * a full page or a non-empty refresh.
 */
package com.it.quicklawyer.personal;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.ArticleBean;

import java.util.List;

class CollectArticleCallback implements ApiCallback {
	final CollectArticleActivity activity;
	final boolean refresh;

	CollectArticleCallback(CollectArticleActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(String data) {
		List<ArticleBean> articles = JSON.parseArray(data, ArticleBean.class);
		if (articles != null && articles.size() > 0) {
			if (refresh) {
				activity.loading = false;
				activity.emptyView.setVisibility(View.GONE);
				activity.refreshLayout.setRefreshing(false);

				activity.adapter.clear();
			} else {
				// Pages hold 10: a load-more returning 7 articles sets loading to true, and one
				// returning 10 sets it to false.
				if (articles.size() < 10) {
					activity.loading = true;
				} else {
					activity.loading = false;
				}
				activity.listView.showLoadComplete();
			}
			// hasMore is only ever set to true here, never back to false.
			if (articles.size() >= 10) {
				activity.hasMore = true;
			}
			activity.adapter.addAll(articles);
		} else {
			if (refresh) {
				// An empty refresh shows the empty view and clears the adapter's old data. The
				// spinner was already stopped by onRefresh.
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

/*
 * Finishes a delete request for one article. Both outcomes hide the loading indicator first. On
 * success the same article object is removed from the list returned by getData and the list is
 * redrawn. On failure the server's message is shown.
 */
package com.it.quicklawyer.personal;

import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.ArticleBean;

class DeleteArticleCallback implements ApiCallback {
	final CollectArticleActivity activity;
	final ArticleBean article;

	DeleteArticleCallback(CollectArticleActivity activity, ArticleBean article) {
		this.activity = activity;
		this.article = article;
	}

	@Override
	public void onSuccess(String data) {
		activity.dismissProgress();
		activity.adapter.getData().remove(article);
		activity.adapter.notifyDataSetChanged();
		activity.showToast("删除成功");
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
		activity.dismissProgress();
		activity.showToast(errMsg);
	}

}

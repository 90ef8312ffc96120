/*
 * Appends the categories from a successful reply to the activity's list and refreshes the adapter.
 * Entries are added, never replaced, so each call adds after the earlier ones. A null or empty
 * list, and any failure, leave the screen unchanged.
 */
package com.it.quicklawyer.personal;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.CategoryBean;

import java.util.List;

class CategoryListCallback implements ApiCallback {
	final CategoryActivity activity;

	CategoryListCallback(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String data) {
		List<CategoryBean> categoryList = JSON.parseArray(data,
				CategoryBean.class);
		if (categoryList != null && categoryList.size() > 0) {
			activity.categories.addAll(categoryList);
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
	}
}

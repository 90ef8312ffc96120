/*
 * Fills AreasActivity's two lists from the area reply. Every province goes to the province
 * adapter, index 0 becomes the current province, and its children fill the city list. An empty
 * or null list leaves both lists empty. A failure only shows the server's message.
 */
package com.it.quicklawyer.personal;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.AreaBean;

import java.util.List;

class AreaListCallback implements ApiCallback {
	final AreasActivity activity;

	AreaListCallback(AreasActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String data) {
		List<AreaBean> list = JSON.parseArray(data, AreaBean.class);
		if (list == null || list.isEmpty()) {
			return;
		}
		activity.province = list.get(0);
		activity.provinceAdapter.addAll(list);
		activity.cityAdapter.addAll(list.get(0).getChild());
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
		activity.showToast(errMsg);
	}
}

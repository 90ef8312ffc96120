/*
 * Handles the lawyer detail response for LawyerDetailActivity: success parses the JSON into a
 * LawyerBean and passes it to bindLawyer, while failure shows the message and closes the screen.
 */
package com.it.quicklawyer.ask;

import com.alibaba.fastjson.JSON;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.LawyerBean;

class LawyerDetailCallback implements ApiCallback {
	
	final LawyerDetailActivity activity;
	
	LawyerDetailCallback(LawyerDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int errorNo, String strMsg) {
		activity.showToast(strMsg);
		activity.finish();
	}

	@Override
	public void onSuccess(String json) {
		LawyerBean lawyer = JSON.parseObject(json, LawyerBean.class);
		activity.bindLawyer(lawyer);
	}

}

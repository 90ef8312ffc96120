/*
 * Fills UnDoneAskReplyActivity from a question detail response. The JSON becomes a MyaskBean, and
 * its asker's id, avatar, name, time, category and text are copied into the activity's fields and
 * views. A non-empty attachment list replaces the image adapter's contents.
 */
package com.it.quicklawyer.ask;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.it.lawyer.R;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.MyaskBean;
import com.it.quicklawyer.domain.user;
import com.loser.framework.image.ImageLoader;
import com.loser.framework.util.ToastUtil;

import java.util.List;

class ReplyDetailCallback implements ApiCallback {

	final UnDoneAskReplyActivity activity;
	ReplyDetailCallback(UnDoneAskReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		// Both outcomes stop the refresh indicator, so a failed pull does not leave it spinning.
		activity.refreshLayout.setRefreshing(false);
		ToastUtil.show(strMsg);
	}

	@Override
	public void onSuccess(String json) {
		activity.refreshLayout.setRefreshing(false);
		MyaskBean ask = JSON.parseObject(json, MyaskBean.class);
		user user = ask.getUser();
		// The asker's id is kept on the activity for its later calls.
		activity.toUserId = user.getId();
		// The default avatar is set first; with an empty URL it stays.
		activity.avatarView.setImageResource(R.drawable.icon_user_default);
		String url = user.getHead_img();
		if (!TextUtils.isEmpty(url))
			ImageLoader.getInstance().display(activity.avatarView, url);
		activity.nameView.setText(user.getNick_name());
		activity.timeView.setText(ask.getCreate_time());
		activity.typeView.setText(ask.getCategory_name());
		activity.descView.setText(ask.getContent());
		
		List<String> images = ask.getAttachment();
		// A null or empty attachment list leaves the adapter's earlier images in place.
		if(images != null && images.size() > 0) {
			activity.adapter.clear();
			activity.adapter.addAll(images);
		}
		// The read mark is sent only when the screen was opened with a message id.
		if(!TextUtils.isEmpty(activity.msgId))
			activity.markRead();
	}

}

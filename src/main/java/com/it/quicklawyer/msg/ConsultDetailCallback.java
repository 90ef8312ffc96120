package com.it.quicklawyer.msg;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.it.lawyer.R;
import com.it.quicklawyer.api.ApiCallback;
import com.it.quicklawyer.domain.MyaskBean;
import com.it.quicklawyer.domain.user;
import com.loser.framework.image.ImageLoader;
import com.loser.framework.util.ToastUtil;

import java.util.List;

/**
 * Fills the header views from the consultation detail, then marks its message, if any, read.
 */
class ConsultDetailCallback implements ApiCallback {

    final AskDetailActivity activity;

    ConsultDetailCallback(AskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int state, String errMsg) {
        activity.refreshLayout.setRefreshing(false);
        ToastUtil.show(errMsg);
    }

    @Override
    public void onSuccess(String json) {
        activity.refreshLayout.setRefreshing(false);

        MyaskBean bean = JSON.parseObject(json, MyaskBean.class);
        user user = bean.getUser();
        // Reset to the default first, so an empty head_img never leaves an avatar from a previous
        // load.
        activity.avatarView.setImageResource(R.drawable.icon_user_default);
        String avatarUrl = user.getHead_img();
        if(!TextUtils.isEmpty(avatarUrl)){
            ImageLoader.getInstance().display(activity.avatarView, avatarUrl);
        }
        activity.nameView.setText(user.getNick_name());
        activity.timeView.setText(bean.getCreate_time());
        activity.typeView.setText(bean.getCategory_name());
        activity.descView.setText(bean.getContent());

        List<String> images = bean.getAttachment();
        // A missing or empty attachment list leaves the grid as it was; only a non-empty list
        // replaces it.
        if(images != null && images.size() > 0){
            activity.imageAdapter.clear();
            activity.imageAdapter.addAll(images);
        }

        // Reached only on success, so a failed detail load leaves the message unread. Only a screen
        // opened from a message has one to mark.
        if(!TextUtils.isEmpty(activity.msgId)){
            activity.markRead();
        }
    }

}

/*
 * Fills DoneAskDetailActivity's question header from the consult detail response: the asker's
 * avatar and nickname, the time, the category, the content and any attached pictures. Both
 * outcomes stop the refresh spinner; a failure only toasts the message.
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

class DoneAskDetailInfoCallback implements ApiCallback {
    final DoneAskDetailActivity activity;

    DoneAskDetailInfoCallback(DoneAskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int state, String message) {
        activity.refreshLayout.setRefreshing(false);
        ToastUtil.show(message);
    }

    @Override
    public void onSuccess(String response) {
        activity.refreshLayout.setRefreshing(false);
        MyaskBean bean = JSON.parseObject(response, MyaskBean.class);
        user u = bean.getUser();

        // The default icon is set first, so a consult without head_img never keeps an avatar shown
        // before a refresh.
        activity.avatarView.setImageResource(R.drawable.icon_user_default);
        String head_img = u.getHead_img();
        if (!TextUtils.isEmpty(head_img)) {
            ImageLoader.getInstance().display(activity.avatarView, head_img);
        }
        activity.nameText.setText(u.getNick_name());
        activity.timeText.setText(bean.getCreate_time());
        activity.typeText.setText(bean.getCategory_name());
        activity.descText.setText(bean.getContent());
        List<String> images = bean.getAttachment();
        // Pictures are replaced only when the response has some; an empty or absent list leaves
        // the grid as it was.
        if (images != null && images.size() > 0) {
            activity.imageAdapter.clear();
            activity.imageAdapter.addAll(images);
        }
    }

}

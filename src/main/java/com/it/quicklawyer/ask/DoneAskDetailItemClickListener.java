/*
 * Chooses who the next reply on DoneAskDetailActivity goes to when a list row is tapped. It stores
 * that comment author's id in toUid, clears the input and puts the author's name in the hint.
 */
package com.it.quicklawyer.ask;

import android.view.View;
import android.widget.AdapterView;

import com.it.quicklawyer.domain.CommentBean;
import com.it.quicklawyer.login.UserSession;

class DoneAskDetailItemClickListener implements AdapterView.OnItemClickListener {
    final DoneAskDetailActivity activity;

    DoneAskDetailItemClickListener(DoneAskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //查看原始回复的时候，如果点击自身的时候什么也不实现，如果点击其他人的回复则进行回复
        if (position == 0) {
            //DO NOTHING
        } else {
            String userId = UserSession.getInstance().getUser().getId();
            // Row 0 is not a comment, so list positions run one ahead of replyAdapter: a tap on
            // position 3 reads comment index 2.
            CommentBean bean = activity.replyAdapter.getData().get(position - 1);
            // A tap on one's own comment changes nothing, so toUid keeps its earlier target.
            if (userId.equals(bean.getUser_id())) {
                //DO NOTHING
            } else {
                activity.toUid = bean.getUser_id();
                activity.replyEdit.setText("");
                activity.replyEdit.setHint("回复 " + bean.getUser_name());
            }
        }
    }
}

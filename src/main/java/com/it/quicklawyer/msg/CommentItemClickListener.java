/*
 * Opens a reply popup for a tapped comment, addressed to that comment's author. Taps on the
 * header, and taps on the current user's own comments, do nothing. The activity is set as the
 * popup's listener, so a posted reply reloads the comments. ShowKeyboardTask is posted on the
 * activity's handler 500 ms later to bring up the keyboard.
 */
package com.it.quicklawyer.msg;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.it.quicklawyer.domain.CommentBean;
import com.it.quicklawyer.login.UserSession;
import com.it.quicklawyer.view.ReplyPopup;

class CommentItemClickListener implements AdapterView.OnItemClickListener {

    final AskDetailActivity activity;

    CommentItemClickListener(AskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the list header
        if(position == 0){
            return;
        }

        String uid = UserSession.getInstance().getUser().getId();
        // Subtracts one to skip the header: list position 3 is adapter index 2.
        CommentBean bean = activity.commentAdapter.getData().get(position - 1);

        // Users are not offered a reply to their own comment. This needs a logged-in user with a
        // non-null id.
        if(uid.equals(bean.getUser_id())){
            return;
        }

        // The popup gets the consultation id and the comment author's user id.
        ReplyPopup popup = new ReplyPopup(activity, activity, activity.consultId, bean.getUser_id());
        popup.setListener(activity);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // The delay lets the popup come up before the keyboard is toggled.
        activity.handler.postDelayed(new ShowKeyboardTask(this), 500);
    }

}

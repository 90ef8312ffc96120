/*
 * Marks the tapped row read on the spot and opens the screen that matches its msg_type: "1" opens
 * a system notice and "2" opens a consultation's detail. Other types are only marked read.
 */
package com.it.quicklawyer.msg;

import android.view.View;
import android.widget.AdapterView;

import com.it.quicklawyer.domain.MsgBean;

class MsgItemClickListener implements AdapterView.OnItemClickListener {

    final MsgActivity activity;

    MsgItemClickListener(MsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No header is added to this list, so the position is used directly as the adapter index.
        MsgBean msg = activity.msgAdapter.getData().get(position);
        // "2" means read and "1" unread, the same values ReadStateReceiver checks.
        msg.setRead_status("2");
        activity.msgAdapter.notifyDataSetChanged();

        String type = msg.getMsg_type();
        if("1".equals(type)){
            SystemNotifyActivity.start(activity, msg.getId());
        } else if ("2".equals(type)){
            // The message id is passed so that the detail screen can mark it read on the server.
            AskDetailActivity.start(activity, msg.getConsult_id(), msg.getId());
        }
    }

}

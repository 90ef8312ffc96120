/*
 * Receives read-state broadcasts while MsgActivity has it registered. It looks for the message
 * with the broadcast id that is still unread ("1"), marks it "2", and redraws the list only if a
 * row changed.
 */
package com.it.quicklawyer.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class ReadStateReceiver extends BroadcastReceiver {

    final MsgActivity activity;

    ReadStateReceiver(MsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String msgId = intent.getStringExtra("EXTRA_MSG_ID");
        // Broadcasts without a message id are ignored.
        if(TextUtils.isEmpty(msgId)){
            return;
        }

        boolean update = false;
        // Stops at the first match. A row that MsgItemClickListener already marked read on tap
        // does not match, so no redraw follows.
        for(int i=0; i<activity.msgAdapter.getData().size(); i++){
            if(msgId.equals(activity.msgAdapter.getData().get(i).getId())
                    && "1".equals(activity.msgAdapter.getData().get(i).getRead_status())){
                activity.msgAdapter.getData().get(i).setRead_status("2");
                update = true;
                break;
            }
        }

        if(update){
            activity.msgAdapter.notifyDataSetChanged();
        }
    }

}

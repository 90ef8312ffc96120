/*
 * Shows one system notice. start opens the screen only for a non-empty msgId, and initView reads
 * that id from the extra. initData calls loadDetail, whose MsgDetailCallback writes the notice
 * text into descView and then calls markRead. MsgReadCallback then broadcasts the read state so
 * that MsgActivity's row updates. The callbacks reach descView and msgId directly, because both
 * are package-private.
 */
package com.it.quicklawyer.msg;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.BaseActivityWithTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.loser.framework.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class SystemNotifyActivity extends BaseActivityWithTitleBar {

    @ViewInject(R.id.title_common_left_ib)
    private View backButton;
    @ViewInject(R.id.title_common_title_tv)
    private TextView titleView;

    @ViewInject(R.id.desc)
    TextView descView;

    /**
     * Used by loadDetail and markRead, and sent back in the read-state broadcast.
     */
    String msgId;


    /**
     * An empty id shows a toast and opens nothing, so msgId is never empty once the screen starts.
     */
    public static void start(Context context, String msgId){
        if(TextUtils.isEmpty(msgId)){
            ToastUtil.show("msgId  为空");
        } else {
            Intent intent = new Intent(context, SystemNotifyActivity.class);
            intent.putExtra("EXTRA_MSG_ID", msgId);
            context.startActivity(intent);
        }
    }


    private void loadDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("msg_id", msgId);

        ApiClient.get("apiMsg/msgDetail", params, new MsgDetailCallback(this));
    }


    /**
     * Package-private and called by MsgDetailCallback, only after the notice text has been shown.
     */
    final void markRead() {
        Map<String, String> params = new HashMap<>();
        params.put("msg_id", msgId);

        ApiClient.get("apiMsg/msgRead", params, new MsgReadCallback(this));
    }


    @Override
    protected void initView() {
        // Read alongside the view setup, from the extra written by start.
        msgId = getIntent().getStringExtra("EXTRA_MSG_ID");

        setContentView(R.layout.activity_system_notify);
        ViewUtils.inject(this);
    }

    @Override
    protected void initTitleBar() {
        // Back-button clicks go to onClick, which finishes the screen.
        backButton.setOnClickListener(this);
        titleView.setText("平台广播");
    }

    @Override
    protected void initData() {
        loadDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_common_left_ib:
                finish();
                break;
        }
    }
}

/*
 * Shows one pending consult with its asker, time, category, text and image grid, and lets the
 * lawyer post a reply to it. initData reads the consult id and the optional message id from the
 * intent and loads the detail through ReplyDetailCallback; pull-to-refresh repeats that same load.
 * Sending a reply needs toUserId, which is assigned outside this class. markRead and openPersonal
 * are package-level helpers: one sends the read mark for msgId, and the other goes to
 * PersonalActivity.
 */
package com.it.quicklawyer.ask;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.BaseActivityWithTitleBar;
import com.it.quicklawyer.login.UserSession;
import com.it.quicklawyer.msg.list.ImageAdapter;
import com.it.quicklawyer.personal.PersonalActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.loser.framework.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 未处理咨询的回复页面
 */
public class UnDoneAskReplyActivity extends BaseActivityWithTitleBar implements SwipeRefreshLayout.OnRefreshListener {

    public static void start(Context context, String consultId, String msgId) {
        // An empty consult id stops here with a toast, and no screen is started; msgId may be
        // null, as UnDoneAskActivity passes it.
        if (TextUtils.isEmpty(consultId)) {
            ToastUtil.show("consultId 为空");
        } else {
            Intent intent = new Intent(context, UnDoneAskReplyActivity.class);
            intent.putExtra("EXTRA_CONSULT_ID", consultId);
            intent.putExtra("EXTRA_MSG_ID", msgId);
            context.startActivity(intent);
        }
    }

    @ViewInject(R.id.title_common_left_ib)
    private ImageButton backButton;
    @ViewInject(R.id.title_common_title_tv)
    private TextView titleView;
    @ViewInject(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @ViewInject(R.id.popup_reply_et)
    private EditText replyEdit;
    @ViewInject(R.id.popup_reply_tv)
    private TextView replyButton;

    ImageView avatarView;
    TextView nameView;
    TextView timeView;
    TextView typeView;
    TextView descView;
    private GridView gridView;
    //适配器
    ImageAdapter adapter;

    private String consultId;
    String msgId;
    String toUserId;

    /**
     * Built with this activity while the object is being constructed, before any view exists.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ReplyImageClickListener(this);

    private void loadConsult() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", UserSession.getInstance().getUser().getId());
        params.put("consult_id", consultId);
        ApiClient.get("apiConsult/consultDetail", params, new ReplyDetailCallback(this));
    }


    private void submitReply() {
        // Until toUserId is set, no reply can be sent, and the user is asked to load the data
        // first.
        if (TextUtils.isEmpty(toUserId)) {
            ToastUtil.show("请加载数据");
        } else {
            // The text is trimmed, so a reply of only spaces counts as empty.
            String comment = replyEdit.getText().toString().trim();
            if (TextUtils.isEmpty(comment)) {
                ToastUtil.show("请输入回复内容");
            } else {
                // The loading dialog is shown before the request, and ReplySubmitCallback receives
                // the result.
                showLoading("提交中...");
                Map<String, String> params = new HashMap<String, String>();
                params.put("uid", UserSession.getInstance().getUser().getId());
                params.put("to_uid", toUserId);
                params.put("consult_id", consultId);
                params.put("comment", comment);
                ApiClient.get("apiConsult/createConsultComment", params, new ReplySubmitCallback(this));
            }
        }
    }

    final void markRead() {
        Map<String, String> params = new HashMap<String, String>();
        // msgId is sent as it is and may be null when the screen was opened without one.
        params.put("msg_id", msgId);
        ApiClient.get("apiMsg/msgRead", params, new ReplyLogCallback(this));
    }

    final void openPersonal() {
        Intent intent = new Intent(this, PersonalActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, a PersonalActivity already in the task is brought forward
        // and the screens above it are finished, so no new copy is created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_undone_ask_reply);
        ViewUtils.inject(this);

        // These header views are looked up by id after injection, not through @ViewInject.
        avatarView = (ImageView) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.name);
        timeView = (TextView) findViewById(R.id.time);
        typeView = (TextView) findViewById(R.id.type);
        descView = (TextView) findViewById(R.id.desc);

        gridView = (GridView) findViewById(R.id.gridView);
        adapter = new ImageAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);

        refreshLayout.setColorSchemeResources(R.color.red_8b1a11);
        refreshLayout.setOnRefreshListener(this);

        replyButton.setOnClickListener(this);
    }

    @Override
    protected void initTitleBar() {
        backButton.setOnClickListener(this);
        titleView.setText("回复咨询");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        consultId = intent.getStringExtra("EXTRA_CONSULT_ID");
        msgId = intent.getStringExtra("EXTRA_MSG_ID");
        // The ids must be read before loadConsult runs, because it sends consultId.
        loadConsult();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_common_left_ib:
                finish();
                break;
            case R.id.popup_reply_tv:
                submitReply();
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadConsult();
    }
}

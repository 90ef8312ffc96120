/*
 * Shows one consultation, with a header for the asker, the time, the type, the description and the
 * pictures, above its list of comments, and lets the user reply to a chosen person. The header is
 * inflated by hand and added to the list, so it scrolls together with the comments. The detail and
 * the comments are fetched by two separate requests, and both are sent again on pull-to-refresh. A
 * reply needs toUid and non-empty text; it goes to createConsultComment, and onReplied reloads
 * only the comments.
 */
package com.it.quicklawyer.ask;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.it.lawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.ask.adapter.DetailImageAdapter;
import com.it.quicklawyer.ask.adapter.DoneCommentAdapter;
import com.it.quicklawyer.base.BaseActivityWithTitleBar;
import com.it.quicklawyer.login.UserSession;
import com.it.quicklawyer.view.ReplyListener;
import com.loser.framework.util.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 已处理咨询详情
 */
public class DoneAskDetailActivity extends BaseActivityWithTitleBar implements SwipeRefreshLayout.OnRefreshListener, ReplyListener {

    @ViewInject(R.id.title_common_title_tv)
    private TextView titleText;

    @ViewInject(R.id.title_common_left_ib)
    private ImageButton backButton;

    @ViewInject(R.id.listView)
    private ListView listView;

    @ViewInject(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    ImageView avatarView;

    TextView nameText;

    TextView timeText;

    TextView typeText;

    TextView descText;

    private GridView imageGrid;

    DetailImageAdapter imageAdapter;

    DoneCommentAdapter replyAdapter;

    private String consultId;

    EditText replyEdit;

    private TextView replyButton;

    /**
     * Package-visible and never assigned in this class, so sendReply shows its first toast until
     * other code in the package has set it.
     */
    String toUid;

    private Handler handler = new Handler();

    private AdapterView.OnItemClickListener replyItemListener = new DoneAskDetailItemClickListener(this);

    private AdapterView.OnItemClickListener imageItemListener = new DoneAskDetailImageClickListener(this);

    public static void start(Context context, String consultId) {
        // An empty or null id stops here with a toast, so the detail screen is never opened
        // without one.
        if (TextUtils.isEmpty(consultId)) {
            ToastUtil.show("consultId 为空");
        } else {
            Intent intent = new Intent(context, DoneAskDetailActivity.class);
            intent.putExtra("EXTRA_CONSULT_ID", consultId);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_done_ask_detail);
        ViewUtils.inject(this);
        // The header is inflated with no parent, and its child views are looked up in the header
        // itself, not in the activity layout.
        View headerView = LayoutInflater.from(this).inflate(R.layout.activity_done_ask_detail_header, null);
        avatarView = (ImageView) headerView.findViewById(R.id.avatar);
        nameText = (TextView) headerView.findViewById(R.id.name);
        timeText = (TextView) headerView.findViewById(R.id.time);
        typeText = (TextView) headerView.findViewById(R.id.type);
        descText = (TextView) headerView.findViewById(R.id.desc);
        imageGrid = (GridView) headerView.findViewById(R.id.gridView);
        imageAdapter = new DetailImageAdapter(this);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(imageItemListener);
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headerView);
        replyAdapter = new DoneCommentAdapter(this);
        listView.setAdapter(replyAdapter);
        listView.setOnItemClickListener(replyItemListener);
        refreshLayout.setColorSchemeResources(R.color.red_8b1a11);
        refreshLayout.setOnRefreshListener(this);
        // The reply field and send button belong to the activity layout, not to the list header,
        // so they are found on the activity.
        replyButton = (TextView) findViewById(R.id.popup_reply_tv);
        replyButton.setOnClickListener(this);
        replyEdit = (EditText) findViewById(R.id.popup_reply_et);
    }

    @Override
    public void onReplied() {
        loadComments();
    }

    @Override
    protected void initTitleBar() {
        backButton.setOnClickListener(this);
        titleText.setText("咨询问题");
    }

    @Override
    protected void initData() {
        // Both loads below read consultId, so it has to be set before they run.
        consultId = getIntent().getStringExtra("EXTRA_CONSULT_ID");
        loadDetail();
        loadComments();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_common_left_ib:
                finish();
                break;
            case R.id.popup_reply_tv:
                sendReply();
                break;
        }
    }

    private void sendReply() {
        // The target person is checked before the text, so only the first problem found is shown.
        if (TextUtils.isEmpty(toUid)) {
            Toast.makeText(context, "请选择回复的人", Toast.LENGTH_SHORT).show();
        } else {
            String reply = replyEdit.getText().toString().trim();
            if (TextUtils.isEmpty(reply)) {
                Toast.makeText(context, "请输入回复内容", Toast.LENGTH_SHORT).show();
            } else {
                showLoading("提交中...");
                Map<String, String> params = new HashMap<>();
                params.put("uid", UserSession.getInstance().getUser().getId());
                params.put("consult_id", consultId);
                params.put("to_uid", toUid);
                params.put("comment", reply);
                // The comment is sent as a query parameter of a GET request, together with the
                // ids.
                ApiClient.get("apiConsult/createConsultComment", params, new DoneAskDetailCommentCallback(this));
            }
        }

    }

    private void loadDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserSession.getInstance().getUser().getId());
        params.put("consult_id", consultId);
        ApiClient.get("apiConsult/consultDetail", params, new DoneAskDetailInfoCallback(this));
    }

    /**
     * Package-visible so that other code in the package can reload the comments. onReplied and
     * onRefresh call it here.
     */
    final void loadComments() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserSession.getInstance().getUser().getId());
        params.put("consult_id", consultId);
        ApiClient.get("apiConsult/consultCommentList", params, new DoneAskDetailReplyCallback(this));
    }

    @Override
    public void onRefresh() {
        // The two requests are independent, so the detail and the comments can finish in either
        // order.
        loadDetail();
        loadComments();
    }
}

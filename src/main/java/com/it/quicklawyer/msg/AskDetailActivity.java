/*
 * Shows one consultation: a header with the asker's avatar, name, time, category, text and
 * attached images, above a list of comments, both loaded from the server by consultId. initData
 * reads the extras written by start and sends the detail and comment requests. Pull-to-refresh
 * sends both again, while a posted reply reloads only the comments. The callbacks and listeners in
 * this package write straight into the package-private views, adapters, ids and handler.
 * ConsultDetailCallback calls markRead after a successful detail load, and ReadMarkCallback then
 * broadcasts the new read state to MsgActivity.
 */
package com.it.quicklawyer.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.BaseActivityWithTitleBar;
import com.it.quicklawyer.login.UserSession;
import com.it.quicklawyer.msg.list.CommentAdapter;
import com.it.quicklawyer.msg.list.ImageAdapter;
import com.it.quicklawyer.view.ReplyListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.loser.framework.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class AskDetailActivity extends BaseActivityWithTitleBar implements SwipeRefreshLayout.OnRefreshListener, ReplyListener {

    @ViewInject(R.id.title_common_left_ib)
    private ImageButton backButton;
    @ViewInject(R.id.title_common_title_tv)
    private TextView titleView;

    @ViewInject(R.id.listView)
    private ListView commentListView;
    @ViewInject(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Sits under a header view, so list positions are one ahead of adapter indexes.
     */
    CommentAdapter commentAdapter;

    // header views
    ImageView avatarView;
    TextView nameView;
    TextView timeView;
    TextView typeView;
    TextView descView;
    private GridView imageGrid;
    ImageAdapter imageAdapter;

    /**
     * Sent as consult_id by both loadDetail and loadComments, and handed to ReplyPopup as the
     * consultation being answered.
     */
    String consultId;
    String msgId;


    /**
     * consultId drives the detail and comment requests and is required: if it is empty, only a
     * toast is shown and nothing starts. msgId, the message to mark read, is null when there is no
     * message, as from My questions.
     */
    public static void start(Context context, String askId, String msgId){
        if(TextUtils.isEmpty(askId)){
            ToastUtil.show("consultId 为空");
        } else {
            Intent intent = new Intent(context, AskDetailActivity.class);
            intent.putExtra("EXTRA_CONSULT_ID", askId);
            intent.putExtra("EXTRA_MSG_ID", msgId);
            context.startActivity(intent);
        }
    }


    /**
     * Delays the keyboard toggle until the reply popup has been shown (see
     * CommentItemClickListener).
     */
    Handler handler = new Handler();

    private AdapterView.OnItemClickListener commentClickListener = new CommentItemClickListener(this);

    private AdapterView.OnItemClickListener imageClickListener = new ImageItemClickListener(this);


    /**
     * Needs a logged-in user, because the uid comes from UserSession's current user. The result
     * fills the header through ConsultDetailCallback.
     */
    private void loadDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserSession.getInstance().getUser().getId());
        params.put("consult_id", consultId);

        ApiClient.get("apiConsult/consultDetail", params, new ConsultDetailCallback(this));
    }


    /**
     * Uses the same uid and consult_id as loadDetail. The list is replaced by CommentListCallback.
     */
    private void loadComments(){
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserSession.getInstance().getUser().getId());
        params.put("consult_id", consultId);

        ApiClient.get("apiConsult/consultCommentList", params, new CommentListCallback(this));
    }


    /**
     * Package-private so that ConsultDetailCallback can call it, and only when msgId is non-empty.
     * Only msg_id is sent.
     */
    final void markRead() {
        Map<String, String> params = new HashMap<>();
        params.put("msg_id", msgId);

        ApiClient.get("apiMsg/msgRead", params, new ReadMarkCallback(this));
    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_ask_detail);
        ViewUtils.inject(this);

        // Inflated without a parent and added as the list's header, so it takes list position 0
        // and scrolls with the comments.
        View header = LayoutInflater.from(this).inflate(R.layout.activity_ask_detail_header, null);

        avatarView = (ImageView) header.findViewById(R.id.avatar);
        nameView = (TextView) header.findViewById(R.id.name);
        timeView = (TextView) header.findViewById(R.id.time);
        typeView = (TextView) header.findViewById(R.id.type);
        descView = (TextView) header.findViewById(R.id.desc);
        imageGrid = (GridView) header.findViewById(R.id.gridView);

        imageAdapter = new ImageAdapter(this);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(imageClickListener);

        // The header is added before setAdapter, which older ListView versions require.
        commentListView.addHeaderView(header);
        commentAdapter = new CommentAdapter(this);
        commentListView.setAdapter(commentAdapter);
        commentListView.setOnItemClickListener(commentClickListener);

        refreshLayout.setColorSchemeResources(R.color.red_8b1a11);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onReplied() {
        loadComments();
    }

    @Override
    protected void initTitleBar() {
        // Clicks on the back button reach onClick, which finishes the screen.
        backButton.setOnClickListener(this);
        titleView.setText("咨询问题");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        consultId = intent.getStringExtra("EXTRA_CONSULT_ID");
        msgId = intent.getStringExtra("EXTRA_MSG_ID");

        // The two requests run independently, and each callback fills only its own part of the
        // screen.
        loadDetail();
        loadComments();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_common_left_ib:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadDetail();
        loadComments();
    }
}

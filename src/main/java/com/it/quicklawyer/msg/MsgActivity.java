/*
 * Shows the user's messages one page at a time. loadMessages asks for page `page` of `pageSize`
 * items. MsgListCallback appends the result, or replaces the list on refresh, and sets loadAll
 * when a page comes back short, which isAllLoaded reports to the list. A tap goes through
 * MsgItemClickListener to the matching detail screen. Detail screens broadcast
 * ACTION_UPDATE_MSG_READ_STATE after marking a message read, and ReadStateReceiver updates the
 * matching row while registered, from initView until onDestroy.
 */
package com.it.quicklawyer.msg;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.BaseActivityWithTitleBar;
import com.it.quicklawyer.login.UserSession;
import com.it.quicklawyer.msg.list.MsgAdapter;
import com.it.quicklawyer.view.LoadMoreListener;
import com.it.quicklawyer.view.MoreListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class MsgActivity extends BaseActivityWithTitleBar implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener{

    @ViewInject(R.id.title_common_left_ib)
    private View backButton;
    @ViewInject(R.id.title_common_title_tv)
    private TextView titleView;

    @ViewInject(R.id.listView)
    MoreListView listView;
    @ViewInject(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @ViewInject(R.id.empty_tv)
    TextView emptyView;

    MsgAdapter msgAdapter;
    /**
     * Set by MsgListCallback when a page is short, and cleared only by a successful refresh.
     */
    boolean loadAll;
    /**
     * Also used as the end-of-list test: a page of 4 items when 10 are asked for marks the last
     * page.
     */
    int pageSize = 10;
    /**
     * 1-based. onLoadMore advances it before requesting, a failed request takes it back, and
     * onRefresh resets it to 1.
     */
    int page = 1;

    private AdapterView.OnItemClickListener itemClickListener = new MsgItemClickListener(this);


    /**
     * Does nothing when no user is logged in. `clear` is passed on as the callback's refresh flag.
     */
    private void loadMessages(final boolean clear){
        if(!UserSession.getInstance().isLoggedIn()){
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("uid", UserSession.getInstance().getUser().getId());
        params.put("page", "" + page);
        params.put("pagesize", "" + pageSize);
        ApiClient.get("apiMsg/msgList", params, new MsgListCallback(this, clear));
    }


    @Override
    public void onLoadMore() {
        // Advanced before the request so that the new number is sent. If page 2 fails,
        // MsgListCallback takes it back to 1, and the next attempt asks for page 2 again.
        page += 1;
        loadMessages(false);
    }

    @Override
    public boolean isAllLoaded() {
        return loadAll;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_msg);
        ViewUtils.inject(this);

        listView.setLoadMoreListener(this);
        listView.setFooterVisible(false);

        msgAdapter = new MsgAdapter(this);
        listView.setAdapter(msgAdapter);
        listView.setOnItemClickListener(itemClickListener);

        refreshLayout.setColorSchemeResources(R.color.red_8b1a11);
        refreshLayout.setOnRefreshListener(this);

        // Paired with unregisterReceiver in onDestroy.
        IntentFilter filter = new IntentFilter("ACTION_UPDATE_MSG_READ_STATE");
        registerReceiver(readReceiver, filter);
    }

    @Override
    protected void initTitleBar() {
        backButton.setOnClickListener(this);
        titleView.setText("消息");
    }

    @Override
    protected void initData() {
        // The first load asks for page 1 and appends to an empty adapter, so it does not clear.
        loadMessages(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_common_left_ib:
                finish();
                break;
        }
    }


    BroadcastReceiver readReceiver = new ReadStateReceiver(this);


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(readReceiver != null){
            // Unregistered so that read broadcasts no longer reach this activity.
            unregisterReceiver(readReceiver);
        }

        if(msgAdapter != null){
            // Setting the adapter to null is how MsgListCallback knows to ignore responses that
            // arrive after destroy.
            msgAdapter.clear();
            msgAdapter = null;
        }
    }

    @Override
    public void onRefresh() {
        // Paging restarts at 1. On success the callback clears the old rows and resets loadAll.
        page = 1;
        loadMessages(true);
    }
}

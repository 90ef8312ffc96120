/*
 * Lists the current user's consultations requested with status "1", page by page, with
 * pull-to-refresh and load-more. page and pageSize are shared with DoneAskCallback, which receives
 * whether the request was a refresh. Tapping a row opens DoneAskDetailActivity for that row's
 * consult id.
 */
package com.it.quicklawyer.ask;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.ask.adapter.DoneAskAdapter;
import com.it.quicklawyer.base.BaseActivityWithTitleBar;
import com.it.quicklawyer.domain.UnDoneAndDoneAskBean;
import com.it.quicklawyer.login.UserSession;
import com.it.quicklawyer.view.LoadMoreListener;
import com.it.quicklawyer.view.MoreListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 已处理的咨询列表
 */
public class DoneAskActivity extends BaseActivityWithTitleBar implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, LoadMoreListener {

    @ViewInject(R.id.title_common_title_tv)
    private TextView titleText;

    @ViewInject(R.id.title_common_left_ib)
    private ImageButton backButton;

    @ViewInject(R.id.listView)
    MoreListView listView;

    @ViewInject(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @ViewInject(R.id.empty_tv)
    TextView emptyText;

    DoneAskAdapter adapter;

    boolean hasMoreData;

    int pageSize = 10;

    int page = 1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_done_ask);
        ViewUtils.inject(this);
    }

    @Override
    protected void initTitleBar() {
        // onClick is declared with @Override, so the base class supplies the listener role. Its
        // switch below only reacts to the back button.
        backButton.setOnClickListener(this);
        titleText.setText("已处理咨询");
    }

    @Override
    protected void initData() {
        listView.setLoadMoreListener(this);
        listView.setFooterVisible(false);
        adapter = new DoneAskAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        refreshLayout.setColorSchemeResources(R.color.red_8b1a11);
        refreshLayout.setOnRefreshListener(this);
        // The first load is sent as a non-refresh request for the current page, which starts at 1.
        loadList(false);
    }

    private void loadList(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserSession.getInstance().getUser().getId());
        params.put("page", "" + page);
        params.put("pagesize", "" + pageSize);
        // The status filter is always "1" here.
        params.put("status", "1");
        ApiClient.get("apiUser/consultList", params, new DoneAskCallback(this, isRefresh));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_common_left_ib:
                finish();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh restarts from the first page before the request goes out.
        page = 1;
        loadList(true);
    }

    @Override
    public void onLoadMore() {
        // page advances before the request is sent, so the callback receives the next page number
        // already set, and takes it back when the request fails.
        page++;
        loadList(false);
    }

    @Override
    public boolean isAllLoaded() {
        return hasMoreData;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.clear();
            adapter = null;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No header view is added to this list, so the position indexes the adapter's data
        // directly.
        UnDoneAndDoneAskBean bean = adapter.getData().get(position);
        DoneAskDetailActivity.start(this, bean.getConsult_id());
    }
}

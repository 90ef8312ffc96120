/*
 * Lists the current user's consults with status 0, pages of pageSize at a time, with
 * pull-to-refresh and load-more. Both paths build the same request in loadAsks and differ only in
 * pageIndex and the init flag passed to UnDoneAskCallback, which handles the reply against this
 * activity's list fields. Tapping a row opens UnDoneAskReplyActivity for that consult.
 */
package com.it.quicklawyer.ask;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.ask.adapter.UndoneAskAdapter;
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
 * 待处理的咨询
 */
public class UnDoneAskActivity extends BaseActivityWithTitleBar implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, LoadMoreListener {

    @ViewInject(R.id.title_common_left_ib)
    private ImageButton backButton;
    @ViewInject(R.id.title_common_title_tv)
    private TextView titleView;
    @ViewInject(R.id.listView)
    MoreListView listView;
    @ViewInject(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @ViewInject(R.id.empty_tv)
    TextView emptyView;

    UndoneAskAdapter adapter;
    /**
     * Not assigned in this class; isAllLoaded returns it as is.
     */
    boolean hasMore;
    int pageSize = 10;
    /**
     * Pages are 1-based. A refresh resets this to 1, and each load-more adds one before
     * requesting; the callback takes it back when the request fails.
     */
    int pageIndex = 1;

    /**
     * The init flag goes straight to UnDoneAskCallback, and the page number and page size are sent
     * as strings.
     */
    private void loadAsks(boolean init) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", UserSession.getInstance().getUser().getId());
        params.put("page", "" + pageIndex);
        params.put("pagesize", "" + pageSize);
        params.put("status", "0");
        ApiClient.get("apiUser/consultList", params, new UnDoneAskCallback(this, init));
    }


    @Override
    public void onLoadMore() {
        // The counter is incremented before the request, so starting from page 1, two load-mores
        // request pages 2 and 3.
        pageIndex++;
        loadAsks(false);
    }

    @Override
    public boolean isAllLoaded() {
        return hasMore;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_undone_ask);
        ViewUtils.inject(this);
    }

    @Override
    protected void initTitleBar() {
        backButton.setOnClickListener(this);
        titleView.setText("未处理咨询");
    }

    @Override
    protected void initData() {
        listView.setLoadMoreListener(this);
        // The footer starts hidden, and the first load below uses pageIndex 1 with init false.
        listView.setFooterVisible(false);
        adapter = new UndoneAskAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        refreshLayout.setColorSchemeResources(R.color.red_8b1a11);
        refreshLayout.setOnRefreshListener(this);

        loadAsks(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_common_left_ib:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is emptied and dropped here, so any later code that reads adapter sees null.
        if (adapter != null) {
            adapter.clear();
            adapter = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The consult id comes from the tapped row's bean; a null msgId means the reply screen
        // receives no message id.
        UnDoneAndDoneAskBean bean = adapter.getData().get(position);
        UnDoneAskReplyActivity.start(this, bean.getConsult_id(), null);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1 and passes init true.
        pageIndex = 1;
        loadAsks(true);
    }
}

/*
 * Shows a paged list of articles with pull-to-refresh and scroll-to-load-more, and opens
 * SubjectDetailActivity for a tapped row. Each request goes through loadArticles.
 * ArticleListCallback writes the outcome back into the package-visible views and the page,
 * hasNextPage and noMoreData fields. MoreListView calls onLoadMore and isAllLoaded to decide when
 * to fetch the next page.
 */
package com.it.quicklawyer.subject;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.QuickBaseActivity;
import com.it.quicklawyer.subject.adapter.SubjectAdapter;
import com.it.quicklawyer.view.LoadMoreListener;
import com.it.quicklawyer.view.MoreListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class SubjectActivity extends QuickBaseActivity implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, LoadMoreListener {

    @ViewInject(R.id.title_common_left_ib)
    private ImageButton leftButton;
    @ViewInject(R.id.title_common_title_tv)
    private TextView titleView;
    @ViewInject(R.id.title_common_right_ib)
    private ImageButton rightButton;

    @ViewInject(R.id.activity_subject_content_srl)
    SwipeRefreshLayout refreshLayout;
    @ViewInject(R.id.activity_subject_content_lv)
    MoreListView listView;
    @ViewInject(R.id.activity_subject_empty_tv)
    TextView emptyView;

    SubjectAdapter adapter;

    /**
     * 1-based page number. Refresh resets it to 1 and each load-more raises it before the request
     * goes out; ArticleListCallback lowers it again when that request fails.
     */
    int page = 1;
    boolean hasNextPage = true;
    boolean noMoreData = false;

    /**
     * page is sent as its decimal string; pagesize "10" must stay in step with the 10-row
     * thresholds in ArticleListCallback and MoreListView.
     */
    private void loadArticles(boolean refresh) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", page + "");
        params.put("pagesize", "10");
        ApiClient.get("apiArticle/articleList", params, new ArticleListCallback(this, refresh));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMore() {
        if (hasNextPage) {
            // noMoreData is cleared before the request, so isAllLoaded reports false until the
            // callback decides from the returned page size.
            noMoreData = false;
            page++;
            hasNextPage = true;
            loadArticles(false);
        }

    }

    @Override
    public boolean isAllLoaded() {
        return noMoreData;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_subject);
        ViewUtils.inject(this);
        listView.setFooterVisible(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.red_8b1a11);
    }

    @Override
    protected void initTitleBar() {
        leftButton.setVisibility(View.GONE);
        titleView.setText("专题");
        rightButton.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Needs the views injected in initView, and the adapter must exist before the first
        // callback, which reads adapter data.
        adapter = new SubjectAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setLoadMoreListener(this);
        loadArticles(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The extra keys must match the ones SubjectDetailActivity.initData reads. The list adds
        // only a footer, marked not selectable, so each clickable position indexes the adapter
        // data directly.
        Intent intent = new Intent(context, SubjectDetailActivity.class);
        intent.putExtra("subject_id", adapter.getData().get(position).getId());
        intent.putExtra("subject_title", adapter.getData().get(position).getTitle());
        intent.putExtra("subject_cover", adapter.getData().get(position).getCover());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // The spinner is hidden at once rather than after the response. page goes back to 1, so
        // the refresh fetches the first page and ArticleListCallback replaces the rows.
        refreshLayout.setRefreshing(false);
        page = 1;
        hasNextPage = true;
        loadArticles(true);
    }

}

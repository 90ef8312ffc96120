/*
 * Lists the user's favourite lawyers page by page with pull-to-refresh, and opens
 * LawyerDetailActivity for a tapped row. loadFavorites sends the current page, a page size of 10
 * and the user's id to apiConsult/favLawyerList through CollectLawyerCallback; onRefresh resets
 * page and hasMore before reloading, while onLoadMore advances page only when hasMore is set.
 */
package com.it.quicklawyer.personal;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.ask.LawyerDetailActivity;
import com.it.quicklawyer.base.BaseActivityWithTitleBar;
import com.it.quicklawyer.login.UserSession;
import com.it.quicklawyer.personal.adapter.LawyerAdapter;
import com.it.quicklawyer.view.LoadMoreListener;
import com.it.quicklawyer.view.MoreListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏的律师列表
 */
public class CollectLawyerActivity extends BaseActivityWithTitleBar implements
		SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, LoadMoreListener {

	@ViewInject(R.id.title_common_left_ib)
	private ImageButton leftButton;
	@ViewInject(R.id.title_common_title_tv)
	private TextView titleView;
	@ViewInject(R.id.title_common_right_ib)
	private ImageButton rightButton;

	@ViewInject(R.id.activity_collect_lawyer_content_srl)
	SwipeRefreshLayout refreshLayout;
	@ViewInject(R.id.activity_collect_lawyer_content_lv)
	MoreListView listView;
	@ViewInject(R.id.activity_collect_lawyer_empty_tv)
	TextView emptyView;

	LawyerAdapter adapter;

	/**
	 * page starts at 1 and is reset by onRefresh; hasMore gates onLoadMore.
	 */
	int page = 1;
	boolean hasMore = true;
	boolean loading = false;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_collect_lawyer);
		ViewUtils.inject(this);

		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(R.color.red_8b1a11);
		listView.setFooterVisible(false);
	}

	@Override
	protected void initTitleBar() {
		leftButton.setOnClickListener(this);
		titleView.setText("收藏律师");

		rightButton.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		adapter = new LawyerAdapter(context, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setLoadMoreListener(this);
		loadFavorites(true);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.title_common_left_ib:
			this.onBackPressed();
			break;
		}
	}


	/**
	 * 通过网络加载已经收藏的律师
	 */
	private void loadFavorites(final boolean refresh) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", "" + page);
		params.put("pagesize", "10");
		// Requires a logged-in user, since getUser() is dereferenced for the uid.
		params.put("uid", UserSession.getInstance().getUser().getId());

		ApiClient.get("apiConsult/favLawyerList", params,
				new CollectLawyerCallback(this, refresh));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(context, LawyerDetailActivity.class);
		// The detail page is keyed by the lawyer_id of the favourite record at this position.
		intent.putExtra("lawyer_id", adapter.getData().get(position).getLawyer_id());
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		// The refresh spinner is hidden straight away; the reload restarts at page 1 with refresh
		// set to true.
		refreshLayout.setRefreshing(false);
		page = 1;
		hasMore = true;
		loadFavorites(true);
	}

	@Override
	public void onLoadMore() {
		if (hasMore) {
			loading = false;
			// Example: with page at 2, a load-more call requests page 3 and passes refresh as
			// false.
			page++;
			hasMore = true;
			loadFavorites(false);
		}
	}

	@Override
	public boolean isAllLoaded() {
		return loading;
	}

}

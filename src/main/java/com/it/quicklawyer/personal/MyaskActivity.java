/*
 * Lists the logged-in user's consultations in a pull-to-refresh list that pages ten items at a
 * time and opens a detail screen on tap. Pull-to-refresh resets to page 1, and reaching the end of
 * the list asks for the next page. Both paths go through loadList, which sends the current pageNo
 * and the user id, and passes a refresh flag to the callback that handles the reply.
 */
package com.it.quicklawyer.personal;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.QuickBaseActivity;
import com.it.quicklawyer.login.UserSession;
import com.it.quicklawyer.msg.AskDetailActivity;
import com.it.quicklawyer.personal.adapter.MyaskAdapter;
import com.it.quicklawyer.view.LoadMoreListener;
import com.it.quicklawyer.view.MoreListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class MyaskActivity extends QuickBaseActivity implements
							SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, LoadMoreListener
{	
	@ViewInject(R.id.title_common_left_ib) 
	private ImageButton backButton;
	
	@ViewInject(R.id.title_common_title_tv) 
	private TextView titleText;
	
	@ViewInject(R.id.title_common_right_ib) 
	private ImageButton rightButton;
	
	@ViewInject(R.id.activity_myask_content_srl)
	SwipeRefreshLayout refreshLayout;
	
	@ViewInject(R.id.activity_myask_content_lv)
	MoreListView listView;
	
	@ViewInject(R.id.activity_myask_empty_tv)
	TextView emptyText;
	
	MyaskAdapter adapter;
	
	/**
	 * Page number sent with the next request; it starts at 1 and is reset to 1 on refresh.
	 */
	int pageNo = 1;
	boolean hasMore = true;
	boolean loading = false;
	
	/**
	 * Builds the query from the current pageNo, so callers must set pageNo first: after two
	 * load-more calls it asks for page 3 with pagesize 10. It reads the session user's id, so a
	 * logged-in user is required. The refresh flag goes only to the callback.
	 */
	private void loadList(boolean refresh) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", "" + pageNo);
		params.put("pagesize", "10");
		params.put("uid", UserSession.getInstance().getUser().getId());
		ApiClient.get("apiConsult/consultList", params, new MyaskRefreshCallback(this, refresh));
	}
	
	@Override
	public void onLoadMore() {
		if(hasMore) {
			loading = false;
			pageNo++;
			hasMore = true;
			loadList(false);
		}
	}

	@Override
	public boolean isAllLoaded() {
		return loading;
	}
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_myask);
		ViewUtils.inject(this);
		
		listView.setFooterVisible(false);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(R.color.red_8b1a11);
	}

	@Override
	protected void initTitleBar() {
		backButton.setOnClickListener(this);
		titleText.setText("我的咨询");
		rightButton.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		adapter = new MyaskAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		listView.setLoadMoreListener(this);
		
		loadList(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_common_left_ib:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position indexes directly into the adapter's data list to get the consultation id.
		AskDetailActivity.start(context, adapter.getData().get(position).getId(), null);
	}

	@Override
	public void onRefresh() {
		// The spinner is stopped at once, not when the reply arrives.
		refreshLayout.setRefreshing(false);		
		pageNo = 1;
		hasMore = true;
		loadList(true);
	}

}

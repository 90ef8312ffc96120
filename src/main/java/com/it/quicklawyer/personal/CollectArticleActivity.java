/*
 * Lists the user's favourite articles page by page, with pull-to-refresh and an edit mode in which
 * rows can be deleted. The methods share the page number, the hasMore flag and the edit mode;
 * onRefresh resets to page 1, onLoadMore advances the page, and both go through loadFavorites to
 * apiArticle/favArticleList with CollectArticleCallback. The title's right text toggles edit mode,
 * the adapter's delete buttons route back to onClick, and tapping a row opens
 * SubjectDetailActivity.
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
import com.it.quicklawyer.base.QuickBaseActivity;
import com.it.quicklawyer.domain.ArticleBean;
import com.it.quicklawyer.login.UserSession;
import com.it.quicklawyer.personal.adapter.ArticleAdapter;
import com.it.quicklawyer.subject.SubjectDetailActivity;
import com.it.quicklawyer.view.LoadMoreListener;
import com.it.quicklawyer.view.MoreListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class CollectArticleActivity extends QuickBaseActivity implements
		SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, LoadMoreListener {

	@ViewInject(R.id.title_common_left_ib)
	private ImageButton leftButton;
	@ViewInject(R.id.title_common_title_tv)
	private TextView titleView;
	@ViewInject(R.id.title_common_right_tv)
	private TextView rightTextView;
	@ViewInject(R.id.title_common_right_ib)
	private ImageButton rightButton;

	@ViewInject(R.id.activity_collect_article_content_srl)
	SwipeRefreshLayout refreshLayout;
	@ViewInject(R.id.activity_collect_article_content_lv)
	MoreListView listView;
	@ViewInject(R.id.activity_collect_article_empty_tv)
	TextView emptyView;

	ArticleAdapter adapter;

	/**
	 * page is 1-based and sent as text; hasMore gates onLoadMore.
	 */
	int page = 1;
	boolean hasMore = true;
	boolean loading = false;
	/**
	 * Changed only through setEditMode, which keeps the title text and the adapter in step.
	 */
	private boolean editMode = false;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_collect_article);
		ViewUtils.inject(this);

		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(R.color.red_8b1a11);
		listView.setFooterVisible(false);
	}

	@Override
	protected void initTitleBar() {
		leftButton.setOnClickListener(this);
		titleView.setText("收藏文章");

		rightButton.setVisibility(View.GONE);
		rightTextView.setText("编辑");
		rightTextView.setVisibility(View.VISIBLE);
		rightTextView.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		adapter = new ArticleAdapter(context, this);
		listView.setAdapter(adapter);
		// Edit mode starts off, matching the 编辑 label set in initTitleBar.
		adapter.setEditable(false);
		listView.setOnItemClickListener(this);
		listView.setLoadMoreListener(this);
		loadFavorites(true);
	}

	@Override
	public void onBackPressed() {
		// In edit mode back only leaves edit mode; a second press closes the page.
		if(editMode){
			setEditMode(!editMode);
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.item_article_delete_ib:
			// The adapter gets this activity as its listener; delete buttons must carry their row
			// position as an Integer tag, since a missing tag fails when unboxed.
			int position = (Integer) v.getTag();
			deleteItem(position);
			break;
		case R.id.title_common_left_ib:
			this.onBackPressed();
			break;
		case R.id.title_common_right_tv:
			toggleEditMode();
			break;
		}
	}

	/**
	 * 删除条目
	 */
	private void deleteItem(int position) {
		ArticleBean bean = adapter.getData().get(position);
		deleteFavorite(bean);
	}

	/**
	 * 删除已经收藏的文章
	 */
	private void deleteFavorite(ArticleBean bean){
		Map<String,String> params = new HashMap<String,String>();
		// The favourite is identified by favid rather than the article id, and the bean is handed
		// to DeleteArticleCallback.
		params.put("favid", bean.getFavid());
		ApiClient.get("apiArticle/delFavArticle", params, new DeleteArticleCallback(this, bean));
		showLoading("删除中...");
	}

	/**
	 * 通过网络加载已经收藏的文章
	 */
	private void loadFavorites(final boolean refresh) {
		Map<String, String> params = new HashMap<String, String>();
		// Example: after two load-more calls page is 3, so the request carries page=3 and
		// pagesize=10; the session must hold a user for the uid.
		params.put("page", "" + page);
		params.put("pagesize", "10");
		params.put("uid", UserSession.getInstance().getUser().getId());

		ApiClient.get("apiArticle/favArticleList", params,
				new CollectArticleCallback(this, refresh));
	}

	/**
	 * 切换编辑模式
	 */
	private void toggleEditMode() {
		setEditMode(!editMode);
	}

	/**
	 * 设置编辑模式
	 */
	private void setEditMode(boolean editMode) {
		this.editMode = editMode;
		if (this.editMode) {
			rightTextView.setText("取消");
		} else {
			rightTextView.setText("编辑");
		}
		adapter.setEditable(editMode);
		// Makes visible rows redraw so they pick up the new editable state at once.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(context, SubjectDetailActivity.class);
		// Row position indexes the adapter data directly; the article's id, title and cover become
		// the subject extras.
		intent.putExtra("subject_id", adapter.getData().get(position).getId());
		intent.putExtra("subject_title", adapter.getData().get(position).getTitle());
		intent.putExtra("subject_cover", adapter.getData().get(position).getCover());
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		// The spinner is stopped at once; page and hasMore are reset so the reload starts from
		// page 1 with refresh set to true.
		refreshLayout.setRefreshing(false);
		page = 1;
		hasMore = true;
		loadFavorites(true);
	}

	@Override
	public void onLoadMore() {
		if (hasMore) {
			loading = false;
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

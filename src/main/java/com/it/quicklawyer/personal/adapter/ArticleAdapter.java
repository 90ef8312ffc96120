/*
 * Lists article titles, each with a delete button shown only while the adapter is editable. One
 * click listener is shared by every row's button, and the button's tag carries that row's position
 * for it.
 */
package com.it.quicklawyer.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.domain.ArticleBean;
import com.loser.framework.adapter.BaseListAdapter;

/**
 * 文章列表
 * 
 */
public class ArticleAdapter extends BaseListAdapter<ArticleBean> {

	private Context context;

	private boolean isEditable = false;

	private View.OnClickListener clickListener;

	public ArticleAdapter(Context context, View.OnClickListener clickListener) {
		this.context = context;
		this.clickListener = clickListener;
	}
	
	/**
	 * Takes effect only on the next redraw, so rows already on screen change only after the caller
	 * refreshes the list.
	 */
	public void setEditable(boolean isEditable) {
		this.isEditable = isEditable;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_article, null);
			holder = new ArticleViewHolder();
			holder.deleteButton = (ImageButton) convertView.findViewById(R.id.item_article_delete_ib);
			holder.deleteButton.setOnClickListener(clickListener);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_article_title_tv);
			convertView.setTag(holder);
		} else {
			holder = (ArticleViewHolder) convertView.getTag();
		}
		// Reset on every bind, not only on inflation, because rows are recycled: a view inflated
		// for position 0 and reused at position 7 must report 7.
		holder.deleteButton.setTag(Integer.valueOf(position));
		if (isEditable) {
			holder.deleteButton.setVisibility(View.VISIBLE);
		} else {
			holder.deleteButton.setVisibility(View.GONE);
		}
		holder.titleView.setText(getData().get(position).getTitle());
		return convertView;
	}

}

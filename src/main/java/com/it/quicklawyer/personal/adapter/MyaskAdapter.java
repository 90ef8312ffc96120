/*
 * Binds each question's content, creation time and comment count into an item_myask row, recycling
 * rows through a MyaskViewHolder kept in the view tag.
 */
package com.it.quicklawyer.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.domain.MyaskBean;
import com.loser.framework.adapter.BaseListAdapter;

/**
 * 提问律师摘要
 *
 */
public class MyaskAdapter extends BaseListAdapter<MyaskBean> {

	private Context context;

	public MyaskAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyaskViewHolder holder;
		// Views are inflated and looked up only when no recycled row is offered; otherwise the
		// holder stored in the tag is reused.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_myask, null);
			holder = new MyaskViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.item_myask_image_iv);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_myask_title_tv);
			holder.timeView = (TextView) convertView.findViewById(R.id.item_myask_time_tv);
			holder.commentView = (TextView) convertView.findViewById(R.id.item_myask_comment_tv);
			convertView.setTag(holder);
		} else {
			holder = (MyaskViewHolder) convertView.getTag();
		}
		// This reads the inherited list field directly rather than through getData().
		MyaskBean bean = list.get(position);
		// The question content goes into the title view, so each row shows the question text
		// itself as its heading.
		holder.titleView.setText(bean.getContent());
		holder.timeView.setText(bean.getCreate_time());
		// The comment count is shown as given by the bean, with no formatting.
		holder.commentView.setText(bean.getComment_sum());
		return convertView;
	}

}

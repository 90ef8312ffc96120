/*
 * Renders question rows from UnDoneAndDoneAskBean items: avatar, content, publication date and
 * answer count, laid out with item_undone_ask. A recycled row reuses the UndoneAskHolder kept in
 * its tag.
 */
package com.it.quicklawyer.ask.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.domain.UnDoneAndDoneAskBean;
import com.loser.framework.adapter.BaseListAdapter;
import com.loser.framework.image.ImageLoader;

public class UndoneAskAdapter extends BaseListAdapter<UnDoneAndDoneAskBean> {

	private LayoutInflater inflater;

	public UndoneAskAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UndoneAskHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_undone_ask, null);
			holder = new UndoneAskHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.description = (TextView) convertView.findViewById(R.id.desc);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.answerCount = (TextView) convertView
					.findViewById(R.id.comment);
			convertView.setTag(holder);
		} else {
			holder = (UndoneAskHolder) convertView.getTag();
		}

		UnDoneAndDoneAskBean ask = list.get(position);
		// The default avatar is set before loading so a recycled row drops the old image. An empty
		// URL keeps the default.
		holder.avatar.setImageResource(R.drawable.icon_user_default);
		String headUrl = ask.getHead_img();
		if (!TextUtils.isEmpty(headUrl))
			ImageLoader.getInstance().display(holder.avatar, headUrl);
		holder.description.setText(ask.getContent());
		// Keeps what precedes the first space, so "day time" becomes "发布于 day". Without a space
		// the whole value is used, and a null create_time throws.
		String createTime = "发布于 "
				+ ask.getCreate_time().split(" ")[0];
		holder.time.setText(createTime);
		holder.answerCount.setText(ask.getAnswer_count());
		return convertView;
	}

}

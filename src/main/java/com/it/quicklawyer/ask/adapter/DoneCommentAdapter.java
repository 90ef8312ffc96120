/*
 * Builds comment rows from CommentBean items: avatar, a "sender 回复 receiver" title, comment text,
 * time and a reply label. The label is shown only on comments whose user id differs from the
 * signed-in user's. That user's id is read from UserSession for every row, so a session must hold
 * a user while the list is drawn.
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
import com.it.quicklawyer.domain.CommentBean;
import com.it.quicklawyer.login.UserSession;
import com.loser.framework.adapter.BaseListAdapter;
import com.loser.framework.image.ImageLoader;
import com.loser.framework.util.SpanUtil;

public class DoneCommentAdapter extends BaseListAdapter<CommentBean> {

	private LayoutInflater inflater;
	private Context context;

	public DoneCommentAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DoneCommentHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_done_comment, null);
			holder = new DoneCommentHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.description = (TextView) convertView.findViewById(R.id.desc);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.reply = (TextView) convertView.findViewById(R.id.reply);
			convertView.setTag(holder);
		} else {
			holder = (DoneCommentHolder) convertView.getTag();
		}

		final CommentBean comment = list.get(position);
		// The default avatar is set first so recycled rows lose the old picture. An empty URL
		// keeps it.
		holder.avatar.setImageResource(R.drawable.icon_user_default);
		String headUrl = comment.getUser_head_img();
		if (!TextUtils.isEmpty(headUrl))
			ImageLoader.getInstance().display(holder.avatar, headUrl);
		// For user_name "A" and to_user_name "B" the title is "A 回复 B", with 回复 coloured #1292ff.
		// A null name is joined as the text "null".
		try {
			String title = comment.getUser_name() + " 回复 "
					+ comment.getTo_user_name();
			holder.title.setText(SpanUtil.highlight(title, "回复", "#1292ff"));
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while building the highlighted title is printed and leaves the title
			// blank rather than breaking the row.
			holder.title.setText(null);
		}
		holder.description.setText(comment.getComment());
		holder.time.setText(comment.getCreate_time());

		// myId must not be null. A null comment user id just counts as another user.
		String myId = UserSession.getInstance().getUser().getId();
		//自己的评论自己不能回复
		if(!myId.equals(comment.getUser_id())) {
			// Both branches set visibility because a recycled row may carry the other state.
			holder.reply.setVisibility(View.VISIBLE);
		}
		else {
			holder.reply.setVisibility(View.GONE);
		}

		return convertView;
	}

}

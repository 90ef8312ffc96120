/*
 * Turns each CommentBean in the adapter's inherited list into an item_comment row, caching the
 * row's views in a CommentHolder kept as the view's tag so recycled rows skip findViewById. Each
 * call sets every view again for the current item, because a recycled row still shows its previous
 * comment.
 */
package com.it.quicklawyer.msg.list;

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

/**
 * 评论列表适配器
 */
public class CommentAdapter extends BaseListAdapter<CommentBean> {

	private LayoutInflater inflater;
	
	public CommentAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CommentHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.item_comment, null);
			holder = new CommentHolder();
			holder.avatarView = (ImageView) view.findViewById(R.id.avatar);
			holder.titleView = (TextView) view.findViewById(R.id.title);
			holder.descView = (TextView) view.findViewById(R.id.desc);
			holder.timeView = (TextView) view.findViewById(R.id.time);
			holder.replyView = (TextView) view.findViewById(R.id.reply);
			view.setTag(holder);
		} else {
			holder = (CommentHolder) view.getTag();
		}
		
		CommentBean bean = list.get(position);
		
		// The default avatar is set first so a recycled row, or a comment without a head image,
		// does not keep the previous user's picture.
		holder.avatarView.setImageResource(R.drawable.icon_user_default);
		String img = bean.getUser_head_img();
		if(!TextUtils.isEmpty(img)){
			ImageLoader.getInstance().display(holder.avatarView, img);
		}
		
		try {
			// Builds "user 回复 target" and colours the 回复 part #1292ff; if building or highlighting
			// throws, the title is cleared instead of keeping recycled text.
			String title = bean.getUser_name() + " 回复 " + bean.getTo_user_name();
			holder.titleView.setText(SpanUtil.highlight(title, "回复", "#1292ff"));
		} catch (Exception e) {
			e.printStackTrace();
			holder.titleView.setText(null);
		}
		holder.descView.setText(bean.getComment());
		holder.timeView.setText(bean.getCreate_time());
		
		// The reply link shows only on comments written by someone other than the logged-in user;
		// UserSession must hold a user with a non-null id here or the call throws.
		if(!UserSession.getInstance().getUser().getId().equals(bean.getUser_id())){
			holder.replyView.setVisibility(View.VISIBLE);
		} else {
			holder.replyView.setVisibility(View.GONE);
		}
		
		return view;
	}
}

/*
 * Binds each MsgBean in the inherited list to an item_msg row: title, content and creation date as
 * text, an unread marker and an avatar chosen by message type. Row views are cached in a MsgHolder
 * tag, so every branch below sets each view's state explicitly for recycled rows.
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
import com.it.quicklawyer.domain.MsgBean;
import com.loser.framework.adapter.BaseListAdapter;
import com.loser.framework.image.ImageLoader;

public class MsgAdapter extends BaseListAdapter<MsgBean> {

	private LayoutInflater inflater;

	public MsgAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		MsgHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.item_msg, null);
			holder = new MsgHolder();
			holder.avatarView = (ImageView) view.findViewById(R.id.avatar);
			holder.unreadView = (ImageView) view.findViewById(R.id.unread);
			holder.timeView = (TextView) view.findViewById(R.id.time);
			holder.titleView = (TextView) view.findViewById(R.id.title);
			holder.descView = (TextView) view.findViewById(R.id.desc);
			view.setTag(holder);
		} else {
			holder = (MsgHolder) view.getTag();
		}

		MsgBean bean = list.get(position);

		holder.titleView.setText(bean.getMsgtitle());
		holder.descView.setText(bean.getMsg_content());
		holder.timeView.setText(bean.getCreate_date());
		
		// Both branches are needed: a row recycled from a message whose read_status is "1" would
		// otherwise keep its marker visible for a message with any other value.
		if("1".equals(bean.getRead_status())){
			holder.unreadView.setVisibility(View.VISIBLE);
		} else {
			holder.unreadView.setVisibility(View.GONE);
		}
		
		// A msg_type of "1" gets the fixed icon_sys_msg drawable; any other type shows the
		// sender's cover, with the default avatar set first and kept when the cover URL is empty.
		if("1".equals(bean.getMsg_type())){
			holder.avatarView.setImageResource(R.drawable.icon_sys_msg);
		} else {
			holder.avatarView.setImageResource(R.drawable.icon_user_default);
			String img = bean.getFrom_uid_cover();
			if(!TextUtils.isEmpty(img)){
				ImageLoader.getInstance().display(holder.avatarView, img);
			}
		}
		
		return view;
	}
}

package com.it.quicklawyer.ask.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.domain.LawyerBean;
import com.loser.framework.adapter.BaseListAdapter;
import com.loser.framework.image.ImageLoader;
import com.loser.framework.util.SpanUtil;

/**
 * Adapter for LawyerBean rows. The inflated views are reused through a LawyerHolder stored in the
 * tag.
 */
public class LawyerAdapter extends BaseListAdapter<LawyerBean> {

	private LayoutInflater inflater;
	private Context context;
	private View.OnClickListener clickListener;
	private String selectedId;

	public LawyerAdapter(Context context, View.OnClickListener clickListener) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.clickListener = clickListener;
	}

	/**
	 * The lawyer_id of the chosen lawyer. This does not redraw; notify the adapter after it.
	 */
	public void setSelectedId(String selectedId) {
		this.selectedId = selectedId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LawyerHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_ask_lawyer, null);
			holder = new LawyerHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.host = (TextView) convertView.findViewById(R.id.host);
			holder.skill = (TextView) convertView.findViewById(R.id.skill);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.selectedLayout = (RelativeLayout) convertView
					.findViewById(R.id.selected);
			holder.unselectedLabel = (TextView) convertView
					.findViewById(R.id.unselected);
			// One shared listener chooses; the tag set below tells rows apart.
			holder.unselectedLabel.setOnClickListener(clickListener);
			convertView.setTag(holder);
		} else {
			holder = (LawyerHolder) convertView.getTag();
		}

		LawyerBean lawyer = list.get(position);
		holder.avatar.setImageResource(R.drawable.icon_user_default);
		if (!TextUtils.isEmpty(lawyer.getHead_img()))
			ImageLoader.getInstance().display(holder.avatar, lawyer.getHead_img());
		holder.name.setText(lawyer.getFull_name());
		holder.host.setText(lawyer.getCompany());
		holder.skill.setText(com.it.quicklawyer.personal.adapter.LawyerAdapter.joinWithSpace(lawyer.getCategory()));
		// The price after the colon is highlighted through SpanUtil with colour #ff6600.
		holder.price.setText(SpanUtil.highlightPart("咨询报价：" + lawyer.getPrice() + "元", "：", "#ff6600", false));
		holder.unselectedLabel.setTag(Integer.valueOf(position));

		// Only the chosen lawyer's row shows the selected layout; all others show the unselected
		// label. Both views are set on every call because rows are recycled.
		if (lawyer.getLawyer_id().equals(selectedId)) {
			holder.selectedLayout.setVisibility(View.VISIBLE);
			holder.unselectedLabel.setVisibility(View.GONE);
		} else {
			holder.selectedLayout.setVisibility(View.GONE);
			holder.unselectedLabel.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

}

package com.it.quicklawyer.ask.adapter;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.domain.LawyerBean;
import com.loser.framework.adapter.BaseListAdapter;
import com.loser.framework.util.SpanUtil;

/**
 * Adapter for LawyerBean rows. The inflated views are reused through a LawyerHolder stored in the
 * tag.
 */
public class LawyerAdapter extends BaseListAdapter<LawyerBean> {

	private LayoutInflater inflater;
	private Context context;

	public LawyerAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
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
			convertView.setTag(holder);
		} else {
			holder = (LawyerHolder) convertView.getTag();
		}

		// Every row gets the same price text, highlighted through SpanUtil with colour #ff6600.
		Spanned sp = SpanUtil.highlightPart("咨询报价：1000元", "：", "#ff6600", false);
		holder.price.setText(sp);

		// Only the first row shows the selected layout; all others show the unselected label. Both
		// views are set on every call because rows are recycled.
		if (position == 0) {
			holder.selectedLayout.setVisibility(View.VISIBLE);
			holder.unselectedLabel.setVisibility(View.GONE);
		} else {
			holder.selectedLayout.setVisibility(View.GONE);
			holder.unselectedLabel.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

}

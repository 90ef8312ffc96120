/*
 * Lists area names in one of two layouts fixed at construction. In the default mode each row has a
 * selectable background, a right-side tag and a separator, and only the row at selectedPosition is
 * highlighted; city mode shows the name alone. Rows are recycled through an AreaViewHolder kept in
 * the view tag.
 */
package com.it.quicklawyer.personal.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.domain.AreaBean;
import com.loser.framework.adapter.BaseListAdapter;

/**
 * 区域地址
 *
 */
public class AreaAdapter extends BaseListAdapter<AreaBean> {

	private Context context;

	/**
	 * Starts at 0, so the first row shows as selected until another index is chosen; an index
	 * outside the list highlights no row.
	 */
	private int selectedPosition = 0;

	private boolean isCityMode = false;

	public AreaAdapter(Context context, boolean isCityMode) {
		this.context = context;
		this.isCityMode = isCityMode;
	}

	/**
	 * Records the index and redraws at once, whereas setSelectedPosition only takes effect on the
	 * next redraw.
	 */
	public void selectPosition(int position) {
		setSelectedPosition(position);
		notifyDataSetChanged();
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AreaViewHolder holder;
		if (convertView == null) {
			holder = new AreaViewHolder();
			View view;
			// The mode never changes for an adapter, so recycled views always match it; city-mode
			// holders leave content, rightTagView and lineLayout null, which is why they are
			// touched only outside city mode.
			if (!isCityMode) {
				view = View.inflate(context, R.layout.item_area, null);
				holder.content = (LinearLayout) view.findViewById(R.id.item_area_content_ll);
				holder.nameView = (TextView) view.findViewById(R.id.item_area_content_tv);
				holder.rightTagView = (TextView) view.findViewById(R.id.item_area_right_tv);
				holder.lineTextView = (TextView) view.findViewById(R.id.item_area_line_tv);
				holder.lineLayout = view.findViewById(R.id.item_area_line_ll);
			} else {
				view = View.inflate(context, R.layout.item_area_city, null);
				holder.nameView = (TextView) view.findViewById(R.id.item_area_city_content_tv);
			}
			view.setTag(holder);
			convertView = view;
		} else {
			holder = (AreaViewHolder) convertView.getTag();
		}

		holder.nameView.setText(getData().get(position).getName());
		holder.nameView.setGravity(Gravity.CENTER);
		if (!isCityMode) {
			if (selectedPosition == position) {
				holder.content.setSelected(true);
				holder.nameView.setSelected(true);
				holder.rightTagView.setVisibility(View.VISIBLE);
				holder.lineLayout.setVisibility(View.INVISIBLE);
			} else {
				holder.content.setSelected(false);
				holder.nameView.setSelected(false);
				holder.rightTagView.setVisibility(View.INVISIBLE);
				holder.lineLayout.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

}

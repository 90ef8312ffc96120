/*
 * Shows plain strings in the item_category row layout and marks as selected every row equal to
 * selectedItem. The list is kept by reference and read on each getCount and getView call.
 */
package com.it.quicklawyer.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.it.lawyer.R;

import java.util.List;

public class StringListAdapter extends BaseAdapter {

	private Context context;

	private List<String> items;

	private String selectedItem;

	public StringListAdapter(Context context, List<String> items, String selectedItem) {
		this.context = context;
		this.items = items;
		this.selectedItem = selectedItem;
	}

	/**
	 * Does not redraw; visible rows change only after the list is refreshed.
	 */
	public void setSelectedItem(String selectedItem) {
		this.selectedItem = selectedItem;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StringViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_category, null);
			holder = new StringViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.item_category_content_tv);
			convertView.setTag(holder);
		} else {
			holder = (StringViewHolder) convertView.getTag();
		}
		String item = items.get(position);
		holder.nameView.setText(item);
		// Calling equals on the item means a null selectedItem selects no row; a null entry in the
		// list throws here, and every entry equal to selectedItem is selected.
		holder.nameView.setSelected(item.equals(selectedItem));
		return convertView;
	}

}

/*
 * Shows each CategoryBean as one row holding its category name, inflated from item_ask_category.
 * Rows are recycled. The first inflation stores a CategoryHolder in the view's tag, and later
 * calls read it back instead of searching the view again.
 */
package com.it.quicklawyer.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.domain.CategoryBean;
import com.loser.framework.adapter.BaseListAdapter;

public class CategoryAdapter extends BaseListAdapter<CategoryBean> {

	private LayoutInflater inflater;

	public CategoryAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_ask_category, null);
			holder = new CategoryHolder();
			holder.categoryText = (TextView) convertView
					.findViewById(R.id.category);
			convertView.setTag(holder);
		} else {
			holder = (CategoryHolder) convertView.getTag();
		}
		// list comes from BaseListAdapter, and position must lie within it.
		holder.categoryText.setText(list.get(position).getCategory_name());

		return convertView;
	}

}

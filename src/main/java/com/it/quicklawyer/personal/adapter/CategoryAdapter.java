/*
 * Shows each category name as a row whose selected state marks its membership in a second list.
 * Both lists are kept by reference, so the caller's later changes appear on the next redraw.
 */
package com.it.quicklawyer.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.domain.CategoryBean;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {

	private Context context;

	private List<CategoryBean> categories;

	private List<CategoryBean> selectedCategories;

	public CategoryAdapter(Context context, List<CategoryBean> categories, List<CategoryBean> selectedCategories) {
		this.context = context;
		this.categories = categories;
		this.selectedCategories = selectedCategories;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an id moves with its row when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_category, null);
			holder = new CategoryViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.item_category_content_tv);
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}
		CategoryBean bean = categories.get(position);
		holder.nameView.setText(bean.getCategory_name());
		// Membership uses CategoryBean.equals; without an override only the very same object
		// counts as selected.
		holder.nameView.setSelected(selectedCategories.contains(bean));
		return convertView;
	}
}

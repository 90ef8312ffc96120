/*
 * Toggles the tapped category in selectedCategories and redraws the grid, with the number of
 * selected items capped at columnCount.
 */
package com.it.quicklawyer.personal;

import android.view.View;
import android.widget.AdapterView;

import com.it.quicklawyer.domain.CategoryBean;
import com.loser.framework.util.ToastUtil;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final CategoryActivity activity;

	CategoryItemClickListener(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CategoryBean bean = activity.categories.get(position);
		// Matching uses the list's contains and remove, so it follows CategoryBean's equals.
		if (activity.selectedCategories.contains(bean)) {
			activity.selectedCategories.remove(bean);
		} else {
			// With columnCount 3 and three already chosen, a tap on a fourth shows the toast and
			// returns before the redraw. Deselecting still works at the cap.
			if (activity.selectedCategories.size() == activity.columnCount) {
				ToastUtil.show("最多支持" + activity.columnCount + "项");
				return;
			}
			activity.selectedCategories.add(bean);
		}
		activity.adapter.notifyDataSetChanged();
	}
}

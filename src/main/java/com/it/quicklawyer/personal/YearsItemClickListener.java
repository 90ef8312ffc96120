/*
 * Grid click handler for YearsActivity: it stores the tapped range as selectedYear and refreshes
 * the adapter's marking. Tapping the range that is already selected changes nothing, so a choice
 * can be changed but not cleared.
 */
package com.it.quicklawyer.personal;

import android.view.View;
import android.widget.AdapterView;

class YearsItemClickListener implements AdapterView.OnItemClickListener {
	final YearsActivity activity;

	YearsItemClickListener(YearsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String item = activity.years.get(position);
		if (!item.equals(activity.selectedYear)) {
			activity.selectedYear = item;
			activity.yearAdapter.setSelectedItem(activity.selectedYear);
			activity.yearAdapter.notifyDataSetChanged();
		}
	}
}

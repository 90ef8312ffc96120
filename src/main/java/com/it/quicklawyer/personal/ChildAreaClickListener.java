/*
 * City click handler: it stores the tapped city and calls returnSelection. At that point province
 * still holds the last province tapped, or the first one loaded.
 */
package com.it.quicklawyer.personal;

import android.view.View;
import android.widget.AdapterView;

class ChildAreaClickListener implements AdapterView.OnItemClickListener {
	final AreasActivity activity;

	ChildAreaClickListener(AreasActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.city = activity.cityAdapter.getData().get(position);
		activity.returnSelection();
	}
}

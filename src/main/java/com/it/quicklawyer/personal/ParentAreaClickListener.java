/*
 * Province-list click handler for AreasActivity: it marks the tapped province, stores it as the
 * current province, and replaces the city list with that province's children, scrolled back to the
 * top.
 */
package com.it.quicklawyer.personal;

import android.view.View;
import android.widget.AdapterView;

class ParentAreaClickListener implements AdapterView.OnItemClickListener {
	final AreasActivity areasActivity;

	ParentAreaClickListener(AreasActivity activity) {
		areasActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		areasActivity.provinceAdapter.selectPosition(position);
		areasActivity.province = areasActivity.provinceAdapter.getData()
				.get(position);
		areasActivity.cityAdapter.clear();
		areasActivity.cityList.setSelection(0);
		areasActivity.cityAdapter.addAll(areasActivity.province.getChild());
	}
}

/*
 * Lets the user pick a province and a city from two lists and returns both to the caller. initView
 * attaches one AreaAdapter per list, initData fetches the areas from apiUser/area through
 * AreaListCallback, and the two click listeners receive this activity, so as classes in the same
 * package they can reach its package-private adapters and selections. returnSelection packs the
 * chosen pair into the result and closes the page.
 */
package com.it.quicklawyer.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.BaseActivityWithTitleBar;
import com.it.quicklawyer.domain.AreaBean;
import com.it.quicklawyer.personal.adapter.AreaAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 区域选择页
 */
public class AreasActivity extends BaseActivityWithTitleBar {

	@ViewInject(R.id.title_common_left_ib)
	private ImageButton leftButton;
	@ViewInject(R.id.title_common_title_tv)
	private TextView titleView;
	@ViewInject(R.id.title_common_right_tv)
	private TextView rightView;

	@ViewInject(R.id.activity_areas_provinces_lv)
	private ListView provinceList;
	@ViewInject(R.id.activity_areas_cities_lv)
	ListView cityList;

	AreaAdapter provinceAdapter;
	AreaAdapter cityAdapter;

	AreaBean province;
	AreaBean city;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_areas);
		// Injection must follow setContentView, because ViewUtils looks up the annotated ids in
		// the inflated layout; the reverse order leaves the fields null.
		ViewUtils.inject(this);

		// The province adapter is built with false and the city adapter with true; that flag is
		// the only difference between them.
		provinceAdapter = new AreaAdapter(this, false);
		provinceList.setAdapter(provinceAdapter);
		provinceList.setOnItemClickListener(provinceClickListener);

		cityAdapter = new AreaAdapter(this, true);
		cityList.setAdapter(cityAdapter);
		cityList.setOnItemClickListener(cityClickListener);
	}

	@Override
	protected void initTitleBar() {
		leftButton.setOnClickListener(this);
		titleView.setText("选择所在地");
		rightView.setText("确认");
		rightView.setVisibility(View.GONE);
		rightView.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		loadAreas();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.title_common_left_ib:
			this.onBackPressed();
			break;
		case R.id.title_common_right_tv:
			onConfirm();
			break;
		}
	}

	private void onConfirm() {
	}

	/**
	 * These listeners are field initializers, so they already exist when initView attaches them to
	 * the lists.
	 */
	AdapterView.OnItemClickListener provinceClickListener = new ParentAreaClickListener(
			this);
	AdapterView.OnItemClickListener cityClickListener = new ChildAreaClickListener(
			this);

	private void loadAreas() {
		ApiClient.get("apiUser/area", null, new AreaListCallback(this));
	}

	/**
	 * Requires both province and city to be set, since a null one throws here; the caller receives
	 * province_id, province, city_id and city extras with RESULT_OK.
	 */
	final void returnSelection() {
		Intent intent = new Intent();
		intent.putExtra("province_id", province.getId());
		intent.putExtra("province", province.getName());
		intent.putExtra("city_id", city.getId());
		intent.putExtra("city", city.getName());
		this.setResult(RESULT_OK, intent);
		this.finish();
	}
}

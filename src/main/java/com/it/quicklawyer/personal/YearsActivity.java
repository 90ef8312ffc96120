/*
 * Bottom-panel picker for a years range: a grid lists four fixed ranges, a tap selects one, and
 * the OK button returns it to the caller as "intent_key_year" with RESULT_OK. Touching the root
 * layout closes the screen without a result. selectedYear, years and yearAdapter are shared with
 * YearsItemClickListener, which updates the selection.
 */
package com.it.quicklawyer.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.it.lawyer.R;
import com.it.quicklawyer.base.QuickBaseActivity;
import com.it.quicklawyer.personal.adapter.StringListAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.loser.framework.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class YearsActivity extends QuickBaseActivity {
	@ViewInject(R.id.activity_years_root_rl)
	private View rootView;
	@ViewInject(R.id.activity_years_bottom_ll)
	private View bottomView;
	@ViewInject(R.id.activity_years_content_gv)
	private GridView yearGrid;
	@ViewInject(R.id.activity_years_ok_btn)
	private Button okButton;

	/**
	 * Null until a grid item is tapped. The adapter uses it to mark the chosen range.
	 */
	String selectedYear;
	StringListAdapter yearAdapter;
	List<String> years = new ArrayList<String>();
	private AdapterView.OnItemClickListener itemClickListener = new YearsItemClickListener(
			this);

	private void loadYears() {
		years.add("1-3年");
		years.add("4-7年");
		years.add("7-10年");
		years.add("10年以上");
		yearAdapter.notifyDataSetChanged();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_years);
		com.lidroid.xutils.ViewUtils.inject(this);

		// Any touch on the root finishes the activity, not only a completed tap.
		rootView.setOnTouchListener(new YearsTouchListener(this));
		okButton.setOnClickListener(this);
	}

	@Override
	protected void initTitleBar() {
	}

	@Override
	protected void initData() {
		// The adapter is built before loadYears fills the list, so loadYears must call
		// notifyDataSetChanged for the ranges to appear.
		yearAdapter = new StringListAdapter(context, years, selectedYear);
		yearGrid.setAdapter(yearAdapter);
		yearGrid.setOnItemClickListener(itemClickListener);

		loadYears();
	}

	@Override
	protected void enterAnimation() {
		bottomView.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.anim_trans_in_b2t_300));
		overridePendingTransition(R.anim.anim_alpha_in_300,
				R.anim.anim_alpha_none_300);
	}

	@Override
	protected void exitAnimation() {
		// Stops any running entrance animation so the exit slide starts at once.
		bottomView.clearAnimation();
		bottomView.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.anim_trans_out_t2b_300));
		overridePendingTransition(R.anim.anim_alpha_none_300,
				R.anim.anim_alpha_out_300);
	}

	/**
	 * Only okButton has this listener. With nothing chosen it shows a toast and the screen stays
	 * open.
	 */
	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(selectedYear)) {
			ToastUtil.show("至少选择一项");
		} else {
			Intent intent = new Intent();
			intent.putExtra("intent_key_year", selectedYear);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

}

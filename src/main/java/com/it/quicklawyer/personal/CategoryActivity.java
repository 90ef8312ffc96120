/*
 * Shows categories in a grid for selection and returns the chosen ones to the caller. initData
 * wires a CategoryAdapter around the categories and selectedCategories lists and requests
 * apiUser/category through CategoryListCallback; the grid's item click and the root touch listener
 * both receive this activity. Pressing OK returns the selection only when it is non-empty.
 */
package com.it.quicklawyer.personal;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.it.lawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.QuickBaseActivity;
import com.it.quicklawyer.domain.CategoryBean;
import com.it.quicklawyer.personal.adapter.CategoryAdapter;
import com.loser.framework.util.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends QuickBaseActivity {

	@ViewInject(R.id.activity_category_root_rl)
	private View rootLayout;
	@ViewInject(R.id.activity_category_bottom_ll)
	private View bottomLayout;
	@ViewInject(R.id.activity_category_content_gv)
	private GridView gridView;
	@ViewInject(R.id.activity_category_ok_btn)
	private Button okButton;

	int columnCount = 5;

	/**
	 * categories holds the loaded items and selectedCategories the picked ones; both are handed to
	 * the adapter in initData, and the latter is returned on OK.
	 */
	List<CategoryBean> categories = new ArrayList<CategoryBean>();
	ArrayList<CategoryBean> selectedCategories = new ArrayList<CategoryBean>();
	CategoryAdapter adapter;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_category);
		ViewUtils.inject(this);

		rootLayout.setOnTouchListener(new CategoryTouchListener(this));
		okButton.setOnClickListener(this);

	}

	@Override
	protected void initTitleBar() {
	}

	@Override
	protected void initData() {
		adapter = new CategoryAdapter(context, categories, selectedCategories);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(itemClickListener);

		loadCategories();
	}

	private void loadCategories() {
		ApiClient.get("apiUser/category", null, new CategoryListCallback(this));
	}

	/**
	 * Built as a field initializer, so it exists before initData attaches it to the grid.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new CategoryItemClickListener(
			this);

	@Override
	protected void enterAnimation() {
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.anim_trans_in_b2t_300);
		bottomLayout.startAnimation(animation);
		overridePendingTransition(R.anim.anim_alpha_in_300, R.anim.anim_alpha_none_300);
	}

	@Override
	protected void exitAnimation() {
		// Clearing first stops a still-running enter animation so the exit animation replaces it.
		bottomLayout.clearAnimation();
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.anim_trans_out_t2b_300);
		bottomLayout.startAnimation(animation);
		overridePendingTransition(R.anim.anim_alpha_none_300, R.anim.anim_alpha_out_300);
	}

	@Override
	public void onClick(View v) {
		// Only okButton is registered for clicks here, so any click counts as confirmation; an
		// empty selection shows a toast and the page stays open.
		if (selectedCategories.size() == 0) {
			ToastUtil.show("至少选择一项");
			return;
		}

		Intent data = new Intent();
		// The ArrayList goes in as a Serializable extra under intent_key_categorys, so the
		// receiver reads it with getSerializableExtra.
		data.putExtra("intent_key_categorys", selectedCategories);
		this.setResult(RESULT_OK, data);
		super.finish();
	}
}

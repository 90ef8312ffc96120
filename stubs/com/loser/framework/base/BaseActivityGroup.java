/*
 * Stand-in for the app's base framework: the base ActivityGroup, with BaseActivity's window
 * set-up and hooks in the same order.
 */
package com.loser.framework.base;

import android.app.ActivityGroup;
import android.os.Bundle;
import android.view.View;

public abstract class BaseActivityGroup extends ActivityGroup implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseActivity.setUpWindow(this, hasTitleBar(), getStatusBarColorRes());
		BaseActivity.checkNetwork(this);
		initView();
		initData();
	}

	protected boolean hasTitleBar() {
		return true;
	}

	protected int getStatusBarColorRes() {
		return 0;
	}

	protected void initView() {
	}

	protected void initData() {
	}
}

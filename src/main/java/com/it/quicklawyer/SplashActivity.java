/*
 * Shows a splash layout, then after splashDelay milliseconds SplashHandler chooses the next screen
 * and opens it through jumpTo.
 */
package com.it.quicklawyer;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.it.lawyer.R;
import com.it.quicklawyer.base.QuickBaseActivity;

public class SplashActivity extends QuickBaseActivity {
	/**
	 * Delay of 1500 milliseconds before the first screen is chosen.
	 */
	private static int splashDelay = 1500;

	private Handler splashHandler = new SplashHandler(this);

	@Override
	protected boolean hasTitleBar() {
		return false;
	}

	@Override
	protected int getStatusBarColorRes() {
		return R.color.transparent;
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_splash);
		splashHandler.sendEmptyMessageDelayed(0, splashDelay);
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initData() {
	}

	/**
	 * Package-private so SplashHandler can call it; finishing means back from the next screen does
	 * not return to the splash.
	 */
	void jumpTo(Class<?> pClass) {
		startActivity(new Intent(context, pClass));
		this.finish();
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Left empty so back cannot close the splash before the delayed jump runs.
	 */
	@Override
	public void onBackPressed() {
		// 不允许返回键跳转
	}

	@Override
	protected boolean isNetworkRequired() {
		return false;
	}
}

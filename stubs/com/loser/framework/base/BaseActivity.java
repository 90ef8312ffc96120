/*
 * Stand-in for the app's base framework: the base Activity of every screen. onCreate sets the
 * window up from the screen's hooks, then calls initView (content), initTitleBar, initListener
 * and initData in that order, then enterAnimation; finish calls exitAnimation. It also shows
 * toasts and the one progress dialog.
 */
package com.loser.framework.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.loser.framework.util.LogUtil;
import com.loser.framework.util.ToastUtil;

public abstract class BaseActivity extends Activity implements View.OnClickListener {
	public Context context;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setUpWindow(this, hasTitleBar(), getStatusBarColorRes() != 0 ? getStatusBarColorRes()
				: useThemeColor() ? getThemeColorRes() : 0);
		if (isNetworkRequired()) {
			checkNetwork(this);
		}
		initView();
		initTitleBar();
		initListener();
		initData();
		enterAnimation();
	}

	/**
	 * Without a title bar the screen is full screen; a non-zero colour resource colours the
	 * status bar.
	 */
	static void setUpWindow(Activity activity, boolean hasTitleBar, int statusBarColorRes) {
		if (!hasTitleBar) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		if (statusBarColorRes != 0) {
			activity.getWindow().setStatusBarColor(activity.getResources().getColor(statusBarColorRes));
		}
	}

	static void checkNetwork(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			ToastUtil.show("网络不可用，请检查网络设置");
		}
	}

	protected boolean hasTitleBar() {
		return true;
	}

	protected int getStatusBarColorRes() {
		return 0;
	}

	protected boolean isNetworkRequired() {
		return true;
	}

	protected boolean useThemeColor() {
		return false;
	}

	protected int getThemeColorRes() {
		return 0;
	}

	protected void initView() {
	}

	protected void initTitleBar() {
	}

	protected void initListener() {
	}

	protected void initData() {
	}

	protected void enterAnimation() {
	}

	protected void exitAnimation() {
	}

	@Override
	public void finish() {
		super.finish();
		exitAnimation();
	}

	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void showLoading() {
		showLoading("加载中...");
	}

	public void showLoading(String message) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getParent() != null ? getParent() : this);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	public void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void log(Object message) {
		LogUtil.log(String.valueOf(message));
	}
}

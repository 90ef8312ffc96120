/*
 * Version screen: it shows the installed version name and, on request, asks the server whether an
 * update exists. VersionCallback passes the reply to showUpdateDialog, which creates one
 * UpdateDialog on first use and reuses it, wiring its buttons to UpdateDialogActionListener to
 * open the download link.
 */
package com.it.quicklawyer.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.QuickBaseActivity;
import com.it.quicklawyer.domain.VersionBean;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.loser.framework.util.VersionUtil;

import java.util.HashMap;
import java.util.Map;

public class VersionActivity extends QuickBaseActivity {
	// 标题栏 和 通用框架布局
	@ViewInject(R.id.title_common_left_ib)
	private ImageButton backButton;
	@ViewInject(R.id.title_common_title_tv)
	private TextView titleView;
	@ViewInject(R.id.title_common_right_ib)
	private ImageButton rightButton;

	// 主体布局
	@ViewInject(R.id.activity_version_version_tv)
	private TextView versionView;

	@ViewInject(R.id.activity_version_update_tv)
	private TextView updateView;
	@ViewInject(R.id.activity_version_feedback_tv)
	private TextView feedbackView;

	/**
	 * Created on the first call to showUpdateDialog and kept for later checks.
	 */
	private UpdateDialog updateDialog;

	void showUpdateDialog(VersionBean bean) {
		// A null bean shows nothing.
		if (bean != null) {
			// The dialog is created on the first call; each call binds the action listener to
			// its own bean and refreshes the title, content and dismissability.
			if (updateDialog == null) {
				updateDialog = new UpdateDialog(this);
			}
			updateDialog.setListener(new UpdateDialogActionListener(this,
					bean));
			// Only the exact value "1" forces the update. Any other value, null included, lets the
			// user dismiss the dialog.
			boolean forceUpdate = "1".equals(bean.getForce_update());
			updateDialog.setDismissable(!forceUpdate);
			updateDialog.setTitleAndContent(bean.getTitle(),
					bean.getVersion_desc());
			updateDialog.show();
		}
	}

	/**
	 * 检查更新
	 */
	private void checkUpdate() {
		Map<String, String> params = new HashMap<String, String>();
		// Sends the installed version name together with the fixed client markers "android" and
		// client_type "2".
		params.put("version", VersionUtil.getVersionName(context.getApplicationContext()));
		params.put("client", "android");
		params.put("client_type", "2");
		ApiClient.get("apiUser/version", params, new VersionCallback(this));
		showLoading("正在检查...");
	}

	/**
	 * 打开反馈页面
	 */
	private void openFeedback() {
		startActivity(new Intent(context, FeedbackActivity.class));
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_version);
		com.lidroid.xutils.ViewUtils.inject(this);

		updateView.setOnClickListener(this);
		feedbackView.setOnClickListener(this);
	}

	@Override
	protected void initTitleBar() {
		backButton.setOnClickListener(this);

		titleView.setText("系统版本");
		rightButton.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		String version = VersionUtil.getVersionName(context.getApplicationContext());
		// A null or empty name leaves the layout's default text. A name of "1.2" shows as "V 1.2".
		if (!TextUtils.isEmpty(version)) {
			versionView.setText("V " + version);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_version_update_tv:
			checkUpdate();
			break;
		case R.id.activity_version_feedback_tv:
			openFeedback();
			break;
		case R.id.title_common_left_ib:
			onBackPressed();
			break;
		default:
			break;
		}
	}


}

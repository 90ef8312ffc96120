/*
 * Settings screen: clicks on its rows go through onClick to small helpers that open another
 * screen, send a push-status request, open an app market or log out. Actions that need an account
 * check UserSession first and send a logged-out user to the login screen instead. initData copies
 * the session's push status onto the toggle's selected state, and updatePushStatus reads that
 * state back to decide which value to send.
 */
package com.it.quicklawyer.personal;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.QuickBaseActivity;
import com.it.quicklawyer.domain.UserBean;
import com.it.quicklawyer.login.LoginAcitivity;
import com.it.quicklawyer.login.UserSession;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.loser.framework.exception.LException;
import com.loser.framework.util.ImagePicker;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends QuickBaseActivity {
	// 标题栏 和 通用框架布局
	@ViewInject(R.id.title_common_left_ib)
	private ImageButton backButton;
	@ViewInject(R.id.title_common_title_tv)
	private TextView titleView;
	@ViewInject(R.id.title_common_right_ib)
	private ImageButton rightButton;

	// 主体布局
	@ViewInject(R.id.activity_setting_edit_tv)
	private TextView editView;
	@ViewInject(R.id.activity_setting_change_tv)
	private TextView changeView;

	@ViewInject(R.id.activity_setting_version_tv)
	private TextView versionView;
	@ViewInject(R.id.activity_setting_lawyer_tv)
	private TextView lawyerView;
	@ViewInject(R.id.activity_setting_support_tv)
	private TextView supportView;

	/**
	 * Row whose click toggles push; onClick handles it under the id activity_setting_stop_rl.
	 */
	@ViewInject(R.id.activity_setting_stop_rl)
	private TextView stopRow;
	/**
	 * Selected means push is on. initData sets this state and updatePushStatus reads it.
	 */
	@ViewInject(R.id.activity_setting_stop_tv)
	TextView pushToggle;

	@ViewInject(R.id.activity_setting_logout_btn)
	private Button logoutButton;

	/**
	 * 切换推送状态
	 */
	private void handlePushToggle() {
		if (UserSession.getInstance().isLoggedIn()) {
			updatePushStatus();
		} else {
			startActivity(new Intent(this, LoginAcitivity.class));
		}
	}

	/**
	 * 更新消息推送状态
	 */
	private void updatePushStatus() {
		Map<String, String> params = new HashMap<String, String>();
		boolean selected = pushToggle.isSelected();
		UserBean user = UserSession.getInstance().getUser();
		params.put("user_id", user.getId());
		// The request asks for the opposite of the current state: a selected toggle sends "0" and
		// an unselected one sends "1". The toggle is not changed here; PushStatusCallback receives
		// the old state and the user.
		if (selected) {
			params.put("push_status", "0");
		} else {
			params.put("push_status", "1");
		}
		ApiClient.get("apiUser/updatePushStat", params, new PushStatusCallback(this, selected, user));
		// The loading indicator is shown after the request is handed to ApiClient with its
		// callback.
		showLoading("设置中...");
	}

	/**
	 * 打开编辑资料
	 */
	private void openEditProfile() {
		if (UserSession.getInstance().isLoggedIn()) {
			Intent intent = new Intent(this, RegistOrChangeActivity.class);
			intent.putExtra("intent_key_ischange", true);
			intent.putExtra("intent_key_userbean",
					UserSession.getInstance().getUser());
			startActivity(intent);
		} else {
			startActivity(new Intent(this, LoginAcitivity.class));
		}
	}

	/**
	 * 打开修改密码
	 */
	private void openChangePassword() {
		if (UserSession.getInstance().isLoggedIn()) {
			startActivity(new Intent(this, ChangePwdActivity.class));
		} else {
			startActivity(new Intent(this, LoginAcitivity.class));
		}
	}

	/**
	 * 打开系统版本
	 */
	private void openVersionPage() {
		startActivity(new Intent(this, VersionActivity.class));
	}


	/**
	 * 打开法律条文
	 */
	private void openLawProvision() {
		startActivity(new Intent(this, LawProvisionActivity.class));
	}

	/**
	 * 打开应用市场, 若没有找到市场, 提示未找到
	 */
	private void openAppMarket() {
		try {
			// Uses the application context. An LException from openMarket is caught and turned
			// into a toast so it does not propagate.
			ImagePicker.openMarket(context.getApplicationContext());
		} catch (LException e) {
			e.printStackTrace();
			showToast("未找到任何市场");
		}
	}

	/**
	 * 退出登录
	 */
	private void logout() {
		// The session is cleared first, then the "action_logout_success" broadcast goes out so
		// other receivers can react, then this screen closes.
		UserSession.getInstance().saveLogin(false, null);
		Intent intent = new Intent("action_logout_success"); 
		context.sendBroadcast(intent); 
		showToast("已退出登录");
		finish();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_setting);
		// Injection runs after setContentView so the @ViewInject fields are set before any
		// listener is attached to them.
		com.lidroid.xutils.ViewUtils.inject(this);

		editView.setOnClickListener(this);
		changeView.setOnClickListener(this);
		versionView.setOnClickListener(this);
		lawyerView.setOnClickListener(this);
		supportView.setOnClickListener(this);

		stopRow.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
	}

	@Override
	protected void initTitleBar() {
		backButton.setOnClickListener(this);

		titleView.setText("设置");
		rightButton.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		// The toggle is selected when no one is logged in, or when push_status is anything other
		// than "0", null included. For example, "1" gives selected and "0" gives not selected.
		boolean pushEnabled = !UserSession.getInstance().isLoggedIn()
				|| !"0".equals(UserSession.getInstance().getUser()
						.getPush_status());
		pushToggle.setSelected(pushEnabled);
	}

	@Override
	public void onClick(View v) {
		// Ids not listed fall through to default and are ignored.
		switch (v.getId()) {
		case R.id.activity_setting_edit_tv:
			openEditProfile();
			break;
		case R.id.activity_setting_change_tv:
			openChangePassword();
			break;
		case R.id.activity_setting_version_tv:
			openVersionPage();
			break;
		case R.id.activity_setting_lawyer_tv:
			openLawProvision();
			break;
		case R.id.activity_setting_support_tv:
			openAppMarket();
			break;
		case R.id.activity_setting_stop_rl:
			handlePushToggle();
			break;
		case R.id.activity_setting_logout_btn:
			logout();
			break;
		case R.id.title_common_left_ib:
			onBackPressed();
			break;
		default:
			break;
		}
	}
}

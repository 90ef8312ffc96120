/*
 * Login screen that reads a phone number and password, checks that both are non-empty, and posts
 * them to the login endpoint with a LoginCallback that finishes the flow. Clicks from the login,
 * register and forgot-password controls and from the title back button all arrive at onClick,
 * which dispatches by view id to the matching action or screen. The layout must be set and
 * injected in initView before any listener is attached.
 */
package com.it.quicklawyer.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.BaseActivityWithTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @Description 登录页面
 */
public class LoginAcitivity extends BaseActivityWithTitleBar {

	@ViewInject(R.id.title_common_title_tv)
	private TextView titleView;
	@ViewInject(R.id.title_common_left_ib)
	private ImageButton backButton;
	@ViewInject(R.id.activity_login_phone_et)
	private EditText phoneEdit;
	@ViewInject(R.id.activity_login_password_et)
	private EditText passwordEdit;
	@ViewInject(R.id.activity_login_forgetpwd_tv)
	private TextView forgetPasswordView;
	@ViewInject(R.id.activity_login_login_btn)
	private Button loginButton;
	@ViewInject(R.id.activity_login_regist_btn)
	private Button registerButton;

	@Override
	protected void initView() {
		this.setContentView(R.layout.activity_login);
		// Fills the @ViewInject fields from the layout just set; the setOnClickListener calls
		// below would hit null fields without this.
		ViewUtils.inject(this);

		this.forgetPasswordView.setOnClickListener(this);
		this.loginButton.setOnClickListener(this);
		this.registerButton.setOnClickListener(this);
	}

	@Override
	protected void initTitleBar() {
		backButton.setOnClickListener(this);
		// The back button still gets a listener but is hidden, so the title_common_left_ib case in
		// onClick cannot be triggered while it stays gone.
		this.backButton.setVisibility(View.GONE);

		this.titleView.setText("快问律师律师版");
	}

	@Override
	protected void initData() {
	}

	/**
	 * 忘记密码
	 */
	private void openRetrieve() {
		startActivity(new Intent(this, RetrieveActivity.class));
	}

	/**
	 * 登录
	 */
	private void attemptLogin() {
		String user_name = this.phoneEdit.getText().toString().trim();
		if (TextUtils.isEmpty(user_name)) {
			showToast("请输入手机号");
			return;
		}
		String password = this.passwordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(password)) {
			showToast("请输入密码");
			return;
		}
		// The phone number is sent as user_name, together with a fixed "type" value of "2" on
		// every login.
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_name", user_name);
		params.put("type", "2");
		params.put("password", password);
		ApiClient.post("apiUser/login", params, null, new LoginCallback(this));
		// LoginCallback dismisses this progress view in both onSuccess and onFailure.
		showLoading("正在登录...");
	}

	//注册
	private void openRegister() {
		startActivity(new Intent(this, RegisterActivity.class));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_login_login_btn:
			attemptLogin();
			break;
		case R.id.activity_login_regist_btn:
			openRegister();
			break;
		case R.id.activity_login_forgetpwd_tv:
			openRetrieve();
			break;
		case R.id.title_common_left_ib:
			onBackPressed();
			break;
		default:
			break;
		}
	}
}

/*
 * Registration screen that works in two server steps: the code button requests a verification code
 * for the phone number, and the register button validates the form and asks the server to check
 * the code and the user name. RegisterCodeCallback then starts a countdown stored in
 * countDownTimer, and RegisterCheckCallback opens RegistOrChangeActivity with the filled UserBean
 * under request code 100. When that screen returns RESULT_OK, this one finishes; onDestroy stops
 * any running countdown.
 */
package com.it.quicklawyer.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.BaseActivityWithTitleBar;
import com.it.quicklawyer.domain.UserBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.loser.framework.util.ValidateUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * @Description 注册页面
 */
public class RegisterActivity extends BaseActivityWithTitleBar {

	@ViewInject(R.id.title_common_left_ib)
	private ImageButton backButton;
	@ViewInject(R.id.title_common_title_tv)
	private TextView titleView;

	@ViewInject(R.id.activity_register_phone_et)
	private EditText phoneEdit;
	@ViewInject(R.id.activity_register_password_et)
	private EditText passwordEdit;
	@ViewInject(R.id.activity_register_code_et)
	private EditText codeEdit;
	@ViewInject(R.id.activity_register_code_btn)
	Button codeButton;
	@ViewInject(R.id.activity_register_nickname_et)
	private EditText nicknameEdit;
	@ViewInject(R.id.activity_register_userprotocol_tv)
	private TextView protocolView;
	@ViewInject(R.id.activity_register_regist_btn)
	private Button registerButton;

	/**
	 * Set by RegisterCodeCallback after a code is sent and read by onDestroy; it stays null until
	 * the first successful send.
	 */
	CountDownTimer countDownTimer;

	@Override
	protected void initView() {
		this.setContentView(R.layout.activity_register);
		ViewUtils.inject(this);

		this.codeButton.setOnClickListener(this);
		this.protocolView.setOnClickListener(this);
		this.registerButton.setOnClickListener(this);
	}

	@Override
	protected void initTitleBar() {
		backButton.setOnClickListener(this);
		this.titleView.setText("用户注册");
	}

	@Override
	protected void initData() {
	}

	private void openProtocol() {
		startActivity(new Intent(this, UserProtocolActivity.class));
	}

	/**
	 * 获取验证码
	 */
	private void sendVerificationCode() {
		String mobile = phoneEdit.getText().toString().trim();
		if (TextUtils.isEmpty(mobile)) {
			showToast("请填写手机号");
			return;
		}
		// An empty field is rejected before the format check, so each case gets its own message;
		// ValidateUtils.isMobile decides what counts as a valid number.
		if (!ValidateUtils.isMobile(mobile)) {
			showToast("请填写正确手机号");
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		ApiClient.get("apiUser/verificationCode", params, new RegisterCodeCallback(this));
		showLoading("正在发送...");
	}

	private void submitRegistration() {
		// Checks run in this order: phone, code, password present, then password format. The first
		// failure shows its toast and returns, so nothing is sent.
		String user_name = this.phoneEdit.getText().toString().trim();
		if (TextUtils.isEmpty(user_name)) {
			showToast("请输入手机号");
			return;
		}
		String code = this.codeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			showToast("请输入验证码");
			return;
		}
		String password = this.passwordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(password)) {
			showToast("请输入密码");
			return;
		}
		if (!isValidPassword(password)) {
			showToast("密码为6-12的数字或字母");
			return;
		}
		// The nickname is not validated and may be empty; it only travels inside the UserBean.
		String nick_name = this.nicknameEdit.getText().toString().trim();
		UserBean userBean = new UserBean();
		userBean.setUser_name(user_name);
		userBean.setPassword(password);
		userBean.setNick_name(nick_name);
		checkUserName(userBean, code);
	}

	/**
	 * The server checks the code it sent to this phone, then that the number is still free.
	 */
	private void checkUserName(UserBean userBean, String code) {
		// Only user_name and code go to userCheck; the password and nickname stay in the UserBean
		// handed to RegisterCheckCallback for the next screen.
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_name", userBean.getUser_name());
		params.put("code", code);
		ApiClient.get("apiUser/userCheck", params, new RegisterCheckCallback(this, userBean));
		showLoading();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 100 is the request code RegisterCheckCallback uses when it opens RegistOrChangeActivity;
		// any other result leaves this screen open.
		if (resultCode == RESULT_OK && requestCode == 100) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further onTick calls, which would otherwise keep updating codeButton
		// after the screen is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_register_code_btn:
			sendVerificationCode();
			break;
		case R.id.activity_register_userprotocol_tv:
			openProtocol();
			break;
		case R.id.activity_register_regist_btn:
			submitRegistration();
			break;
		case R.id.title_common_left_ib:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * 密码验证
	 * 
	 * @param pass
	 *            6-12的数字或字母
	 */
	private boolean isValidPassword(String pass) {
		if (TextUtils.isEmpty(pass)) {
			return false;
		}
		// Anchored at both ends, so the whole trimmed password must be 6 to 12 ASCII letters or
		// digits. For example, "abc123" passes, while "abc12" (five characters) and "abc_123"
		// (underscore) fail. Because of ^ and $, find gives the same answer as a full match.
		String str = "^[A-Za-z0-9]{6,12}$";
		Pattern p = Pattern.compile(str);
		Matcher m = p.matcher(pass);
		return m.find();
	}
}

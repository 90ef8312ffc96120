/*
 * Password recovery screen. The code button requests a verification code for the entered phone
 * number, and the change button sends the phone number, code and new password to the server in one
 * request. RetrieveCodeCallback starts a countdown kept in countDownTimer, which onDestroy
 * cancels, and ResetPasswordCallback closes the screen once the reset succeeds. The title's right
 * button is hidden here.
 */
package com.it.quicklawyer.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.QuickBaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.loser.framework.util.ValidateUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * @Description 找回密码页面
 */
public class RetrieveActivity extends QuickBaseActivity {

	@ViewInject(R.id.title_common_title_tv)
	private TextView titleView;
	@ViewInject(R.id.title_common_left_ib)
	private ImageButton backButton;
	@ViewInject(R.id.title_common_right_ib)
	private ImageButton rightButton;

	@ViewInject(R.id.activity_retrieve_phone_et)
	private EditText phoneEdit;
	@ViewInject(R.id.activity_retrieve_password_et)
	private EditText passwordEdit;
	@ViewInject(R.id.activity_retrieve_code_et)
	private EditText codeEdit;
	@ViewInject(R.id.activity_retrieve_code_btn)
	Button codeButton;
	@ViewInject(R.id.activity_retrieve_change_btn)
	private Button changeButton;
	/**
	 * Null until RetrieveCodeCallback starts the first countdown.
	 */
	CountDownTimer countDownTimer;

	@Override
	protected void initView() {
		this.setContentView(R.layout.activity_retrieve);
		ViewUtils.inject(this);

		this.codeButton.setOnClickListener(this);
		this.changeButton.setOnClickListener(this);
	}

	@Override
	protected void initTitleBar() {
		backButton.setOnClickListener(this);
		this.titleView.setText("找回密码");
		rightButton.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
	}

	/**
	 * 获取验证码
	 */
	private void sendVerificationCode() {
		String user_name = phoneEdit.getText().toString().trim();
		if (TextUtils.isEmpty(user_name)) {
			showToast("请填写手机号");
			return;
		}
		// Only the code request checks the number format; resetPassword only checks that the phone
		// field is non-empty.
		if (!ValidateUtils.isMobile(user_name)) {
			showToast("请填写正确手机号");
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", user_name);
		ApiClient.get("apiUser/verificationCode", params, new RetrieveCodeCallback(this));
		showLoading("正在发送...");
	}

	/**
	 * 重置密码
	 */
	private void resetPassword() {
		String user_name = this.phoneEdit.getText().toString().trim();
		// Checks run in this order: phone, password present, password format, then code. The first
		// failing check shows a toast and nothing is posted.
		if (TextUtils.isEmpty(user_name)) {
			showToast("请输入手机号");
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
		String code = this.codeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			showToast("请输入验证码");
			return;
		}
		// The server checks the code it sent to this phone.
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_name", user_name);
		params.put("code", code);
		params.put("newpassword", password);
		ApiClient.post("apiUser/updatePwd2", params, null, new ResetPasswordCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so RetrieveCountDownTimer no longer updates codeButton after the
		// screen is destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_retrieve_code_btn:
			sendVerificationCode();
			break;
		case R.id.activity_retrieve_change_btn:
			resetPassword();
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
		// Same rule as on the registration screen: the trimmed password must be 6 to 12 ASCII
		// letters or digits. So "pass12" passes, while "pass 12" or any 13-character string fails.
		String str = "^[A-Za-z0-9]{6,12}$";
		Pattern p = Pattern.compile(str);
		Matcher m = p.matcher(pass);
		return m.find();
	}
}

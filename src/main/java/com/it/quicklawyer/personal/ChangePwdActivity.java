/*
 * Collects the old password and the new one twice, checks them locally, and posts the change to
 * apiUser/updatePwd for the logged-in user. The OK and back buttons both route through onClick;
 * submitChange validates in a fixed order and stops at the first failure with a toast, then hands
 * the request to ChangePwdCallback and shows a loading indicator.
 */
package com.it.quicklawyer.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.api.ApiClient;
import com.it.quicklawyer.base.QuickBaseActivity;
import com.it.quicklawyer.login.UserSession;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码页
 */
public class ChangePwdActivity extends QuickBaseActivity {

	@ViewInject(R.id.title_common_left_ib)
	private ImageButton leftButton;
	@ViewInject(R.id.title_common_title_tv)
	private TextView titleView;

	@ViewInject(R.id.activity_change_pwd_oldpwd_et)
	private TextView oldPwdView;
	@ViewInject(R.id.activity_change_pwd_newpwd_et)
	private EditText newPwdView;
	@ViewInject(R.id.activity_change_pwd_renewpwd_et)
	private EditText reNewPwdView;

	@ViewInject(R.id.activity_change_pwd_ok_btn)
	private Button okButton;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_change_pwd);
		ViewUtils.inject(this);

		okButton.setOnClickListener(this);

		// check user session
		if (!UserSession.getInstance().isLoggedIn()) {
			// Without a logged-in user the page closes, since submitChange reads the session's
			// user id.
			finish();
		}
	}

	@Override
	protected void initTitleBar() {
		leftButton.setOnClickListener(this);
		titleView.setText("修改密码");
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.title_common_left_ib:
			this.onBackPressed();
			break;
		case R.id.activity_change_pwd_ok_btn:
			submitChange();
			break;
		}
	}

	/**
	 * 提交修改
	 */
	private void submitChange() {
		// Values are trimmed first, so input made only of spaces counts as empty and leading or
		// trailing spaces are not sent.
		String oldPwd = oldPwdView.getText().toString().trim();
		if (TextUtils.isEmpty(oldPwd)) {
			showToast("请填写原密码");
			return;
		}

		String newPwd = newPwdView.getText().toString().trim();
		if (TextUtils.isEmpty(newPwd)) {
			showToast("请填写新密码");
			return;
		}

		String reNewPwd = reNewPwdView.getText().toString().trim();
		if (TextUtils.isEmpty(reNewPwd)) {
			// The empty confirmation field reuses the new-password message.
			showToast("请填写新密码");
			return;
		}

		// Checked before the match test: old "abc" with new "abc" is rejected here even if the
		// confirmation also reads "abc".
		if(oldPwd.equals(newPwd)){
			showToast("原密码与新密码不能相同");
			return;
		}
		if (!reNewPwd.equals(newPwd)) {
			showToast("两次输入的密码不一致");
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", UserSession.getInstance().getUser().getId());
		params.put("password", oldPwd);
		params.put("newpassword", newPwd);

		ApiClient.post("apiUser/updatePwd", params, null, new ChangePwdCallback(this));
		// The loading indicator appears only once every check above has passed and the request is
		// queued.
		showLoading();
	}

}

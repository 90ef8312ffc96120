/*
 * Sends the user's feedback text to apiUser/doSuggestion together with the logged-in user's id.
 * The OK and back buttons route through onClick; submitFeedback checks the text before sending and
 * shows a loading indicator once the request has been handed to FeedbackCallback.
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

public class FeedbackActivity extends QuickBaseActivity {

	@ViewInject(R.id.title_common_left_ib)
	private ImageButton leftButton;
	@ViewInject(R.id.title_common_title_tv)
	private TextView titleView;
	@ViewInject(R.id.title_common_right_ib)
	private ImageButton rightButton;

	@ViewInject(R.id.activity_feedback_content_et)
	private EditText contentEdit;
	@ViewInject(R.id.activity_feedback_ok_btn)
	private Button okButton;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_feedback);
		ViewUtils.inject(this);

		okButton.setOnClickListener(this);
	}

	@Override
	protected void initTitleBar() {
		leftButton.setOnClickListener(this);
		titleView.setText("意见反馈");

		// Only the back button and title are used on this page, so the right button is hidden.
		rightButton.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.activity_feedback_ok_btn:
			submitFeedback();
			break;
		case R.id.title_common_left_ib:
			this.onBackPressed();
			break;
		}
	}

	/**
	 * 提交反馈
	 */
	private void submitFeedback() {
		// The text is trimmed, so blank or space-only input shows a toast and nothing is sent.
		String content = contentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			showToast("请输入反馈内容");
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		// The session must hold a user here, since its id is read directly.
		params.put("user_id", UserSession.getInstance().getUser().getId());
		params.put("content", content);

		ApiClient.get("apiUser/doSuggestion", params,
				new FeedbackCallback(this));
		showLoading("反馈中...");
	}

}

/*
 * Shows the user service agreement as a web page. initView configures the WebView, initData loads
 * the agreement page, and the title back button is the only click handled. Long presses on the
 * page are swallowed by DisableLongClickListener, and the WebView's page callbacks go to
 * ProtocolWebViewClient.
 */
package com.it.quicklawyer.login;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.base.BaseActivityWithTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 
 * @Description 用户协议页面
 */
public class UserProtocolActivity extends BaseActivityWithTitleBar {

	@ViewInject(R.id.title_common_left_ib)
	private ImageButton backButton;
	@ViewInject(R.id.title_common_title_tv)
	private TextView titleView;

	@ViewInject(R.id.activity_user_protocol_content_wb)
	private WebView protocolWebView;

	@Override
	protected void initView() {
		this.setContentView(R.layout.activity_user_protocol);
		ViewUtils.inject(this);

		this.protocolWebView.setHorizontalScrollBarEnabled(false); // 不显示水平滚动条
		protocolWebView.setHorizontalScrollbarOverlay(false); // 水平滚动条不显示在内容上
		protocolWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		// JavaScript is enabled for the loaded page, and LOAD_DEFAULT lets the WebView use its
		// cache under normal HTTP cache rules.
		protocolWebView.getSettings().setJavaScriptEnabled(true);

		protocolWebView.setOnLongClickListener(new DisableLongClickListener(this));
		protocolWebView.setWebViewClient(new ProtocolWebViewClient(this));
	}

	@Override
	protected void initTitleBar() {
		backButton.setOnClickListener(this);

		this.titleView.setText("用户服务协议");
	}

	@Override
	protected void initData() {
		// The agreement text comes from the server's apiUser/regDeclare action rather than being
		// built in code.
		this.protocolWebView.loadUrl("http://api.service.example/index.php?r=apiUser/regDeclare");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_common_left_ib:
			onBackPressed();
			break;
		default:
			break;
		}
	}
}

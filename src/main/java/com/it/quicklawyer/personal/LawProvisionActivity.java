/*
 * Shows the app's legal terms as a web page in a WebView under a title bar with a back button. The
 * base class drives setup: initView builds the layout and configures the WebView, initTitleBar
 * wires the back button, and initData then loads the page.
 */
package com.it.quicklawyer.personal;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.it.lawyer.R;
import com.it.quicklawyer.base.BaseActivityWithTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class LawProvisionActivity extends BaseActivityWithTitleBar {

	@ViewInject(R.id.title_common_left_ib) 
	private ImageButton backButton;
	
	@ViewInject(R.id.title_common_title_tv) 
	private TextView titleText;
	
	@ViewInject(R.id.activity_law_provision_content_wb)
	private WebView webView;
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_law_provision);
		// Injection fills the annotated fields, so every WebView call below would hit a null field
		// if it ran first.
		ViewUtils.inject(this);
		
		webView.setHorizontalScrollBarEnabled(false);//水平不显示
		webView.setHorizontalScrollbarOverlay(false);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setJavaScriptEnabled(true);// 开启javacsript
		
		webView.setOnLongClickListener(new LawProvisionLongClickListener(this));
		webView.setWebViewClient(new LawWebViewClient(this));
	}

	@Override
	protected void initTitleBar() {
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		titleText.setText("法律条款");
	}

	@Override
	protected void initData() {
		webView.loadUrl("http://api.lawapp.example/index.php?r=apiUser/law");
	}

	@Override
	public void onClick(View v) {
		// The back button is the only view given this listener, so any click here acts as back.
		onBackPressed();
	}

}

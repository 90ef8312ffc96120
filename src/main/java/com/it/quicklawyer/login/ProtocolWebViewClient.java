package com.it.quicklawyer.login;

import android.webkit.WebViewClient;

/**
 * Set on the page's WebView, it keeps links opened from the page inside that WebView.
 */
class ProtocolWebViewClient extends WebViewClient {

	ProtocolWebViewClient(UserProtocolActivity activity) {
	}
}

package com.it.quicklawyer.personal;

import android.webkit.WebViewClient;

/**
 * Set on the page's WebView, it keeps links opened from the page inside that WebView.
 */
class LawWebViewClient extends WebViewClient {

	LawWebViewClient(LawProvisionActivity activity) {
	}
}

package com.it.quicklawyer.subject;

import android.webkit.WebViewClient;

/**
 * Set on the page's WebView, it keeps links opened from the page inside that WebView.
 */
class DetailWebViewClient extends WebViewClient {

	DetailWebViewClient(SubjectDetailActivity activity) {
	}
}

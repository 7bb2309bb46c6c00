/*
 * Back button of the discover web page: it steps back through the WebView history and finishes the
 * page only when no earlier page is left.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

/**
 * 发现页监听器
 */
class FindBackClickListener implements View.OnClickListener {

	final WebviewFromFindFragment fragment;

	FindBackClickListener(WebviewFromFindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.webView != null && fragment.webView.canGoBack()) {
			fragment.webView.goBack();
		} else {
			fragment.finishWithAnimation();
		}
	}
}

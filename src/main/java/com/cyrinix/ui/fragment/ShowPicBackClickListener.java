/*
 * Back button of the picture web page: it steps back through the WebView history and finishes the
 * page only when no earlier page is left.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

/**
 * 图片展示页监听器
 */
class ShowPicBackClickListener implements View.OnClickListener {

	final WebviewFromShowPicFragment fragment;

	ShowPicBackClickListener(WebviewFromShowPicFragment fragment) {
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

/*
 * Keeps link navigation on the share-invite page inside its WebView.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 分享邀请页webViewClient
 */
class ShareWebViewClient extends WebViewClient {

	final WebviewShareInviteFragment fragment;

	ShareWebViewClient(WebviewShareInviteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		// The platform layout is hidden while the new page loads; ShareWebChromeClient decides at
		// 100 whether it returns.
		fragment.platLayout.setVisibility(View.GONE);

		fragment.progressBar.setProgress(0);
		fragment.progressBar.setVisibility(View.VISIBLE);

		view.loadUrl(url); // 根据传入的参数再去加载新的网页

		return true; // 表示当前WebView可以处理打开新网页的请求，不用借助系统浏览器
	}

}

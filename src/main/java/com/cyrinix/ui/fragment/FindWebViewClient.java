/*
 * Keeps link navigation on the discover page inside its own WebView instead of an external
 * browser.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 发现页webViewClient
 */
class FindWebViewClient extends WebViewClient {

	final WebviewFromFindFragment fragment;

	FindWebViewClient(WebviewFromFindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		// The bar is reset and shown before loading, because the chrome client hides it again once
		// progress reaches 100.
		fragment.progressBar.setProgress(0);
		fragment.progressBar.setVisibility(View.VISIBLE);

		view.loadUrl(url); // 根据传入的参数再去加载新的网页

		return true; // 表示当前WebView可以处理打开新网页的请求，不用借助系统浏览器
	}

}

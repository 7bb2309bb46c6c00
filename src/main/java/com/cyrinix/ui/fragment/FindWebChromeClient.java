/*
 * Mirrors the discover WebView's loading progress on the fragment's progress bar.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 发现页webchromeClienter
 */
class FindWebChromeClient extends WebChromeClient {

	final WebviewFromFindFragment fragment;

	FindWebChromeClient(WebviewFromFindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {

		// At 100 the WebView is shown and the bar hidden; the value is still set afterwards, so
		// the hidden bar rests at 100.
		if (newProgress == 100) { // 网页加载完成
			view.setVisibility(View.VISIBLE);
			fragment.progressBar.setVisibility(View.GONE);
		}

		fragment.progressBar.setProgress(newProgress); // 设置进度值

	}
}

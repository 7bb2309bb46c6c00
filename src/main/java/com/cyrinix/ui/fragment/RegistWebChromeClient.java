/*
 * Mirrors the registration WebView's loading progress on the fragment's progress bar.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class RegistWebChromeClient extends WebChromeClient {

	final WebviewRegistFragment fragment;

	RegistWebChromeClient(WebviewRegistFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {

		// At 100 the WebView is shown and the bar hidden; the value is still set afterwards.
		if (newProgress == 100) { // 网页加载完成
			view.setVisibility(View.VISIBLE);
			fragment.progressBar.setVisibility(View.GONE);
		}

		fragment.progressBar.setProgress(newProgress); // 设置进度值

	}
}

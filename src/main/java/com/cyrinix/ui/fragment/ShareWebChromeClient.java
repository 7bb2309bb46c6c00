/*
 * Mirrors the share-invite WebView's loading progress on its progress bar and, once loading ends,
 * shows or hides the share-platform layout.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 分享邀请页webchromeClienter
 */
class ShareWebChromeClient extends WebChromeClient {

	final WebviewShareInviteFragment fragment;

	ShareWebChromeClient(WebviewShareInviteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {

		if (newProgress == 100) { // 网页加载完成
			view.setVisibility(View.VISIBLE);
			fragment.progressBar.setVisibility(View.GONE);
			// The platform layout is shown only on the first page of history; after a link has
			// been followed, it stays hidden.
			if (fragment.webView != null && fragment.webView.canGoBack()) {
				fragment.platLayout.setVisibility(View.GONE);
			} else {
				fragment.platLayout.setVisibility(View.VISIBLE);
			}
		}

		fragment.progressBar.setProgress(newProgress); // 设置进度值

	}
}

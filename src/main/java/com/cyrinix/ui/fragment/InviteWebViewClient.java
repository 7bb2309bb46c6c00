/*
 * Decides what a tapped link does on the invite-new-user page. Only the page's own URL is reloaded
 * in place. Any other link opens the share page, with that link as the share URL, but only after
 * InvitationRuleTask has filled all three share fields; until then the tap is ignored.
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.apache.commons.lang3.StringUtils;

/**
 * 邀请新用户页webViewClient
 */
class InviteWebViewClient extends WebViewClient {

	final WebviewInviteNewUserFragment fragment;

	InviteWebViewClient(WebviewInviteNewUserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		// A null URL is consumed with no effect, since the method returns true on every path.
		if (url != null) {
			if (url.equals(fragment.url)) {
				fragment.progressBar.setProgress(0);
				fragment.progressBar.setVisibility(View.VISIBLE);

				view.loadUrl(url);
			} else if (StringUtils.isEmpty(fragment.shareImageUrl)
					|| StringUtils.isEmpty(fragment.shareTitle)
					|| StringUtils.isEmpty(fragment.shareIntroduction)) {// 分享所需的参数不全时不处理
			} else {
				// The keys must match what WebviewShareInviteFragment reads; each field goes under
				// the key of the same name.
				Bundle bundle = new Bundle();
				bundle.putString("shareUrl", url);
				bundle.putString("shareImageUrl", fragment.shareImageUrl);
				bundle.putString("shareTitle", fragment.shareTitle);
				bundle.putString("shareIntroduction", fragment.shareIntroduction);
				bundle.putString("titleName", "分享");

				fragment.openActivity(WebviewShareInviteFragment.class, bundle);
			}
		}

		return true; // 表示当前WebView可以处理打开新网页的请求，不用借助系统浏览器
	}

}

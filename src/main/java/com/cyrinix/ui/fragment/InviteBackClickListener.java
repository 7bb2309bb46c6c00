/*
 * Back button of the invite-new-user page: it steps back through the WebView history and finishes
 * the page only when no earlier page is left.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

/**
 * 邀请新用户页监听器
 */
class InviteBackClickListener implements View.OnClickListener {

	final WebviewInviteNewUserFragment fragment;

	InviteBackClickListener(WebviewInviteNewUserFragment fragment) {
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

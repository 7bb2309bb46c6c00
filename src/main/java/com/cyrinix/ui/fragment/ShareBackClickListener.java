/*
 * Back button of the share-invite page: it finishes the page at once and never steps back through
 * WebView history.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

/**
 * 分享邀请页返回监听器
 */
class ShareBackClickListener implements View.OnClickListener {

	final WebviewShareInviteFragment fragment;

	ShareBackClickListener(WebviewShareInviteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.finishWithAnimation();
	}
}

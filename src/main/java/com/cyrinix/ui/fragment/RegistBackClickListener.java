/*
 * Back button of the registration web page: it steps back through the WebView history and finishes
 * the page only when no earlier page is left.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class RegistBackClickListener implements View.OnClickListener {

	final WebviewRegistFragment fragment;

	RegistBackClickListener(WebviewRegistFragment fragment) {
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

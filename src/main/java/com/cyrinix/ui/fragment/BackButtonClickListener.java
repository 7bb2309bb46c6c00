/*
 * Makes the back button walk back through the agreement WebView's history first. The screen closes
 * with its exit animation only when there is no earlier page or no WebView at all.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {
    final WebviewFreeRideAgreement agreement;

    BackButtonClickListener(WebviewFreeRideAgreement agreement) {
        super();
        this.agreement = agreement;
    }

    @Override
    public void onClick(View v) {
        if (agreement.webView != null) {
            if (agreement.webView.canGoBack()) {
                agreement.webView.goBack();
            } else {
                agreement.finishWithAnimation();
            }
        } else {
            agreement.finishWithAnimation();
        }

    }
}

/*
 * Keeps every link navigation inside the agreement WebView and restarts the shared progress bar
 * for each new load.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AgreementWebViewClient extends WebViewClient {
    final WebviewFreeRideAgreement agreement;

    AgreementWebViewClient(WebviewFreeRideAgreement agreement) {
        super();
        this.agreement = agreement;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        agreement.progressBar.setProgress(0);
        agreement.progressBar.setVisibility(View.VISIBLE);
        view.loadUrl(url);
        // Returning true tells the WebView the navigation was handled here, since loadUrl above
        // has already started it.
        return true;
    }
}

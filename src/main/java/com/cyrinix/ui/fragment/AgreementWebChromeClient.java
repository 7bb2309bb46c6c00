/*
 * Drives the agreement page's progress bar from WebView load progress, and reveals the WebView and
 * hides the bar once loading reaches 100.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AgreementWebChromeClient extends WebChromeClient {
    final WebviewFreeRideAgreement agreement;

    AgreementWebChromeClient(WebviewFreeRideAgreement agreement) {
        super();
        this.agreement = agreement;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            // 网页加载完成
            view.setVisibility(View.VISIBLE);
            agreement.progressBar.setVisibility(View.GONE);
        }

        // This runs on every update, including 100, so the bar ends full even after it has been
        // hidden.
        agreement.progressBar.setProgress(newProgress);

    }
}

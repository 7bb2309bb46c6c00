/*
 * Shows an agreement page from a string-resource URL in a WebView. The back key steps through the
 * page history before closing the screen. The title bar shows an agree label, and a
 * FreeRideAgreeClickListener handles taps on it. AgreementWebViewClient and
 * AgreementWebChromeClient receive page and progress events; both get this screen.
 */
package com.cyrinix.ui.fragment;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.ui.activity.BaseActivity;

public class WebviewFreeRideAgreement extends BaseActivity{

    WebView webView;
    ProgressBar progressBar;

    @Override
    public View createContentView(LayoutInflater inflater) {
        View view = View.inflate(activityContext, R.layout.fragment_webview, null);
        webView = (WebView) view
                .findViewById(R.id.webview_fragment_webview_regist);
        progressBar = (ProgressBar) view
                .findViewById(R.id.pb_fragment_webview_regist);
        return view;
    }

    @Override
    public void initData() {
        // A max of 100 matches WebView load progress, which runs from 0 to 100.
        progressBar.setMax(100);


        backButton.setOnClickListener(new BackButtonClickListener(this));
        rightTitleView.setOnClickListener(new FreeRideAgreeClickListener(this));

        webView.loadUrl(getString(R.string.URL_FREE_RIDE_AGREEMENT));
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportMultipleWindows(true);
        // LOAD_NO_CACHE fetches the page from the network each time and ignores cached copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setNeedInitialFocus(true);
        settings.setLoadsImagesAutomatically(true);

        webView.setWebViewClient(new AgreementWebViewClient(this));
        webView.setWebChromeClient(new AgreementWebChromeClient(this));
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first goes back in the WebView history. Only when no history is left does the
        // screen finish. Returning true consumes the key in both cases, so the default back
        // handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finishWithAnimation();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {

        setTitleBar(0, 0, "顺风练车协议", 0, "同意");

        super.onResume();
    }
}

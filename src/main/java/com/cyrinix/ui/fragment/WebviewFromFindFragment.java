/*
 * Shows a web page whose URL comes in argBundle under "url", with history-aware back handling. If
 * the bundle is missing or the URL is empty, initData loads nothing and applies no settings or
 * clients. Only the back-button listener is always set. onDestroy replaces the page with
 * about:blank before the screen is torn down. The title bar shows appName from MyApplication.
 */
package com.cyrinix.ui.fragment;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.ui.activity.BaseActivity;

import org.apache.commons.lang3.StringUtils;

public class WebviewFromFindFragment extends BaseActivity {
    WebView webView;
    ProgressBar progressBar;

    private String title = "";
    private String url;//详情网页网址

    @Override
    public View createContentView(LayoutInflater inflater) {
        View view = View.inflate(activityContext, R.layout.fragment_webview_from_show_pics, null);
        webView = (WebView) view
                .findViewById(R.id.webview_fragment_webview_from_show_pics);
        progressBar = (ProgressBar) view
                .findViewById(R.id.pb_fragment_webview_from_show_pics);

        return view;
    }

    @Override
    public void initData() {
        progressBar.setMax(100);

        backButton.setOnClickListener(new FindBackClickListener(this));

        if (argBundle != null) {
            title = argBundle.getString("titleName");
            url = argBundle.getString("url");
            // StringUtils.isEmpty treats null and "" alike, so a missing "url" key also ends setup
            // here.
            if (StringUtils.isEmpty(url)) {
                return;
            }
            webView.loadUrl(url);

            WebSettings settings = webView.getSettings();
            settings.setBuiltInZoomControls(false);
            settings.setUseWideViewPort(false);
            settings.setJavaScriptEnabled(true);


            settings.setLoadWithOverviewMode(true);
            settings.setSupportMultipleWindows(true);
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setAllowFileAccess(true);
            settings.setNeedInitialFocus(true);
            settings.setLoadsImagesAutomatically(true);
            // SINGLE_COLUMN asks the WebView to lay content out in one column that fits the screen
            // width.
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

            webView.setWebViewClient(new FindWebViewClient(this));
            webView.setWebChromeClient(new FindWebChromeClient(this));
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The page is swapped for an empty one before super.onDestroy, which stops the loaded
            // page's content while the WebView still exists.
            webView.loadUrl("about:blank");
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back walks the page history first and closes the screen only when none is left. The
            // key is consumed either way.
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

        // The cast needs the app's Application class to be MyApplication. Any other class would
        // throw ClassCastException here.
        setTitleBar(0, 0, ((MyApplication) getApplicationContext()).appName, 4, null);
        super.onResume();
    }
}

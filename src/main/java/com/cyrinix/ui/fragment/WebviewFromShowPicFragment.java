/*
 * Shows a web page inside an activity, whatever the class name suggests. createContentView
 * inflates the layout and finds the WebView and progress bar, and initData later uses both.
 * initData builds the page address from argBundle, adding the login credentials as query
 * parameters for pages on the app's own server, then loads it and attaches clients. The back key
 * steps through web history before closing, and onDestroy blanks the page.
 */
package com.cyrinix.ui.fragment;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.ui.activity.BaseActivity;

import org.apache.commons.lang3.StringUtils;

public class WebviewFromShowPicFragment extends BaseActivity {
    WebView webView;
    ProgressBar progressBar;

    private String title = "";
    private String targetUrl;//详情网页网址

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
        // A 100 maximum lets a 0–100 load percentage be shown directly.
        progressBar.setMax(100);

        backButton.setOnClickListener(new ShowPicBackClickListener(this));

        if (argBundle != null) {
            title = argBundle.getString("titleName");
            String url = argBundle.getString("url");

            //如果已登录，且网页在本应用的服务器上，则带入token和userId
            UserInfoPreferences prefs = new UserInfoPreferences(getApplicationContext());
            // Credentials are only sent when the page's host equals the host of the app's own
            // server address.
            String ownHost = Uri.parse(((MyApplication) getApplicationContext()).URL).getHost();
            if (prefs.getBoolean("isLoging", false) && url != null && ownHost.equals(Uri.parse(url).getHost())) {
                targetUrl = url + "?userid=" + prefs.getString("userId", "") + "&token=" + prefs.getString("token", "");
            } else {
                targetUrl = url;
            }
            // With no url and no login, targetUrl is null, so nothing loads and no settings or
            // clients are applied.
            if (StringUtils.isEmpty(targetUrl)) {
                return;
            }
            webView.loadUrl(targetUrl);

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
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

            webView.setWebViewClient(new ShowPicWebViewClient(this));
            webView.setWebChromeClient(new ShowPicWebChromeClient(this));
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Replacing the page before teardown stops the old page's content from running.
            webView.loadUrl("about:blank");
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finishWithAnimation();
            }
            // The back key is always consumed here, either to go back in history or to close.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {

        // The title bar shows the application name, not the titleName argument.
        setTitleBar(0, 0, ((MyApplication) getApplicationContext()).appName, 4, null);
        super.onResume();
    }
}

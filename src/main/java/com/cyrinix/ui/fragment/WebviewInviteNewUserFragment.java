/*
 * Shows the invite-new-user web page and prepares WeChat sharing through ShareSDK before the
 * layout is inflated. initData wires the back button and starts an InvitationRuleTask that
 * receives this screen. initWebView loads the bundle URL, falling back to MyApplication's
 * registration agreement URL, and applies the WebView settings and clients. The title comes from
 * argBundle on every resume, and onDestroy clears the page.
 */
package com.cyrinix.ui.fragment;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.sharesdk.framework.ShareSDK;
import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.wxapi.WxShareEntry;

public class WebviewInviteNewUserFragment extends BaseActivity {

    ProgressBar progressBar;
    WebView webView;

    /**
     * The default title ("agreement") survives only when there is no argBundle. Otherwise onResume
     * replaces it with "titleName", which Bundle.getString returns as null if the key is absent.
     */
    private String title = "协议";
    String shareImageUrl = "";
    String url;
    String shareTitle;
    String shareIntroduction;

    /**
     * Uses the bundle's "url" when it is neither null nor empty, otherwise
     * URL_AGREEMENT_USER_REGIST. With no bundle at all nothing is loaded, but the settings and
     * both clients are still applied.
     */
    final void initWebView() {

        if (argBundle != null) {
            title = argBundle.getString("titleName");
            url = argBundle.getString("url");
            if (url != null && !"".equals(url)) {
                webView.loadUrl(url);
            } else {
                webView.loadUrl(((MyApplication) getApplicationContext()).URL_AGREEMENT_USER_REGIST);
            }
        }

        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportMultipleWindows(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setNeedInitialFocus(true);
        settings.setLoadsImagesAutomatically(true);
        webView.setWebViewClient(new InviteWebViewClient(this));
        webView.setWebChromeClient(new InviteWebChromeClient(this));
    }


    @Override
    public View createContentView(LayoutInflater inflater) {
        //初始化
        ShareSDK.initSDK(this);
        //注册微信
        ShareSDK.registerPlatform(WxShareEntry.class);

        // The connect and read timeouts are 20000 ms each, that is 20 seconds.
        ShareSDK.setConnTimeout(20000);
        ShareSDK.setReadTimeout(20000);


        View view = View.inflate(activityContext, R.layout.fragment_webview, null);
        webView = (WebView) view
                .findViewById(R.id.webview_fragment_webview_regist);
        progressBar = (ProgressBar) view
                .findViewById(R.id.pb_fragment_webview_regist);
        // Here the progress max is set at view creation, not in initData.
        progressBar.setMax(100);
        return view;
    }

    @Override
    public void initData() {

        backButton.setOnClickListener(new InviteBackClickListener(this));


        new InvitationRuleTask(this).startTask();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading about:blank before super.onDestroy replaces the page while the WebView is
            // still alive.
            webView.loadUrl("about:blank");
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes back in the WebView history first and finishes the screen only when none
            // is left. Returning true consumes the key.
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

        // The title is read again on each resume, so the title bar always follows the bundle's
        // "titleName" when a bundle exists.
        if (argBundle != null) {
            title = argBundle.getString("titleName");
        }
        setTitleBar(0, 0, title, 4, null);
        super.onResume();
    }
}

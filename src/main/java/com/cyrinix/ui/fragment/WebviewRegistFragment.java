/*
 * Screen that shows a single web page in a WebView, with a progress bar scaled 0 to 100. The page
 * and title come from argBundle ("url" and "titleName"). When the url is empty or missing, the
 * app's user-agreement URL is loaded instead. The back key walks the web history before closing
 * the screen.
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

public class WebviewRegistFragment extends BaseActivity {

	private String title = "协议";
	private String url;

	WebView webView;
	ProgressBar progressBar;


	@Override
	public View createContentView(LayoutInflater layoutInflater) {

		View view = View.inflate(activityContext, R.layout.fragment_webview, null);

		webView = (WebView) view.findViewById(R.id.webview_fragment_webview_regist);
		progressBar = (ProgressBar) view.findViewById(R.id.pb_fragment_webview_regist);

		return view;
	}

	@Override
	public void initData() {
		progressBar.setMax(100);
		backButton.setOnClickListener(new RegistBackClickListener(this));

		// With no argBundle, nothing is loaded and the title keeps its default value.
		if (argBundle != null) {
			title = argBundle.getString("titleName");
			url = argBundle.getString("url");
			if (url != null && !"".equals(url)) {
				webView.loadUrl(url);
			} else {
				webView.loadUrl(((MyApplication) getApplicationContext()).URL_AGREEMENT_USER_REGIST);
			}
			
		}

		WebSettings setting = webView.getSettings();
		setting.setBuiltInZoomControls(false);
		setting.setUseWideViewPort(false);
		setting.setLoadWithOverviewMode(true);
		setting.setSupportMultipleWindows(true);
		setting.setCacheMode(WebSettings.LOAD_NO_CACHE);//不读缓存
		setting.setJavaScriptEnabled(true);//开启javascript
		setting.setJavaScriptCanOpenWindowsAutomatically(true);
		setting.setAllowFileAccess(true);
		setting.setNeedInitialFocus(true);
		setting.setLoadsImagesAutomatically(true);//支持自动加载

		// The page-load and progress callbacks are handled by the Regist client classes, which
		// receive this screen.
		webView.setWebViewClient(new RegistWebViewClient(this));
		webView.setWebChromeClient(new RegistWebChromeClient(this));

	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			// Loading a blank page before super.onDestroy stops the current page's activity while
			// the view is being torn down.
			webView.loadUrl("about:blank");
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is always consumed. It goes back one web page while history exists and
			// finishes the screen with animation only at the first page.
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
			} else {
				finishWithAnimation();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onResume() {
		// The title "发现" sets the first setTitleBar argument to INVISIBLE, and every other title
		// sets it to VISIBLE. The title is applied before super.onResume runs.
		if(title.equals("发现")){
			setTitleBar(View.INVISIBLE, 0, title, View.INVISIBLE, null);
		}else{
			setTitleBar(View.VISIBLE, 0, title, View.INVISIBLE, null);
		}

		super.onResume();
	}
	

}

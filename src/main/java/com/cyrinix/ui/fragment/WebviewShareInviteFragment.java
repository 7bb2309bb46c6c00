/*
 * Screen that shows an invite page in a WebView together with two share buttons. initData loads
 * argBundle's "shareUrl", or the app's user-agreement URL when that is empty. It attaches the
 * share click listeners only when the URL, image URL, title and introduction are all non-empty.
 * ShareSDK is initialised in createContentView, before initData wires the listeners. Unlike
 * WebviewRegistFragment, the back key always closes the screen.
 */
package com.cyrinix.ui.fragment;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.sharesdk.framework.ShareSDK;
import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.ui.activity.BaseActivity;

import org.apache.commons.lang3.StringUtils;

public class WebviewShareInviteFragment extends BaseActivity {

	private String title = "协议";

	WebView webView;
	ProgressBar progressBar;

	//分享
	LinearLayout platLayout;
	private LinearLayout wechatFriendsLayout;
	private LinearLayout wechatMomentsLayout;

	@Override
	public View createContentView(LayoutInflater layoutInflater) {

		View view = View.inflate(activityContext, R.layout.fragment_webview_shareinvita, null);

		webView = (WebView) view.findViewById(R.id.webview_fragment_webview_regist);
		progressBar = (ProgressBar) view.findViewById(R.id.pb_fragment_webview_regist);

		wechatFriendsLayout = (LinearLayout) view.findViewById(R.id.ll_share_wechat_friends_shareinvita);
		wechatMomentsLayout = (LinearLayout) view.findViewById(R.id.ll_share_wechat_moments_shareinvita);
		platLayout = (LinearLayout) view.findViewById(R.id.ll_share_plat_fragment_webview_shareinvita);

		// Initialisation happens while the views are built, so the share listeners set in initData
		// act on an initialised SDK.
		ShareSDK.initSDK(this);
		return view;
	}

	@SuppressLint("JavascriptInterface")
	@Override
	public void initData() {
		progressBar.setMax(100);
		backButton.setOnClickListener(new ShareBackClickListener(this));

		// These stay null without an argBundle, in which case no page is loaded and no share
		// listener is attached.
		String shareTitle = null;
		String shareIntroduction = null;
		String shareUrl = null;
		String shareImageUrl = null;

		if (argBundle != null) {
			title = argBundle.getString("titleName");

			//得到使用WebView加载的内容的URL
			shareUrl = argBundle.getString("shareUrl");
			// StringUtils.isEmpty treats both null and empty as missing, so either case falls back
			// to the agreement page.
			if (!StringUtils.isEmpty(shareUrl)) {
				webView.loadUrl(shareUrl);
			} else {
				webView.loadUrl(((MyApplication) getApplicationContext()).URL_AGREEMENT_USER_REGIST);
			}
			//需要分享的图片URL
			shareImageUrl = argBundle.getString("shareImageUrl");
			shareTitle = argBundle.getString("shareTitle");
			shareIntroduction = argBundle.getString("shareIntroduction");

			// If any one of the four values is empty, the two share layouts get no click listener
			// at all, so tapping them does nothing. All four values are passed unchanged to both
			// listeners.
			if (StringUtils.isEmpty(shareUrl)
					|| StringUtils.isEmpty(shareImageUrl)
					|| StringUtils.isEmpty(shareTitle)
					|| StringUtils.isEmpty(shareIntroduction)) {

			} else {
				//微信好友
				wechatFriendsLayout.setOnClickListener(new WechatShareClickListener(WebviewShareInviteFragment.this, shareTitle, shareIntroduction, shareUrl, shareImageUrl));
				//微信朋友圈
				wechatMomentsLayout.setOnClickListener(new WechatMomentsShareClickListener(WebviewShareInviteFragment.this, shareTitle, shareIntroduction, shareUrl, shareImageUrl));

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

		// Page-load and progress callbacks go to the Share client classes, which receive this
		// screen.
		webView.setWebViewClient(new ShareWebViewClient(this));
		webView.setWebChromeClient(new ShareWebChromeClient(this));

	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			// A blank page is loaded before super.onDestroy so the shown page stops before the
			// screen is destroyed.
			webView.loadUrl("about:blank");
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key closes the screen at once, even if the WebView has history, and the key
			// is reported as consumed.
			finishWithAnimation();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onResume() {
		// The title "发现" sets the first setTitleBar argument to INVISIBLE, and other titles keep
		// it VISIBLE.
		if(title.equals("发现")){
			setTitleBar(View.INVISIBLE, 0, title, View.INVISIBLE, null);
		}else{
			setTitleBar(View.VISIBLE, 0, title, View.INVISIBLE, null);
		}

		super.onResume();
	}


}

/*
 * Shares a web page to a WeChat chat through ShareSDK on click. The title, text, link and image
 * URL are fixed when the listener is built. On each click the platform is looked up from the
 * fragment's activity context, so that context must be set first.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 微信分享监听器
 */
class WechatShareClickListener implements View.OnClickListener {

	final WebviewShareInviteFragment fragment;
	final String title;
	final String text;
	final String url;
	final String imageUrl;

	WechatShareClickListener(WebviewShareInviteFragment fragment,
							 final String title, final String text, final String url,
							 final String imageUrl) {
		this.fragment = fragment;
		this.title = title;
		this.text = text;
		this.url = url;
		this.imageUrl = imageUrl;
	}

	@Override
	public void onClick(View v) {
		Platform wechat = ShareSDK.getPlatform(fragment.activityContext,
				Wechat.NAME);
		Wechat.ShareParams shareParams = new Wechat.ShareParams();
		shareParams.shareType = 4; // 分享网页
		shareParams.title =  title; // 标题
		shareParams.text =  this.text; // 内容
		shareParams.url = url;
		shareParams.imageUrl = imageUrl;

		// No action listener is attached, so the share outcome is not reported back to the
		// fragment.
		wechat.share(shareParams);
	}

}

/*
 * Shares a web page to WeChat Moments through ShareSDK on click. The title, text, link and image
 * URL are fixed when the listener is built. On each click the platform is looked up from the
 * fragment's activity context, so that context must be set before any click.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 朋友圈分享监听器
 */
class WechatMomentsShareClickListener implements View.OnClickListener {
	final WebviewShareInviteFragment fragment;
	final String title;
	final String text;
	final String url;
	final String imageUrl;

	WechatMomentsShareClickListener(WebviewShareInviteFragment fragment,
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
		Platform wechatMoments = ShareSDK.getPlatform(fragment.activityContext,
				WechatMoments.NAME);
		WechatMoments.ShareParams shareParams = new WechatMoments.ShareParams();
		shareParams.shareType = 4; // 分享网页
		shareParams.title = title;
		shareParams.text =  this.text;
		shareParams.url = url;
		shareParams.imageUrl = imageUrl;

		// No action listener is attached, so success, failure or cancel is not reported back to
		// the fragment.
		wechatMoments.share(shareParams);
	}

}

/*
 * Handles a tap on a carousel image by stopping the carousel and then opening whatever the photo's
 * redirect URL points to. URLs with the ypl scheme are resolved by RedirectRouter to a native
 * screen, and other schemes open an embedded web page with the URL in the bundle. When the saved
 * login flag is false and the photo demands login, the login screen opens instead, with
 * MainActivity recorded as the screen to return to.
 */
package com.zennotro.yzh.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.zennotro.yzh.bean.showpicture.CarouselPhoto;
import com.zennotro.yzh.manager.RedirectRouter;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.cyrinix.ui.fragment.UserLogingFragment;
import com.cyrinix.ui.fragment.WebviewFromShowPicFragment;

import org.apache.commons.lang3.StringUtils;

//轮播图点击link
class CarouselClickListener implements View.OnClickListener{
	final CarouselAdapter adapter;
	final CarouselPhoto photo;
	
	CarouselClickListener(CarouselAdapter a,CarouselPhoto p){
		this.adapter = a;
		this.photo=p;
	}
	
	@Override
	public void onClick(View v) {
		
		// The carousel stops on every tap, even when the photo has no redirect URL and nothing
		// opens.
		adapter.activity.stopCarousel();

			//跳转
			if (photo != null) {
				if (photo != null && !StringUtils.isEmpty(photo.getRedirectUrl())) {
					
					String url = photo.getRedirectUrl();

					Uri uri = Uri.parse(url);
					String scheme = uri.getScheme();

					// A URL without a scheme, such as a bare path, opens nothing.
					if (!StringUtils.isEmpty(scheme)) {
						// 原生
						if ("ypl".equals(scheme)) {

							RedirectRouter router = new RedirectRouter(
									adapter.activity.getApplicationContext());
							Class<? extends android.app.Activity> da = router.route(url);

							// When the router resolves no screen for the URL, the tap does nothing
							// beyond stopping the carousel.
							if (da != null) {

								UserInfoPreferences prefer = new UserInfoPreferences(adapter.activity.getApplicationContext());
								boolean isLoging = prefer.getBoolean("isLoging",	false);
								
								// Logged-in users go straight to the target; otherwise only a
								// compulsory-login value of 1 sends them to the login screen, and
								// any other value opens the target anyway.
								if(isLoging){
									adapter.activity.openActivity(da, null);
								}else{
									//强制登录
									if(photo.getCompulsoryLogin() == 1){
										// MainActivity is recorded as the screen to come back to
										// after logging in, before the login screen is opened.
										adapter.activity.app.currToLoginActivityClzz = MainActivity.class;
										adapter.activity.openActivity(UserLogingFragment.class, null);
									}else{
										//非强制登录
										adapter.activity.openActivity(da, null);
									}
								}
							}
						} else {
							
							UserInfoPreferences prefer = new UserInfoPreferences(adapter.activity.getApplicationContext());
							
							boolean isLoging = prefer.getBoolean("isLoging",	false);

							//已经处于登录状态
							if(isLoging){
								// 内嵌网页
								Bundle bd = new Bundle();
								// The web screen receives the address under the bundle key url.
								bd.putString("url", url);
								adapter.activity.openActivity(WebviewFromShowPicFragment.class, bd);
							}else{
								//强制登录
								if(photo.getCompulsoryLogin() == 1){
									adapter.activity.app.currToLoginActivityClzz = MainActivity.class;
									adapter.activity.openActivity(UserLogingFragment.class, null);
								}else{
									//非强制登录
									// 内嵌网页
									Bundle bd = new Bundle();
									bd.putString("url", url);
									adapter.activity.openActivity(WebviewFromShowPicFragment.class, bd);
								}
							}
						}
					}
				}
			}
	}

}

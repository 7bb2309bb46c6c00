/*
 * Decides where a tap on a carousel image leads, using the photo's redirect URL, its
 * compulsoryLogin flag and the stored isLoging preference. A URL with scheme ypl is resolved by
 * RedirectRouter to a screen class. Any other scheme opens WebviewFromShowPicFragment with the URL
 * in the bundle under url. When the user is logged out and compulsoryLogin is 1, either kind opens
 * UserLogingFragment instead.
 */
package com.cyrinix.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.zennotro.yzh.bean.showpicture.CarouselPhoto;
import com.zennotro.yzh.manager.RedirectRouter;
import com.zennotro.yzh.manager.UserInfoPreferences;

import org.apache.commons.lang3.StringUtils;

class CarouselClickListener implements View.OnClickListener {

    final CarouselPagerAdapter carouselPagerAdapter;
    final CarouselPhoto photo;
   	CarouselClickListener(CarouselPagerAdapter carouselPagerAdapter, CarouselPhoto photo){
        this.carouselPagerAdapter = carouselPagerAdapter;
        this.photo = photo;
   	}

	@Override
	public void onClick(View v) {
		// A null photo or an empty redirect URL makes the tap do nothing.
		if(photo!=null && !StringUtils.isEmpty(photo.getRedirectUrl())){
			String url = photo.getRedirectUrl();
			String protocol = Uri.parse(url).getScheme();
			// A URL with no scheme, such as a bare path, is ignored.
			if(StringUtils.isEmpty(protocol)){
				return;
			}
			//判断是否指定协议
			if("ypl".equals(protocol)){
				//进行路由
				Class clazz = new RedirectRouter(carouselPagerAdapter.selectMakeOrderWayFragment.getApplicationContext()).getTargetClass(url);
				// When getTargetClass returns null, the tap is dropped without any message.
				if(clazz!=null){
					UserInfoPreferences userInfoPreferences = new UserInfoPreferences(carouselPagerAdapter.selectMakeOrderWayFragment.getApplicationContext());
					boolean isLoging = userInfoPreferences.getBoolean("isLoging", false);
					if(isLoging){
					    carouselPagerAdapter.selectMakeOrderWayFragment.openActivity(clazz, null);
					}else{
						// Any compulsoryLogin value other than 1 lets logged-out users go straight
						// to the target.
						if(photo.getCompulsoryLogin() == 1){
							// Stored before the login screen opens, so currToLoginActivityClzz
							// names SelectMakeOrderWayFragment for the login flow.
							carouselPagerAdapter.selectMakeOrderWayFragment.app.currToLoginActivityClzz = SelectMakeOrderWayFragment.class;
						    carouselPagerAdapter.selectMakeOrderWayFragment.openActivity(UserLogingFragment.class, null);
						}else{
						    carouselPagerAdapter.selectMakeOrderWayFragment.openActivity(clazz, null);
						}
					}
				}
			}else{
				//进入到h5页面
				UserInfoPreferences userInfoPreferences = new UserInfoPreferences(carouselPagerAdapter.selectMakeOrderWayFragment.getApplicationContext());
				boolean isLoging = userInfoPreferences.getBoolean("isLoging", false);
				if(isLoging){
					Bundle bundle = new Bundle();
					bundle.putString("url",url);
				    carouselPagerAdapter.selectMakeOrderWayFragment.openActivity(WebviewFromShowPicFragment.class, bundle);
				}else{
					if(photo.getCompulsoryLogin() == 1){
						carouselPagerAdapter.selectMakeOrderWayFragment.app.currToLoginActivityClzz = SelectMakeOrderWayFragment.class;
					    carouselPagerAdapter.selectMakeOrderWayFragment.openActivity(UserLogingFragment.class, null);
					}else{
						Bundle bundle = new Bundle();
						bundle.putString("url",url);
					    carouselPagerAdapter.selectMakeOrderWayFragment.openActivity(WebviewFromShowPicFragment.class, bundle);
					}
				}
			}
			
		}
		
	}
}

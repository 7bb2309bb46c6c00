/*
 * Downloads carousel photos for the current typeOfCoach, shows them, and caches them per coach
 * type through PicturesDao. On code 0 it first records today's day of year as the cache's update
 * day, even when the body is empty. A non-empty photo list replaces the ViewPager adapter, and the
 * cached rows for that coach type are then deleted and rebuilt from the new list. A null result or
 * a non-zero code changes nothing.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.common.Image;
import com.zennotro.yzh.bean.showpicture.CarouselPhoto;
import com.zennotro.yzh.bean.showpicture.CarouselPhotoResponse;
import com.zennotro.yzh.net.PicturesDao;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ShowPicturesTask extends BaseActivityNetworkTask{

	private final SelectMakeOrderWayFragment selectMakeOrderWayFragment;
	
	public ShowPicturesTask(SelectMakeOrderWayFragment selectMakeOrderWayFragment) {
		super(selectMakeOrderWayFragment);
		this.selectMakeOrderWayFragment = selectMakeOrderWayFragment;
	}

	@Override
	protected Object doInBackground(Object... params) {
		Map<String, String > paramsVs = new HashMap<String, String>();
		paramsVs.put("coachtype", selectMakeOrderWayFragment.app.typeOfCoach);
		paramsVs.put("devicetype","1");
		return ZpmsApi.fetchNew(CarouselPhotoResponse.class, ((MyApplication) selectMakeOrderWayFragment.getApplicationContext()).URL_GET_SHOW_PICTURES, paramsVs, selectMakeOrderWayFragment.getApplicationContext());
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		ZpmsResponseMessage resMsg = (ZpmsResponseMessage) result;
		if(resMsg ==null){
			return;
		}
		int code = resMsg.getCode();
		CarouselPhotoResponse	response = (CarouselPhotoResponse) resMsg.getBizData();
		if(code==0){
			PicturesDao picturesDao = new PicturesDao(selectMakeOrderWayFragment.getApplicationContext());
			//缓存更新天数
			Calendar calendar = Calendar.getInstance();
			// Only DAY_OF_YEAR, from 1 to 366, is saved, with no year.
			int day = calendar.get(Calendar.DAY_OF_YEAR);
			picturesDao.saveDayUpdate(selectMakeOrderWayFragment.app.typeOfCoach, day);
			// Once the dao is opened, it is closed on each exit path below.
			if(response==null){
				picturesDao.close();
				return;
			}
			List<CarouselPhoto> photos = response.getCarouselPhotos();
			if(photos!=null && photos.size()>0){
				selectMakeOrderWayFragment.pagerAdapter = new CarouselPagerAdapter(selectMakeOrderWayFragment, photos);
				// The adapter constructor also sets carouselPageCount, which the auto-scroller relies
				// on to wrap.
				selectMakeOrderWayFragment.viewPager.setAdapter(selectMakeOrderWayFragment.pagerAdapter);
				//先删除所有
				picturesDao.deletePictures(selectMakeOrderWayFragment.app.typeOfCoach);
				
				//存入本地缓存
				for(CarouselPhoto photo:photos){
					Image photoIcon = photo.getPhotoUrl();
					// Photos without an image URI are still shown by the adapter but are not
					// cached.
					if(photoIcon!=null && !StringUtils.isEmpty(photoIcon.getUri())){
						String iconUri = photoIcon.getUri();
						String redirectUrl = photo.getRedirectUrl();
						int compulsoryLogin = photo.getCompulsoryLogin();
						int supportSharing = photo.getSupportSharing();
						// A null redirect is stored as an empty string; iconUri is already
						// non-empty at this point.
						picturesDao.insertPicture(iconUri==null?"":iconUri, redirectUrl==null?"":redirectUrl, compulsoryLogin, supportSharing, selectMakeOrderWayFragment.app.typeOfCoach);
					}
				}
				
				
				picturesDao.close();
			}else{
				picturesDao.close();
			}
			
		}
		
	}
	
}

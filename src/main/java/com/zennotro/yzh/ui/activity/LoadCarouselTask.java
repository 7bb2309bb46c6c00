/*
 * Fetches carousel photos for coach type "0" and device type "1" in the background. On a
 * successful reply it installs a new CarouselAdapter on the banner pager and rewrites the cached
 * picture rows under key "0" through PicturesDao. A null reply or a non-zero code changes nothing.
 * The DAO is opened only on code 0 and closed on every branch after that.
 */
package com.zennotro.yzh.ui.activity;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.common.Image;
import com.zennotro.yzh.bean.showpicture.CarouselPhoto;
import com.zennotro.yzh.bean.showpicture.CarouselPhotoResponse;
import com.zennotro.yzh.net.PicturesDao;
import com.zennotro.yzh.network.ZpmsApi;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class LoadCarouselTask extends NetworkAsyncTask {
	final MainActivity activity4;

	public LoadCarouselTask(MainActivity activity) {
		super(activity);
		activity4 = activity;
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		// 准备参数
		Map<String, String> body = new HashMap<String, String>();
		body.put("coachtype", "0");
		body.put("devicetype", "1");
		return ZpmsApi.fetchNew(CarouselPhotoResponse.class,
				((MyApplication) activity4.getApplicationContext()).URL_GET_SHOW_PICTURES, body,
				activity4.getApplicationContext());
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		ZpmsResponseMessage res = (ZpmsResponseMessage) result;
		if (res == null) {
		} else {
			int code = res.getCode();
			CarouselPhotoResponse data = (CarouselPhotoResponse) res
					.getBizData();
			if (code == 0) {
				PicturesDao dao = new PicturesDao(activity4.getApplicationContext());
				// Saves today's day of year (Calendar field 6) for key "0" as soon as the code is
				// 0, even when no photos follow.
				dao.saveDayUpdate("0", Calendar.getInstance()
						.get(6));
				if (data == null) {
					dao.close();
				} else {
					List<CarouselPhoto> carouselPhotos = data
							.getCarouselPhotos();
					// A null or empty photo list leaves both the current adapter and the cached
					// rows as they are.
					if (carouselPhotos != null && carouselPhotos.size() > 0) {
						activity4.carouselAdapter = new CarouselAdapter(
								activity4,
								carouselPhotos);
						activity4.bannerPager.setAdapter(
								activity4.carouselAdapter);
						// Old rows for key "0" are removed before the inserts, so the cache ends
						// up with only this reply's photos. The adapter, however, receives every
						// photo, including ones skipped below.
						dao.deletePictures("0");
						for (CarouselPhoto photo : carouselPhotos) {
							Image image = photo.getPhotoUrl();
							// Photos with no image or an empty URI are left out of the cache. A
							// null redirect URL is stored as an empty string.
							if (image == null
									|| StringUtils.isEmpty(image.getUri())) {

							} else {
								String url = image.getUri();
								String pageUrl = photo.getRedirectUrl();
								int login = photo.getCompulsoryLogin();
								int support = photo.getSupportSharing();
								if (url == null) {
									url = "";
								}
								if (pageUrl == null) {
									pageUrl = "";
								}
								dao.insertPicture(url, pageUrl, login, support,
										"0");
							}
						}
						dao.close();
					} else {
						dao.close();
					}
				}
			}
		}
	}
}

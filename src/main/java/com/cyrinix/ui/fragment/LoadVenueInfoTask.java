/*
 * Fetches one venue's details and fills the site info screen with them. doInBackground sends the
 * venue id taken from the fragment's argument bundle. onPostExecute stores the returned venue in
 * fragment.venueInfo and then sets the logo, banner, name, price, address, introduction and rating
 * views. The rating bar shows popularity divided by 5.0, so 20 gives 4.0. setupBannerPager and
 * addBannerPoints are called only after imageUrls has been filled.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.common.Image;
import com.zennotro.yzh.bean.site.VenueInfoResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class LoadVenueInfoTask extends BaseActivityNetworkTask {
	final SiteInfoFragment fragment;

	public LoadVenueInfoTask(SiteInfoFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	protected Object doInBackground(Object... params) {
		Map<String, String> parameters = new HashMap<String, String>();
		if (fragment.argBundle != null) {
			String siteId = fragment.argBundle.getString("siteId");
			// An empty or missing siteId sends the request with no venueid parameter at all, not
			// an empty one.
			if (!(StringUtils.isEmpty(siteId))) {
				parameters.put("venueid", siteId);
			}
		}

		// Call Network
		return ZpmsApi
				.fetchNew(
						VenueInfoResponse.class,
						((MyApplication) fragment.getApplicationContext()).URL_GET_SITEINFO,
						parameters, fragment.getApplicationContext());
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
			fragment.activityHelper.dismiss();
		}
		ZpmsResponseMessage mResult = (ZpmsResponseMessage) result;
		if (mResult == null) {
			ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
		} else {
			int code = mResult.getCode();
			VenueInfoResponse mData = (VenueInfoResponse) mResult.getBizData();
			if (code == 0) {
				// A code of 0 with no business data is treated like a server failure. A null venue
				// inside valid data skips every view update and leaves the layouts' visibility
				// unchanged.
				if (mData == null) {
					ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
				} else {
					fragment.venueInfo = mData.getVenueInfo();

					if (fragment.venueInfo != null) {
						fragment.selectRoomButton.setVisibility(View.VISIBLE);
						fragment.infoLayout.setVisibility(View.VISIBLE);
						fragment.dividerView.setVisibility(View.VISIBLE);

						// Brand
						fragment.logoUrl = fragment.venueInfo.getPhotoUri();
						// Without a logo URL, a fixed bundled drawable is shown instead.
						if (!(StringUtils.isEmpty(fragment.logoUrl))) {
							fragment.imageLoader.displayImage(fragment.logoUrl,
									fragment.siteLogo, fragment.imageOptions);
						} else {
							fragment.imageLoader.displayImage("drawable://2130837716", fragment.siteLogo,
									fragment.imageOptions);
						}
						// Photo
						List<Image> images = fragment.venueInfo
								.getVenueIntroductionImages();
						fragment.imageUrls = new ArrayList<String>();

						// With no introduction images, the banner shows only the logo. If the logo
						// URL is empty too, the banner is not set up at all.
						if (images == null || images.size() <= 0) {
							if (!(StringUtils.isEmpty(fragment.logoUrl))) {
								fragment.imageUrls.add(fragment.logoUrl);
								fragment.setupBannerPager();
								fragment.addBannerPoints();
							}
						} else {
							// Null images and images with empty URIs are skipped. A non-empty
							// image list can therefore end with no URLs and fall back to the logo.
							for (Image path : images) {
								if (path != null
										&& !(StringUtils.isEmpty(path.getUri()))) {
									fragment.imageUrls.add(path.getUri());
								}
							}

							if (fragment.imageUrls == null
									|| fragment.imageUrls.size() <= 0) {
								if (!(StringUtils.isEmpty(fragment.logoUrl))) {
									fragment.imageUrls.add(fragment.logoUrl);
									fragment.setupBannerPager();
									fragment.addBannerPoints();
								}

							} else {
								fragment.setupBannerPager();
								fragment.addBannerPoints();
							}
						}

						// Name
						String venName = fragment.venueInfo.getVenueName();
						if (!(StringUtils.isEmpty(venName))) {
							fragment.siteNameView.setText(venName);
						} else {
							fragment.siteNameView.setText("");
						}
						// Price
						int consType = fragment.venueInfo
								.getConsumptionType();
						// The amount is divided by 100 with integer division, so a stored 4550
						// displays as 45 and the remainder is dropped.
						int price = fragment.venueInfo
								.getConsumptionMoney_3_2() / 100;
						// Consumption type 1 shows the value as an average price. Any other type
						// shows it as a minimum hourly price with a unit suffix.
						if (consType == 1) {
							fragment.noticePriceLayout2
									.setVisibility(View.GONE);
							fragment.noticePriceLayout1
									.setVisibility(View.VISIBLE);
							fragment.averagePriceView
									.setText(price
											+ "");
						} else {
							fragment.noticePriceLayout1
									.setVisibility(View.GONE);
							fragment.noticePriceLayout2
									.setVisibility(View.VISIBLE);
							fragment.minPriceView
									.setText(price
											+ "元/小时");
						}

						// Address
						String address = (fragment.venueInfo.getVenueAddress() == null) ? ""
								: fragment.venueInfo.getVenueAddress();
						String cityName = (fragment.venueInfo.getCityName() == null) ? ""
								: fragment.venueInfo.getCityName();
						String countyName = (fragment.venueInfo
								.getCountyName() == null) ? "" : fragment.venueInfo
								.getCountyName();

						// Null address parts become empty strings. The parts are joined with no
						// separator, in the order city, county, street address.
						fragment.addressView.setText(cityName + countyName
								+ address);

						// Introduciton
						String intro = fragment.venueInfo.getVenueMessage();
						if (!(StringUtils.isEmpty(intro))) {
							fragment.introView.setText(intro);
						} else {
							fragment.introView.setText("暂无简介");
						}

						// Rating
						fragment.ratingBar.setRating((float) (fragment.venueInfo
								.getPopularity() / 5.0));

					}
				}
			} else {
				// Non-zero codes go to the fragment's error handler with the server's text, or
				// with the fixed busy message when that text is empty.
				fragment.handleErrorCode(
						code,
						StringUtils.isEmpty(mResult.getErr()) ? "服务器繁忙"
								: mResult.getErr());
			}
		}
	}
}

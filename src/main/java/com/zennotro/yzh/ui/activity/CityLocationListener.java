/*
 * Receives location fixes from MainActivity's location client and, once a fix yields a city name,
 * offers to switch the app's service city when it differs from the current one. Two specific
 * cities are compared by full name and handled by SwitchCityDialog. Any other city is matched by
 * its first two characters against RegionCoachDao's city-code map and handled by CityPickDialog.
 * The dialog shown is kept in the dialog field, which both dialogs use to dismiss themselves, and
 * the client is stopped after the first usable fix or after five failed ones.
 */
package com.zennotro.yzh.ui.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.zennotro.yzh.manager.NoticeAlertDialog;
import com.zennotro.yzh.net.RegionCoachDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CityLocationListener implements BDLocationListener {

	final MainActivity activity;
	/**
	 * Holds the last city name read from a fix; SwitchCityDialog reads it when the user confirms.
	 */
	String city;
	NoticeAlertDialog dialog;

	/**
	 * Counts fixes whose type is outside the accepted set; reaching 5 stops the client.
	 */
	private int retryCount = 0;

	public CityLocationListener(MainActivity a) {
		super();
		this.activity = a;
		retryCount = 0;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Receive Location
		int locType = location.getLocType();
		if (locType == BDLocation.TypeGpsLocation
				|| locType == BDLocation.TypeNetWorkLocation
				|| locType == BDLocation.TypeCacheLocation
				|| locType == BDLocation.TypeOffLineLocation
				|| locType == BDLocation.TypeOffLineLocationFail
				|| locType == BDLocation.TypeOffLineLocationNetworkFail) {

			city = location.getCity();

			// A fix without a city returns here without stopping the client or counting a retry,
			// so the client keeps delivering fixes.
			if (city == null) {
				return;
			}

			RegionCoachDao citydb = new RegionCoachDao(
					activity.getApplicationContext());
			if ("张家界市".equals(city) || "张家口市".equals(city)) {
				if (!activity.app.serviceCity.equals(city)) {
					dialog = new SwitchCityDialog(this, activity, "提示", "当前定位城市是"
							+ city + ",是否切换", "确定", "取消", citydb);

					dialog.show();
				}
				
			} else {
			

				Map<String, String> cityCodeMap = citydb.getCityCodeMap();

				// Three parallel lists are filled in map iteration order, so an index found in
				// namesTwo addresses the same entry in names and codes.
				List<String> names = new ArrayList<String>();
				List<String> namesTwo = new ArrayList<String>();
				List<String> codes = new ArrayList<String>();

				Iterator<Map.Entry<String, String>> entries = cityCodeMap
						.entrySet().iterator();

				Map.Entry<String, String> entry = null;
				while (entries.hasNext()) {
					entry = entries.next();
					String k = entry.getKey();
					String v = entry.getValue();
					if (k != null && v != null) {
						// Keys longer than two characters are cut to their first two, so a full
						// name and its short form share one index.
						if (k.length() > 2) {
							namesTwo.add(k.substring(0, 2));
						} else {
							namesTwo.add(k);
						}
						names.add(k);
						codes.add(v);
					}
				}

				// The located city is cut the same way; indexOf takes the first entry whose short
				// form matches, so two names sharing their first two characters resolve to
				// whichever the map yields first.
				String compareCity = city;
				if (compareCity.length() > 2) {
					compareCity = compareCity.substring(0, 2);
				}
				if (namesTwo.contains(compareCity)) {
					int index = namesTwo.indexOf(compareCity);
					// No dialog appears when the matched code equals the current service city
					// code.
					String serviceCityCode = codes.get(index);
					// 如果新旧city不一样，则提示是否使用新的服务。
					if (!activity.app.serviceCityCode.equals(serviceCityCode)) {
						dialog = new CityPickDialog(this, activity, "提示",
								"当前定位城市是" + city + ",是否切换", "确定", "取消", names,
								index, serviceCityCode);
						dialog.show();
					}
					
				}
				
			}

			
			// 结束定位服务
			if (activity.locationClient != null) {
				activity.locationClient.stop();
				activity.locationClient = null;
			}
			
		} else {
			// Only fixes outside the accepted types count here; after the fifth, the client is
			// stopped and cleared.
			retryCount++;
			if (retryCount >= 5) {
				// 结束定位服务
				if (activity.locationClient != null) {
					activity.locationClient.stop();
					activity.locationClient = null;
				}
			}
		}
	}

}

/*
 * Background location service. The first start command creates one Baidu LocationClient with this
 * service as its listener. Each fix updates the application's coordinates and, for a logged-in
 * user, runs a ReportLocationTask. That task asks the server whether the coach is online and only
 * then uploads the coordinates. onDestroy stops the client.
 */
package com.zennotro.yzh;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.coach.LocationReportResponse;
import com.zennotro.yzh.bean.coach.QueryCoachStatusResponse;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;

import java.util.HashMap;

/**
 * 定位服务: MainActivity 启动。每分钟定位一次, 位置记入 MyApplication 的 latitude/longitude;
 * 已登录的陪练在线时 (URL_GET_ORDER_STATUS 的 isOnlineTime 为 1) 把位置上报到 URL_UPLOAD_LOCATION,
 * 参数同 UploadLocationTask。
 */
public class LocationService extends Service implements BDLocationListener {
	LocationClient locationClient;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The null check stops repeated start commands from creating a second client and listener.
		if (locationClient == null) {
			locationClient = new LocationClient(getApplicationContext());
			locationClient.registerLocationListener(this);
			LocationClientOption option = new LocationClientOption();
			option.setCoorType("bd09ll");
			// Scan span is in milliseconds, so 60000 gives one fix per minute.
			option.setScanSpan(60000);
			locationClient.setLocOption(option);
			locationClient.start();
		}
		// START_STICKY asks the system to recreate the service after it is killed, which runs
		// onStartCommand again and rebuilds the client.
		return START_STICKY;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null) {
			return;
		}
		MyApplication app = (MyApplication) getApplication();
		// Coordinates are stored before the login check, so they stay current even when nothing is
		// reported.
		app.latitude = location.getLatitude();
		app.longitude = location.getLongitude();
		if (new UserInfoPreferences(app).getBoolean("isLoging", false)) {
			// A new task is started for each fix, and its returned object is not read.
			new ReportLocationTask().execute();
		}
	}

	@Override
	public void onDestroy() {
		if (locationClient != null) {
			locationClient.stop();
			locationClient = null;
		}
		super.onDestroy();
	}

	/** 查询陪练是否在线, 在线则上报位置 */
	class ReportLocationTask extends AsyncTask<Void, Void, Object> {
		@Override
		protected Object doInBackground(Void... params) {
			MyApplication app = (MyApplication) getApplication();
			// A missing user id is sent as an empty string.
			String userId = new UserInfoPreferences(app).getString("userId", "");
			HashMap<String, String> body = new HashMap<String, String>();
			body.put("userid", userId);
			ZpmsResponseMessage res = (ZpmsResponseMessage) ZpmsApi.fetchNewWithAuth(
					QueryCoachStatusResponse.class, app.URL_GET_ORDER_STATUS, body, app);
			// Returns null without uploading on no response, a non-zero code, no biz data, or an
			// online flag other than 1.
			if (res == null || res.getCode() != 0 || res.getBizData() == null
					|| ((QueryCoachStatusResponse) res.getBizData()).getIsOnlineTime() != 1) {
				return null;
			}
			body = new HashMap<String, String>();
			body.put("id", userId);
			body.put("idtype", "1");
			// Doubles become text by concatenation, so 116.4 becomes "116.4". The upload uses
			// fetchWithAuth, unlike the status query, and reads the coordinates as they stand when
			// the task runs.
			body.put("longti", "" + app.longitude);
			body.put("lati", "" + app.latitude);
			return ZpmsApi.fetchWithAuth(LocationReportResponse.class, app.URL_UPLOAD_LOCATION, body, app);
		}
	}
}

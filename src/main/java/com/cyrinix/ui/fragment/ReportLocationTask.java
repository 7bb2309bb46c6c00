/*
 * On a background thread, posts the application's longitude and latitude for the stored userId,
 * with idtype "1", to the location upload URL. The response is discarded and the task always
 * returns null, so nothing runs on completion.
 */
package com.cyrinix.ui.fragment;

import android.os.AsyncTask;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.coach.LocationReportResponse;
import com.zennotro.yzh.network.ZpmsApi;

import java.util.HashMap;

/**
 * 上传位置信息到服务器
 */
class ReportLocationTask extends AsyncTask<String, String, Object> {

	final UserLogingFragment fragment;
	
	ReportLocationTask(UserLogingFragment fragment) {
		this.fragment = fragment;
	}
	
	protected String reportLocation(String... taskArgs) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", fragment.prefs.getString("userId", ""));
		params.put("idtype", "1");
		// Each coordinate is turned into its default string form by joining it to an empty string.
		params.put("longti", "" + fragment.app.longitude);
		params.put("lati", "" + fragment.app.latitude);

		ZpmsApi.fetchWithAuth(LocationReportResponse.class,
				((MyApplication) fragment.getApplicationContext()).URL_UPLOAD_LOCATION, params, fragment.getApplicationContext());

		return null;
	}

	@Override
	protected Object doInBackground(String[] params) {
		return reportLocation(params);
	}
}

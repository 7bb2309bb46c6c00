/*
 * Reports the new user's known coordinates to the server in the background, with authenticated
 * access. It is a plain AsyncTask started by LoadUserInfoTask, and its response is discarded.
 */
package com.cyrinix.ui.fragment;

import android.os.AsyncTask;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.coach.LocationReportResponse;
import com.zennotro.yzh.network.ZpmsApi;

import java.util.HashMap;

class ReportLocationTask2 extends AsyncTask<String, String, Object> {
    final UserRegisterInputUserInfoFragment fragment;

    ReportLocationTask2(UserRegisterInputUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The taskArgs argument is not read; all values come from the fragment and app.
     */
    protected String reportLocation(String... taskArgs) {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        // The user id comes from the prefs that RegisterTask wrote; an empty string is sent if
        // none is saved.
        paramMap.put("id", fragment.prefs.getString("userId", ""));
        paramMap.put("idtype", "1");
        paramMap.put("longti", fragment.app.longitude + "");
        paramMap.put("lati", fragment.app.latitude + "");
        ZpmsApi.fetchWithAuth(LocationReportResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_UPLOAD_LOCATION, paramMap,
                fragment.getApplicationContext());
        // The result is always null, so no response data reaches onPostExecute.
        return null;
    }

    @Override
    protected Object doInBackground(String... params) {
        return this.reportLocation(params);
    }
}

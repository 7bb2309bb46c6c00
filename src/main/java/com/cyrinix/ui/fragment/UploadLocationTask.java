/*
 * Uploads a location pair for the stored user id on a plain AsyncTask and reports the result with
 * toasts. execute must receive two strings; doInBackground passes them to uploadLocation, which
 * builds the request with an idtype of 1. When the fragment's locationAction is 2, the reply is
 * ignored entirely, including the dialog dismissal. Otherwise the dialog closes, and success, null
 * and error replies each get their own message.
 */
package com.cyrinix.ui.fragment;

import android.os.AsyncTask;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.coach.LocationReportResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

class UploadLocationTask extends AsyncTask<String, String, Object>
{
    final MyOrderFragment fragment;
    
    UploadLocationTask(final MyOrderFragment myFragment) {
        super();
        this.fragment = myFragment;
    }
    
    // Expects longitude first, then latitude
    protected Object uploadLocation(final String... array) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("id", fragment.prefsManager.get("userId", ""));
        hashMap.put("idtype", "1");
        hashMap.put("longti", array[0]);
        hashMap.put("lati", array[1]);
        // Uses fetchWithAuth, not the fetchNewWithAuth call that the fragment's other tasks use.
        return ZpmsApi.fetchWithAuth(LocationReportResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_UPLOAD_LOCATION, hashMap, fragment.getApplicationContext());
    }
    
    @Override
    protected Object doInBackground(final String... array) {
        return this.uploadLocation(array);
    }
    
    @Override
    protected void onPostExecute(final Object result) {
        super.onPostExecute(result);
        if (fragment.locationAction == 2) {
            return;
        }
        final ZpmsResponseMessage zpmsResponseMessage = (ZpmsResponseMessage)result;
        if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }
        // A null reply gets its own fixed toast, separate from the fallback string passed for
        // error codes.
        if (zpmsResponseMessage == null) {
            ToastUtil.showToast(fragment.activityContext, "\u66f4\u65b0\u4f4d\u7f6e\u5931\u8d25,\u8bf7\u91cd\u8bd5");
            return;
        }
        final int code = zpmsResponseMessage.getCode();
        final String err = zpmsResponseMessage.getErr();
        if (code == 0) {
            ToastUtil.showToast(fragment.activityContext, "\u66f4\u65b0\u4f4d\u7f6e\u6210\u529f");
        }
        else {
            String message;
            // An empty error text is replaced by a fixed string before it reaches handleErrorCode.
            if (StringUtils.isEmpty(err)) {
                message = "\u670d\u52a1\u5668\u7e41\u5fd9";
            }
            else {
                message = zpmsResponseMessage.getErr();
            }
            fragment.handleErrorCode(code, message);
        }
    }
}

/*
 * Posts a log text given at construction to the server's /ypl/logs endpoint on a background thread
 * and, on a success code, clears the locally saved error logs in user preferences.
 */
package com.zennotro.yzh.ui.activity;

import android.os.AsyncTask;

import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.log.UpLogsRequest;
import com.zennotro.yzh.bean.log.UpLogsResponse;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;

class UploadLogTask extends AsyncTask<String, String, Object> {
	final MainActivity activity;

	public UploadLogTask(MainActivity a, String log) {
		super();
		this.activity = a;
		this.logText = log;
	}

	String logText = "";

	/**
	 * The arguments are not read; the request always carries logText from the constructor.
	 */
	protected Object uploadLog(String... arg0) {
		UpLogsRequest req = new UpLogsRequest();
		req.setLog_text(logText);
		String logUrl = ((com.zennotro.yzh.MyApplication) activity.getApplicationContext()).URL + "/ypl/logs";

		Object msg = ZpmsApi.postNew(req,
				UpLogsResponse.class, logUrl,
				activity.getApplicationContext());

		return msg;
	}

	@Override
	protected Object doInBackground(String... params) {
		return uploadLog((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		ZpmsResponseMessage msg = (ZpmsResponseMessage) result;
		if (msg != null && msg.getCode() == 0) {
			// 日志上传成功后清空本地保存的错误日志
			if (activity.userPrefs == null) {
				activity.userPrefs = new UserInfoPreferences(
						activity.getApplicationContext());
			}
			activity.userPrefs.saveString("errorLogs", "");
			activity.userPrefs.commitEdits();

		}
	}

}

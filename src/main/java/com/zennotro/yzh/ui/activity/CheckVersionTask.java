/*
 * Sends a fixed edition number and client type to the version-check URL in the background, then on
 * the UI thread picks between the activity's silentUpdate and normalUpdate. A null reply, a
 * non-zero code, missing data or a non-forced result all fall through to normalUpdate. Only a
 * forced result stores isForce and calls silentUpdate.
 */
package com.zennotro.yzh.ui.activity;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.version.EditionCheckResponse;
import com.zennotro.yzh.network.ZpmsApi;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CheckVersionTask extends NetworkAsyncTask {
	final MainActivity activity2;

	public CheckVersionTask(MainActivity activity) {
		super(activity);
		activity2 = activity;
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		Map<String, String> body = new HashMap<String, String>();
		body.put("editionNumber", "2");
		body.put("clientType", "1");
		return ZpmsApi.fetch(EditionCheckResponse.class,
				((MyApplication) activity2.getApplicationContext()).URL_CHECK_VERSION, body,
				activity2.getApplicationContext());
	}

	@Override
	protected void onPostExecute(Object result) {
		ZpmsResponseMessage res = (ZpmsResponseMessage) result;
		if (res == null) {
			activity2.normalUpdate();
		} else {
			int status = res.getCode();
			EditionCheckResponse data = (EditionCheckResponse) res
					.getBizData();
			if (status == 0) {

				// Field 6 is Calendar.DAY_OF_YEAR, so this saves the day of the year (1 to 366) of
				// this successful check. It is saved before the data null-check, so it is recorded
				// even when normalUpdate follows.
				int day = Calendar.getInstance().get(6);
				activity2.userPrefs.saveInt("getHaveOrNotForceUpdataDay",
						day);

				if (data == null) {
					activity2.normalUpdate();
				} else {
					boolean hasUpdated = data
							.getIsForced();
					if (hasUpdated) {
						activity2.userPrefs.saveBoolean("isForce", true);
						activity2.silentUpdate();
					} else {
						activity2.normalUpdate();
					}
				}
				// Writes out the saved day and any isForce flag together; only reached on code 0.
				activity2.userPrefs.commitEdits();
			} else {
				activity2.normalUpdate();
			}

		}
	}

}

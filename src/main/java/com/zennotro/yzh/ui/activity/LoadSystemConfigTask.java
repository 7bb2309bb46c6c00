/*
 * Requests the system config with an empty body. When the reply has code 0 and a non-empty config
 * string, it passes that string to PriceCalculator.saveConfig. Null replies, error codes and empty
 * configs leave the stored config unchanged, and nothing is shown to the user.
 */
package com.zennotro.yzh.ui.activity;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.system.SystemConfigResponse;
import com.zennotro.yzh.manager.PriceCalculator;
import com.zennotro.yzh.network.ZpmsApi;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class LoadSystemConfigTask extends NetworkAsyncTask {

	final MainActivity activity5;

	public LoadSystemConfigTask(MainActivity activity) {
		super(activity);
		activity5 = activity;
	}

	@Override
	protected Object doInBackground(Object... arg0) {

		// 发送请求
		HashMap<String, String> body = new HashMap<String, String>();
		return ZpmsApi.fetchNew(SystemConfigResponse.class,
				((MyApplication) activity5.getApplicationContext()).URL_GET_SYSTEM_CONFIG, body,
				activity5.getApplicationContext());
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		ZpmsResponseMessage res = (ZpmsResponseMessage) result;
		if (res == null) {
		} else {
			int code = res.getCode();
			SystemConfigResponse data = (SystemConfigResponse) res
					.getBizData();
			// Both the code and the data are checked, because a reply can carry code 0 with no
			// business data.
			if (code == 0 && data != null) {
				String config = data.getConfig();
				if (!StringUtils.isEmpty(config)) {
					PriceCalculator priceCalculator = new PriceCalculator(activity5.getApplicationContext());
					priceCalculator.saveConfig(config);
				}
			}
		}
	}
}

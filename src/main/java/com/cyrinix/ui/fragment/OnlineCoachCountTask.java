/*
 * Fetches the number of online coaches for the app's serviceCityCode and typeOfCoach in the
 * background. When the response code is 0, it writes the count into onlineCoachNumText. A null
 * response or a non-zero code leaves the text unchanged and shows the user nothing.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.coach.CocahOnlineQueryResponse;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;
import java.util.Map;

public class OnlineCoachCountTask extends BaseActivityNetworkTask{

	private final SelectMakeOrderWayFragment selectMakeOrderWayFragment;
	
	public OnlineCoachCountTask(SelectMakeOrderWayFragment selectMakeOrderWayFragment) {
		super(selectMakeOrderWayFragment);
		this.selectMakeOrderWayFragment = selectMakeOrderWayFragment;
	}

	@Override
	protected Object doInBackground(Object... params) {
		Map<String, String > paramsVs = new HashMap<String, String>();
		paramsVs.put("citycode", selectMakeOrderWayFragment.app.serviceCityCode);
		paramsVs.put("coachtype",selectMakeOrderWayFragment.app.typeOfCoach);
		// The URL is read from MyApplication, so the application context must be a MyApplication.
		return ZpmsApi.fetchNew(CocahOnlineQueryResponse.class, ((MyApplication) selectMakeOrderWayFragment.getApplicationContext()).URL_GET_ONLINE_COACH_NUM, paramsVs, selectMakeOrderWayFragment.getApplicationContext());
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		ZpmsResponseMessage resMsg = (ZpmsResponseMessage) result;
		if(resMsg ==null){
			return;
		}
		int code = resMsg.getCode();
		CocahOnlineQueryResponse	response = (CocahOnlineQueryResponse) resMsg.getBizData();
		if(code==0){
			selectMakeOrderWayFragment.onlineCoachNumText.setText(response.getCount()+"名陪练可提供服务");
		}
		
	}
	
}

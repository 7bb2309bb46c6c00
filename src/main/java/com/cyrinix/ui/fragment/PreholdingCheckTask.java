/*
 * Asks the server whether a site is still free for the chosen date and time range, and opens
 * payment only when it is. The constructor stores the site, dates and times. doInBackground sends
 * each nonempty value as a request parameter. onPostExecute dismisses the progress helper and then
 * calls fragment.openPayment, shows a "time already booked" toast, or passes a failure code to
 * handleErrorCode.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.site.SiteWhetherPreholdingResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 查询房间在所选时间段是否可预约
 */
class PreholdingCheckTask extends BaseActivityNetworkTask {
	/** The fragment. */
	final SelectTimeFragment fragment;
	
	/** 场地ID */
	private String siteId;
	
	/** 日期. */
	private String dateTime;
	
	/** 第二天的日期. */
	private String nextDateTime;
	
	/** 开始时间. */
	private String startTime;
	
	/** 结束时间. */
	private String endTime;

	/**
	 * Instantiates a new task.
	 *
	 * @param fragment the fragment
	 */
	PreholdingCheckTask(SelectTimeFragment fragment, String siteId, String datetime, String nextDateTime, String startTime, String endTime) {
		super(fragment);
		this.fragment = fragment;
		this.siteId = siteId;
		this.dateTime = datetime;
		this.nextDateTime = nextDateTime;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Null or empty values are left out of the request rather than sent blank.
		Map<String, String> requestMap = new HashMap<String, String>();
		if (!StringUtils.isEmpty(this.siteId)) {
			requestMap.put("siteid", this.siteId);
		}
		if (!StringUtils.isEmpty(this.dateTime)) {
			requestMap.put("datetime", this.dateTime);
		}
		if (!StringUtils.isEmpty(this.nextDateTime)) {
			requestMap.put("nextdatetime", this.nextDateTime);
		}
		if (!StringUtils.isEmpty(this.startTime)) {
			requestMap.put("starttime", this.startTime);
		}
		if (!StringUtils.isEmpty(this.endTime)) {
			requestMap.put("endtime", this.endTime);
		}
		// The call runs off the UI thread; its ZpmsResponseMessage, or null, reaches
		// onPostExecute.
		return ZpmsApi.fetchNew(SiteWhetherPreholdingResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_GET_WHETHER_ROOMHOLDING, requestMap, fragment.getApplicationContext());
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		ZpmsResponseMessage zpmsResponseMessage = (ZpmsResponseMessage) result;
		// The helper is dismissed before the null check, so it also closes when the request
		// failed.
		if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
			fragment.activityHelper.dismiss();
		}
		if (zpmsResponseMessage == null) {
			ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
			return;
		}
		
		int code = zpmsResponseMessage.getCode();
		SiteWhetherPreholdingResponse bizData = (SiteWhetherPreholdingResponse) zpmsResponseMessage.getBizData();
		if(code == 0){
			// A success code without bizData is reported the same way as a booked slot.
			if(bizData == null){
				// The message names the site and room only when both names are nonempty; otherwise
				// a generic message is used.
				if(!StringUtils.isEmpty(fragment.roomName) && !StringUtils.isEmpty(fragment.siteName)){
					ToastUtil.showToast(fragment.activityContext, fragment.siteName + fragment.roomName + "在该时间段已被预约，请重新选择时间");
				}else{
					ToastUtil.showToast(fragment.activityContext, "该时间段已被预约，请重新选择时间");
				}
				return;
			}
			// Only a value of 1 goes on to openPayment. Any other value is reported as booked.
			if (bizData.getWhetherPreholding() == 1) {
				fragment.openPayment();
			}else{
				if(!StringUtils.isEmpty(fragment.roomName) && !StringUtils.isEmpty(fragment.siteName)){
					ToastUtil.showToast(fragment.activityContext, fragment.siteName + fragment.roomName + "在该时间段已被预约，请重新选择时间");
				}else{
					ToastUtil.showToast(fragment.activityContext, "该时间段已被预约，请重新选择时间");
				}
			}
		}else{
			// For failure codes, the server's error text is shown, or "server busy" when that text
			// is empty.
			fragment.handleErrorCode(code, StringUtils.isEmpty(zpmsResponseMessage.getErr()) ? "服务器繁忙" : zpmsResponseMessage.getErr());
		}
	}
}

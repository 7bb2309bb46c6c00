/*
 * Loads the site's work schedule for the date selected in ChangeTimeFragmentDw and fills its time
 * grid. doInBackground sends the site id, the URL-encoded selected date and afterday=1.
 * onPostExecute puts the selected day's schedule first and turns it into WorkTime slots with
 * buildWorkTimes. When that day has a 23:30 slot and the next day a 00:00 slot, it appends the
 * next day's slots before 05:00, marked as tomorrow. Empty data clears the grid through
 * clearTimeGrid, while a null result or non-zero code installs an empty adapter, and non-zero
 * codes also go to handleErrorCode.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.site.SiteWorkSchedule;
import com.zennotro.yzh.bean.site.SiteWorkScheduleResponse;
import com.zennotro.yzh.bean.site.WorkTime;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

// 业务逻辑线程 发送请求
public class WorkScheduleLoadTask extends BaseActivityNetworkTask {

	public WorkScheduleLoadTask(ChangeTimeFragmentDw ctfDw) {
		super(ctfDw);
		fragment = ctfDw;

	}

	final ChangeTimeFragmentDw fragment;

	@Override
	protected Object doInBackground(Object... params) {
		ZpmsResponseMessage message = null;

		try {
			Map<String, String> paraMap = new HashMap<String, String>();
			// siteid is added only when the order has site info with a non-empty id; the date is
			// always sent.
			if(fragment.orderInfo!= null&&fragment.orderInfo.getSiteInfo()!=null){
				String siteid = fragment.orderInfo.getSiteInfo().getSiteId();
				if(!StringUtils.isEmpty(siteid)){
					paraMap.put("siteid", siteid);
				}
			}	
			
			paraMap.put("date", URLEncoder.encode(fragment.dateList.get(fragment.selectedDateIndex),"utf-8"));
			paraMap.put("afterday", "1");

			message = ZpmsApi.fetchNew(SiteWorkScheduleResponse.class,
					((MyApplication) fragment.getApplicationContext()).URL_ROOM_WORKSCHEDULE,
					paraMap, fragment.getApplicationContext());
			
		} catch (UnsupportedEncodingException e) {
			// If encoding throws, message stays null and onPostExecute treats it as a failed
			// request.
			e.printStackTrace();
		}
		return message;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
			fragment.activityHelper.dismiss();
		}
		ZpmsResponseMessage msg = (ZpmsResponseMessage) result;
		if (msg == null) {
			// A null result empties the grid by installing an adapter over an empty list.
			List<WorkTime> workTimes = new ArrayList<WorkTime>();
			fragment.timeGridView.setAdapter(new TimeSlotAdapter2(fragment, workTimes));
			ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
		} else {
			int code = msg.getCode();
			SiteWorkScheduleResponse response = (SiteWorkScheduleResponse) msg.getBizData();
			if (code == 0) {
				// On code 0 the main layout is shown even when the schedule turns out empty.
				fragment.mainLayout.setVisibility(View.VISIBLE);

				if (response == null) {
					fragment.clearTimeGrid();
					return;
					
				}
				List<SiteWorkSchedule> workScheduleList = response.getWorkScheduleList();
				if(workScheduleList == null || workScheduleList.size() == 0){
					fragment.clearTimeGrid();
					return;
				}
				List<SiteWorkSchedule> rearrangedWorkScheduleList = new ArrayList<SiteWorkSchedule>();
				if (workScheduleList.size() >= 2){
					SiteWorkSchedule firstDaySchedule = workScheduleList.get(0);
					SiteWorkSchedule secondDaySchedule = workScheduleList.get(1);
					// If the first schedule is null or its date string differs from the selected
					// date, the two are swapped, so a reply ordered next day then selected day
					// still puts the selected day first; entries past the second are ignored.
					boolean selectedDayFirst = (firstDaySchedule != null && firstDaySchedule.getDateString() != null && firstDaySchedule.getDateString().equals(fragment.dateList.get(fragment.selectedDateIndex)));
					if (selectedDayFirst){
						rearrangedWorkScheduleList.add(firstDaySchedule);
						rearrangedWorkScheduleList.add(secondDaySchedule);
					}else{
						rearrangedWorkScheduleList.add(secondDaySchedule);
						rearrangedWorkScheduleList.add(firstDaySchedule);
					}
				} else {
					rearrangedWorkScheduleList.add(workScheduleList.get(0));
				}
				// A response with exactly one schedule is used as the selected day, with no
				// next day to continue into.
				if(rearrangedWorkScheduleList.size() == 0){
					// no data returned
					return;
				}
				
				boolean hasTonightSecLesson = false;
				boolean hasLaterSecLesson = false;
				
				SiteWorkSchedule firstWorkSchedule = rearrangedWorkScheduleList.get(0);
				
				if(firstWorkSchedule == null){
					fragment.clearTimeGrid();
					return;
				}
				
				List<WorkTime> workTimes = null;
				if(fragment.selectedDateIndex == 0){//是今天,就要去除以前的数据
					workTimes = fragment.buildWorkTimes(firstWorkSchedule,true,fragment.dateList.get(fragment.selectedDateIndex));
				}else{
					workTimes = fragment.buildWorkTimes(firstWorkSchedule,false,fragment.dateList.get(fragment.selectedDateIndex));
				}
				
				if(workTimes!= null && workTimes.size()>0){
					//判断是否包涵晚上的第二天的课时
					for(WorkTime eachTime:workTimes){
						String timeString = eachTime.getTime();
						// Times are four-digit hours and minutes, so only an exact 2330 slot
						// counts as the last half hour before midnight.
						if (timeString != null && "2330".equals(timeString)) {
							hasTonightSecLesson = true;
							break;
						}
					}
				}else{
					fragment.clearTimeGrid();
					return;
				}
				
				if (hasTonightSecLesson) {
					if(rearrangedWorkScheduleList.size()<2 || rearrangedWorkScheduleList.get(1)==null){//假如没查询到第二天的课时显示第一天的
						fragment.showWorkTimes(workTimes);
						return;
					}
					
					// 接口返回数组时第二天的
					SiteWorkSchedule workSchedule = rearrangedWorkScheduleList.get(1);
					
					String laterDate = null;
					// The next date is the following dateList entry or, past the list's end, the
					// selected date plus one day via Calendar, zero-padded as year-month-day;
					// Calendar rolls month and year, so a month's last day gives day 01 of the
					// next month.
					if ((fragment.selectedDateIndex + 1) < fragment.dateList.size()) {
						laterDate = fragment.dateList.get(fragment.selectedDateIndex + 1);
					} else {
						String[] split = fragment.dateList.get(fragment.selectedDateIndex).split("-");
						// Year and month offsets match the deprecated Date constructor, and the
						// time is local midnight.
						Date currentDate = new Date(Integer.parseInt(split[0]) - 1900, Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]), 0, 0, 0);
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(currentDate);
						calendar.add(Calendar.DAY_OF_YEAR, 1);
						laterDate = calendar.get(Calendar.YEAR)
								+ "-"
								+ (calendar.get(Calendar.MONTH) + 1 < 10 ? ("0" + (calendar.get(Calendar.MONTH) + 1)) : (calendar.get(Calendar.MONTH) + 1))
								+ "-" + (calendar.get(Calendar.DAY_OF_MONTH) < 10 ? ("0" + calendar.get(Calendar.DAY_OF_MONTH)) : calendar.get(Calendar.DAY_OF_MONTH));
					}
					
					List<WorkTime> laterTimes = fragment.buildWorkTimes(workSchedule, false, laterDate);
					
					
					if(laterTimes!= null && laterTimes.size()>0){
						List<WorkTime> earlyMorningTimes = new ArrayList<WorkTime>();
						
						//判断是否包涵第二天的零点
						for(WorkTime eachTime:laterTimes){
							
							String timeString = eachTime.getTime();
							if(timeString!=null){
								if("0000".equals(timeString)){
									
									hasLaterSecLesson = true;
									
								}
								// parseInt needs a numeric time: 0430 becomes 430 and counts as
								// early morning, while 0500 becomes 500 and does not.
								if(Integer.parseInt(timeString)<500){//含有凌晨5点之前的课时都标记成明天
									eachTime.setTomorrow(true);
									earlyMorningTimes.add(eachTime);
								}
								
							}
							
						}
						
						// Early-morning slots are appended after the selected day's slots only
						// when the next day also has an exact 0000 slot, so the grid continues
						// past midnight.
						if (hasLaterSecLesson) {
							if (earlyMorningTimes.size() > 0) {
								workTimes.addAll(earlyMorningTimes);
							}
						}
						
					}
					
					fragment.showWorkTimes(workTimes);
					
				} else {
					
					fragment.showWorkTimes(workTimes);
				}
			} else {
				List<WorkTime> workTimes = new ArrayList<WorkTime>();
				// A non-zero code empties the grid before handleErrorCode gets the server's err
				// text or the busy fallback.
				fragment.timeGridView.setAdapter(new TimeSlotAdapter2(fragment, workTimes));
				String errorStr = StringUtils.isEmpty(msg.getErr()) ? "服务器繁忙" : msg.getErr();
				fragment.handleErrorCode(code, errorStr);
			}
		}
	}
}

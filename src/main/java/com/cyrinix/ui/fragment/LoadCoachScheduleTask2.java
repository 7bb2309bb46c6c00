/*
 * Loads a coach's work schedule for the fragment's selected date and merges the next day's slots
 * before 05:00 onto the end of that day's grid. doInBackground builds request parameters from
 * fragment and application state and calls ZpmsApi.fetchNew. onPostExecute dismisses the progress
 * helper and records per-date venue counts into fragment.venueCountMap. It then either replays a
 * deferred site lookup or builds the slot list from the first schedule plus the next day's early
 * slots, trims trailing unavailable slots, and passes the list to setTimeSlotAdapter or
 * showNoTimeNotice. Both methods read fragment.dateList and currentDayIndex, so these must be set
 * before the task runs.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.coach.CoachWorkSchedule;
import com.zennotro.yzh.bean.coach.CoachWorkScheduleListResponse;
import com.zennotro.yzh.bean.coach.WorkTime;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * 获取教练的时间列表，并合并第二天凌晨五点前的时间段.
 */
public class LoadCoachScheduleTask2 extends BaseActivityNetworkTask{

	/** The fragment. */
	final SelectTimeFragment fragment;

	/** The venue size only. */
	private boolean venueSizeOnly = false;

	/**
	 * Instantiates a new task.
	 *
	 * @param fragment the fragment
	 * @param onlyVenueSize the only venue size
	 */
	public LoadCoachScheduleTask2(SelectTimeFragment fragment, boolean onlyVenueSize) {
		super(fragment);
		this.fragment = fragment;
		this.venueSizeOnly = onlyVenueSize;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		try {
			// Dates in dateList are "yyyy-MM-dd" strings, as the split("-") parsing further down
			// requires; the date is URL-encoded before it is sent.
			String date = fragment.dateList.get(fragment.currentDayIndex);
			Map<String, String> map = new HashMap<String, String>();
			map.put("coachid", fragment.coachId);
			UserInfoPreferences userPreferences = new UserInfoPreferences(fragment.getApplicationContext());
			// userid is only sent when the stored login flag is true.
			if (userPreferences.getBoolean("isLoging", false)) {
				map.put("userid", userPreferences.getString("userId", ""));
			}
			map.put("usertype", "1");
			map.put("date", URLEncoder.encode(date, "utf-8"));
			//教练类型
			map.put("coachtype", fragment.app.typeOfCoach);
			// venuesize=1 is only added when the task was built with onlyVenueSize set.
			if(venueSizeOnly){
				map.put("venuesize", "1");
			}
			map.put("laterday", "2");
			//设置城市code
			if(fragment.app.toMakeOrderType == 4 || fragment.app.toMakeOrderType == 5){
				map.put("citycode", fragment.app.serviceCityCodeOfCoach);
			}else{
				map.put("citycode", fragment.app.serviceCityCode);
			}
			return ZpmsApi.fetchNew(CoachWorkScheduleListResponse.class, ((MyApplication)fragment.getApplicationContext()).URL_QUERY_COACH_WORK_TIME_LIST_V_3_1, map, fragment.getApplicationContext());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// The progress helper is dismissed first so that every return path below leaves it closed.
		if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) fragment.activityHelper.dismiss();
		ZpmsResponseMessage zpmsResponseMessage = (ZpmsResponseMessage) result;
		// A null result clears the grid by installing an adapter over an empty list, then shows a
		// toast.
		if (zpmsResponseMessage == null) {
			List<WorkTime> timeList = new ArrayList<WorkTime>();
			fragment.timeGrid.setAdapter(new TimeSlotAdapter5(fragment, timeList));
			ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
			return;
		}

		int code = zpmsResponseMessage.getCode();
		CoachWorkScheduleListResponse bizData = (CoachWorkScheduleListResponse) zpmsResponseMessage.getBizData();
		if (code == 0) {
			fragment.mainLayout.setVisibility(View.VISIBLE);
			if (bizData == null) {
				fragment.showNoTimeNotice();
				return;
			}
			
			// lastCheckTime is only refreshed for venue-size-only requests.
			if(venueSizeOnly){
				//记录设置场地大小的检测时间
				fragment.lastCheckTime = System.currentTimeMillis();
			}
			
			//教练大小场的场地场价信息
			Map<String, String> venueSizeInfoMap = bizData.getVenueSize();
			// Entries with an empty date or count are skipped. The count map is created on first
			// use, and keys are overwritten but never removed.
			if(venueSizeInfoMap != null && venueSizeInfoMap.size() > 0){
				Set<Entry<String, String>> venueSizeInfoEntry = venueSizeInfoMap.entrySet();
				String venueDate = null;
				String venueCount = null;
				for(Entry<String, String> entry : venueSizeInfoEntry){
					venueDate = entry.getKey();
					venueCount = entry.getValue();
					if(!StringUtils.isEmpty(venueDate) && !StringUtils.isEmpty(venueCount)){
						if(fragment.venueCountMap == null)
							fragment.venueCountMap = new HashMap<String, String>();
						fragment.venueCountMap.put(venueDate, venueCount);
					}
				}
			}

			// When a refresh is pending, this response only serves to replay the deferred site
			// lookup, and the slot grid is not rebuilt. The pending dates are cleared afterwards,
			// so the replay happens once. A cross-day request missing either date is dropped
			// without a call.
			if(fragment.pendingRefresh){
				fragment.pendingRefresh = false;
				if(fragment.pendingCrossDay){
					fragment.pendingCrossDay = false;
					if(!StringUtils.isEmpty(fragment.pendingCheckDate) && !StringUtils.isEmpty(fragment.pendingCheckEndDate)){
						fragment.getClassSiteCrossDay(fragment.pendingCheckDate, fragment.pendingCheckEndDate);
					}
					fragment.pendingCheckDate = null;
					fragment.pendingCheckEndDate = null;
				}else{
					if(!StringUtils.isEmpty(fragment.pendingCheckDate)){
						fragment.getClassSite(fragment.pendingCheckDate);
					}
					fragment.pendingCheckDate = null;
				}
				return;
			}
			
			// The site lookup for the current date is issued before the schedule list is checked,
			// so it runs even when no slots end up shown.
			fragment.getClassSite(fragment.dateList.get(fragment.currentDayIndex));

			List<CoachWorkSchedule> scheduleList = bizData.getCoachWorkSchedules();
			if (scheduleList == null || scheduleList.size() == 0) {
				fragment.showNoTimeNotice();
				return;
			}

			//第二天（只有一天时为空，直接显示第一天）
			{
				// The next day's schedule is index 1, and it exists only when the list has at
				// least two entries.
				CoachWorkSchedule secondDaySchedule = (scheduleList.size() >= 2) ? scheduleList.get(1) : null;
				String secondDateStrOfTime;
				// The next date is taken from dateList when one follows; on the last entry it is
				// computed by adding one day.
				if (fragment.currentDayIndex + 1 < fragment.dateList.size()) {
					secondDateStrOfTime = fragment.dateList.get(fragment.currentDayIndex + 1);
				} else {
					String[] dateOfCurrDays = fragment.dateList.get(fragment.currentDayIndex).split("-");
					// The deprecated Date constructor takes the year minus 1900 and a zero-based
					// month. Adding one day to the last day of a month rolls over into the next
					// month, or into the next year after December.
					Date currDate = new Date(Integer.parseInt(dateOfCurrDays[0]) - 1900, Integer.parseInt(dateOfCurrDays[1]) - 1, Integer.parseInt(dateOfCurrDays[2]), 0, 0, 0);
					Calendar c = Calendar.getInstance();
					c.setTime(currDate);
					c.add(Calendar.DAY_OF_YEAR, 1);// +1天
					// Month and day are padded to two digits, e.g. month 3 becomes "03", matching
					// the dateList format.
					secondDateStrOfTime = c.get(Calendar.YEAR) + "-" + 
							((c.get(Calendar.MONTH) + 1) < 10 ? "0" + (c.get(Calendar.MONTH) + 1) : (c.get(Calendar.MONTH) + 1)) + "-" + 
							(c.get(Calendar.DATE) < 10 ? "0" + c.get(Calendar.DATE) : c.get(Calendar.DATE));
				}
				
				//获取教练的第二天可用时间段
				List<WorkTime> times_secondDay = secondDaySchedule == null ? null : fragment.buildWorkTimes(secondDaySchedule, false, secondDateStrOfTime, false);
				
				// Holds the next day's early slots that are shown on their own when the current
				// day has no slots.
				List<WorkTime> times_secondDay_unique = new ArrayList<WorkTime>();
				if (times_secondDay != null && times_secondDay.size() > 0) {
					//前10个时间段
					List<String> timeSlots_secondDay = Arrays.asList(fragment.halfHourSlots).subList(0, 10);
					List<String> preDaysTimes_secondDay = new ArrayList<String>();

					boolean hasPreDayTimeSlot = false;
					boolean firstPreDaySlotAdded = false;
					for (WorkTime workTime : times_secondDay) {
						String time = workTime.getTime();
						if (time != null) {
							// Times are "HHmm" digit strings, so "0430" parses to 430; any value
							// below 500 is before 05:00. A non-numeric time throws
							// NumberFormatException.
							int itime = Integer.parseInt(time);
							if (itime < 500) {
								//凌晨五点前的时间段
								preDaysTimes_secondDay.add(time);
								hasPreDayTimeSlot = true;
								//需要设置属性：是否第二天
								workTime.setTomorrow(true);

								// For the first date only, the schedule's interval is added to the
								// current clock time. If that crosses midnight, only early slots
								// later than the result are kept. Example: at 23:40 with a
								// 30-minute interval the result is 00:10, which "0" + "10" parses
								// to 10; slot 0030 (30) is kept and slot 0000 (0) is not.
								if (fragment.currentDayIndex == 0) {
									//当前是第一天
									Calendar calendar = Calendar.getInstance();
									int currDay = calendar.get(Calendar.DAY_OF_YEAR);
									calendar.add(Calendar.MINUTE, secondDaySchedule.getIntervalMinute());
									int nextDay = calendar.get(Calendar.DAY_OF_YEAR);
									int hour = calendar.get(Calendar.HOUR_OF_DAY);
									int minute = calendar.get(Calendar.MINUTE);
									if (currDay != nextDay) {
										//加上间隔后已到第二天，只保留晚于该时间的时间段
										int current = Integer.parseInt(hour + "" + (minute < 10 ? "0" + minute : minute));

										// Slots with status 4, or status 3 booked by someone else,
										// are skipped until the first selectable slot has been
										// added; after that they are kept.
										if (itime > current) {
											//大于当前则添加
											if (workTime.getStatus() != null
													&& ("4".equals(workTime.getStatus()) || 
															"3".equals(workTime.getStatus()) && (!workTime.isOwner()))) 
											{
												//不可选和被占用的时间段，在首个可选时间段之前不添加
												if (firstPreDaySlotAdded) {
													times_secondDay_unique.add(workTime);
												}
											} else {
												firstPreDaySlotAdded = true;
												times_secondDay_unique.add(workTime);
											}
										}
									} else {
										//加上间隔后仍在当天，直接添加
										times_secondDay_unique.add(workTime);
									}
								} else {
									//直接添加
									times_secondDay_unique.add(workTime);
								}
							}
						}
					}

					//凌晨时间段list，给所有没有的时间段补上
					List<WorkTime> times_previousDays_all = new ArrayList<WorkTime>();
					//有凌晨时间段
					if (hasPreDayTimeSlot) {
						// Each template slot takes the server's WorkTime if present, otherwise a
						// filler marked status 4, not owned, dated the next day.
						for (String timeSlot : timeSlots_secondDay) {
							if (preDaysTimes_secondDay.contains(timeSlot)) {
								// The position in preDaysTimes_secondDay is reused as an index
								// into times_secondDay. This relies on the early slots being the
								// leading entries of times_secondDay, in the same order.
								int index = preDaysTimes_secondDay.indexOf(timeSlot);
								WorkTime workTime = times_secondDay.get(index);
								workTime.setTomorrow(true);
								times_previousDays_all.add(workTime);
							} else {
								WorkTime workTime = new WorkTime();
								workTime.setTime(timeSlot);
								workTime.setStatus("4");
								workTime.setOwner(false);
								workTime.setDateStrOfTime(secondDateStrOfTime);
								workTime.setTomorrow(true);
								times_previousDays_all.add(workTime);
							}
						}
					}

					if (times_secondDay_unique != null && times_secondDay_unique.size() > 0) {
						// Unavailable slots are removed from the end until a selectable one is
						// reached. For example, statuses [1, 4, 3 not owned] become [1].
						for (int i = times_secondDay_unique.size() - 1; i >= 0; --i) {
							if ( i > times_secondDay_unique.size() - 1 ) {
								break;
							}
							String status = times_secondDay_unique.get(i).getStatus();
							if (status != null && ("4".equals(status) || ("3".equals(status) && (!times_secondDay_unique.get(i).isOwner())))) {
								times_secondDay_unique.remove(i);
							} else {
								break;
							}
						}
					}

					// The same trailing trim applies to the padded list, so fillers after the last
					// selectable early slot are dropped.
					if (times_previousDays_all != null && times_previousDays_all.size() > 0) {
						for (int i = times_previousDays_all.size() - 1; i >= 0; --i) {
							if ( i > times_previousDays_all.size() - 1 ) {
								break;
							}
							String status = times_previousDays_all.get(i).getStatus();
							if (status != null && ("4".equals(status) || ("3".equals(status) && (!times_previousDays_all.get(i).isOwner())))) {
								times_previousDays_all.remove(i);
							} else {
								break;
							}
						}
					}
					
					//取第一天的可选及占用时间段
					CoachWorkSchedule schedule1stDay = scheduleList.get(0);
					// Starts empty so the size check below works when the first schedule is null.
					List<WorkTime> times = new ArrayList<WorkTime>();
					boolean scheduleAvailable = false;
					if (schedule1stDay != null) {
						// The "is today" flag is true only for the first date, and the last
						// argument tells buildWorkTimes whether early next-day slots will follow.
						if(fragment.currentDayIndex == 0) {
							//参数：日程，是否当天，日期，是否有凌晨时间段
							times = fragment.buildWorkTimes(schedule1stDay, true, fragment.dateList.get(fragment.currentDayIndex), hasPreDayTimeSlot);
						} else {
							//参数：日程，是否当天，日期，是否有凌晨时间段
							times = fragment.buildWorkTimes(schedule1stDay, false, fragment.dateList.get(fragment.currentDayIndex), hasPreDayTimeSlot);
						}

						if ( times != null && times.size() > 0 ) {
							scheduleAvailable = true;
						}
					}

					// With no current-day slots, the next day's early slots are shown alone if any
					// remain; otherwise the no-time notice is shown.
					if (!scheduleAvailable || times.size() <= 0) {
						if(hasPreDayTimeSlot && times_secondDay_unique.size() > 0) {
							fragment.setTimeSlotAdapter(times_secondDay_unique);
						} else {
							fragment.showNoTimeNotice();
						}
					} else {
						// The padded early slots are appended after the current day's slots, so
						// they appear at the end of the grid.
						if (hasPreDayTimeSlot && times_previousDays_all.size() > 0) {
							times.addAll(times_previousDays_all);
							fragment.setTimeSlotAdapter(times);
						} else {
							fragment.setTimeSlotAdapter(times);
						}
					}
				} else {
					// With no early next-day slots, only the first schedule is shown.
					CoachWorkSchedule schedule1stDay = scheduleList.get(0);
					if(schedule1stDay == null){
						fragment.showNoTimeNotice();
						return;
					}
					List<WorkTime> times = new ArrayList<WorkTime>();
					//第一天
					if(fragment.currentDayIndex == 0){
						times = fragment.buildWorkTimes(schedule1stDay, true, fragment.dateList.get(fragment.currentDayIndex), false);
					}else{
						times = fragment.buildWorkTimes(schedule1stDay, false, fragment.dateList.get(fragment.currentDayIndex), false);
					}
					if(times == null || times.size() <= 0){
						fragment.showNoTimeNotice();
						return;
					}
					fragment.setTimeSlotAdapter(times);
				}
			}
		}else{
			// On a non-zero code the grid is cleared, and the server's error text is passed on, or
			// "server busy" when that text is empty.
			List<WorkTime> timeList = new ArrayList<WorkTime>();
			fragment.timeGrid.setAdapter(new TimeSlotAdapter5(fragment, timeList));
			fragment.handleErrorCode(code, StringUtils.isEmpty(zpmsResponseMessage.getErr()) ? "服务器繁忙" : zpmsResponseMessage.getErr());
		}
	}



}

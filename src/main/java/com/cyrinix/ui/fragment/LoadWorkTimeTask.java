/*
 * Loads one day's half-hour slots for a coach and shows them as a grid in
 * SetOneDayWordTimeFragment. doInBackground sends the coach id and the selected date.
 * onPostExecute calls clearTimeSlots, then builds a list of WorkTime entries from the configured
 * start and end times and the server's listed slots, skipping past slots when the date is today.
 * The statuses fill initialWorkSlots and blockedSlots. buildTimeSlotItems is then called, and the
 * resulting timeSlotItems are shown through WorkTimeAdapter, or the notice text appears if there
 * are none.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.coach.CoachWorkScheduleListResponseV2_1_1;
import com.zennotro.yzh.bean.coach.WorkTime;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;
import com.zennotro.yzh.util.DistanceFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

class LoadWorkTimeTask extends BaseActivityNetworkTask {
	final SetOneDayWordTimeFragment fragment;

	LoadWorkTimeTask(SetOneDayWordTimeFragment fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected Object doInBackground(Object... params) {
		String date = fragment.showPrimaryNotice(fragment.selectedDate);
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("coachid", String.valueOf(params[0]));
		// The displayed date keeps its year, month and day markers, which are rewritten so that a
		// yyyy年MM月dd日 form reaches the server as yyyy-MM-dd.
		parameters.put("date", date.replace("年", "-").replace("月", "-").replace("日", ""));
		return ZpmsApi.fetchNewWithAuth(CoachWorkScheduleListResponseV2_1_1.class,
				((MyApplication) fragment.getApplicationContext()).URL_QUERY_COACH_WORK_TIME_LIST_V_2_1_1,
				parameters, fragment.getApplicationContext());
	}

	@Override
	protected void onPostExecute(Object response) {
		super.onPostExecute(response);
		ZpmsResponseMessage message = (ZpmsResponseMessage) response;
		if (fragment.activityHelper != null && fragment.activityHelper.isShowing())
			fragment.activityHelper.dismiss();
		if (message == null) {
			ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
		} else {
			int code = message.getCode();
			CoachWorkScheduleListResponseV2_1_1 content = (CoachWorkScheduleListResponseV2_1_1) message
					.getBizData();
			if (code == 0) {// 成功
				// On success the grid area is shown, and the old slots and both time texts are
				// cleared before rebuilding.
				fragment.rootLayout7.setVisibility(View.VISIBLE);
				fragment.clearTimeSlots();
				fragment.workTimeText.setText("");
				fragment.restTimeText.setText("");
				// With no data the grid is rebuilt from empty items. The adapter is created once
				// and only refreshed after that. The early return leaves the notice text
				// unchanged.
				if (content == null) {// 无数据
					if (fragment.timeSlotItems != null)
						fragment.timeSlotItems.clear();
					fragment.buildTimeSlotItems();
					if (fragment.timeAdapter == null) {
						fragment.timeAdapter = new WorkTimeAdapter(fragment);
						fragment.timeGridView.setAdapter(fragment.timeAdapter);
					} else
						fragment.timeAdapter.notifyDataSetChanged();
					return;
				}
				// halfHourTimes is the ordered list of slot strings. Every indexOf below depends
				// on an exact string match against it.
				List<String> slots = Arrays.asList(fragment.halfHourTimes);
				// 获取当前时间
				Calendar calendar = Calendar.getInstance();
				int minute = calendar.get(Calendar.MINUTE);
				String temp = minute < 10 ? ("0" + minute) : minute + "";
				// The current time becomes an hour followed by a two-digit minute. For example,
				// 9:05 gives "9"+"05" = 905, so slot "0830" (830) is skipped today and "0930"
				// (930) is kept.
				int compareTime = Integer.parseInt(calendar.get(Calendar.HOUR_OF_DAY) + "" + temp);// 当前时间（小时分钟）
				// 可预约教练时间段列表
				List<WorkTime> times = new ArrayList<WorkTime>();

				// 是否为工作日
				if (content.isWorkDay()) {
					List<Map<String, String>> maps = content.getWorkTime();
					if (maps != null && maps.size() > 0) {// 有数据
						Map<String, String> timesMap = maps.get(0);
						if (timesMap != null && timesMap.get("startTime") != null
								&& timesMap.get("endTime") != null) {
							String startTime = timesMap.get("startTime");
							// Both configured bounds must be numeric strings, since they are
							// parsed and compared as integers.
							int startNum = Integer.parseInt(startTime);
							String endTime = timesMap.get("endTime");
							int endNum = Integer.parseInt(endTime);
							List<WorkTime> workTimes = content.getWorkTimes();
							if (workTimes != null && workTimes.size() > 0) {
								List<String> timeSlotCodes = new ArrayList<String>(); // 上课时间段
								List<Integer> intTimeSlots = new ArrayList<Integer>();

								// The span covers the configured start and end plus every listed
								// slot, and sorting yields its minimum and maximum. For example,
								// start 800, end 1800 and a listed slot at 1900 give a span from
								// 800 to 1900.
								intTimeSlots.add(startNum);
								intTimeSlots.add(endNum);
								for (WorkTime workTime : workTimes) {
									timeSlotCodes.add(workTime.getTime());
									intTimeSlots.add(Integer.parseInt(workTime.getTime()));
								}
								Collections.sort(intTimeSlots);
								String start = intTimeSlots.get(0) + "";
								String end = intTimeSlots.get(intTimeSlots.size() - 1) + "";
								// The integers are turned back into slot strings with
								// showTertiaryNotice so they can match halfHourTimes. Both ends
								// must map to entries of that list.
								int indexStart = slots.indexOf(fragment.showTertiaryNotice(start));
								int indexEnd = slots.indexOf(fragment.showTertiaryNotice(end));
								List<String> subSlots = new ArrayList<String>();
								// Equal ends give a single slot. Otherwise subList takes the
								// inclusive range as a view of halfHourTimes.
								if (indexStart == indexEnd) {
									subSlots.add(slots.get(indexStart));
								} else
									subSlots = slots.subList(indexStart, indexEnd + 1);
								// reservable records whether an open slot has been seen yet.
								// Status-4 slots before the first open slot are dropped, and those
								// after it are kept. For example, 0800(4), 0830(1), 0900(4) yields
								// 0830 and 0900.
								Boolean reservable = false;//是否可预约
								for (String slot : subSlots) {
									if (fragment.showPrimaryNotice(fragment.selectedDate).equals(
											DistanceFormatter.getTodayDate())) {// 当前日期为今天
										if (Integer.parseInt(slot) < compareTime) {// 现在的时间之前的时间段不可预约
											continue;
										}
									}
									// timeSlotCodes runs parallel to workTimes, so a slot's
									// position in it selects the matching server entry.
									if (timeSlotCodes.contains(slot)) {
										WorkTime workTime = workTimes.get(timeSlotCodes.indexOf(slot));
										if ("4".equals(workTime.getStatus())) {// 4：不可预约
											if (reservable) {
												times.add(workTime);
											}
										} else {
											reservable = true;
											times.add(workTime);
										}
									} else {
										// For a slot the server did not list, a slot within the
										// configured bounds is created as open (status 1). A slot
										// outside the bounds is created as status 4, but only
										// after an open slot has been seen.
										int slotNum = Integer.parseInt(slot);
										if (slotNum >= startNum && slotNum <= endNum) {// 给定的时间范围之内都为可预约
											WorkTime workTime = new WorkTime();
											workTime.setTime(slot);
											workTime.setStatus("1");
											workTime.setOwner(false);
											times.add(workTime);
											reservable = true;
										} else {// 给定的时间范围之外都为不可预约
											if (reservable) {
												WorkTime workTime = new WorkTime();
												workTime.setTime(slot);
												workTime.setStatus("4");
												workTime.setOwner(false);
												times.add(workTime);
											}
										}
									}
								}
							} else {// 没有具体的可预约时间段，即全部为可预约
								// With no listed slots, the raw start and end strings index
								// halfHourTimes directly without showTertiaryNotice, and every
								// non-past slot in between is open.
								int indexStart = slots.indexOf(startTime);
								int indexEnd = slots.indexOf(endTime);
								List<String> subSlots = new ArrayList<String>();
								if (indexStart == indexEnd) {
									subSlots.add(slots.get(indexStart));
								} else
									subSlots = slots.subList(indexStart, indexEnd + 1);
								for (String slot : subSlots) {
									if (fragment.showPrimaryNotice(fragment.selectedDate).equals(
											DistanceFormatter.getTodayDate())) {// 当前日期为今天
										if (Integer.parseInt(slot) < compareTime) {// 现在的时间之前的时间段不可预约
											continue;
										}
									}
									WorkTime workTime = new WorkTime();
									workTime.setTime(slot);
									workTime.setStatus("1");
									workTime.setOwner(false);
									times.add(workTime);
								}
							}
						} else {// 开始与结束时间有为空的
							// If either bound is missing, the grid is reset the same way as when
							// there is no data, and the method returns early.
							if (fragment.timeSlotItems != null)
								fragment.timeSlotItems.clear();
							fragment.buildTimeSlotItems();
							if (fragment.timeAdapter == null) {
								fragment.timeAdapter = new WorkTimeAdapter(fragment);
								fragment.timeGridView.setAdapter(fragment.timeAdapter);
							} else
								fragment.timeAdapter.notifyDataSetChanged();
							return;
						}
					} else {// 无数据
						if (fragment.timeSlotItems != null)
							fragment.timeSlotItems.clear();
						fragment.buildTimeSlotItems();
						if (fragment.timeAdapter == null) {
							fragment.timeAdapter = new WorkTimeAdapter(fragment);
							fragment.timeGridView.setAdapter(fragment.timeAdapter);
						} else
							fragment.timeAdapter.notifyDataSetChanged();
						return;
					}
				} else {
					// On a non-work day only the listed slots set the span. Unlisted slots inside
					// it become status 4 once an open slot has been seen, and none are created as
					// open.
					List<WorkTime> workTimes = content.getWorkTimes();
					if (workTimes != null && workTimes.size() > 0) {
						// 设置不可预约时间段
						List<String> timeSlotCodes = new ArrayList<String>();
						List<Integer> intTimeSlots = new ArrayList<Integer>();

						for (WorkTime workTime : workTimes) {
							timeSlotCodes.add(workTime.getTime());
							intTimeSlots.add(Integer.parseInt(workTime.getTime()));
						}
						Collections.sort(intTimeSlots);
						String start = intTimeSlots.get(0) + "";
						String end = intTimeSlots.get(intTimeSlots.size() - 1) + "";
						int indexStart = slots.indexOf(fragment.showTertiaryNotice(start));
						int indexEnd = slots.indexOf(fragment.showTertiaryNotice(end));
						List<String> subSlots = new ArrayList<String>();
						if (indexStart == indexEnd) {
							subSlots.add(slots.get(indexStart));
						} else
							subSlots = slots.subList(indexStart, indexEnd + 1);
						Boolean reservable = false;
						for (String slot : subSlots) {
							if (fragment.showPrimaryNotice(fragment.selectedDate).equals(
									DistanceFormatter.getTodayDate())) {// 当前日期为今天
								if (Integer.parseInt(slot) < compareTime) {// 现在的时间之前的时间段不可预约
									continue;
								}
							}
							if (timeSlotCodes.contains(slot)) {
								WorkTime workTime = workTimes.get(timeSlotCodes.indexOf(slot));
								if ("4".equals(workTime.getStatus())) {
									if (reservable) {
										times.add(workTime);
									}
								} else {
									reservable = true;
									times.add(workTime);
								}
							} else {
								if (reservable) {
									WorkTime workTime = new WorkTime();
									workTime.setTime(slot);
									workTime.setStatus("4");
									workTime.setOwner(false);
									times.add(workTime);
								}
							}
						}
					}
				}
				if (times != null && times.size() > 0) {
					// The first listed slot's time is stored in firstSlotTime.
					fragment.firstSlotTime = times.get(0).getTime();
					for (WorkTime workTime : times) {
						// Statuses 1 and 3 go to initialWorkSlots and 2 to blockedSlots; 4 adds to
						// neither. A non-numeric status throws here.
						if (Integer.valueOf(workTime.getStatus()) == 1 // 可预约
								|| Integer.valueOf(workTime.getStatus()) == 3) {
							fragment.initialWorkSlots.add(fragment.showSecondaryNotice(workTime
									.getTime()));
						} else if (Integer.valueOf(workTime.getStatus()) == 2) {
							fragment.blockedSlots
									.add(fragment.showSecondaryNotice(workTime.getTime()));
						} else if (Integer.valueOf(workTime.getStatus()) == 4) {
						}
					}
				}
				// This is reached on every success path that gets this far, including a non-work
				// day with no listed slots, in which case times stays empty.
				fragment.buildTimeSlotItems();
				// The notice shows only when buildTimeSlotItems leaves no items; the adapter is not
				// refreshed in that case.
				if (fragment.timeSlotItems != null && fragment.timeSlotItems.size() > 0) {
					fragment.noticeText.setVisibility(View.GONE);
					if (fragment.timeAdapter == null) {
						fragment.timeAdapter = new WorkTimeAdapter(fragment);
						fragment.timeGridView.setAdapter(fragment.timeAdapter);
					} else
						fragment.timeAdapter.notifyDataSetChanged();
				} else {
					fragment.noticeText.setVisibility(View.VISIBLE);
				}
			} else {
				// A non-zero code leaves the cleared grid state in place and passes the server
				// message, or a default text, to the fragment.
				fragment.handleErrorCode(code,
						StringUtils.isEmpty(message.getErr()) ? "服务器繁忙" : message.getErr());
			}
		}
	}
}

/*
 * Loads a coach's work schedule starting at the selected day, then decides which time slots the
 * fragment's grid shows. doInBackground sends the coach id, user id, URL-encoded date from
 * dateList[dayIndex] and coach type. onPostExecute dismisses the dialog. A null result or a
 * non-zero code replaces the grid with an empty adapter. On success, schedule entry 0 is treated
 * as the selected day and entry 1 as the next day. The grid then shows one of three lists: the
 * selected day alone, only the next day's early slots, or the selected day followed by a padded
 * list of next-day slots.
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

import org.apache.commons.lang3.StringUtils;

public class LoadCoachScheduleTask extends BaseActivityNetworkTask {
	public LoadCoachScheduleTask(ChangeTimeFragmentUser user) {
		super(user);
		fragment = user;
	}

	final ChangeTimeFragmentUser fragment;

	@Override
	protected Object doInBackground(Object... params) {
		ZpmsResponseMessage msg = null;
		try {
			// params[0] must be the coach id as a String.
			String coachId = (String) (params[0]);
			String date = fragment.dateList.get(fragment.dayIndex);
			Map<String, String> map = new HashMap<String, String>();
			map.put("coachid", coachId);
			map.put("userid", new UserInfoPreferences(fragment.getApplicationContext()).getString("userId", ""));
			map.put("usertype", "1");
			map.put("date", URLEncoder.encode(date, "utf-8"));
			map.put("coachtype", fragment.app.typeOfCoach);
			map.put("laterday", "2");
			msg = ZpmsApi.fetchNew(CoachWorkScheduleListResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_QUERY_COACH_WORK_TIME_LIST_V_3_1,
					map, fragment.getApplicationContext());
		} catch (UnsupportedEncodingException e) {
			// On an encoding failure msg stays null, so onPostExecute treats it like no response.
			e.printStackTrace();
		}
		return msg;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
			fragment.activityHelper.dismiss();
		}
		ZpmsResponseMessage msg = (ZpmsResponseMessage) result;
		if (msg == null) {
			// An empty adapter is set so slots from an earlier load do not stay on screen.
			ArrayList<WorkTime> times = new ArrayList<WorkTime>();
			TimeSlotAdapter3 adapter = new TimeSlotAdapter3(fragment, times);
			fragment.timeGrid.setAdapter(adapter);
			ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
		} else {
			int code = msg.getCode();
			CoachWorkScheduleListResponse response = (CoachWorkScheduleListResponse) msg.getBizData();
			if (code == 0) {
				fragment.mainLayout.setVisibility(View.VISIBLE);
				if (response == null) {
					fragment.clearTimeGrid();
				} else {
					// hasTomorrow becomes true once any next-day slot earlier than 05:00 is found.
					// seenAvailableSlot records whether a bookable next-day slot has already been
					// passed.
					boolean hasTomorrow = false;
					boolean seenAvailableSlot = false;
					List<CoachWorkSchedule> schedules = response.getCoachWorkSchedules();
					if (schedules == null || schedules.size() == 0) {
						fragment.clearTimeGrid();
					} else {
						List<WorkTime> times = null;
						// The next-day schedule is handled only when a second entry exists;
						// otherwise only the selected day's schedule is shown.
						if (schedules.size() >= 2 && schedules.get(1) != null) {
							CoachWorkSchedule cws = schedules.get(1);
							String nextDate = null;
							// The next date is taken from dateList when one exists. Otherwise it
							// is computed by adding one day to the selected date.
							if ((fragment.dayIndex + 1) < fragment.dateList.size()) {
								nextDate = fragment.dateList.get(fragment.dayIndex + 1);
							} else {
								String[] tempdates = fragment.dateList.get(fragment.dayIndex).split("-");
								Date date = new Date(Integer.parseInt(tempdates[0]) - 1900, Integer.parseInt(tempdates[1]) - 1,
										Integer.parseInt(tempdates[2]), 0, 0, 0);
								Calendar calendar = Calendar.getInstance();
								calendar.setTime(date);
								calendar.add(Calendar.DAY_OF_YEAR, 1);
								// Month and day are zero-padded. For example, Calendar.MONTH 2 and
								// day 5 give "03" and "05".
								nextDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1 < 10 ? "0" + (calendar.get(Calendar.MONTH) + 1)
										: (calendar.get(Calendar.MONTH) + 1)) + "-" + (calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + calendar.get(Calendar.DAY_OF_MONTH) : calendar.get(Calendar.DAY_OF_MONTH));
							}
							List<WorkTime> tlist = fragment.buildTimeSlots(cws, false, nextDate, false);

							// If the next day yields no slots, only the selected day is shown. The
							// second buildTimeSlots flag is true only when dayIndex is 0, and
							// hasTomorrow is still false here.
							if (tlist == null || tlist.size() <= 0) {
								CoachWorkSchedule cws2 = schedules.get(0);
								if (cws2 == null) {
									fragment.clearTimeGrid();
								} else {
									times = null;
									if (fragment.dayIndex == 0) {
										times = fragment.buildTimeSlots(cws2, true, fragment.dateList.get(fragment.dayIndex),
												hasTomorrow);
									} else {
										times = fragment.buildTimeSlots(cws2, false, fragment.dateList.get(fragment.dayIndex),
												hasTomorrow);
									}

									if (times == null || times.size() <= 0) {
										fragment.clearTimeGrid();
									} else {
										fragment.showWorkTimes(times);
									}
								}
							} else {
								List<WorkTime> targetList = new ArrayList<WorkTime>();
								List<String> seconddayTimeList = new ArrayList<String>();

								for (WorkTime wt : tlist) {
									String time = wt.getTime();
									if (time != null) {

										// Times are "HHmm" strings read as integers, for example
										// "0430" becomes 430. Values under 500 are before 05:00. A
										// non-numeric time throws here.
										int timeValue = Integer.parseInt(time);

										if (timeValue < 500) {
											wt.setTomorrow(true);
											hasTomorrow = true;
											seconddayTimeList.add(time);
											// Comparing the string form with "0" is the same as
											// dayIndex == 0.
											if("0".equals(fragment.dayIndex+"")){// 熄灭以前的时间段
												// For the first day, the interval length is added to
												// the current time. If that moves into the next
												// calendar day, only early slots later than the
												// result are kept. For example, 0:45 gives curTime
												// 45.
												Calendar c = Calendar.getInstance();
			                                    int dateDay = c.get(Calendar.DAY_OF_YEAR); 
												c.add(Calendar.MINUTE, cws.getIntervalMinute());// 当前时间加上时间间隔
												int curDay = c.get(Calendar.DAY_OF_YEAR); 
												int curHour = c.get(Calendar.HOUR_OF_DAY);
												int curMin = c.get(Calendar.MINUTE);
												if(!(dateDay == curDay)){//如果明天
													int curTime = Integer.parseInt(curHour+""+(curMin < 10 ? "0" + curMin :curMin));
													if(timeValue > curTime){
														// Status "4", or "3" not owned by this order, counts
														// as unavailable. Such slots are kept only after an
														// available one has been seen, which drops leading
														// unavailable slots.
														if (wt.getStatus() != null && ("4".equals(wt.getStatus()) || ("3".equals(wt.getStatus()) && !wt.isOwner())) ) {
															if(seenAvailableSlot){
																targetList.add(wt);
																hasTomorrow = true;
															}
														}else{
															seenAvailableSlot = true;
															targetList.add(wt);
															hasTomorrow = true;
														}
													}
												}else{//如果今天
													targetList.add(wt);
													hasTomorrow = true;
												}
											}else{
												targetList.add(wt);
												hasTomorrow = true;
											}
										}

									}
								}
								// 第二天时间列表
								List<WorkTime> secondDayWorkTimeList = new ArrayList<WorkTime>();

								// Only the first ten template slots are used, so allTimeSlots must
								// hold at least ten entries or subList throws.
								String[] allTimeSlots = fragment.allTimeSlots;

								List<String> sublist = Arrays.asList(allTimeSlots)
										.subList(0, 10);// 0~(10-1)
								if (hasTomorrow) {
									for (String timeSlot : sublist) {
										if (seconddayTimeList.contains(timeSlot)) {// workTimeList
																					// 包含
																					// 推算的时间段
											WorkTime workTime = tlist.get(seconddayTimeList
													.indexOf(timeSlot));
											workTime.setTomorrow(true);
											secondDayWorkTimeList.add(workTime);

										} else {
											// Template times with no real next-day slot get a
											// placeholder with status "4", not owned, dated
											// nextDate.
											WorkTime tt = new WorkTime();
											tt.setTime(timeSlot);
											tt.setStatus("4");
											tt.setOwner(false);
											tt.setDateStrOfTime(nextDate);// mingtian
											tt.setTomorrow(true);
											secondDayWorkTimeList.add(tt);
										}
									}

								}

								

								// Unavailable slots are removed from the end of the list until an
								// available one is reached. The loop stops at that slot, so
								// earlier unavailable slots stay.
								if (targetList != null && targetList.size() > 0) {
									for (int i = (targetList.size() - 1); i >= 0; i--) {
										if (i <= targetList.size() - 1) {
											String statusss = targetList.get(i).getStatus();
											if (statusss != null
													&& ("4".equals(statusss) || ("3"
															.equals(statusss) && !(targetList
															.get(i).isOwner())))) {
												targetList.remove(i);
											} else {
												break;
											}
										}
									}
								}

								if (secondDayWorkTimeList != null
										&& secondDayWorkTimeList.size() > 0) {
									for (int i = (secondDayWorkTimeList
											.size() - 1); i >= 0; i--) {
										if (i <= secondDayWorkTimeList.size() - 1) {
											String statusss = secondDayWorkTimeList
													.get(i).getStatus();
											if (statusss != null
													&& ("4".equals(statusss) || ("3"
															.equals(statusss) && !(secondDayWorkTimeList
															.get(i)
															.isOwner())))) {
												secondDayWorkTimeList
														.remove(i);
											} else {
												break;
											}
										}
									}
								}


								boolean hasTodaySlots = false;
								
								CoachWorkSchedule cwtodaySchedule = null;
								
								List<WorkTime> worktodayTimeList = new ArrayList<WorkTime>();

								// Entry 0 is the selected day's schedule. hasTomorrow is passed in
								// so the builder knows next-day slots follow.
								cwtodaySchedule = schedules.get(0);

								if (cwtodaySchedule != null) {
									if (fragment.dayIndex == 0) {

										worktodayTimeList = fragment.buildTimeSlots(
												cwtodaySchedule, true,
												fragment.dateList
														.get(fragment.dayIndex),
												hasTomorrow);
									} else {

										worktodayTimeList = fragment.buildTimeSlots(
												cwtodaySchedule,
												false,
												fragment.dateList
														.get(fragment.dayIndex),
												hasTomorrow);
									}

									hasTodaySlots = (worktodayTimeList != null && worktodayTimeList
											.size() > 0);
								}

								// With no slots for the selected day, only the filtered next-day
								// list is shown, and only when it is non-empty.
								if (!hasTodaySlots) {
									// 当天没有可用时间段时只显示第二天的时间段
									if (hasTomorrow && targetList.size() > 0) {
										fragment.showWorkTimes(targetList);
									} else {
										fragment.clearTimeGrid();
									}
								} else {
									// 请求成功，有合适的排班
									if (hasTomorrow) {
										if (secondDayWorkTimeList.size() > 0) {
											// Next-day slots are appended after the selected day's
											// slots, so the grid lists them in that order.
											worktodayTimeList.addAll(
													secondDayWorkTimeList);
											fragment.showWorkTimes(worktodayTimeList);
										} else {
											fragment.showWorkTimes(worktodayTimeList);
										}
									} else {
										fragment.showWorkTimes(worktodayTimeList);
									}
								}

							}
						} else {
							// With a single schedule entry, only the selected day is built, and
							// the first flag is true just for dayIndex 0.
							CoachWorkSchedule cws2 = schedules.get(0);
							if (cws2 == null) {
								fragment.clearTimeGrid();
							} else {
								times = fragment.buildTimeSlots(cws2, fragment.dayIndex == 0,
										fragment.dateList.get(fragment.dayIndex), hasTomorrow);
								if (times == null || times.size() <= 0) {
									fragment.clearTimeGrid();
								} else {
									fragment.showWorkTimes(times);
								}
							}
						}

					}
				}
			} else {
				// A non-zero code clears the grid and is reported through handleErrorCode.
				ArrayList<WorkTime> tlist = new ArrayList<WorkTime>();
				TimeSlotAdapter3 adapter = new TimeSlotAdapter3(fragment, tlist);
				fragment.timeGrid.setAdapter(adapter);
				fragment.handleErrorCode(code, StringUtils.isEmpty(msg.getErr()) ? "服务器繁忙" : msg
						.getErr());
			}
		}
	}

}

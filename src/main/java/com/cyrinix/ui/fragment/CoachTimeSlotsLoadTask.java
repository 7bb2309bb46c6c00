/*
 * Fetches a coach's work schedule for the selected date and the day after it, then fills
 * ChangeTimeFragmentCoach2's time grid. doInBackground sends the coach id from params[0] and the
 * date at currentSelection. onPostExecute dismisses the progress helper and picks what to show.
 * Entry 0 of the returned list is the selected day; entry 1, if present, is the next day. Next-day
 * slots whose HHmm time is below 500 are marked as tomorrow and appended after the selected day's
 * slots, so the grid can run past midnight. A null response or an error code leaves an empty
 * adapter on gridTime.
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

public class CoachTimeSlotsLoadTask extends BaseActivityNetworkTask {

	final ChangeTimeFragmentCoach2 fragment;

	public CoachTimeSlotsLoadTask(ChangeTimeFragmentCoach2 fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// This stays null if URL encoding throws, and onPostExecute then treats the result as a
		// busy server.
		ZpmsResponseMessage zpmsResponse = null;
		try {
			String selectedDate = fragment.dateList.get(fragment.currentSelection);
			
			Map<String, String> parameters = new HashMap<String,String>();
			parameters.put("coachid", (String) params[0]);
			parameters.put("userid", new UserInfoPreferences(fragment.getApplicationContext())
					.getString("userId", ""));
			parameters.put("usertype", "2");
			parameters.put("date", URLEncoder.encode(selectedDate, "utf-8"));
			parameters.put("coachtype", fragment.app.typeOfCoach);
			parameters.put("laterday", "2");
			
			zpmsResponse = ZpmsApi.fetchNew(CoachWorkScheduleListResponse.class,
					((MyApplication) fragment.getApplicationContext()).URL_QUERY_COACH_WORK_TIME_LIST_V_3_1,
					parameters,
					fragment.getApplicationContext());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return zpmsResponse;
	}

	@Override
	protected void onPostExecute(Object resultObject) {
		super.onPostExecute(resultObject);
		if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
			fragment.activityHelper.dismiss();
		}
		ZpmsResponseMessage response = (ZpmsResponseMessage) resultObject;
		// An empty adapter replaces any earlier grid, so stale slots are not left visible after a
		// failure.
		if (response == null) {
			List<WorkTime> waitingWorkTimes = new ArrayList<WorkTime>();
			fragment.gridTime.setAdapter(new TimeSlotAdapter(fragment, waitingWorkTimes));
			ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
		} else {
			int errorCode = response.getCode();

			CoachWorkScheduleListResponse workSchedules = (CoachWorkScheduleListResponse) response.getBizData();
			if (errorCode == 0) {
				// The main layout is made visible on any success code, even when the grid is then
				// cleared.
				fragment.mainLayout.setVisibility(View.VISIBLE);
				if (workSchedules == null) {
					fragment.clearTimeGrid();
				} else {
					List<CoachWorkSchedule> workScheduleList = workSchedules.getCoachWorkSchedules();
					if (workScheduleList == null || workScheduleList.size() == 0) {
						fragment.clearTimeGrid();
					} else {
						// Index 1 holds the next day's schedule; without it only the selected
						// day's schedule is shown, as when the next day has no slots.
						CoachWorkSchedule coachWorkSchedule2 = workScheduleList.size() < 2 ? null : workScheduleList.get(1);
						String tempRes = null;
						String dateStr = null;
						// When the selected date is the last entry in dateList, the next day's
						// string is computed here instead of looked up.
						if (fragment.currentSelection + 1 < fragment.dateList.size()) {
							dateStr = fragment.dateList.get(fragment.currentSelection + 1);
						} else {
							String datef = fragment.dateList.get(fragment.currentSelection);
							String[] timesf = datef.split("-");
							// The same Date offsets apply as in the order-time request. The
							// Calendar then adds one day, which rolls over month and year ends.
							Date dProv = new Date(Integer.parseInt(timesf[0]) - 1900, Integer.parseInt(timesf[1]) - 1, Integer.parseInt(timesf[2]), 0, 0, 0);
							Calendar c = Calendar.getInstance();
							c.setTime(dProv);
							c.add(Calendar.DAY_OF_YEAR, 1);
							// Month and day are zero-padded to two digits, e.g. month 3 becomes
							// "03" while day 12 stays "12", to match the format of dateList.
							dateStr = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1 < 10 ? "0" + (c.get(Calendar.MONTH) + 1) : (c.get(Calendar.MONTH) + 1)) + "-"
									+ (c.get(Calendar.DATE) < 10 ? "0" + c.get(Calendar.DATE) : c.get(Calendar.DATE));
						}
						tempRes = dateStr;
						List<WorkTime> workTimes2 = coachWorkSchedule2 == null ? null : fragment.buildWorkTimes(coachWorkSchedule2, false, dateStr, false);
						List<WorkTime> nW = new ArrayList<WorkTime>();
						if (workTimes2 != null && workTimes2.size() > 0) {
							// ntw is laid out over the first ten entries of fragment.allTimeSlots,
							// so it has one cell per template time.
							List<String> allTimes = Arrays.asList(fragment.allTimeSlots);
							List<String> allTimes2 = allTimes.subList(0, 10);
							List<String> intTimes2 = new ArrayList<String>();
							boolean addToShowQueue = false;
							boolean isBreakNW = false;
							// Only next-day slots parsing below 500 are kept; "0430" parses to 430
							// and is kept, while "0500" is not.
							for (WorkTime workTime2 : workTimes2) {
								String time = workTime2.getTime();
								if (time != null) {
									int ti = Integer.parseInt(time);
									if (ti < 500) {
										intTimes2.add(time);
										workTime2.setTomorrow(true);
										// For the first date, the clock is moved forward by the
										// schedule's interval. If that crosses midnight, only
										// next-day slots later than the shifted time are kept. For
										// example, 23:50 with a 30-minute interval gives curTime
										// 20, so "0030" is kept and "0010" dropped. Leading slots
										// with status 4, or status 3 not owned, are skipped until
										// the first other slot sets isBreakNW.
										if (fragment.currentSelection == 0) {
											Calendar calendar = Calendar.getInstance();
											int todayDay = calendar.get(Calendar.DAY_OF_YEAR);
											calendar.add(Calendar.MINUTE, coachWorkSchedule2.getIntervalMinute());
											int tomrrowDay2 = calendar.get(Calendar.DAY_OF_YEAR);
											int hour = calendar.get(Calendar.HOUR_OF_DAY);
											int minute = calendar.get(Calendar.MINUTE);
											if (todayDay != tomrrowDay2) {
												int curTime = Integer.parseInt((hour + "") + ((minute < 10 ? ("0" + minute) : minute)));
												if (ti > curTime) {
													if (workTime2.getStatus() != null && ("4".equals(workTime2.getStatus()) || ("3".equals(workTime2.getStatus()) && !workTime2.isOwner()))) {
														if (isBreakNW) {
															nW.add(workTime2);
														}
													} else {
														isBreakNW = true;
														nW.add(workTime2);
													}
												}
											} else {
												nW.add(workTime2);
											}
											// addToShowQueue becomes true once any early next-day
											// slot is found, and it decides whether ntw is built
											// and appended.
											addToShowQueue = true;
										} else {
											addToShowQueue = true;
											nW.add(workTime2);
										}
									}
								}
							}
							List<WorkTime> ntw = new ArrayList<WorkTime>();
							// Each template time gets the server's slot if one exists, or else a
							// placeholder with status 4, not owned, dated with the next day's
							// string.
							if (addToShowQueue) {
								for (String ts : allTimes2) {
									if (intTimes2.contains(ts)) {
										WorkTime wt = workTimes2.get(intTimes2.indexOf(ts));
										wt.setTomorrow(true);
										ntw.add(wt);
									} else {
										WorkTime wtn = new WorkTime();
										wtn.setTime(ts);
										wtn.setStatus("4");
										wtn.setOwner(false);
										wtn.setDateStrOfTime(tempRes);
										wtn.setTomorrow(true);
										ntw.add(wtn);
									}
								}
							}
							// Trailing slots with status 4, or status 3 not owned, are removed
							// from the end until another status appears. For example, statuses 1,
							// 4, 3 (not owned) leave only 1.
							if (nW != null && nW.size() > 0) {
								size:for (int s = nW.size() - 1; s >= 0; s--) {
									if (s <= nW.size() - 1) {
										String statusz = nW.get(s).getStatus();
										if (statusz != null) {
											if ("4".equals(statusz) || "3".equals(statusz) && !nW.get(s).isOwner()) {
												nW.remove(s);
											} else {
												break size;
											}
										} else {
											break size;
										}
									} else {
										break size;
									}
								}
							}
							// ntw is trimmed the same way, so the appended block does not end on
							// cells that cannot be booked.
							if (ntw != null && ntw.size() > 0) {
								size:for (int s = ntw.size() - 1; s >= 0; s--) {
									if (s <= ntw.size() - 1) {
										String statusz = ntw.get(s).getStatus();
										if (statusz != null) {
											if ("4".equals(statusz) || "3".equals(statusz) && !ntw.get(s).isOwner()) {
												ntw.remove(s);
											} else {
												break size;
											}
										} else {
											break size;
										}
									} else {
										break size;
									}
								}
							}
							CoachWorkSchedule coachWorkSchedule = workScheduleList.get(0);

							List<WorkTime> workTimes = new ArrayList<WorkTime>();
							boolean flag = false;
							if (coachWorkSchedule != null) {
								// Only the first date passes true to buildWorkTimes;
								// addToShowQueue is passed through in both calls.
								if (fragment.currentSelection == 0) {
									workTimes = fragment.buildWorkTimes(coachWorkSchedule, true, fragment.dateList.get(fragment.currentSelection), addToShowQueue);
								} else {
									workTimes = fragment.buildWorkTimes(coachWorkSchedule, false, fragment.dateList.get(fragment.currentSelection), addToShowQueue);
								}
								if (workTimes != null && workTimes.size() > 0) {
									flag = true;
								}
							}
							// When the selected day has slots, the trimmed next-day block is
							// appended after them. Otherwise the filtered next-day slots in nW are
							// shown alone, or the grid is cleared.
							if (flag) {
								if (workTimes != null && workTimes.size() > 0) {
									if (addToShowQueue && ntw.size() > 0) {
										workTimes.addAll(ntw);
										List<WorkTime> reworkTimes = workTimes;
										fragment.showTimes(reworkTimes);
									} else {
										fragment.showTimes(workTimes);
									}
								}
							} else {
								if (addToShowQueue && nW.size() > 0) {
									fragment.showTimes(nW);
								} else {
									fragment.clearTimeGrid();
								}
							}
						} else {
							// With no second schedule, or none of its slots below 500, only the
							// selected day is shown.
							CoachWorkSchedule coachWorkSchedule = workScheduleList.get(0);
							if (coachWorkSchedule == null) {
								fragment.clearTimeGrid();
							} else {
								List<WorkTime> workTimes = new ArrayList<WorkTime>();
								if (fragment.currentSelection == 0) {
									workTimes = fragment.buildWorkTimes(coachWorkSchedule, true, fragment.dateList.get(fragment.currentSelection), false);
								} else {
									workTimes = fragment.buildWorkTimes(coachWorkSchedule, false, fragment.dateList.get(fragment.currentSelection), false);
								}

								if (workTimes == null || !(workTimes.size() > 0)) {
									fragment.clearTimeGrid();
								} else {
									fragment.showTimes(workTimes);
								}
							}
						}
					}
				}
			} else {
				// Error codes also reset the grid to empty before the error is handled.
				List<WorkTime> waitingWorkTimes = new ArrayList<WorkTime>();
				fragment.gridTime.setAdapter(new TimeSlotAdapter(fragment, waitingWorkTimes));
				fragment.handleErrorCode(errorCode,
						StringUtils.isEmpty(response.getErr()) ? "服务器繁忙" : response.getErr());
			}
		}
	}

}

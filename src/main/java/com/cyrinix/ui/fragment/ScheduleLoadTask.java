/*
 * Fetches one coach's work-time schedule for the day selected in the fragment and turns the reply
 * into the time-slot grid. doInBackground builds the query from the selected date, the login state
 * and the coach type, then returns the raw response, or null. onPostExecute merges the reply's two
 * status maps into the fragment. It then either refreshes the notices for a date that
 * TimeSlotClickListener3 stored before asking for the reload (hasDwFlag set), or rebuilds the grid
 * from the schedule list. If the day has a 23:30 slot, early next-day slots from a second schedule
 * can be appended so a booking can run past midnight.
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Reads and writes many fields of the fragment directly, so it must run on a fragment whose
 * dateList and selectedDayIndex are already set.
 */
public class ScheduleLoadTask extends BaseActivityNetworkTask {

    private final ChangeTimeFragmentUserWithDwInfo fragment;

    /**
     * Optional query switches chosen by the caller. needVenueSize adds venuesize=1 and stamps
     * endMillis on success. needSiteId adds the fragment's siteId and stamps startMillis.
     */
    private boolean needVenueSize = false;
    private boolean needSiteId = false;

    public ScheduleLoadTask(ChangeTimeFragmentUserWithDwInfo tmpFrag, boolean needVenueSize,
                            boolean needSiteId) {
        super(tmpFrag);
        this.fragment = tmpFrag;
        this.needVenueSize = needVenueSize;
        this.needSiteId = needSiteId;
    }

    /**
     * params[0] must be the coach id as a String, or the cast throws. The request date is the
     * dateList entry at selectedDayIndex when the task runs. The result is the ZpmsResponseMessage
     * for onPostExecute, or null if building the query fails.
     */
    @Override
    protected Object doInBackground(Object... params) {
        try {
            // 选中哪天，则加载哪天的信息，
            String selectedDate = fragment.dateList.get(fragment.selectedDayIndex);

            Map<String, String> urlParams = new HashMap<String, String>();
            urlParams.put("coachid", (String) params[0]);

            UserInfoPreferences mUserInfoPreferences = new UserInfoPreferences(fragment.getApplicationContext());
            boolean isLoging = mUserInfoPreferences.getBoolean("isLoging", false);
            if (isLoging) {
                // The user id is sent only when the stored login flag is true. Otherwise the
                // server gets no userid key at all.
                urlParams.put("userid", mUserInfoPreferences.getString("userId", ""));
            }

            urlParams.put("usertype", fragment.fromWhereEnter + "");
            // The date is percent-encoded before it goes into the map. UTF-8 is a charset every
            // Java platform must support, so the catch below is not expected to run in practice.
            urlParams.put("date", URLEncoder.encode(selectedDate, "utf-8"));

            // 传入教练类别
            urlParams.put("coachtype", fragment.app.typeOfCoach);

            if (needVenueSize) {
                urlParams.put("venuesize", "1");
            }
            if (needSiteId) {
                urlParams.put("siteid", fragment.siteId);
            }
            urlParams.put("laterday", "2");

            // The reply body is parsed as CoachWorkScheduleListResponse, and onPostExecute relies
            // on that when it casts getBizData().
            ZpmsResponseMessage zpmsResponse = ZpmsApi.fetchNew(CoachWorkScheduleListResponse.class,
                    ((MyApplication) fragment.getApplicationContext()).URL_QUERY_COACH_WORK_TIME_LIST_V_3_1,
                    urlParams,
                    fragment.getApplicationContext());

            return zpmsResponse;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Runs on the UI thread with the value from doInBackground. A null value or a non-zero code
     * leaves an empty grid and reports an error. Code 0 updates the status maps and then either
     * the notices or the grid.
     */
    @Override
    protected void onPostExecute(Object result) {
        boolean once = false;
        super.onPostExecute(result);
        // The progress dialog is closed first, so every return path below leaves it dismissed.
        if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }

        final ZpmsResponseMessage responseMessage = (ZpmsResponseMessage) result;
        // A null result gets an adapter over an empty list, so the grid shows no slots instead of
        // the previous day's.
        if (responseMessage == null) {
            List list = new ArrayList();
            fragment.timeGridView.setAdapter(new TimeSlotAdapter4(fragment, list));
            ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
            return;
        }

        //获取服务器返回的响应码
        int respStatus = responseMessage.getCode();
        CoachWorkScheduleListResponse coachWorkTimes = (CoachWorkScheduleListResponse) responseMessage
                .getBizData();
        if (respStatus == 0) {
            fragment.mainLayout.setVisibility(View.VISIBLE);
            // Code 0 with no body still shows the main layout, but with a cleared grid.
            if (coachWorkTimes == null) {
                fragment.clearTimeGrid();
                return;
            }

            // 记录请求结束的时间
            if (needVenueSize) {
                fragment.endMillis = System.currentTimeMillis();
            }

            // 保存请求的信息到全局
            Map<String, String> timeStatusMap = coachWorkTimes.getVenueSize();
            // Entries are merged into the fragment's map and never cleared, so keys from earlier
            // replies stay unless the same key comes back. A later value for an existing key
            // replaces the old one. The map is created on first use, and entries with an empty key
            // or value are skipped.
            if (timeStatusMap != null && timeStatusMap.size() > 0) {
                for (Map.Entry<String, String> entry : timeStatusMap.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
                        if (fragment.timeStatusMap == null) {
                            fragment.timeStatusMap = new HashMap<String, String>();
                        }
                        fragment.timeStatusMap.put(key, value);
                    }
                }
            }
            // 记录请求结束的时间
            if (needSiteId) {
                fragment.startMillis = System.currentTimeMillis();
            }
            // 保存场地状态到全局
            Map<String, String> dateStatusMap = coachWorkTimes.getVenueStatus();
            // Same merge rules as above, into dateStatusMap from the reply's venue-status map.
            if (dateStatusMap != null && dateStatusMap.size() > 0) {
                for (Map.Entry<String, String> entry : dateStatusMap.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
                        if (fragment.dateStatusMap == null) {
                            fragment.dateStatusMap = new HashMap<String, String>();
                        }
                        fragment.dateStatusMap.put(key, value);
                    }
                }
            }

            // hasDwFlag is set by the click listener just before it asks for a reload. In that
            // case the grid and its current selection are left as they are, and only the notices
            // or address for the stored date(s) are refreshed. The flags and stored dates are
            // reset so that the next load takes the normal path.
            if (fragment.hasDwFlag) {
                fragment.hasDwFlag = false;
                // The selection spans two dates, so the site layout and address text are refreshed
                // for the pair. This happens only when both stored strings are non-empty.
                if (fragment.spansTwoDates) {
                    fragment.spansTwoDates = false;
                    if (!StringUtils.isEmpty(fragment.selectedDateStr) && !StringUtils.isEmpty(fragment.lastDateStr)) {
                        fragment.showSiteLayout(fragment.selectedDateStr, fragment.lastDateStr);
                        fragment.updateAddressText(fragment.selectedDateStr, fragment.lastDateStr);
                    }
                    fragment.selectedDateStr = null;
                    fragment.lastDateStr = null;
                } else {
                    if (!StringUtils.isEmpty(fragment.selectedDateStr)) {
                        fragment.showSecondaryNotice(fragment.selectedDateStr);
                        fragment.showTertiaryNotice(fragment.selectedDateStr);
                    }
                    fragment.selectedDateStr = null;
                }
            } else { // 正常逻辑
                // Normal path: the notices for the selected day are shown, then the grid is built
                // from the first schedule in the list. An empty or null schedule clears the grid.
                fragment.showSecondaryNotice(fragment.dateList.get(fragment.selectedDayIndex));
                fragment.showTertiaryNotice(fragment.dateList.get(fragment.selectedDayIndex));

                List coachWorkSchedules = coachWorkTimes.getCoachWorkSchedules();
                if (coachWorkSchedules == null || coachWorkSchedules.size() == 0) {
                    fragment.clearTimeGrid();
                    return;
                }

                CoachWorkSchedule workTimesResponse = (CoachWorkSchedule) coachWorkSchedules.get(0);
                if (workTimesResponse == null) {
                    fragment.clearTimeGrid();
                    return;
                }

                List<WorkTime> tmpList = new ArrayList<WorkTime>();
                List<WorkTime> tomorrowList = null;

                // Only the first entry of dateList passes true to buildWorkTimes. Every other day
                // passes false.
                if (fragment.selectedDayIndex == 0) {
                    tmpList = fragment.buildWorkTimes(workTimesResponse, true, fragment.dateList.get(fragment.selectedDayIndex));
                } else {
                    tmpList = fragment.buildWorkTimes(workTimesResponse, false, fragment.dateList.get(fragment.selectedDayIndex));
                }

                if (tmpList == null || tmpList.size() <= 0) {
                    fragment.clearTimeGrid();
                    return;
                }

                // A slot whose time is exactly "2330" marks a day that reaches midnight. Only then
                // is the second schedule in the reply read as the following day.
                boolean hasTwentyThree30Flag = false;
                for (WorkTime t : tmpList) {
                    String time = t.getTime();
                    if (time != null && "2330".equals(time)) {
                        hasTwentyThree30Flag = true;
                        break;
                    }
                }

                if (hasTwentyThree30Flag) {
                    // With no second schedule, or a null one, the grid shows the selected day
                    // alone.
                    if (coachWorkSchedules.size() < 2) {
                        fragment.setupTimeGrid(tmpList);
                        return;
                    }

                    CoachWorkSchedule scheduleTmp = (CoachWorkSchedule) coachWorkSchedules.get(1);
                    if (scheduleTmp == null) {
                        fragment.setupTimeGrid(tmpList);
                        return;
                    }

                    String nextDayStr = "";
                    // The next day's string comes from dateList when another entry follows.
                    // Otherwise it is computed from the "yyyy-MM-dd" text. The Date constructor
                    // takes year minus 1900 and a zero-based month. The calendar adds one day, and
                    // the month and day are zero-padded. For example, the last day of a month
                    // rolls over to day 01 of the next month, and month 9 is written as 09.
                    if ((fragment.selectedDayIndex + 1) < fragment.dateList.size()) {
                        nextDayStr = fragment.dateList.get(fragment.selectedDayIndex + 1);
                    } else {
                        String[] ymdStr = fragment.dateList.get(fragment.selectedDayIndex).split("-");
                        Date d = new Date(Integer.parseInt(ymdStr[0]) - 1900,
                                Integer.parseInt(ymdStr[1]) - 1, Integer.parseInt(ymdStr[2]),
                                0, 0, 0);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(d);
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                        nextDayStr = calendar.get(Calendar.YEAR) + "-"
                                + (calendar.get(Calendar.MONTH) + 1 < 10
                                ? "0" + (calendar.get(Calendar.MONTH) + 1)
                                : (calendar.get(Calendar.MONTH) + 1))
                                + "-"
                                + (calendar.get(Calendar.DAY_OF_MONTH) < 10
                                ? "0" + calendar.get(Calendar.DAY_OF_MONTH)
                                : calendar.get(Calendar.DAY_OF_MONTH));
                    }

                    // The next day is always built with the first-day flag set to false, whatever
                    // its position in dateList.
                    tomorrowList = fragment.buildWorkTimes(scheduleTmp, false, nextDayStr);
                    if (tomorrowList != null && tomorrowList.size() > 0) {
                        List<WorkTime> tmpList2 = new ArrayList<WorkTime>();
                        for (WorkTime t : tomorrowList) {
                            String time = t.getTime();
                            // Times are "HHmm" strings compared as integers, so "0030" becomes 30
                            // and "0430" becomes 430. Both are below 500 and are kept and marked
                            // as next-day slots. "0500" and later are dropped. A non-numeric time
                            // would throw NumberFormatException here.
                            if (time != null) {
                                if ("0000".equals(time)) {
                                    once = true;
                                }

                                // 如果当前时间早于05:00,则将它放到时间表中
                                if (Integer.parseInt(time) < 500) {
                                    t.setTomorrow(true);
                                    tmpList2.add(t);
                                }
                            }
                        }

                        // The kept next-day slots are appended only if the next day's list
                        // contains a "0000" slot. Otherwise the grid shows the selected day alone.
                        if (once) {
                            if (tmpList2 != null && tmpList2.size() > 0) {
                                tmpList.addAll(tmpList2);
                                fragment.setupTimeGrid(tmpList);
                            } else {
                                fragment.setupTimeGrid(tmpList);
                            }
                        } else {
                            fragment.setupTimeGrid(tmpList);
                        }
                    } else {
                        fragment.setupTimeGrid(tmpList);
                    }
                } else {
                    fragment.setupTimeGrid(tmpList);
                }
            }
        } else {
            // A non-zero code empties the grid. It then passes the code, with the server's error
            // text or a default message when that text is empty, to handleErrorCode.
            List list = new ArrayList();
            fragment.timeGridView.setAdapter(new TimeSlotAdapter4(fragment, list));
            String errInfo = responseMessage.getErr();
            if (StringUtils.isEmpty(errInfo)) {
                errInfo = "服务器繁忙";
            }
            fragment.handleErrorCode(respStatus, errInfo);
        }

    }
}

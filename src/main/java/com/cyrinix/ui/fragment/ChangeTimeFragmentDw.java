/*
 * Lets the user move an existing order to a new time slot on one of the next 30 days. initData
 * reads the order from argBundle, shows its old time, builds dateList and starts
 * WorkScheduleLoadTask. buildWorkTimes turns a site schedule into a list of half-hour WorkTime
 * slots. showWorkTimes puts that list into the grid, while clearTimeGrid empties the grid and
 * shows the no-time notice. The grid listener, the day-switch listeners and the tasks all receive
 * this activity and share its fields, chiefly workTimeList, selectedPositions and
 * selectedDuration. submitTimeChange checks those fields against the order and starts
 * ChangeOrderTimeTask2 with the order id and the date of the earliest selected slot.
 */
package com.cyrinix.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.order.OrderListInfo;
import com.zennotro.yzh.bean.site.SiteWorkSchedule;
import com.zennotro.yzh.bean.site.WorkTime;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.myview.MyGridView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 选择订单时间
 */
public class ChangeTimeFragmentDw extends BaseActivity implements View.OnClickListener {

    LinearLayout mainLayout;
    MyGridView timeGridView;
    private TextView oldTimeView;
    private Button submitButton;

    TextView preTimeView, afterTimeView, dateView, weekDayView;
    //新时间。
    TextView newTimeView;
    private TextView noticeView;

    /**
     * Set to 0 in initData, when today is dateList entry 0.
     */
    int selectedDateIndex = 0;
    /**
     * Thirty "yyyy-MM-dd" strings built in initData, starting today; showPrimaryNotice parses this
     * same format.
     */
    List<String> dateList;
    /**
     * The list last given to showWorkTimes; submitTimeChange takes the working day from the entry
     * at the smallest selected position.
     */
    private List<WorkTime> workTimeList;
    /**
     * Replaced with an empty map on every showWorkTimes call, so entries never carry over from a
     * previously shown day.
     */
    Map<Integer, TextView> timeViewMap;
    /**
     * Created once with the activity; nothing in this class clears it when the grid is rebuilt.
     */
    private Map<TextView, WorkTime> viewTimeMap = new HashMap<TextView, WorkTime>();
    List<Integer> blockedPositions;
    /**
     * Rebuilt empty by showWorkTimes; submitTimeChange uses its smallest value as an index into
     * workTimeList.
     */
    List<Integer> selectedPositions;
    OrderListInfo orderInfo;
    /**
     * Zero means nothing is chosen; submitTimeChange requires it to equal the order's estimated
     * duration and to be at least 1.
     */
    double selectedDuration = 0;
    private int pendingState = 0;
    /**
     * Kept so onDestroy can cancel a load that is still running.
     */
    private WorkScheduleLoadTask loadTask;

    /**
     * Forty-eight half-hour start times in HHmm form; index i is i × 30 minutes after midnight, so
     * "0830" sits at index 17 and "2330" at index 47.
     */
    private String[] timeSlots = {"0000", "0030", "0100", "0130", "0200", "0230", "0300",
            "0330", "0400", "0430", "0500", "0530", "0600", "0630",
            "0700", "0730", "0800", "0830", "0900", "0930", "1000", "1030", "1100", "1130",
            "1200", "1230", "1300", "1330", "1400", "1430", "1500", "1530", "1600", "1630",
            "1700", "1730", "1800", "1830", "1900", "1930", "2000", "2030", "2100", "2130",
            "2200", "2230", "2300", "2330"};


    //根据场地的工作安排生成当天可显示的时间段。
    final List<WorkTime> buildWorkTimes(SiteWorkSchedule siteWorkSchedule, boolean filterCurrent, String date) {
        // A fixed-size list view over timeSlots: indexOf gives a slot's position, or -1 for any
        // string not in the array, such as "830" or "0815", and subList returns views of it.
        List<String> workTimes = Arrays.asList(timeSlots);
        //工作日有两段工作时间时，合并成一段，中间的空档补为不可用（状态4）的时间。
        if (siteWorkSchedule.isWorkDay()) {
            List<Map<String, String>> times = siteWorkSchedule.getWorkTime();
            // Only the first two periods take part; with fewer than two, or with any start or end
            // missing, the schedule is used as given.
            if (times != null && times.size() >= 2) {
                Map<String, String> firstMap = times.get(0);
                Map<String, String> secondMap = times.get(1);
                if (firstMap != null && !StringUtils.isEmpty(firstMap.get("startTime"))
                        && !StringUtils.isEmpty(firstMap.get("endTime")) && secondMap != null
                        && !StringUtils.isEmpty(secondMap.get("startTime")) && !StringUtils.isEmpty(secondMap.get("endTime"))) {
                    String firstStart = firstMap.get("startTime");
                    // HHmm text parses to a number that orders times within one day, e.g. "0830"
                    // becomes 830 and "1400" becomes 1400.
                    int firstStartTime = Integer.parseInt(firstStart);
                    String firstEnd = firstMap.get("endTime");
                    int firstEndTime = Integer.parseInt(firstEnd);
                    String secondStart = secondMap.get("startTime");
                    int secondStartTime = Integer.parseInt(secondStart);
                    String secondEnd = secondMap.get("endTime");
                    int secondEndTime = Integer.parseInt(secondEnd);
                    // When the two work periods do not overlap, the earlier period's start and the
                    // later period's end are written into firstMap; overlapping or touching periods
                    // widen firstMap to cover both. Either way the schedule holds one merged period.
                    if (firstEndTime < secondStartTime || firstStartTime > secondEndTime) {
                        int gapEnd;
                        int gapStart;
                        // Here the second period comes first in the day, so the gap runs from just
                        // after secondEnd to just before firstStart.
                        if (firstStartTime > secondEndTime) {
                            gapStart = workTimes.indexOf(secondEnd) + 1;
                            gapEnd = workTimes.indexOf(firstStart) - 1;
                            firstMap.put("startTime", secondStart);
                            firstMap.put("endTime", firstEnd);
                        } else {
                            // Example: periods 0800-1200 and 1400-1800 give gapStart 25 ("1230")
                            // and gapEnd 27 ("1330"), and firstMap becomes 0800-1800.
                            gapStart = workTimes.indexOf(firstEnd) + 1;
                            gapEnd = workTimes.indexOf(secondStart) - 1;
                            firstMap.put("startTime", firstStart);
                            firstMap.put("endTime", secondEnd);
                        }
                        // Periods on neighbouring slots, e.g. one ending 1200 and the next
                        // starting 1230, give gapStart 25 and gapEnd 24, so no filler is added.
                        if (gapStart <= gapEnd) {
                            // Filler goes into the schedule's own workTimes list, which is created
                            // and attached when null, so the workday section below sees the gap
                            // slots as listed entries.
                            List<WorkTime> workTimeList = siteWorkSchedule.getWorkTimes();
                            if (workTimeList == null) {
                                workTimeList = new ArrayList<>();
                                siteWorkSchedule.setWorkTimes(workTimeList);
                            }
                            // A gap slot that is already listed keeps its listed entry and status;
                            // only unlisted times get a new status "4" entry.
                            List<String> existTimes = new ArrayList<>();
                            if (workTimeList.size() > 0) {
                                for (WorkTime workTime : workTimeList) {
                                    if (!StringUtils.isEmpty(workTime.getTime())) {
                                        existTimes.add(workTime.getTime());
                                    }
                                }
                            }
                            for (; gapStart <= gapEnd; gapStart++) {
                                String gapTime = workTimes.get(gapStart);
                                if (!existTimes.contains(gapTime)) {
                                    WorkTime workTime = new WorkTime();
                                    workTime.setTime(gapTime);
                                    workTime.setStatus("4");
                                    workTimeList.add(workTime);
                                }
                            }
                        }
                    } else {
                        // Overlapping or touching periods, e.g. 0800-1300 and 1200-1800, become
                        // one period 0800-1800 with no filler.
                        firstMap.put("startTime", firstStartTime <= secondStartTime ? firstStart : secondStart);
                        firstMap.put("endTime", firstEndTime >= secondEndTime ? firstEnd : secondEnd);
                    }
                }
            }
        }
        // The interval is a lead time added to the current time; a negative value counts as none.
        int intervalMinute = siteWorkSchedule.getIntervalMinute();
        if (intervalMinute < 0) {
            intervalMinute = 0;
        }
        Calendar currentDate = Calendar.getInstance();
        //当天是一年中的第几天。
        int currentDatetime = currentDate.get(Calendar.DAY_OF_YEAR);
        // The day of the year is read before and after adding the lead time so that a crossing
        // past midnight is noticed, including past the year's last day.
        currentDate.add(Calendar.MINUTE, intervalMinute);
        //间隔之后是一年中的第几天。
        int nextDay = currentDate.get(Calendar.DAY_OF_YEAR);
        //间隔之后的小时数。
        int hour = currentDate.get(Calendar.HOUR_OF_DAY);
        //间隔之后的分钟数。
        int minute_ = currentDate.get(Calendar.MINUTE);
        int currentHourMinuteTime;
        // If the lead time pushes past midnight, 2400 is above every slot, so with filterCurrent
        // no slot of the day is kept. Example: 23:10 plus 60 minutes.
        if (currentDatetime != nextDay) {
            currentHourMinuteTime = 2400;
        } else {
            // The minute is padded so 9:05 becomes "905" and parses to 905, not 95; a slot is then
            // dropped when its number is below this value, so 0900 is dropped and 0930 is kept.
            String minuteText = minute_ >= 10 ? minute_ + "" : "0" + minute_;
            currentHourMinuteTime = Integer.parseInt(hour + "" + minuteText);
        }
        List<WorkTime> outTime = new ArrayList<>();
        //设置一个标记位，比如 8:30开始 。 在8:00之前是灰色，在8:30之后也是灰色。  标记位是灰色的指的就是flag，，，。
        boolean statusFlag = false;
        // On a non-workday only the listed work times count: the slots run from the earliest to
        // the latest listed time, and null is returned when nothing is listed.
        if (!siteWorkSchedule.isWorkDay()) {
            List<WorkTime> workTimeList = siteWorkSchedule.getWorkTimes();
            if (workTimeList != null && workTimeList.size() > 0) {
                // The notice is hidden as soon as times are listed, even if filtering later leaves
                // the result empty.
                noticeView.setVisibility(View.GONE);
                List<String> timeString = new ArrayList<>();
                List<Integer> timeInts = new ArrayList<>();
                for (WorkTime workTime : workTimeList) {
                    timeString.add(workTime.getTime());
                    // Each listed time must be numeric text; sorting the parsed numbers drops
                    // leading zeros, e.g. "0830" becomes 830.
                    timeInts.add(Integer.parseInt(workTime.getTime()));
                }
                Collections.sort(timeInts);
                String timeStart = timeInts.get(0) + "";
                String timeEnd = timeInts.get(timeInts.size() - 1) + "";
                // Padding back to four digits lets "830" match "0830" in timeSlots.
                timeStart = showSecondaryNotice(timeStart);
                timeEnd = showSecondaryNotice(timeEnd);
                // indexOf returns -1 when a listed time is not a timeSlots entry, such as "0815".
                int indexStart = workTimes.indexOf(timeStart);
                int indexEnd = workTimes.indexOf(timeEnd);
                List<String> businessTimes = new ArrayList<>();
                // The range includes both ends, e.g. 0900 to 1000 gives 0900, 0930 and 1000.
                if (indexStart == indexEnd) {
                    businessTimes.add(workTimes.get(indexStart));
                } else {
                    businessTimes = workTimes.subList(indexStart, indexEnd + 1);
                }
                for (String businessTime : businessTimes) {
                    if (filterCurrent) {
                        int startTime = Integer.parseInt(businessTime);
                        if (startTime < currentHourMinuteTime) {
                            continue;
                        }
                    }
                    // A listed slot reuses the listed WorkTime object, which setDate changes in
                    // place with the requested date.
                    if (timeString.contains(businessTime)) {
                        int indexFlag = timeString.indexOf(businessTime);
                        WorkTime indexTime = workTimeList.get(indexFlag);
                        indexTime.setDate(date);
                        //如果不是空白就把他传进去。   只有标记位是true 才会把他放进去，值为0、1、2、5的数据，当开始标记位结束为false的时候。
                        //就只把此条数据放进去，（0、1、2、5）
                        if (!"4".equals(indexTime.getStatus()) && !"3".equals(indexTime.getStatus())) {
                            outTime.add(indexTime);
                            statusFlag = true;
                        } else if (statusFlag) {
                            outTime.add(indexTime);
                        }
                        continue;
                    }
                    // An unlisted slot inside the range becomes a new status "4" entry, but only
                    // after a usable slot has been added.
                    if (statusFlag) {
                        WorkTime workTime = new WorkTime();
                        workTime.setTime(businessTime);
                        workTime.setStatus("4");
                        workTime.setDate(date);
                        outTime.add(workTime);
                    }
                }
                return outTime;
            }
            return null;
        }
        if (siteWorkSchedule.isWorkDay()) {
            List<Map<String, String>> times = siteWorkSchedule.getWorkTime();
            if (times != null && times.size() > 0) {
                Map<String, String> map1 = times.get(0);
                // The first period, merged above when two were given, must have both ends;
                // otherwise the method falls through and returns null.
                if (map1 != null && map1.get("startTime") != null && map1.get("endTime") != null) {
                    noticeView.setVisibility(View.GONE);
                    //开始时间7:00
                    String timeStart = map1.get("startTime");
                    //开始时间7:00
                    int timeStart1 = Integer.parseInt(timeStart);
                    //结束时间 20:00
                    String timeEnd = map1.get("endTime");
                    int timeEnd1 = Integer.parseInt(timeEnd);

                    //可用时间段。
                    List<WorkTime> workTimeList = siteWorkSchedule.getWorkTimes();


                    if (workTimeList != null && workTimeList.size() > 0) {
                        List<String> timeString = new ArrayList<>();
                        List<Integer> timeInts = new ArrayList<>();
                        // Adding the period's start and end to the listed times makes the range
                        // cover both the period and any listed slot outside it.
                        timeInts.add(timeStart1);
                        timeInts.add(timeEnd1);
                        for (WorkTime workTime : workTimeList) {
                            timeString.add(workTime.getTime());
                            timeInts.add(Integer.parseInt(workTime.getTime()));
                        }
                        //排序后的数据。
                        Collections.sort(timeInts);
                        //排序后的0位置的值。
                        String timeStart_ = timeInts.get(0) + "";
                        String timeEnd_ = timeInts.get(timeInts.size() - 1) + "";
                        timeStart_ = showSecondaryNotice(timeStart_);
                        timeEnd_ = showSecondaryNotice(timeEnd_);
                        //最早时间在timeSlots 数组中的下标。
                        int indexStart = workTimes.indexOf(timeStart_);
                        //最晚时间在timeSlots 数组中的下标。
                        int indexEnd = workTimes.indexOf(timeEnd_);
                        List<String> businessTimes = new ArrayList<>();
                        if (indexStart == indexEnd) {
                            //可用时间段的时间点。
                            businessTimes.add(workTimes.get(indexStart));
                        } else {
                            //切割 可以使用的时间段。
                            businessTimes = workTimes.subList(indexStart, indexEnd + 1);
                        }
                        for (String businessTime : businessTimes) {
                            if (filterCurrent) {
                                int startTime = Integer.parseInt(businessTime);
                                if (startTime < currentHourMinuteTime) {
                                    continue;
                                }
                            }
                            //判断新增加的数据，在timeString是否存在，不存在就要新增数据，。
                            if (timeString.contains(businessTime)) {
                                int indexFlag = timeString.indexOf(businessTime);
                                //原始的数据，源数据。
                                WorkTime indexTime = workTimeList.get(indexFlag);
                                indexTime.setDate(date);
                                //如果不是空白就把他传进去。
                                if (!"4".equals(indexTime.getStatus()) && !"3".equals(indexTime.getStatus())) {
                                    outTime.add(indexTime);
                                    //statusFlag是否正常的，如果是正常的就是true ，否则就是false
                                    //只有标记位是true 才会把他放进去，值为0、1、2、5的数据，当开始标记位结束为false的时候。
                                    //就只把此条数据放进去，（0、1、2、5）
                                    statusFlag = true;
                                } else if (statusFlag) {
                                    outTime.add(indexTime);
                                }
                                continue;
                            }
                            //这个数据不存在，新建这个时间点的数据，再放进去
                            int timeTmp = Integer.parseInt(businessTime);
                            // An unlisted slot inside the period becomes a new status "1" entry
                            // and sets the flag; one outside the period gets status "4" only once
                            // the flag is set.
                            if (timeTmp >= timeStart1 && timeTmp <= timeEnd1) {
                                WorkTime workTime = new WorkTime();
                                workTime.setTime(businessTime);
                                workTime.setStatus("1");
                                workTime.setDate(date);
                                outTime.add(workTime);
                                statusFlag = true;
                                continue;
                            }
                            if (statusFlag) {
                                WorkTime workTime = new WorkTime();
                                workTime.setTime(businessTime);
                                workTime.setStatus("4");
                                workTime.setDate(date);
                                outTime.add(workTime);
                            }
                        }
                    } else {
                        // With no listed slots, every period slot from start to end inclusive gets
                        // status "1"; the period's start and end text must match a timeSlots entry
                        // exactly.
                        int indexStart = workTimes.indexOf(timeStart);
                        int indexEnd = workTimes.indexOf(timeEnd);
                        List<String> businessTimes = new ArrayList<>();
                        if (indexStart == indexEnd) {
                            businessTimes.add(workTimes.get(indexStart));
                        } else {
                            businessTimes = workTimes.subList(indexStart, indexEnd + 1);
                        }
                        for (String businessTime : businessTimes) {
                            if (filterCurrent) {
                                int startTime = Integer.parseInt(businessTime);
                                if (startTime < currentHourMinuteTime) {
                                    continue;
                                }
                            }
                            WorkTime workTime = new WorkTime();
                            workTime.setTime(businessTime);
                            workTime.setStatus("1");
                            workTime.setDate(date);
                            outTime.add(workTime);
                        }
                    }
                    // The list is returned even when filterCurrent removed every slot; in the
                    // workday branch null comes only from the checks above.
                    return outTime;
                }
            }
        }

        return null;
    }

    /**
     * Left-pads a number's text to four digits: "0" gives "0000", "830" gives "0830", and "1400"
     * stays as it is. Text longer than four characters gives "", and null or "" gives null;
     * neither result is found in timeSlots.
     */
    private String showSecondaryNotice(String str) {
        String timeStart;
        if (str != null && !"".equals(str)) {
            switch (str.length()) {
                case 1:
                    timeStart = "000" + str;
                    break;
                case 2:
                    timeStart = "00" + str;
                    break;
                case 3:
                    timeStart = "0" + str;
                    break;
                case 4:
                    timeStart = str;
                    break;
                default:
                    timeStart = "";
                    break;
            }
        } else {
            timeStart = null;
        }
        return timeStart;
    }

    // 更新数据
    final void showWorkTimes(List<WorkTime> workTimes) {
        // Each new list resets the chosen slots, the blocked slots, the view map and the new-time
        // text, and the grid adapter, its click listener and workTimeList all refer to the same
        // list.
        this.workTimeList = workTimes;
        newTimeView.setText("");
        //所有可以选择的数据。
        selectedPositions = new ArrayList<Integer>();
        //所有可以选择的数据。
        blockedPositions = new ArrayList<Integer>();
        timeViewMap = new HashMap<Integer, TextView>();
        //直接更新MyGridView
        TimeSlotAdapter2 timeSlotAdapter = new TimeSlotAdapter2(this, workTimes);
        timeGridView.setAdapter(timeSlotAdapter);
        timeGridView.setOnItemClickListener(new TimeSlotItemClickListener(this, workTimes));
    }


    private void submitTimeChange() {
        // Checks run in this order: nothing chosen, no arguments, a duration different from the
        // order's estimated duration, a duration under 1, then a missing order id. Each failure
        // returns early, and all but the argument check show a toast.
        if (selectedDuration == 0) {
            ToastUtil.showToast(activityContext, "请选择时间");
            return;
        }
        if (argBundle == null) {
            return;
        }
        // The comparison is exact, so a new choice must have the same length as the booked one,
        // e.g. 2.0 against 2.0.
        if (orderInfo.getEstimatedDuration() != selectedDuration) {
            ToastUtil.showToast(activityContext, "修改后的时长必须和原定时长相等");
            return;
        }
        if (selectedDuration < 1) {
            ToastUtil.showToast(activityContext, "陪练时长不得少于1小时");
            return;
        }
        //提交操作
        String bizKey = "";
        if (orderInfo == null || orderInfo.getOrderId() == null) {
            ToastUtil.showToast(activityContext, "抱歉，预约时间无法修改");
            return;
        }
        bizKey = orderInfo.getOrderId();
        String workingDay = "";
        int minIndex;
        if (selectedPositions == null || selectedPositions.size() <= 0) {

        }
        // The earliest selected position picks the WorkTime whose date is sent as the working day.
        minIndex = findMin(selectedPositions);
        // If that position is outside workTimeList or its slot has no date, nothing is sent and no
        // message is shown.
        if (minIndex >= 0 && workTimeList != null && workTimeList.size() > minIndex
                && workTimeList.get(minIndex) != null && workTimeList.get(minIndex).getDate() != null) {
            workingDay = workTimeList.get(minIndex).getDate();
            if (activityHelper != null && !activityHelper.isShowing()) {
                activityHelper.show();
            }
            // The order id and the working day go to the task as an Object array, after the
            // loading dialog is shown.
            new ChangeOrderTimeTask2(this).startTask(new Object[]{bizKey, workingDay});
        }
    }

    //内容上的提示（显示）
    final void clearTimeGrid() {
        // An empty adapter clears the grid and the no-time notice is shown in its place;
        // buildWorkTimes hides the notice again once a day has times.
        List<WorkTime> workTimes = new ArrayList<WorkTime>();
        //直接更新MyGridView
        TimeSlotAdapter2 timeSlotAdapter = new TimeSlotAdapter2(this, workTimes);
        timeGridView.setAdapter(timeSlotAdapter);
        noticeView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the smallest value by scanning a copy of the list; the swaps only touch the copy, so
     * the list keeps its order. The list must not be empty, since s1[0] then throws
     * ArrayIndexOutOfBoundsException.
     */
    public int findMin(List<Integer> s) {
        Integer[] s1 = s.toArray(new Integer[s.size()]);
        int min = s1[0];
        for (int i = 0; i < s1.length; i++) {
            if (min > s1[i]) {
                int temp = s1[i];
                s1[i] = min;
                min = temp;
            }
        }
        return min;
    }

    /**
     * Inflates the layout and binds every view; only the submit button gets its listener here, and
     * the day arrows are wired in initData.
     */
    @Override
    public View createContentView(LayoutInflater inflater) {
        View view = View.inflate(activityContext, R.layout.fragment_changetime_dw, null);
        mainLayout = (LinearLayout) view.findViewById(R.id.ll_main_fragment_changetime_dw);
        //自定义gridview
        timeGridView = (MyGridView) view.findViewById(R.id.gv_all_time_fragment_changetime_dw);
        //提交按钮
        submitButton = (Button) view.findViewById(R.id.but_submit_fragment_changetime_dw);
        submitButton.setOnClickListener(this);
        //上一天button
        preTimeView = (TextView) view.findViewById(R.id.tv_pre_time_fragment_changetime_dw);
        //下一天button
        afterTimeView = (TextView) view.findViewById(R.id.tv_after_time_fragment_changetime_dw);
        //今天信息
        dateView = (TextView) view.findViewById(R.id.tv_date_fragment_changetime_dw);
        //天的信息
        weekDayView = (TextView) view.findViewById(R.id.tv_day_of_week_fragment_changetime_dw);
        //已有时间的信息。
        oldTimeView = (TextView) view.findViewById(R.id.tv_oldtime_selected_fragment_changetime_dw);
        //选择时间
        newTimeView = (TextView) view.findViewById(R.id.tv_newtime_fragment_changetime_dw);
        //当天没有可用时间的提示
        noticeView = (TextView) view.findViewById(R.id.tv_notice_havanotime_that_day_fragment_changetime_dw);
        return view;
    }

    /**
     * The title bar is set before super.onResume runs.
     */
    @Override
    public void onResume() {
        //标题的信息。
        setTitleBar(0, 0, "选择时间", 4, null);
        super.onResume();
    }

    /**
     * Maps a "yyyy-MM-dd" date to its weekday name: DAY_OF_WEEK runs from 1 for Sunday to 7 for
     * Saturday, so Sunday picks weeks[0]. Text that will not parse gives "星期一".
     */
    public String showPrimaryNotice(String dateStr) {
        //根据日期取星期
        String week = "";
        //日期格式转换。
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = formatter.parse(dateStr);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
            week = weeks[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            e.printStackTrace();
            week = "星期一";
        }
        return week;
    }

    @Override
    public void initData() {
        // Without arguments no order is read, and the old-time text stays as the layout set it.
        if (argBundle != null) {
            //原先的订单数据。。
            orderInfo = (OrderListInfo) argBundle.getSerializable("orderInfo");
            if (orderInfo != null) {
                Date appointStartTime = orderInfo.getAppointmentStartTime();
                Date appointEndTime = orderInfo.getAppointmentEndTime();
                String startStr = "";
                if (appointStartTime != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    startStr = sdf.format(appointStartTime);
                }
                String endStr = "";
                if (appointEndTime != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    endStr = sdf.format(appointEndTime);
                }
                if (appointStartTime == null || appointEndTime == null
                        || appointStartTime.getDay() == appointEndTime.getDay()) {
                    oldTimeView.setText(startStr + "-" + endStr);
                } else {
                    oldTimeView.setText(startStr + "-次日" + endStr);
                }
            }
        }
        //今天日期。
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        dateView.setText(sdf.format(date));
        //可用时间数据的下标。
        selectedDateIndex = 0;
        Calendar calendar = Calendar.getInstance();
        dateList = new ArrayList<String>();
        //加载30天的数据，
        for (int i = 1; i < 31; i++) {
            // Calendar months start at 0, hence the +1; month and day are zero-padded to match the
            // yyyy-MM-dd form that showPrimaryNotice parses.
            int month = calendar.get(Calendar.MONTH) + 1;
            String month_;
            if (month < 10) {
                month_ = "0" + month;
            } else {
                month_ = month + "";
            }
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String day_;
            if (day < 10) {
                day_ = "0" + day;
            } else {
                day_ = day + "";
            }
            String date1 = calendar.get(Calendar.YEAR) + "-" + month_ + "-" + day_;
            dateList.add(date1);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        weekDayView.setText(showPrimaryNotice(dateList.get(0)));
        //订单的时长
        selectedDuration = 0;
        //灰化的文字。
        preTimeView.setEnabled(false);
        preTimeView.setOnClickListener(new PreviousDayClickListener(this));
        afterTimeView.setOnClickListener(new NextDayClickListener2(this));
        //加载该天的可用时间段数据。
        loadWorkSchedule();
    }

    /**
     * Returns the largest value the same way findMin finds the smallest, by scanning a copy; an
     * empty list throws at s1[0].
     */
    public int findMax(List<Integer> s) {
        Integer[] s1 = s.toArray(new Integer[s.size()]);
        int max = s1[0];
        for (int i = 0; i < s1.length; i++) {
            if (max < s1[i]) {
                int temp = s1[i];
                s1[i] = max;
                max = temp;
            }
        }
        return max;
    }

    /**
     * Shows the loading dialog if it is not already up, then starts a new WorkScheduleLoadTask
     * with no arguments and keeps it in loadTask for onDestroy.
     */
    public void loadWorkSchedule() {
        if (activityHelper != null && !activityHelper.isShowing()) {
            activityHelper.show();
        }
        //加载该天的可用时间段数据。
        loadTask = new WorkScheduleLoadTask(this);
        loadTask.startTask(new Object[0]);
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener; any other id falls through.
        switch (v.getId()) {
            //提交
            case R.id.but_submit_fragment_changetime_dw:
                submitTimeChange();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a load still in progress, allowing interruption, and drops the reference before
        // the activity is torn down.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onDestroy();
    }
}

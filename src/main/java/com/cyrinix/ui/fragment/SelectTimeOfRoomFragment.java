/*
 * Lets the user pick half-hour time slots for one day of a 30-day range and submit them as an
 * order. initData builds the date list and calls loadSchedule, whose ScheduleLoadTask2 receives
 * this activity. buildWorkTimesForDay turns a SiteWorkSchedule into a list of WorkTime slots with
 * status strings ("1" for open time, and "3" or "4" for other entries), and showWorkTimes puts
 * that list into the grid with an adapter and a click listener. showWorkTimes also resets
 * selectedPositions, unavailablePositions and timeTextViews, which submitOrder later reads along
 * with selectedHours. submitOrder checks login and the minimum duration, then builds the
 * appointment time from the earliest selected slot before starting SubmitOrderTask2.
 */
package com.cyrinix.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.site.SiteWorkSchedule;
import com.zennotro.yzh.bean.site.WorkTime;
import com.zennotro.yzh.manager.NoticeDialog;
import com.zennotro.yzh.manager.PriceCalculator;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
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
 * Built on BaseActivity, which supplies activityHelper, activityContext, app and setTitleBar, and
 * the base calls createContentView and initData; this class wires the views in the first and
 * starts loading in the second.
 */
public class SelectTimeOfRoomFragment extends BaseActivity implements View.OnClickListener {


    LinearLayout mainLayout;
    MyGridView timeGridView;
    private Button submitButton;
    TextView preTimeView;
    TextView afterTimeView;
    TextView dateView;
    TextView dayOfWeekView;
    // 所有数据
    private List<WorkTime> workTimes;
    // 当前页数
    int currentPosition = 0;
    //已选中的时间下标
    List<Integer> selectedPositions;
    //不可选的时间下标
    List<Integer> unavailablePositions;
    //所有时间文本视图 key 为时间的position
    Map<Integer,TextView> timeTextViews;
    private Map<TextView,WorkTime> timeViewMap = new HashMap<TextView, WorkTime>();
    //选择时间的文本
    TextView selectedTimeView;
    //小时数的文本
    TextView hourCountView;

    private TextView noTimeNoticeView;
    /**
     * Total hours currently selected; initData resets it to 0.0, and submitOrder treats 0 as
     * nothing chosen.
     */
    double selectedHours = 0;
    /**
     * Thirty "yyyy-MM-dd" strings from today onward, filled by initData; getDayOfWeekName reads
     * entry 0 for the header.
     */
    List<String> dateList;
    //加载数据的任务
    private ScheduleLoadTask2 loadTask;

    /**
     * Holds the login prompt that submitOrder shows when the user is not logged in.
     */
    NoticeDialog confirmDialog;
    private  int unusedCounter = 0;

    /**
     * 加载schedule
     */
    public void loadSchedule(){
        // Shows the progress helper only if it exists and is hidden, so a repeated load does not
        // show it a second time.
        if (activityHelper != null && activityHelper.isShowing() == false) {
            activityHelper.show();
        }
        // Kept in a field so that onDestroy can cancel a load that is still running.
        loadTask = new ScheduleLoadTask2(SelectTimeOfRoomFragment.this);
        loadTask.startTask(new Object[0]);
    }





    /**
     * 提交订单
     */
    private void submitOrder() {
        UserInfoPreferences prefs = new UserInfoPreferences(getApplicationContext());
        // The login flag is read from UserInfoPreferences under the key "isLoging" and defaults to
        // false, so a missing entry counts as logged out.
        boolean login = prefs.getBoolean("isLoging",false);
        if( ! login){
            //显示登录确认对话框
            confirmDialog = new LoginPromptDialog2(SelectTimeOfRoomFragment.this,
                    activityContext, "您还未登录，请先登录", "确定", "取消");
            confirmDialog.show();
            return;
        }

        if(selectedHours==0){
            ToastUtil.showToast(activityContext,"请选择时间");
            return;
        }
        // 每次预约时间限制
        PriceCalculator priceCalc = new PriceCalculator(getApplicationContext());
        // A comma-separated list of coach types; the minimum-duration rule applies only when
        // app.typeOfCoach appears in it, and an empty value skips the rule.
        String typeStr = priceCalc.getStringValue("dwLeastAppointmentTimeStr");
        if( ! StringUtils.isEmpty(typeStr)){
            String[] types = typeStr.split(",");
            if( types != null && types.length > 0){
                List<String> typeList = Arrays.asList(types);
                if( typeList.contains( app.typeOfCoach) ){
                    int leastMin = priceCalc.getIntValue("dwLeastAppointmentTimeMinute");
                    //分钟转小时
                    if(leastMin > 0 ){
                        // Dividing by 60.0 keeps the fraction: 90 minutes gives 1.5 hours, so a
                        // selection of 1.0 hour is rejected with "时间不得少于1.5小时".
                        double leastHour = leastMin / 60.0;
                        if(selectedHours < leastHour){
                            ToastUtil.showToast(activityContext,"时间不得少于" + leastHour + "小时");
                            return;
                        }
                    }
                }
            }
        }
        // findMinPosition reads element 0, so selectedPositions must be non-empty here. A
        // non-zero selectedHours is expected to imply at least one selected position.
        int index = findMinPosition(selectedPositions);
        // Stays an empty string when the index is out of range or the slot has no date; the order
        // task is started in either case.
        String appointTime = "";
        if (index >= 0 && workTimes.size() > index) {
            WorkTime workTime = workTimes.get(index);
            if (workTime != null && workTime.getDate() != null ) {
                // The slot's date has its dashes replaced by colons, then the trimmed text of the
                // earliest selected cell and ":00" are appended, each part joined by a colon.
                appointTime = workTime.getDate().replace("-", ":") + ":" +
                        timeTextViews.get(Integer.valueOf(index)).getText().toString().trim() + ":00";
            }
        }
        if (activityHelper != null && activityHelper.isShowing() == false) {
            activityHelper.show();
        }
        SubmitOrderTask2 orderTask = new SubmitOrderTask2(SelectTimeOfRoomFragment.this,
                selectedHours,appointTime);
        orderTask.startTask(new Object[0]);

    }

    @Override
    protected void onDestroy() {
        // The pending load is cancelled with interruption allowed and the reference cleared before
        // the base class is destroyed.
        if(loadTask != null){
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onDestroy();
    }

    /**
     * 显示无可预约时间
     */
    final void showEmptyTimes(){
        // A new empty list clears the grid; this local shadows the field, so the workTimes field
        // keeps whatever list was shown before.
        List<WorkTime> workTimes = new ArrayList<WorkTime>();
        TimeSlotAdapter6 adapter = new TimeSlotAdapter6(SelectTimeOfRoomFragment.this, workTimes);
        timeGridView.setAdapter(adapter);
        noTimeNoticeView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示某一天的时间
     */
    final List<WorkTime> buildWorkTimesForDay(SiteWorkSchedule schedule,boolean skipOldTime, String date) {
        //格式化后的24小时制时间数组
        String[] formatTimes = new String[48];
        // 从0点开始每半小时一个时间,23:30结束
        formatTimes[0] = "0000";
        formatTimes[1] = "0030";
        formatTimes[2] = "0100";
        formatTimes[3] = "0130";
        formatTimes[4] = "0200";
        formatTimes[5] = "0230";
        formatTimes[6] = "0300";
        formatTimes[7] = "0330";
        formatTimes[8] = "0400";
        formatTimes[9] = "0430";
        formatTimes[10] = "0500";
        formatTimes[11] = "0530";
        formatTimes[12] = "0600";
        formatTimes[13] = "0630";
        formatTimes[14] = "0700";
        formatTimes[15] = "0730";
        formatTimes[16] = "0800";
        formatTimes[17] = "0830";
        formatTimes[18] = "0900";
        formatTimes[19] = "0930";
        formatTimes[20] = "1000";
        formatTimes[21] = "1030";
        formatTimes[22] = "1100";
        formatTimes[23] = "1130";
        formatTimes[24] = "1200";
        formatTimes[25] = "1230";
        formatTimes[26] = "1300";
        formatTimes[27] = "1330";
        formatTimes[28] = "1400";
        formatTimes[29] = "1430";
        formatTimes[30] = "1500";
        formatTimes[31] = "1530";
        formatTimes[32] = "1600";
        formatTimes[33] = "1630";
        formatTimes[34] = "1700";
        formatTimes[35] = "1730";
        formatTimes[36] = "1800";
        formatTimes[37] = "1830";
        formatTimes[38] = "1900";
        formatTimes[39] = "1930";
        formatTimes[40] = "2000";
        formatTimes[41] = "2030";
        formatTimes[42] = "2100";
        formatTimes[43] = "2130";
        formatTimes[44] = "2200";
        formatTimes[45] = "2230";
        formatTimes[46] = "2300";
        formatTimes[47] = "2330";


        //格式化后的24小时制时间数组
        List<String> formatTimeList = Arrays.asList( formatTimes );


        // Merge phase: with two working periods, the schedule's first map is widened in place and
        // gap slots may be added to the schedule's own list, so a second call on the same schedule
        // sees the merged data.
        if (schedule.isWorkDay()) {
            List<Map<String, String>> workTime = schedule.getWorkTime();
            if( workTime != null && workTime.size() >= 2){
                Map<String, String> workTimeMap1 = workTime.get(0);
                Map<String, String> workTimeMap2 = workTime.get(1);

                if (workTimeMap1 != null && (!StringUtils.isEmpty(workTimeMap1.get("startTime")))
                        && (!StringUtils.isEmpty(workTimeMap1.get("endTime")))
                        && workTimeMap2 != null && (!StringUtils.isEmpty(workTimeMap2.get("startTime")))
                        && (!StringUtils.isEmpty(workTimeMap2.get("endTime")))) {

                    String startTimeStr1 = workTimeMap1.get("startTime");
                    int startTime1 = Integer.parseInt(startTimeStr1);
                    String endTimeStr1 = workTimeMap1.get("endTime");
                    int endTime1 = Integer.parseInt(endTimeStr1);
                    String startTimeStr2 = workTimeMap2.get("startTime");
                    int startTime2 = Integer.parseInt(startTimeStr2);
                    String endTimeStr2 = workTimeMap2.get("endTime");
                    int endTime2 = Integer.parseInt(endTimeStr2);
                    // Overlapping or touching periods, compared as HHMM integers, are merged by
                    // widening the first map to cover both, since only the first map is used later.
                    if ((endTime1 >= startTime2) && (startTime1 <= endTime2)) {
                        // 时间有交叉
                        workTimeMap1.put("startTime", startTime1 <= startTime2 ? startTimeStr1 : startTimeStr2);
                        // For example, 0900–1200 and 1100–1500 leave the first map as 0900–1500.
                        workTimeMap1.put("endTime", endTime1 >= endTime2 ? endTimeStr1 : endTimeStr2);
                    } else {
                        int startIndex, endIndex;
                        // 时间无交叉,合并两段并把中间的空档补为状态4
                        if (startTime1 > endTime2) {// 时间2在前
                            // Mirror of the branch below when the second period comes first: the
                            // gap runs from the slot after its end to the slot before the first
                            // period's start.
                            startIndex = formatTimeList.indexOf(endTimeStr2) + 1;
                            endIndex = formatTimeList.indexOf(startTimeStr1) - 1;
                            workTimeMap1.put("startTime", startTimeStr2);
                            workTimeMap1.put("endTime", endTimeStr1);
                        } else {// 时间1在前
                            // For example, 0800–1000 followed by 1300–1500 gives startIndex = 20 +
                            // 1 = 21 ("1030") and endIndex = 26 − 1 = 25 ("1230"), and the merged
                            // period becomes 0800–1500.
                            startIndex = formatTimeList.indexOf(endTimeStr1) + 1;
                            endIndex = formatTimeList.indexOf(startTimeStr2) - 1;
                            workTimeMap1.put("startTime", startTimeStr1);
                            workTimeMap1.put("endTime", endTimeStr2);
                        }
                        // When the periods are adjacent, for example 0800–1000 and 1030–1200,
                        // startIndex exceeds endIndex and no filler is added.
                        if (startIndex <= endIndex) {
                            List<WorkTime> workTimes = schedule.getWorkTimes();
                            if (workTimes == null) {
                                workTimes = new ArrayList<WorkTime>();
                                schedule.setWorkTimes(workTimes);
                            }
                            // Times already in the schedule keep their own entries; status "4"
                            // filler is only created for gap times that are not listed yet.
                            List<String> listedTimes = new ArrayList<String>();
                            if (workTimes.size() > 0) {
                                for (WorkTime workTime2 : workTimes) {
                                    if (!StringUtils.isEmpty(workTime2.getTime()))
                                        listedTimes.add(workTime2.getTime());
                                }
                            }
                            for (int i = startIndex; i <= endIndex; i++) {
                                String timeStr = formatTimeList.get(i);
                                if (!listedTimes.contains(timeStr)) {
                                    WorkTime workTimeTemp = new WorkTime();
                                    workTimeTemp.setTime(timeStr);
                                    workTimeTemp.setStatus("4");
                                    workTimes.add(workTimeTemp);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The interval is added to the current time, so slots earlier than now plus the interval
        // count as past; a negative value is clamped to 0.
        int resInterval = schedule.getIntervalMinute();
        //如果小于0则设为 0
        if( resInterval < 0){
            resInterval = 0;
        }
        //获取最新的分钟数
        Calendar calendar = Calendar.getInstance();
        int currentDayOfYear= calendar.get(Calendar.DAY_OF_YEAR);
        calendar.add(Calendar.MINUTE, resInterval);

        int latestDayOfYear =   calendar.get(Calendar.DAY_OF_YEAR);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
         int  nowTimeInt = 2400;
        // If adding the interval crosses midnight, 2400 is larger than every slot (the last is
        // 2330), so with skipOldTime every slot is skipped.
        if( currentDayOfYear != latestDayOfYear){
            // 不是同一天则时间为2400
            nowTimeInt = 2400;
        }else{
            String minStr = min < 10 ? "0"+min : min + "";
            // The hour is not padded, so 9:05 gives "905" and then 905; this still compares
            // correctly with slot strings such as "0930", which parse to 930.
            String nowTimeStr =  hour + "" + minStr;
            nowTimeInt = Integer.parseInt( nowTimeStr );
        }
        List<WorkTime> workTimes = new ArrayList<WorkTime>();
        boolean isWorkDay = schedule.isWorkDay();
        // has turns true at the first usable slot; entries with status "3" or "4" and filler
        // outside the working period are dropped until then, so the list starts at a usable slot.
        boolean has = false;
        if (isWorkDay) {
            // 第 1块内有数据
            List<Map<String, String>> times = schedule.getWorkTime();
            // Only the first map is read here, which after the merge phase covers both periods.
            if (times != null && times.size() > 0) {
                Map<String, String> timeMap = times.get(0);
                if (timeMap != null && timeMap.get("startTime") != null
                        && timeMap.get("endTime") != null) {
                    noTimeNoticeView.setVisibility(View.GONE);
                    String startTimeStr = timeMap.get("startTime");
                    int startTimeInt = Integer.parseInt(startTimeStr);
                    String endTimeStr = timeMap.get("endTime");
                    int endTimeInt = Integer.parseInt(endTimeStr);
                    // These entries can include the status "4" gap filler added by the merge
                    // phase.
                    List<WorkTime> bookedTimes = schedule.getWorkTimes();
                    if (bookedTimes != null && bookedTimes.size() > 0) {
                        //构建已经预约了的时 间时间数组
                        List<String> times1 = new ArrayList<String>();
                        List<Integer> timesInt = new ArrayList<Integer>();
                        // The shown range runs from the smallest to the largest of the period
                        // bounds and the listed times; for period 0900–1200 with listed "0800" and
                        // "1300", the sorted values are 800, 900, 1200, 1300, giving indexes 16 to
                        // 26.
                        timesInt.add(startTimeInt);
                        timesInt.add(endTimeInt);
                        for (WorkTime workTime : bookedTimes) {
                            times1.add(workTime.getTime());
                            timesInt.add(Integer.parseInt(workTime.getTime()));
                        }
                        Collections.sort(timesInt);
                        // Turning the int back into a string drops leading zeros ("0800" becomes
                        // "800"), which is why formatTime pads it before indexOf.
                        String minSelectTime = timesInt.get(0) + "";
                        String maxSelectTime = timesInt.get(timesInt.size() - 1) + "";
                        //查找这些时间的边界下标
                        int minIndex = formatTimeList.indexOf(formatTime(minSelectTime));
                        int maxIndex = formatTimeList.indexOf(formatTime(maxSelectTime));

                        List<String> subTimes = new ArrayList<String>();
                        if (minIndex == maxIndex) {
                            subTimes.add(formatTimeList.get(minIndex));
                        } else {
                            subTimes = formatTimeList.subList(minIndex, maxIndex + 1);
                        }
                        for (String timeStr : subTimes) {
                            //如果不显示老时间
                            if( skipOldTime ){
                                int timeStrInt = Integer.parseInt(timeStr);
                                //判断是否已经过期
                                if( timeStrInt < nowTimeInt){
                                    continue;
                                }
                            }
                            //如果已预约了，则构建已经被预约了的时间
                            if (times1.contains(timeStr)) {
                                int index = times1.indexOf(timeStr);
                                WorkTime workTime = bookedTimes.get(index);
                                workTime.setDate(date);
                                //状态为4或3的时间只在已有可约时间之后加入
                                if ("4".equals(workTime.getStatus()) || "3".equals(workTime.getStatus())) {
                                    if (has) {
                                        workTimes.add(workTime);
                                    }
                                } else {
                                    has = true;
                                    workTimes.add(workTime);
                                }

                            } else {
                                int timeStrInt = Integer.parseInt(timeStr);
                                // An unlisted time inside the working period becomes an open slot
                                // with status "1"; both branches build the same entry, and the
                                // second one also sets has.
                                if (timeStrInt >= startTimeInt && timeStrInt <= endTimeInt) {
                                    if (has) {
                                        WorkTime workTime = new WorkTime();
                                        workTime.setTime(timeStr);
                                        workTime.setStatus("1");
                                        workTime.setDate(date);
                                        workTimes.add(workTime);

                                    } else {
                                        has = true;
                                        WorkTime workTime = new WorkTime();
                                        workTime.setTime(timeStr);
                                        workTime.setStatus("1");
                                        workTime.setDate(date);
                                        workTimes.add(workTime);
                                    }

                                } else {
                                    // An unlisted time outside the working period becomes status
                                    // "4", and only after the first usable slot.
                                    if (has) {
                                        WorkTime workTime = new WorkTime();
                                        workTime.setTime(timeStr);
                                        workTime.setStatus("4");
                                        workTime.setDate(date);
                                        workTimes.add(workTime);
                                    }
                                }
                            }
                        }


                    } else {
                        //构建界于开始和结束之间的数时间数组
                        int minSelectTimeIndex = formatTimeList.indexOf(startTimeStr);
                        int maxSelectTimeIndex = formatTimeList.indexOf(endTimeStr);

                        List<String> subTimes = new ArrayList<String>();
                        if (minSelectTimeIndex == maxSelectTimeIndex) {
                            subTimes.add(formatTimeList.get(minSelectTimeIndex));
                        } else {
                            subTimes = formatTimeList.subList(minSelectTimeIndex, maxSelectTimeIndex + 1);
                        }
                        for (String timeStr : subTimes) {
                            //如果不显示老时间
                            if( skipOldTime ){
                                int timeStrInt = Integer.parseInt(timeStr);
                                //判断是否已经过期
                                if( timeStrInt < nowTimeInt){
                                    continue;
                                }
                            }
                            WorkTime workTime = new WorkTime();
                            workTime.setTime(timeStr);
                            workTime.setStatus("1");
                            workTime.setDate(date);
                            workTimes.add(workTime);

                        }
                    }
                }
                else{
                    // A null result, unlike an empty list, means the first map lacks a start or
                    // end, or that there are no maps; callers must tell these cases apart.
                    workTimes = null;
                }
            }
            else{
                workTimes = null;
            }
        } else {
            //非工作日
            List<WorkTime> bookedTimes = schedule.getWorkTimes();
            if (bookedTimes != null && bookedTimes.size() > 0) {
                noTimeNoticeView.setVisibility(View.GONE);
                List<String> times1 = new ArrayList<String>();

                List<Integer> timesInt = new ArrayList<Integer>();
                for (WorkTime workTime : bookedTimes) {
                    times1.add(workTime.getTime());
                    timesInt.add(Integer.parseInt(workTime.getTime()));
                }
                Collections.sort(timesInt);
                String minSelectTime = timesInt.get(0) + "";
                String maxSelectTime = timesInt.get(timesInt.size() - 1) + "";
                int minIndex = formatTimeList.indexOf(formatTime(minSelectTime));
                int maxIndex = formatTimeList.indexOf(formatTime(maxSelectTime));

                List<String> subTimes = new ArrayList<String>();
                if (minIndex == maxIndex) {
                    subTimes.add(formatTimeList.get(minIndex));
                } else {
                    subTimes = formatTimeList.subList(minIndex, maxIndex + 1);
                }
                for (String timeStr : subTimes) {
                    //如果不显示老时间
                    if( skipOldTime ){
                        int timeStrInt = Integer.parseInt(timeStr);
                        //判断是否已经过期
                        if( timeStrInt < nowTimeInt){
                            continue;
                        }
                    }
                    if (times1.contains(timeStr)) {
                        int index = times1.indexOf(timeStr);
                        WorkTime workTime = bookedTimes.get(index);
                        workTime.setDate(date);
                        //状态为4或3的时间只在已有可约时间之后加入
                        if ("4".equals(workTime.getStatus()) || "3".equals(workTime.getStatus())) {
                            if (has) {
                                workTimes.add(workTime);
                            }
                        } else {
                            has = true;
                            workTimes.add(workTime);
                        }

                    } else {
                        if (has) {
                            WorkTime workTime = new WorkTime();
                            workTime.setTime(timeStr);
                            workTime.setStatus("4");
                            workTime.setDate(date);
                            workTimes.add(workTime);
                        }
                    }

                }
            }
            else{
                // A non-work day with no listed entries also returns null.
                workTimes = null;
            }
        }

        return workTimes;

    }

    //格式化时间为长度为4的整数
    private String formatTime(String timeStr) {
        // Pads 1 to 3 digits to four, for example "30" becomes "0030" and "930" becomes "0930";
        // longer input gives "", and null or empty input gives null.
        if (timeStr != null && !"".equals(timeStr)) {
            switch (timeStr.length()) {
                case 1:
                    return "000" + timeStr;
                case 2:
                    return "00" + timeStr;
                case 3:
                    return "0" + timeStr;
                case 4:
                    return timeStr;
                default:
                    return "";
            }
        }
        return null;
    }

    final void showWorkTimes(List<WorkTime> allWorkTimes) {
        // Replaces the data set and resets all selection state, so any earlier selection is lost
        // whenever a new day is shown.
        workTimes = allWorkTimes;
        selectedTimeView.setText("");
        selectedPositions = new ArrayList<Integer>();
        unavailablePositions = new ArrayList<Integer>();
        //所有时间的view视图
        timeTextViews = new HashMap<Integer, TextView>();
        // The adapter and the click listener get the same list, so a grid position indexes both
        // that list and the workTimes field.
        TimeSlotAdapter6 adapter = new TimeSlotAdapter6(SelectTimeOfRoomFragment.this, allWorkTimes);
        timeGridView.setAdapter(adapter);
        timeGridView.setOnItemClickListener(new TimeSlotClickListener5(SelectTimeOfRoomFragment.this,allWorkTimes));
    }

    //返回数组中最小值
    public int findMinPosition(List<Integer> positions) {
        // Works on an array copy and keeps a running minimum; the swap writes only into the copy,
        // and the list is unchanged. For [5, 2, 7] the result is 2.
        Integer[] positionArray = positions.toArray(new Integer[positions.size()]);
        int temp;
        int min = positionArray[0];
        for (int i = 0; i < positionArray.length; i++) {
            if (min > positionArray[i]) {
                temp = min;
                min = positionArray[i];
                positionArray[i] = temp;
            }
        }
        return min;
    }

    //返回数组中最大值
    public int findMaxPosition(List<Integer> positions) {

        // Same scan as findMinPosition with the comparison reversed; it also reads element 0, so
        // an empty list throws. For [5, 2, 7] the result is 7.
        Integer[] positionArray = positions.toArray(new Integer[positions.size()]);
        int temp;
        int max1 = positionArray[0];
        for (int i = 0; i < positionArray.length; i++) {
            if (max1 < positionArray[i]) {
                temp = max1;
                max1 = positionArray[i];
                positionArray[i] = temp;
            }
        }
        return max1;
    }


    @Override
    public View createContentView(LayoutInflater layoutInflater) {
        // Inflates the layout and looks up every view by id; only the submit button gets its
        // listener here, and it routes to onClick.
        View contentView = View.inflate(activityContext, R.layout.fragment_select_time_ofroom, null);
        mainLayout = (LinearLayout) contentView.findViewById(R.id.ll_main_fragment_select_time_ofroom);
        timeGridView = (MyGridView) contentView.findViewById(R.id.gv_all_time_fragment_select_time_ofroom);
        submitButton = (Button) contentView.findViewById(R.id.but_submit_order_fragment_select_time_ofroom);
        submitButton.setOnClickListener(this);
        preTimeView = (TextView) contentView.findViewById(R.id.tv_pre_time_fragment_select_time_ofroom);
        afterTimeView = (TextView) contentView.findViewById(R.id.tv_after_time_fragment_select_time_ofroom);
        dateView = (TextView) contentView.findViewById(R.id.tv_date_fragment_select_time_ofroom);
        dayOfWeekView = (TextView) contentView.findViewById(R.id.tv_day_of_week_fragment_select_time_ofroom);
        selectedTimeView = (TextView) contentView.findViewById(R.id.tv_print_time_selected_fragment_select_time_ofroom);
        hourCountView = (TextView) contentView.findViewById(R.id.tv_print_hourCount_fragment_select_time_ofroom);
        noTimeNoticeView = (TextView) contentView.findViewById(R.id.tv_notice_havanotime_that_day_fragment_select_time_ofroom);
        return contentView;
    }

    /**
     * Parses a "yyyy-MM-dd" string; Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting
     * 1 indexes weekDays. A parse failure falls back to "星期一".
     */
    public String getDayOfWeekName(String date) {
        java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat(
                "yyyy-MM-dd");
        String strDate = null;
        try {
            java.util.Date newDate = simpleDateFormat.parse(date);
            String[] weekDays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五",
                    "星期六" };
            Calendar cal = Calendar.getInstance(); // 获得一个日历的实例
            cal.setTime(newDate);
            int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
            strDate = weekDays[w];
            return strDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "星期一";
    }

    @Override
    public void initData() {

        //显示日期
        Date nowDate = new Date();
        // The header shows today's date in the Chinese year-month-day pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String nowDateStr = simpleDateFormat.format(nowDate);
        dateView.setText(nowDateStr);

        // 当前页数
        currentPosition = 0;
        Calendar calendar = Calendar.getInstance();
        dateList = new ArrayList<String>();
        // Thirty iterations (i from 1 to 30) give today plus the next 29 days, with month and day
        // zero-padded; Calendar.add rolls over month and year ends.
        for (int i = 1; i < 31; i++) {
            //月份
            int month = calendar.get(Calendar.MONTH) + 1;
            String monthStr = month < 10 ? "0" + month : month + "";
            //日
            int day = calendar.get(Calendar.DATE);
            String dayStr = day < 10 ? "0" + day : day + "";
            String dateStr = calendar.get(Calendar.YEAR) + "-" + monthStr + "-"
                    + dayStr;
            dateList.add(dateStr);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        //获取星期
        dayOfWeekView.setText( getDayOfWeekName(dateList.get(0))  );
        selectedHours = 0.0;

        // 前一天
        preTimeView.setEnabled(false);
        preTimeView.setOnClickListener(new PrevDateClickListener(SelectTimeOfRoomFragment.this));
        // 后一天
        afterTimeView.setOnClickListener(new NextDateClickListener2(SelectTimeOfRoomFragment.this));
        //刷新时间列表
        loadSchedule();
    }

    @Override
    public void onClick(View view) {
        // Only the submit button's id is handled; clicks on other views do nothing.
        switch (view.getId()) {

            case R.id.but_submit_order_fragment_select_time_ofroom:
                submitOrder();
                break;
        }

    }

    @Override
    public void onResume() {
        // The title bar is set before the base onResume runs.
        setTitleBar(0, 0, "选择时间", 4, null);
        super.onResume();
    }
}

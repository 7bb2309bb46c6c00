/*
 * Screen where a coach moves an order's appointment to another time. initData reads the order from
 * argBundle, shows its current time range, builds 30 day strings starting today and starts
 * CoachTimeSlotsLoadTask for the order's coach. buildWorkTimes turns a CoachWorkSchedule into a
 * list of half-hour WorkTime slots for one day, and showTimes binds such a list to the grid with
 * TimeSlotAdapter and TimeSlotClickListener. The submit button runs submitTimeChange, which checks
 * durationHours and selectedPositions and then starts ChangeOrderTimeTask with the order id and
 * the date string of the earliest selected slot. onDestroy cancels both tasks.
 */
package com.cyrinix.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.coach.CoachWorkSchedule;
import com.zennotro.yzh.bean.coach.WorkTime;
import com.zennotro.yzh.bean.order.OrderListInfo;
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

/**
 * 描述: 教练修改订单时间的页面
 */
public class ChangeTimeFragmentCoach2 extends BaseActivity implements View.OnClickListener {
    LinearLayout mainLayout;
    MyGridView gridTime;
    private Button submitButton;
    TextView preDayView;
    TextView nextDayView;
    TextView dateView;
    TextView weekView;
    private TextView timeRangeView;
    TextView changeTimeView;
    private TextView noTimeNotice;
    int currentSelection = 0;
    /**
     * Filled by initData with 30 "yyyy-MM-dd" strings, today first, one day apart.
     */
    List<String> dateList;
    /**
     * Slot list now shown in the grid, replaced by showTimes; submitTimeChange indexes it with the
     * smallest entry of selectedPositions.
     */
    private List<WorkTime> workTimeList;
    /**
     * Recreated empty by showTimes, so any earlier selection is dropped when a new list is shown;
     * submitTimeChange treats its smallest value as the first chosen slot.
     */
    List<Integer> selectedPositions;
    /**
     * tempPositions and timeViewMap are recreated empty in showTimes together with
     * selectedPositions.
     */
    List<Integer> tempPositions;
    Map<Integer, TextView> timeViewMap;
    private Map<TextView, WorkTime> viewTimeMap = new HashMap<TextView, WorkTime>();
    /**
     * Zero means nothing is selected; initData resets it, and submitTimeChange requires it to
     * equal the order's estimated duration and to be at least 1.
     */
    double durationHours = 0;
    OrderListInfo orderInfo;
    /**
     * Drawable id chosen by getSelectedIcon from the order's coach type in initData.
     */
    int coachTypeIcon;
    /**
     * Both running tasks are kept so onDestroy can cancel them.
     */
    private CoachTimeSlotsLoadTask scheduleTask;
    private ChangeOrderTimeTask changeTask;
    /**
     * The 48 half-hour marks of a day as "HHmm" strings, so entry i is i*30 minutes after
     * midnight; buildWorkTimes finds slots by indexOf, so a lookup key must be a zero-padded
     * four-digit entry of this array.
     */
    String[] allTimeSlots =
            new String[] {"0000", "0030", "0100", "0130", "0200", "0230", "0300", "0330", "0400",
                    "0430", "0500", "0530", "0600", "0630", "0700", "0730", "0800", "0830", "0900",
                    "0930", "1000", "1030", "1100", "1130", "1200", "1230", "1300", "1330", "1400",
                    "1430", "1500", "1530", "1600", "1630", "1700", "1730", "1800", "1830", "1900",
                    "1930", "2000", "2030", "2100", "2130", "2200", "2230", "2300", "2330"};

    /**
     * Picks the "selected" drawable for a coach type: any value from 100000 up gets the
     * user-defined icon, 1001 to 1011 get their own icons, and every other value is grouped by
     * coachType / 100, with an unmatched group falling back to the 1001 icon.
     */
    private int getSelectedIcon(int coachType) {
        int selectedIcon;
        if (coachType >= 100000) {
            selectedIcon = R.drawable.type_userdefined_selected;
        } else {
            switch (coachType) {
                case 1001: {
                    selectedIcon = R.drawable.type1001_selected;
                    break;
                }
                case 1002: {
                    selectedIcon = R.drawable.type1002_selected;
                    break;
                }
                case 1003: {
                    selectedIcon = R.drawable.type1003_selected;
                    break;
                }
                case 1004: {
                    selectedIcon = R.drawable.type1004_selected;
                    break;
                }
                case 1005: {
                    selectedIcon = R.drawable.type1005_selected;
                    break;
                }
                case 1006: {
                    selectedIcon = R.drawable.type1006_selected;
                    break;
                }
                case 1007: {
                    selectedIcon = R.drawable.type1007_selected;
                    break;
                }
                case 1008: {
                    selectedIcon = R.drawable.type1008_selected;
                    break;
                }
                case 1009: {
                    selectedIcon = R.drawable.type1009_selected;
                    break;
                }
                case 1010: {
                    selectedIcon = R.drawable.type1010_selected;
                    break;
                }
                case 1011: {
                    selectedIcon = R.drawable.type1011_selected;
                    break;
                }
                default: {
                    // Example: 250 / 100 = 2 gives type2; 1150 / 100 = 11 gives type11; 1012 / 100
                    // = 10 has no case and gives type1001; values 0 to 99 give 0 and also fall
                    // back.
                    int level = coachType / 100;
                    switch (level) {
                        case 1: {
                            selectedIcon = R.drawable.type1_selected;
                            break;
                        }
                        case 2: {
                            selectedIcon = R.drawable.type2_selected;
                            break;
                        }
                        case 3: {
                            selectedIcon = R.drawable.type3_selected;
                            break;
                        }
                        case 4: {
                            selectedIcon = R.drawable.type4_selected;
                            break;
                        }
                        case 5: {
                            selectedIcon = R.drawable.type5_selected;
                            break;
                        }
                        case 6: {
                            selectedIcon = R.drawable.type6_selected;
                            break;
                        }
                        case 7: {
                            selectedIcon = R.drawable.type7_selected;
                            break;
                        }
                        case 8: {
                            selectedIcon = R.drawable.type8_selected;
                            break;
                        }
                        case 9: {
                            selectedIcon = R.drawable.type9_selected;
                            break;
                        }
                        case 11: {
                            selectedIcon = R.drawable.type11_selected;
                            break;
                        }
                        case 12: {
                            selectedIcon = R.drawable.type12_selected;
                            break;
                        }
                        case 13: {
                            selectedIcon = R.drawable.type13_selected;
                            break;
                        }
                        default: {
                            selectedIcon = R.drawable.type1001_selected;
                            break;
                        }
                    }
                    break;
                }
            }
        }
        return selectedIcon;
    }

    /**
     * Builds the slots for one day on the allTimeSlots grid. _notBefore drops slots earlier than
     * now plus the schedule's interval, and _notAfter stretches the range to 2330. Status "1"
     * marks a free slot, and blocked slots are kept only after the first usable one. Returns null
     * when the schedule has no usable range or times, and in that case leaves noTimeNotice
     * unchanged.
     */
    final List<WorkTime> buildWorkTimes(CoachWorkSchedule _schedule, boolean _notBefore, String _dateStr,
                                        boolean _notAfter) {
        List<WorkTime> workTimes = null;
        int _delayMinutes = _schedule.getIntervalMinute();
        // A negative interval is treated as no lead time.
        if (_delayMinutes < 0) {
            _delayMinutes = 0;
        }
        List<String> timeNodes = Arrays.asList(allTimeSlots);
        Calendar calendar = Calendar.getInstance();
        // time24 is the earliest allowed start as an HHmm integer, e.g. 14:05 plus 30 minutes
        // gives "14" + "35" = 1435, and 09:05 gives "9" + "05" = 905, which still compares
        // correctly with slot 0930 parsed as 930.
        int today = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.add(Calendar.MINUTE, _delayMinutes);
        int earliestDay = calendar.get(Calendar.DAY_OF_YEAR);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int time24;
        // If adding the interval moves past midnight, 2400 is above every slot, so with _notBefore
        // no slot of this day is kept.
        if (today != earliestDay) {
            time24 = 2400;
        } else {
            time24 = Integer.parseInt(hour + "" + (minute < 10 ? ("0" + minute) : minute));
        }
        //工作日
        if (_schedule.isWorkDay()) {
            List<Map<String, String>> _ranges = _schedule.getWorkTime();
            if (_ranges != null && _ranges.size() > 0) {
                // Only the first configured range is read; any later ranges are ignored.
                Map<String, String> range = _ranges.get(0);
                //取第一个时间段的起止时间
                if (range != null && range.get("startTime") != null && range.get("endTime") != null) {
                    noTimeNotice.setVisibility(View.GONE);
                    String headString = range.get("startTime");
                    int headInt = Integer.parseInt(headString);
                    String tailString = range.get("endTime");
                    int tailInt = Integer.parseInt(tailString);
                    workTimes = new ArrayList<WorkTime>();
                    List<WorkTime> allTimes = _schedule.getWorkTimes();
                    // With explicit slots, the span runs from the smallest to the largest of the
                    // range bounds and all slot times, so slots outside the configured range are
                    // still visited.
                    if (allTimes != null && allTimes.size() > 0) {
                        List<String> timeStrings = new ArrayList<String>();
                        List<Integer> timeInts = new ArrayList<Integer>();
                        timeInts.add(headInt);
                        timeInts.add(tailInt);
                        //找出首尾
                        for (WorkTime item : allTimes) {
                            timeStrings.add(item.getTime());
                            timeInts.add(Integer.parseInt(item.getTime()));
                        }
                        // Sorting puts the minimum at index 0 and the maximum at the end; e.g.
                        // range 0900-1200 plus a slot 1330 gives the span 900..1330.
                        Collections.sort(timeInts);
                        String headNode = timeInts.get(0) + "";
                        String tailNode = timeInts.get(timeInts.size() - 1) + "";
                        // Parsing as int drops leading zeros ("0030" becomes 30), so the value is
                        // padded back before indexOf.
                        headNode = padTime(headNode);
                        int startIndex = timeNodes.indexOf(headNode);
                        int endIndex;
                        // With _notAfter the span always ends at the last grid slot, 2330.
                        if (_notAfter) {
                            endIndex = timeNodes.indexOf("2330");
                        } else {
                            tailNode = padTime(tailNode);
                            endIndex = timeNodes.indexOf(tailNode);
                        }
                        List<String> newList;
                        if (startIndex == endIndex) {
                            newList = new ArrayList<String>();
                            newList.add(timeNodes.get(startIndex));
                        } else {
                            // subList is inclusive of endIndex through the +1; e.g. 0900 (index
                            // 18) to 1200 (index 24) yields 7 slots.
                            newList = timeNodes.subList(startIndex, endIndex + 1);
                        }
                        boolean meetWorkTime = false;
                        for (String node : newList) {
                            // Slots before time24 are skipped before any of them can set
                            // meetWorkTime, so the earliest shown slot is the first one at or
                            // after the allowed start.
                            if (_notBefore && Integer.parseInt(node) < time24) {
                                continue;
                            }
                            if (timeStrings.contains(node)) {
                                WorkTime item = allTimes.get(timeStrings.indexOf(node));
                                item.setDateStrOfTime(_dateStr);
                                //遇到已被预约的时间
                                if ("4".equals(item.getStatus()) || (("3".equals(item.getStatus()) && !item.isOwner()))) {
                                    if (meetWorkTime) {
                                        workTimes.add(item);
                                    }
                                    continue;
                                }
                                meetWorkTime = true;
                                workTimes.add(item);
                            } else {
                                // A grid slot missing from the server list but inside the
                                // configured range is added as a new free slot with status "1".
                                if (Integer.parseInt(node) >= headInt && Integer.parseInt(node) <= tailInt) {
                                    WorkTime item = new WorkTime();
                                    item.setTime(node);
                                    item.setStatus("1");
                                    item.setOwner(false);
                                    item.setDateStrOfTime(_dateStr);
                                    workTimes.add(item);
                                    meetWorkTime = true;
                                    continue;
                                }
                                // Outside the range, a missing slot is filled with a status "4"
                                // item only after a usable slot, so the list has no gaps after its
                                // first usable slot.
                                if (meetWorkTime) {
                                    WorkTime item = new WorkTime();
                                    item.setTime(node);
                                    item.setStatus("4");
                                    item.setOwner(false);
                                    item.setDateStrOfTime(_dateStr);
                                    workTimes.add(item);
                                }
                            }
                        }
                    } else {
                        // Without explicit slots the range bounds are used as they arrive, so
                        // startTime and endTime must already be four-digit grid entries.
                        int startIndex = timeNodes.indexOf(headString);
                        int endIndex;
                        if (_notAfter) {
                            endIndex = timeNodes.indexOf("2330");
                        } else {
                            endIndex = timeNodes.indexOf(tailString);
                        }
                        List<String> newList;
                        if (startIndex == endIndex) {
                            newList = new ArrayList<String>();
                            newList.add(timeNodes.get(startIndex));
                        } else {
                            newList = timeNodes.subList(startIndex, endIndex + 1);
                        }
                        boolean meetWorkTime = false;
                        for (String node : newList) {
                            int current = Integer.parseInt(node);
                            // Example: range 0900-1200, time24 = 1010: 0900, 0930 and 1000 are
                            // skipped and 1030 to 1200 become free slots.
                            if (_notBefore && current < time24) {
                                continue;
                            }
                            // With _notAfter, grid slots after the range end up to 2330 are added
                            // as status "4" once a free slot has been seen, and skipped before
                            // that.
                            if (_notAfter && current <= 2330 && current > tailInt) {
                                if (meetWorkTime) {
                                    WorkTime item = new WorkTime();
                                    item.setTime(node);
                                    item.setStatus("4");
                                    item.setOwner(false);
                                    item.setDateStrOfTime(_dateStr);
                                    workTimes.add(item);
                                }
                                continue;
                            }
                            meetWorkTime = true;
                            WorkTime item = new WorkTime();
                            item.setTime(node);
                            item.setStatus("1");
                            item.setOwner(false);
                            item.setDateStrOfTime(_dateStr);
                            workTimes.add(item);
                        }
                    }
                }
            }
        } else {
            // On a non-work day only the times the schedule lists explicitly are used, and the
            // span runs from the earliest to the latest of them.
            List<WorkTime> allTimes = _schedule.getWorkTimes();
            if (allTimes != null && allTimes.size() > 0) {
                noTimeNotice.setVisibility(View.GONE);
                workTimes = new ArrayList<WorkTime>();
                List<String> timeStrings = new ArrayList<String>();
                List<Integer> timeInts = new ArrayList<Integer>();
                for (WorkTime item : allTimes) {
                    timeStrings.add(item.getTime());
                    timeInts.add(Integer.parseInt(item.getTime()));
                }
                Collections.sort(timeInts);
                String headNode = timeInts.get(0) + "";
                String tailNode = timeInts.get(timeInts.size() - 1) + "";
                headNode = padTime(headNode);
                int startIndex = timeNodes.indexOf(headNode);
                tailNode = padTime(tailNode);
                int endIndex = timeNodes.indexOf(tailNode);
                int endIndex2;
                if (_notAfter) {
                    endIndex2 = timeNodes.indexOf("2330");
                } else {
                    endIndex2 = timeNodes.indexOf(tailNode);
                }
                List<String> newList;
                if (startIndex == endIndex2) {
                    newList = new ArrayList<String>();
                    newList.add(timeNodes.get(startIndex));
                } else {
                    newList = timeNodes.subList(startIndex, endIndex2 + 1);
                }
                //遍历
                boolean meetWorkTime = false;
                for (String node : newList) {
                    if (_notBefore && Integer.parseInt(node) < time24) {
                        continue;
                    }
                    if (timeStrings.contains(node)) {
                        WorkTime item = allTimes.get(timeStrings.indexOf(node));
                        item.setDateStrOfTime(_dateStr);
                        //遇到已被预约的时间
                        if ("4".equals(item.getStatus()) || (("3".equals(item.getStatus()) && !item.isOwner()))) {
                            if (meetWorkTime) {
                                workTimes.add(item);
                            }
                            continue;
                        }
                        meetWorkTime = true;
                        workTimes.add(item);
                    } else {
                        // A grid slot between listed times that is not itself listed is added as
                        // status "4" once a usable slot has been seen.
                        if (meetWorkTime) {
                            WorkTime item = new WorkTime();
                            item.setTime(node);
                            item.setStatus("4");
                            item.setOwner(false);
                            item.setDateStrOfTime(_dateStr);
                            workTimes.add(item);
                        }
                    }
                }
            }
        }
        return workTimes;
    }

    /**
     * Same mapping as getSelectedIcon, returning the "cannot selected" drawable for each coach
     * type.
     */
    int getCannotSelectedIcon(int coachType) {
        int cannotSelectedIcon;
        if (coachType >= 100000) {
            cannotSelectedIcon = R.drawable.type_userdefined_cannot_selected;
        } else {
            switch (coachType) {
                case 1001: {
                    cannotSelectedIcon = R.drawable.type1001_cannot_selected;
                    break;
                }
                case 1002: {
                    cannotSelectedIcon = R.drawable.type1002_cannot_selected;
                    break;
                }
                case 1003: {
                    cannotSelectedIcon = R.drawable.type1003_cannot_selected;
                    break;
                }
                case 1004: {
                    cannotSelectedIcon = R.drawable.type1004_cannot_selected;
                    break;
                }
                case 1005: {
                    cannotSelectedIcon = R.drawable.type1005_cannot_selected;
                    break;
                }
                case 1006: {
                    cannotSelectedIcon = R.drawable.type1006_cannot_selected;
                    break;
                }
                case 1007: {
                    cannotSelectedIcon = R.drawable.type1007_cannot_selected;
                    break;
                }
                case 1008: {
                    cannotSelectedIcon = R.drawable.type1008_cannot_selected;
                    break;
                }
                case 1009: {
                    cannotSelectedIcon = R.drawable.type1009_cannot_selected;
                    break;
                }
                case 1010: {
                    cannotSelectedIcon = R.drawable.type1010_cannot_selected;
                    break;
                }
                case 1011: {
                    cannotSelectedIcon = R.drawable.type1011_cannot_selected;
                    break;
                }
                default: {
                    // As in getSelectedIcon, e.g. 1012 / 100 = 10 has no case and falls back to
                    // the 1001 icon.
                    int level = coachType / 100;
                    switch (level) {
                        case 1: {
                            cannotSelectedIcon = R.drawable.type1_cannot_selected;
                            break;
                        }
                        case 2: {
                            cannotSelectedIcon = R.drawable.type2_cannot_selected;
                            break;
                        }
                        case 3: {
                            cannotSelectedIcon = R.drawable.type3_cannot_selected;
                            break;
                        }
                        case 4: {
                            cannotSelectedIcon = R.drawable.type4_cannot_selected;
                            break;
                        }
                        case 5: {
                            cannotSelectedIcon = R.drawable.type5_cannot_selected;
                            break;
                        }
                        case 6: {
                            cannotSelectedIcon = R.drawable.type6_cannot_selected;
                            break;
                        }
                        case 7: {
                            cannotSelectedIcon = R.drawable.type7_cannot_selected;
                            break;
                        }
                        case 8: {
                            cannotSelectedIcon = R.drawable.type8_cannot_selected;
                            break;
                        }
                        case 9: {
                            cannotSelectedIcon = R.drawable.type9_cannot_selected;
                            break;
                        }
                        case 11: {
                            cannotSelectedIcon = R.drawable.type11_cannot_selected;
                            break;
                        }
                        case 12: {
                            cannotSelectedIcon = R.drawable.type12_cannot_selected;
                            break;
                        }
                        case 13: {
                            cannotSelectedIcon = R.drawable.type13_cannot_selected;
                            break;
                        }
                        default: {
                            cannotSelectedIcon = R.drawable.type1001_cannot_selected;
                            break;
                        }
                    }
                    break;
                }
            }
        }
        return cannotSelectedIcon;
    }

    /**
     * Left-pads a time string of one to three characters with zeros to four, e.g. "30" becomes
     * "0030" and "930" becomes "0930". A four-character string is returned as is, a longer one
     * becomes "", and null or "" return null.
     */
    private String padTime(String timeString) {
        String result;
        if (timeString == null || "".equals(timeString)) {
            result = null;
        } else {
            switch (timeString.length()) {
                case 1: {
                    timeString = "000" + timeString;
                    result = timeString;
                    break;
                }
                case 2: {
                    timeString = "00" + timeString;
                    result = timeString;
                    break;
                }
                case 3: {
                    timeString = "0" + timeString;
                    result = timeString;
                    break;
                }
                case 4: {
                    result = timeString;
                    break;
                }
                default: {
                    timeString = "";
                    result = timeString;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Shows a new slot list: it stores the list, clears the shown change text and starts with no
     * selection, then gives the adapter and the click listener the same list instance so positions
     * in both match workTimeList.
     */
    final void showTimes(final List<WorkTime> _views) {
        workTimeList = _views;
        changeTimeView.setText("");
        selectedPositions = new ArrayList<Integer>();
        tempPositions = new ArrayList<Integer>();
        timeViewMap = new HashMap<Integer, TextView>();
        TimeSlotAdapter adapter = new TimeSlotAdapter(ChangeTimeFragmentCoach2.this, _views);
        gridTime.setAdapter(adapter);
        gridTime.setOnItemClickListener(new TimeSlotClickListener(ChangeTimeFragmentCoach2.this, _views));
    }

    /**
     * 描述: 单击时判断是否可以点击，不能点击也会给出提示
     */
    private void submitTimeChange() {
        // Zero duration means no slot is selected, so the user is only asked to pick a time.
        if (durationHours == 0) {
            ToastUtil.showToast(activityContext, "请选择时间");
        } else if (argBundle != null) {
            // The order is read again from argBundle instead of the orderInfo field set in
            // initData.
            OrderListInfo orderInfo = (OrderListInfo) argBundle.getSerializable("orderInfo");
            // The double values are compared exactly, e.g. an order of 1.5 hours with a selection
            // of 2.0 hours is refused here.
            if (orderInfo.getEstimatedDuration() != durationHours) {
                ToastUtil.showToast(activityContext, "修改后的时长必须和原定时长相等");
            } else {
                String orderId;
                if (durationHours < 1) {
                    //如果选中时间的小时数小于1，说明小于1个小时，给出提示
                    ToastUtil.showToast(activityContext, "陪练时长不得少于1小时");
                } else if (orderInfo != null && orderInfo.getOrderId() != null) {
                    orderId = orderInfo.getOrderId();
                    if (selectedPositions != null && selectedPositions.size() > 0) {
                    }
                    // findMinValue reads its first element, so selectedPositions must hold at
                    // least one position whenever durationHours is non-zero.
                    final int min = findMinValue(selectedPositions);
                    // The earliest selected slot must exist in workTimeList and carry a date
                    // string, since that string is the new start sent to the server; otherwise the
                    // submit stops without a message.
                    if (min < 0
                            || workTimeList == null
                            || workTimeList.size() <= min
                            || workTimeList.get(min) == null
                            || workTimeList.get(min).getDateStrOfTime() == null) {
                        return;
                    }
                    if (activityHelper != null && !activityHelper.isShowing()) {
                        activityHelper.show();
                    }
                    changeTask = new ChangeOrderTimeTask(this);
                    changeTask.startTask(new Object[] {orderId, workTimeList.get(min).getDateStrOfTime()});
                } else {
                    ToastUtil.showToast(activityContext, "抱歉，预约时间无法修改");

                }
            }
        }
    }

    /**
     * Replaces the grid with an empty adapter and shows the no-time notice; workTimeList and the
     * selection lists keep their old values.
     */
    final void clearTimeGrid() {
        List<WorkTime> _views = new ArrayList<WorkTime>();
        TimeSlotAdapter adapter = new TimeSlotAdapter(ChangeTimeFragmentCoach2.this, _views);
        gridTime.setAdapter(adapter);
        noTimeNotice.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the smallest value of a non-empty list; values[0] is read first, so an empty list
     * throws. The swaps change only the array copy, never the list. Example: [5, 2, 7] gives 2.
     */
    public int findMinValue(List<Integer> list) {
        Integer[] values = list.toArray(new Integer[list.size()]);
        int iMin = values[0];
        for (int i = 0; i < values.length; i++) {
            if (iMin > values[i]) {
                int temp = values[i];
                values[i] = iMin;
                iMin = temp;
            }
        }
        return iMin;
    }

    @Override
    public View createContentView(LayoutInflater mInflater) {
        View mView = View.inflate(activityContext, R.layout.fragment_change_time_user, null);
        mainLayout = (LinearLayout) mView.findViewById(R.id.ll_main_fragment_change_time_user);
        gridTime = (MyGridView) mView.findViewById(R.id.gv_all_time_fragment_change_time_user);
        submitButton = (Button) mView.findViewById(R.id.but_submit_fragment_change_time_user);
        submitButton.setOnClickListener(this);
        preDayView = (TextView) mView.findViewById(R.id.tv_pre_time_fragment_change_time_user);
        nextDayView = (TextView) mView.findViewById(R.id.tv_after_time_fragment_change_time_user);
        dateView = (TextView) mView.findViewById(R.id.tv_date_fragment_change_time_user);
        weekView = (TextView) mView.findViewById(R.id.tv_day_of_week_fragment_change_time_user);
        timeRangeView = (TextView) mView.findViewById(R.id.tv_time_pre_fragment_change_time_user);
        changeTimeView = (TextView) mView.findViewById(R.id.tv_change_time_fragment_change_time_user);
        noTimeNotice = (TextView) mView.findViewById(R.id.tv_notice_havanotime_that_day_fragment_change_time_user);
        return mView;
    }

    /**
     * Returns the Chinese weekday name of a "yyyy-MM-dd" string. DAY_OF_WEEK runs from 1 for
     * Sunday to 7 for Saturday, so subtracting 1 indexes the array, e.g. Sunday gives index 0. A
     * string that fails to parse gives the default 星期一.
     */
    public String getWeekdayName(String dateString) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String strWeekDay = "星期一";
        try {
            Date newTime = format.parse(dateString);
            Calendar cal = Calendar.getInstance();
            cal.setTime(newTime);
            String[] weekDaysName = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
            int intWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
            strWeekDay = weekDaysName[intWeek];
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strWeekDay;
    }

    @Override
    public void initData() {
        if (argBundle != null) {
            orderInfo = (OrderListInfo) argBundle.getSerializable("orderInfo");
            if (orderInfo != null) {
                coachTypeIcon = getSelectedIcon(orderInfo.getCoachType());
                Date startTime = orderInfo.getAppointmentStartTime();
                Date endTime = orderInfo.getAppointmentEndTime();
                String startString = "";
                if (startTime != null) {
                    SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    startString = sdf0.format(startTime);
                }
                String endString = "";
                if (endTime != null) {
                    SimpleDateFormat sdf0 = new SimpleDateFormat("HH:mm");
                    endString = sdf0.format(endTime);
                }
                // Date.getDay() is the day of the week, so an end on another weekday than the
                // start gets the 次日 prefix; if either time is null the plain form is used with the
                // missing part empty.
                if (startTime == null || endTime == null || startTime.getDay() == endTime.getDay()) {
                    timeRangeView.setText(startString + "-" + endString);
                } else {
                    timeRangeView.setText(startString + "-次日" + endString);
                }
            }
        }
        Date currentTime = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        dateView.setText(sdf.format(currentTime));

        currentSelection = 0;
        Calendar calendar = Calendar.getInstance();
        dateList = new ArrayList<String>();
        String dateString;
        // Runs for i = 1..30, so dateList gets 30 entries; Calendar months are zero-based, hence
        // the +1, and month and day are zero-padded to match the "yyyy-MM-dd" form getWeekdayName
        // parses.
        for (int i = 1; i < 31; i++) {
            int month = calendar.get(Calendar.MONTH) + 1;
            String strMonth = "";
            if (month < 10) {
                strMonth = "0" + month;
            } else {
                strMonth = "" + month;
            }
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String strDay = "";
            if (day < 10) {
                strDay = "0" + day;
            } else {
                strDay = "" + day;
            }
            dateString = calendar.get(Calendar.YEAR) + "-" + strMonth + "-" + strDay;
            dateList.add(dateString);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        weekView.setText(getWeekdayName(dateList.get(0)));
        durationHours = 0;
        // The list starts at today and currentSelection is 0, so the previous-day control starts
        // disabled.
        preDayView.setEnabled(false);
        preDayView.setOnClickListener(new PrevDayClickListener(this));
        nextDayView.setOnClickListener(new NextDayClickListener(this));
        loadCoachSchedule();
    }

    /**
     * Returns the largest value of a non-empty list by the same swap scan as findMinValue; an
     * empty list throws at values[0]. Example: [5, 2, 7] gives 7.
     */
    public int findMaxValue(List<Integer> list) {
        Integer[] values = list.toArray(new Integer[list.size()]);
        int iMax = values[0];
        for (int i = 0; i < values.length; i++) {
            if (iMax < values[i]) {
                int temp = values[i];
                values[i] = iMax;
                iMax = temp;
            }
        }
        return iMax;
    }

    /**
     * Shows the progress dialog, then starts CoachTimeSlotsLoadTask with the coach id of the order
     * in argBundle; no task starts when the bundle, the order, its coach or the coach id is null.
     */
    public void loadCoachSchedule() {
        if (activityHelper != null && !activityHelper.isShowing()) {
            activityHelper.show();
        }
        if (argBundle != null) {
            OrderListInfo orderInfo = (OrderListInfo) argBundle.getSerializable("orderInfo");
            if (orderInfo != null) {
                CoachInfo coach = orderInfo.getCoachInfo();
                if (coach != null && coach.getCoachId() != null) {
                    scheduleTask = new CoachTimeSlotsLoadTask(this);
                    scheduleTask.startTask(new Object[] {coach.getCoachId()});
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is handled here; the previous-day and next-day views use their
        // own listeners set in initData.
        switch (v.getId()) {
            case R.id.but_submit_fragment_change_time_user:
                submitTimeChange();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // cancel(true) also asks to interrupt a task that is running, and the fields are cleared
        // so neither task is cancelled twice.
        if (scheduleTask != null) {
            scheduleTask.cancel(true);
            scheduleTask = null;
        }
        if (changeTask != null) {
            changeTask.cancel(true);
            changeTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The title bar is set before super.onResume() runs.
        setTitleBar(0, 0, "修改预约时间", 4, null);
        super.onResume();
    }
}

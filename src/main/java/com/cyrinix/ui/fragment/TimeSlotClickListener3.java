/*
 * Turns clicks on the time-slot grid into one contiguous range of positions in
 * fragment.selectedPositions. It recolours cells through the views stored in timeViewMap, and it
 * skips positions the adapter put in blockedPositions. After each click it sets the duration and
 * the summary text. When either the quaternary or the quinary notice check returns true for the
 * date(s) involved, it sets hasDwFlag (and stores the date(s)) before calling loadSchedule, so
 * ScheduleLoadTask refreshes the notices or address instead of rebuilding the grid. Otherwise it
 * shows the notices or the site layout directly.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zennotro.yzh.bean.coach.WorkTime;
import com.zennotro.yzh.manager.ToastUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Click handler for the time-slot grid. Selection is kept as one contiguous run of view ids in
 * fragment.selectedPositions; each click extends, trims or clears that run, then refreshes the
 * summary text and, where a notice applies, reloads the schedule.
 */
class TimeSlotClickListener3 implements AdapterView.OnItemClickListener {

    /**
     * Shared fragment holding the selection, the view map, the blocked list and the notice
     * helpers.
     */
    private final ChangeTimeFragmentUserWithDwInfo fragment;

    /**
     * The same list the grid was built from. Positions index into it directly, which holds because
     * the adapter sets each view's id to its position.
     */
    private final List<WorkTime> times;

    TimeSlotClickListener3(ChangeTimeFragmentUserWithDwInfo tmpFrag, List<WorkTime> timeList) {
        this.fragment = tmpFrag;
        this.times = timeList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //如果当前选项不能被选择则忽略
        if (fragment.blockedPositions != null && fragment.blockedPositions.contains(position)) {
            return;
        }

        TextView timeSpace = fragment.timeViewMap.get(position);
        if (fragment.blockedPositions != null && fragment.blockedPositions.contains(timeSpace.getId())) {
            return;
        }

        // 该全局变量保存所有的被选中的时间段
        if (fragment.selectedPositions == null || fragment.selectedPositions.size() == 0) {

            //如果当前被选中的时间段为空，则将当前的td加入
            fragment.selectedPositions.add(timeSpace.getId());
            // With nothing selected, the clicked slot starts a one-slot range.
            view.setBackgroundResource(fragment.typeDrawables.get("type_selected"));
        } else {
            //如果当前时间段尚未选中
            if (!fragment.selectedPositions.contains(timeSpace.getId())) {
                // An unselected slot is added, and the range from the new minimum t to the new
                // maximum v is rebuilt. Cells between them are coloured as selected, and the fill
                // stops at the first blocked position with a toast.
                fragment.selectedPositions.add(timeSpace.getId());

                int t = fragment.minValue(fragment.selectedPositions);
                int v = fragment.maxValue(fragment.selectedPositions);

                fragment.selectedPositions.clear();
                // When the click lies below the current maximum, the fill runs from v downward, so
                // the kept part is the run ending at v. For example, with {3,4} selected, a click
                // on 1 with 2 blocked keeps {4,3}.
                if (timeSpace.getId() < v) { //把区间内的全部变成选中，选中色
                    for (int i = v; i >= t; i--) {
                        if (fragment.blockedPositions.contains((fragment.timeViewMap.get(i)).getId())) {
                            ToastUtil.showToast(fragment.activityContext, "请选择连续的时间段");
                            break;
                        }

                        // For position 0 the clicked view itself is coloured, rather than the view
                        // stored in timeViewMap for 0.
                        if (i == 0 && position == 0) {
                            view.setBackgroundResource(fragment.typeDrawables.get("type_selected"));
                        } else {
                            (fragment.timeViewMap.get(i)).setBackgroundResource(fragment.typeDrawables.get("type_selected"));
                        }
                        fragment.selectedPositions.add((fragment.timeViewMap.get(i)).getId());
                    }
                } else {
                    // When the click is the new maximum, the fill runs upward from t. For example,
                    // with {3,4} selected, a click on 7 selects 3 to 7, but if 5 is blocked only
                    // {3,4} is kept.
                    for (int i = t; i <= v; i++) {
                        if (fragment.blockedPositions.contains((fragment.timeViewMap.get(i)).getId())) {
                            ToastUtil.showToast(fragment.activityContext, "请选择连续的时间段");
                            break;
                        }

                        (fragment.timeViewMap.get(i)).setBackgroundResource(fragment.typeDrawables.get("type_selected"));
                        fragment.selectedPositions.add((fragment.timeViewMap.get(i)).getId());

                    }
                }
            } else { // 如果用户再次点击，取消某个选中项，此时又分情况，如果是在中间，则极马上将在其前面的全部作下处理
                // Clicking a slot that is already selected trims the range. Clicking the lowest
                // slot drops just that slot. Clicking any other slot drops it and every slot after
                // it.
                int start = fragment.minValue(fragment.selectedPositions);
                // Clicking the lowest selected slot removes only that slot and restores its normal or
                // next-day colour.
                if (start == timeSpace.getId()) {
                    if (times.get(position) != null && ((WorkTime) times.get(position)).isTomorrow()) {
                        view.setBackgroundResource(fragment.typeDrawables.get("type_nomal_secondday"));
                    } else {
                        view.setBackgroundResource(fragment.typeDrawables.get("type_nomal"));
                    }
                    fragment.selectedPositions.remove(Integer.valueOf(timeSpace.getId()));
                } else { //在中间，因此要将当前时间段之后的全部变成中断状态，此外还要将之前的全部变成选中状态, 先得到集合的最大值和最小值
                    // The clicked slot goes back to its normal colour, or to the next-day colour
                    // for a tomorrow slot.
                    if (times.get(position) != null && ((WorkTime) times.get(position)).isTomorrow()) {
                        timeSpace.setBackgroundResource(fragment.typeDrawables.get("type_nomal_secondday"));
                    } else {
                        timeSpace.setBackgroundResource(fragment.typeDrawables.get("type_nomal"));
                    }

                    int t = fragment.minValue(fragment.selectedPositions);
                    int v = fragment.maxValue(fragment.selectedPositions);

                    //先将之后的全部设置为 normal
                    int current = timeSpace.getId();
                    // Every slot above the clicked one, up to the old maximum, is also reset. For
                    // example, with {2,3,4,5} selected, clicking 4 resets 4 and 5.
                    for (int i = current + 1; i <= v; i++) {
                        if (i >= 0 && times.size() > i && times.get(i) != null && (times.get(i)).isTomorrow()) {
                            (fragment.timeViewMap.get(i)).setBackgroundResource(fragment.typeDrawables.get("type_nomal_secondday"));
                        } else {
                            (fragment.timeViewMap.get(i)).setBackgroundResource(fragment.typeDrawables.get("type_nomal"));
                        }

                    }

                    // 设置成当前以前的全部为选中状态
                    fragment.selectedPositions.clear();
                    // The selection is rebuilt as t through current minus 1, so in the example
                    // above it becomes {2,3}.
                    for (int i = t; i <= current - 1; i++) {
                        (fragment.timeViewMap.get(i)).setBackgroundResource(fragment.typeDrawables.get("type_selected"));
                        fragment.selectedPositions.add((fragment.timeViewMap.get(i)).getId());
                    }
                }
            }
        }

        // Each slot counts as half an hour, so three selected slots give a duration of 1.5.
        fragment.duration = fragment.selectedPositions.size() * 0.5;

        // With nothing left selected, the selected day's notices are checked. If either check
        // returns true, the day is stored and a reload is requested. Otherwise the notices are
        // shown directly.
        if (fragment.selectedPositions == null || fragment.selectedPositions.size() <= 0) {
            fragment.changeTimeView.setText("没有选定时间");

            boolean dateTypeBool1 = fragment.showQuaternaryNotice(fragment.dateList.get(fragment.selectedDayIndex));
            boolean dateTypeBool2 = fragment.showQuinaryNotice(fragment.dateList.get(fragment.selectedDayIndex));

            if (dateTypeBool1 || dateTypeBool2) {
                fragment.hasDwFlag = true;
                fragment.selectedDateStr = fragment.dateList.get(fragment.selectedDayIndex);
                fragment.loadSchedule(dateTypeBool2, dateTypeBool1);
            } else {
                fragment.showSecondaryNotice(fragment.dateList.get(fragment.selectedDayIndex));
                fragment.showTertiaryNotice(fragment.dateList.get(fragment.selectedDayIndex));
            }

            return;
        }

        int start = fragment.minValue(fragment.selectedPositions);
        int end = fragment.maxValue(fragment.selectedPositions);

        // The range ends must index real WorkTime entries that carry a date string. If not, the
        // summary text is left unchanged.
        if (start < 0 || !(times.size() > start) || times.get(start) == null || times.get(start).getDateStrOfTime() == null) {
            return;
        }

        if (end < 0 || !(times.size() > end) || times.get(end) == null || times.get(end).getDateStrOfTime() == null) {
            return;
        }

        TextView ts = (fragment.timeViewMap.get(end));
        String endTimeStr = ts.getText().toString().trim();
        String[] timeSplit = endTimeStr.split(":");
        String hour = "";
        String min = "";

        // The end label is the end of the last half-hour slot. For example, "09:30" becomes
        // "10:00" and "10:00" becomes "10:30". Hours are zero-padded below 10, so "23:30" gives
        // "24:00".
        if (timeSplit != null && timeSplit.length >= 2) {
            int hourInt = Integer.parseInt(timeSplit[0]);
            int minInt = Integer.parseInt(timeSplit[1]);

            if (minInt == 30) {
                if (hourInt + 1 < 10) {
                    hour = "0" + (hourInt + 1);
                } else {
                    hour = "" + (hourInt + 1);
                }
                min = "00";
            } else {
                if (hourInt < 10) {
                    hour = "0" + hourInt;
                } else {
                    hour = "" + hourInt;
                }
                min = "30";
            }
        }

        String endLabel = "";
        if (!StringUtils.isEmpty(hour) && !StringUtils.isEmpty(min)) {
            endLabel = hour + ":" + min;
        }

        String startTimeStr = times.get(start).getDateStrOfTime();
        endTimeStr = times.get(end).getDateStrOfTime();
        // When both ends fall on the same date, the summary is the date, the start time and the
        // end label, and only that date's notices are checked.
        if (startTimeStr.equals(endTimeStr)) {
            // 界面显示
            fragment.changeTimeView.setText(times.get(start).getDateStrOfTime() + " " + fragment.timeViewMap.get(start).getText().toString().trim() + "-" + endLabel);

            // If either check returns true, the date is stored and a reload is requested. The flag
            // order is swapped in the loadSchedule call.
            boolean dateStatusUnknown = fragment.showQuaternaryNotice(times.get(end).getDateStrOfTime());
            boolean timeStatusUnknown = fragment.showQuinaryNotice(times.get(end).getDateStrOfTime());
            if (!dateStatusUnknown && !timeStatusUnknown) {
                fragment.showSecondaryNotice(times.get(end).getDateStrOfTime());
                fragment.showTertiaryNotice(times.get(end).getDateStrOfTime());
            } else {
                fragment.hasDwFlag = true;
                fragment.selectedDateStr = times.get(end).getDateStrOfTime();
                fragment.loadSchedule(timeStatusUnknown, dateStatusUnknown);
            }
        } else {
            // 界面显示
            fragment.changeTimeView.setText(times.get(start).getDateStrOfTime() + " " + fragment.timeViewMap.get(start).getText().toString().trim() + "-次日" + endLabel);

            // A range that crosses into the next day marks the end with the next-day prefix, and
            // both dates are checked.
            boolean startTypeBool1 = fragment.showQuaternaryNotice(times.get(start).getDateStrOfTime());
            boolean startTypeBool2 = fragment.showQuinaryNotice(times.get(start).getDateStrOfTime());

            boolean endTypeBool1 = fragment.showQuaternaryNotice(times.get(end).getDateStrOfTime());
            boolean endTypeBool2 = fragment.showQuinaryNotice(times.get(end).getDateStrOfTime());

            // When neither the start date nor the end date needs a reload, the site layout and
            // address are shown for the pair right away.
            if (!startTypeBool1 && !startTypeBool2 && !endTypeBool1 && !endTypeBool2) {
                fragment.showSiteLayout(times.get(start).getDateStrOfTime(), times.get(end).getDateStrOfTime());
                fragment.updateAddressText(times.get(start).getDateStrOfTime(), times.get(end).getDateStrOfTime());
            } else {
                fragment.hasDwFlag = true;
                // spansTwoDates together with lastDateStr tells ScheduleLoadTask to refresh the
                // address info for the two-date span once the reload finishes.
                fragment.spansTwoDates = true;
                fragment.selectedDateStr = times.get(start).getDateStrOfTime();
                fragment.lastDateStr = times.get(end).getDateStrOfTime();
                // Only the end date's checks are passed to loadSchedule, even when just the start
                // date's checks returned true.
                fragment.loadSchedule(endTypeBool2, endTypeBool1);
            }
        }
    }
}

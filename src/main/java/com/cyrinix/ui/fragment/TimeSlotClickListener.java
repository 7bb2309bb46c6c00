/*
 * Handles taps on the coach's time-slot grid in ChangeTimeFragmentCoach2, keeping
 * fragment.selectedPositions as one unbroken run of slot ids. A tap on an unselected slot
 * stretches the run to cover it, a tap on the leftmost selected slot drops only that slot, and a
 * tap elsewhere in the run cuts the run off just before it. Slots listed in fragment.tempPositions
 * block selection. After each change durationHours is recomputed at half an hour per slot, and
 * changeTimeView shows the start date, start time and end time, with a marker when the end falls
 * on the next day.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.coach.WorkTime;
import com.zennotro.yzh.manager.ToastUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

class TimeSlotClickListener implements AdapterView.OnItemClickListener {
    final ChangeTimeFragmentCoach2 fragment;
    /**
     * Raw list of WorkTime entries indexed like the grid; entries are cast to WorkTime when read.
     */
    final List workTimes;

    TimeSlotClickListener(ChangeTimeFragmentCoach2 fragment, List workTimes) {
        this.fragment = fragment;
        this.workTimes = workTimes;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Taps on a blocked slot are ignored, checked both by position and by the slot view's id.
        if (fragment.tempPositions == null
                || !fragment.tempPositions
                .contains(position)) {
            TextView textView = fragment.timeViewMap
                    .get(position);
            if (fragment.tempPositions == null
                    || !fragment.tempPositions.contains(textView
                    .getId())) {
                // First selection: only the tapped slot is selected and drawn with
                // fragment.coachTypeIcon.
                if (fragment.selectedPositions == null
                        || fragment.selectedPositions.size() == 0) {
                    fragment.selectedPositions
                            .add(textView.getId());
                    view.setBackgroundResource(fragment.coachTypeIcon);
                } else {
                    if (!fragment.selectedPositions
                            .contains(textView.getId())) {
                        // Adding a slot makes the run span from the smallest to the largest id;
                        // the set is cleared and refilled across that span.
                        fragment.selectedPositions
                                .add(textView.getId());
                        // 找到最小值和最大值
                        int minValue = fragment
                                .findMinValue(fragment.selectedPositions);
                        int maxValue = fragment
                                .findMaxValue(fragment.selectedPositions);
                        fragment.selectedPositions.clear();
                        // Slot ids serve directly as keys into timeViewMap. With {3,4} selected,
                        // tapping 1 gives min 1 and max 4 and fills from 4 down to 1; tapping 7
                        // gives min 3 and max 7 and fills from 3 up to 7, painting 5 and 6 too.
                        if (textView.getId() < maxValue) {
                            // 从右向左循环
                            for (int i = maxValue; i >= minValue; i--) {
                                // 判断是否有临时的冲突
                                TextView tempV = fragment.timeViewMap
                                        .get(i);
                                // A blocked slot inside the span stops the fill with a toast;
                                // slots filled before it stay selected and the rest of the span is
                                // left out.
                                if (fragment.tempPositions
                                        .contains(tempV.getId())) {
                                    // 有冲突
                                    ToastUtil.showToast(
                                            fragment.activityContext,
                                            "请选择连续的时间段");
                                    break;
                                }
                                // For key 0 tapped at position 0 the tapped view itself is painted
                                // instead of the mapped view.
                                if (i == 0 && position == 0) {
                                    view.setBackgroundResource(fragment.coachTypeIcon);
                                } else {
                                    fragment.timeViewMap.get(i).setBackgroundResource(
                                            fragment.coachTypeIcon);
                                }
                                fragment.selectedPositions
                                        .add(fragment.timeViewMap.get(i).getId());
                            }
                        } else {
                            // 从左向右递增
                            for (int i = minValue; i <= maxValue; i++) {
                                TextView tempV = fragment.timeViewMap
                                        .get(i);
                                if (fragment.tempPositions
                                        .contains(tempV.getId())) {
                                    // 有临时冲突
                                    ToastUtil.showToast(
                                            fragment.activityContext,
                                            "请选择连续的时间段");
                                    break;
                                }
                                fragment.timeViewMap.get(i).setBackgroundResource(
                                        fragment.coachTypeIcon);
                                fragment.selectedPositions
                                        .add(fragment.timeViewMap.get(i).getId());
                            }
                        }
                    } else {
                        // 如果最左侧取消点击
                        if (fragment.findMinValue(fragment.selectedPositions) == textView
                                .getId()) {
                            // 判断此时间点是否属于次日，如果是使用次日的图片，否则使用普通的图片
                            if (workTimes.get(position) != null && ((WorkTime) workTimes.get(position)).isTomorrow()) {
                                view.setBackgroundResource(R.drawable.car_example_11_secondday);
                            } else {
                                view.setBackgroundResource(R.drawable.car_example_11);
                            }
                            // Removing the leftmost id keeps the rest of the run contiguous, so no
                            // other slot changes.
                            fragment.selectedPositions.remove(Integer.valueOf(textView.getId()));
                        } else {
                            // 中间点击
                            if (workTimes.get(position) != null && ((WorkTime) workTimes.get(position)).isTomorrow()) {
                                view.setBackgroundResource(R.drawable.car_example_11_secondday);
                            } else {
                                view.setBackgroundResource(R.drawable.car_example_11);
                            }
                            // 最左和最右侧的位置
                            int minValue = fragment
                                    .findMinValue(fragment.selectedPositions);
                            int maxValue = fragment
                                    .findMaxValue(fragment.selectedPositions);
                            // With {2,3,4,5} selected, tapping 4 repaints 5 as unselected and
                            // keeps {2,3}; tapping the rightmost slot 5 keeps {2,3,4}.
                            int clickPostion = textView.getId();
                            // 右侧清空，左侧重画
                            // 右侧去除{clickPosition+1,maxValue}
                            for (int i = clickPostion + 1; i <= maxValue; i++) {
                                // 根据是否是明天设置背景
                                if (i >= 0 && workTimes.size() > i && workTimes.get(i) != null && ((WorkTime) workTimes.get(i)).isTomorrow()) {
                                    fragment.timeViewMap.get(i).setBackgroundResource(R.drawable.car_example_11_secondday);
                                } else {
                                    fragment.timeViewMap.get(i).setBackgroundResource(R.drawable.car_example_11);
                                }
                            }
                            fragment.selectedPositions.clear();
                            // 左侧{minValue,clickPostion-1}
                            for (int i = minValue; i <= clickPostion - 1; i++) {
                                fragment.timeViewMap.get(i).setBackgroundResource(
                                        fragment.coachTypeIcon);
                                fragment.selectedPositions
                                        .add(fragment.timeViewMap.get(i).getId());
                            }
                        }
                    }
                }
                // Each slot counts as half an hour: four selected slots give 2.0 hours, and an
                // empty selection gives 0.
                fragment.durationHours = fragment.selectedPositions
                        .size() * 0.5;
                if (fragment.selectedPositions != null && fragment.selectedPositions.size() > 0) {
                    int start = fragment.findMinValue(fragment.selectedPositions);
                    int end = fragment.findMaxValue(fragment.selectedPositions);
                    // The summary is written only when both end slots have a WorkTime with a date
                    // string; otherwise changeTimeView keeps its old text.
                    if (start >= 0 && workTimes.size() > start && workTimes.get(start) != null && ((WorkTime) workTimes.get(start)).getDateStrOfTime() != null &&
                            end >= 0 && workTimes.size() > end && workTimes.get(end) != null && ((WorkTime) workTimes.get(end)).getDateStrOfTime() != null) {
                        String endTimeStr = "";
                        String endTimeStrMy = "";
                        String endTimeStrMin = "";
                        String endtime = fragment.timeViewMap.get(end).getText().toString().trim();
                        // The end time is the last slot's label plus thirty minutes: 15:30 becomes
                        // 16:00 and 09:00 becomes 09:30, with hours below 10 zero-padded.
                        String[] intervalTime = endtime.split(":");
                        if (intervalTime != null && intervalTime.length >= 2) {
                            String hour = intervalTime[0];
                            String min = intervalTime[1];
                            if (Integer.parseInt(min) == 30) {
                                if (Integer.parseInt(hour) + 1 < 10) {
                                    endTimeStrMy = "0" + (Integer.parseInt(hour) + 1);
                                } else {
                                    endTimeStrMy = "" + (Integer.parseInt(hour) + 1);
                                }
                                endTimeStrMin = "00";
                            } else {
                                if (Integer.parseInt(hour) < 10) {
                                    endTimeStrMy = "0" + Integer.parseInt(hour);
                                } else {
                                    endTimeStrMy = "" + Integer.parseInt(hour);
                                }
                                endTimeStrMin = "30";
                            }
                        }
                        // A label that does not split into hour and minute leaves endTimeStr
                        // empty, so the summary ends with a bare dash.
                        if (StringUtils.isEmpty(endTimeStrMy) || StringUtils.isEmpty(endTimeStrMin)) {

                        } else {
                            endTimeStr = endTimeStrMy + ":" + endTimeStrMin;
                        }
                        // Start and end on the same date print as one range, so a run from 14:00
                        // through a last slot of 15:30 reads as the date, then 14:00-16:00; a
                        // different end date puts the next-day marker before the end time.
                        if (((WorkTime) workTimes.get(start)).getDateStrOfTime().equals(((WorkTime) workTimes.get(end)).getDateStrOfTime())) {
                            fragment.changeTimeView.setText(((WorkTime) workTimes.get(start)).getDateStrOfTime() + " " + fragment.timeViewMap.get(start).getText().toString().trim() + "-" + endTimeStr);
                        } else {
                            fragment.changeTimeView.setText(((WorkTime) workTimes.get(start)).getDateStrOfTime() + " " + fragment.timeViewMap.get(start).getText().toString().trim() + "-次日" + endTimeStr);
                        }
                    }
                } else {
                    // An emptied selection replaces the summary with a no-time-selected message.
                    fragment.changeTimeView.setText("没有选定时间");
                }
            }
        }
    }
}

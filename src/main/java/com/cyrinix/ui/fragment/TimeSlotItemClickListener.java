/*
 * Handles taps on ChangeTimeFragmentDw's time grid so the chosen slots stay one contiguous run of
 * positions in selectedPositions. Taps on positions in blockedPositions are ignored. Tapping an
 * unselected cell extends the run toward it, stopping at the first blocked cell. Tapping a
 * selected cell shrinks the run. After each change, selectedDuration is set to half an hour per
 * slot, and newTimeView shows the start and an end half an hour after the last cell.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.site.WorkTime;
import com.zennotro.yzh.manager.ToastUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

class TimeSlotItemClickListener implements AdapterView.OnItemClickListener {

	final ChangeTimeFragmentDw fragment;

	/**
	 * Elements are cast to the site WorkTime type and indexed by the same positions as the grid
	 * cells.
	 */
	final List workTimes;

	TimeSlotItemClickListener(ChangeTimeFragmentDw fragment, List workTimes) {
		this.fragment = fragment;
		this.workTimes = workTimes;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions in blockedPositions cannot be booked, so taps on them are ignored.
		if (fragment.blockedPositions != null && fragment.blockedPositions.contains(position)) { //不可点击状态
		} else {//可点击
			TextView itemSelected = fragment.timeViewMap.get(position);
			if(fragment.blockedPositions!=null&&fragment.blockedPositions.contains(itemSelected.getId())){
			}else {
				// The null check does not protect the add that follows; selectedPositions must
				// already exist.
				if (fragment.selectedPositions == null || fragment.selectedPositions.size() == 0) {
					// The first selection is just the tapped cell.
					fragment.selectedPositions.add(itemSelected.getId());
					view.setBackgroundResource(R.drawable.worktime_selected);
				} else {
					// 如果已经被选过，则去除标记重新设置
					if (fragment.selectedPositions.contains(itemSelected.getId())) {
						// 如果是最小的选中元素，则直接去除;否则，则去除当前元素至当前已选择的最大标号之间的所有元素
						if (fragment.findMin(fragment.selectedPositions) == itemSelected.getId()) {
							// The next-day background variant is restored for slots marked as
							// tomorrow.
							if(workTimes.get(position)!=null&&((WorkTime) workTimes.get(position)).isTomorrow()){
								view.setBackgroundResource(R.drawable.worktime_normal_secondday);
							}else {
								view.setBackgroundResource(R.drawable.worktime_normal);
							}
							// Integer.valueOf makes List.remove delete by value; remove(int) would
							// delete by index.
							fragment.selectedPositions.remove(Integer.valueOf(itemSelected.getId()));
						} else {
							if(workTimes.get(position)!=null&&((WorkTime) workTimes.get(position)).isTomorrow()){
								itemSelected.setBackgroundResource(R.drawable.worktime_normal_secondday);
							}else {
								itemSelected.setBackgroundResource(R.drawable.worktime_normal);
							}

							// lowestIndex and highestIndex bound the current selection.
							int lowestIndex = fragment.findMin(fragment.selectedPositions);
							int highestIndex = fragment.findMax(fragment.selectedPositions);
							// For example, with a selection of 3 to 6, tapping 5 resets cells 5
							// and 6 and leaves 3 and 4 selected.
							int a = itemSelected.getId();
							// Tapping a selected cell other than the lowest one deselects it and
							// every cell after it, leaving the run from the lowest cell up to the
							// one before the tap.
							for (int i = a + 1; i <= highestIndex; i++) {
								// Positions outside workTimes fall back to the plain normal
								// background.
								if(i>=0&&workTimes.size()>i){
									if(workTimes.get(i)!=null&&((WorkTime) workTimes.get(i)).isTomorrow()){
										((TextView) fragment.timeViewMap.get(i)).setBackgroundResource(R.drawable.worktime_normal_secondday);
									}else {
										((TextView) fragment.timeViewMap.get(i)).setBackgroundResource(R.drawable.worktime_normal);
									}
								}else {
									((TextView) fragment.timeViewMap.get(i)).setBackgroundResource(R.drawable.worktime_normal);
								}
							}

							fragment.selectedPositions.clear();
							for (int i = lowestIndex; i <= a - 1; i++) {
								((TextView) fragment.timeViewMap.get(i)).setBackgroundResource(R.drawable.worktime_selected);
								fragment.selectedPositions.add(((TextView) fragment.timeViewMap.get(i)).getId());
							}
						}
					} else {
						// 如果没有选过，则选中已选时段与当前时段之间的所有连续时段
						fragment.selectedPositions.add(itemSelected.getId());
						// The tapped position is added first, so findMin and findMax include it
						// before the set is cleared and rebuilt.
						int lowestIndex = fragment.findMin(fragment.selectedPositions);
						int highestIndex = fragment.findMax(fragment.selectedPositions);
						fragment.selectedPositions.clear();
						// When the tap is below the current end, the loop walks down from the old
						// end so the run stays attached to it. For example, with 5 and 6 selected,
						// tapping 2 selects 6, 5, 4, 3, 2; if 3 is blocked, it stops with 6, 5 and
						// 4.
						if (itemSelected.getId() < highestIndex) {
							for (int i = highestIndex; i >= lowestIndex; i--) {
								if (fragment.blockedPositions.contains(((TextView) fragment.timeViewMap.get(i)).getId())) {
									ToastUtil.showToast(fragment.activityContext, "请选择连续的时间段");
									break;
								} else {
									if (i == 0 && position == 0) {
										view.setBackgroundResource(R.drawable.worktime_selected);
									} else {
										((TextView) fragment.timeViewMap.get(i)).setBackgroundResource(R.drawable.worktime_selected);
									}
									fragment.selectedPositions.add(((TextView) fragment.timeViewMap.get(i)).getId());
								}
							}
						} else {
							// A tap beyond the run walks up from the lowest cell. For example,
							// with 3 and 4 selected, tapping 7 with 6 blocked leaves 3, 4 and 5
							// and shows the continuity toast.
							for (int i = lowestIndex; i <= highestIndex; i++) {
								if (fragment.blockedPositions.contains(((TextView) fragment.timeViewMap.get(i)).getId())) {
									ToastUtil.showToast(fragment.activityContext, "请选择连续的时间段");
									break;
								} else {
									((TextView) fragment.timeViewMap.get(i)).setBackgroundResource(R.drawable.worktime_selected);
									fragment.selectedPositions.add(((TextView) fragment.timeViewMap.get(i)).getId());
								}
							}

						}
					}
				}
				// 当选择的时间发生变化时，需要对选择的时间段进行两个参数的设置，一个是显示的新的时间，一个就是选定的时间所对应的duration
				if (fragment.selectedPositions != null && fragment.selectedPositions.size() > 0) {
					// Each slot counts as half an hour, so three slots give 1.5.
					fragment.selectedDuration = (double) fragment.selectedPositions.size() * 0.5;
					int lowestIndex = fragment.findMin(fragment.selectedPositions);
					int highestIndex = fragment.findMax(fragment.selectedPositions);
					// The time label is updated only when both end slots exist in workTimes and
					// carry a date; otherwise newTimeView keeps its previous text.
					if(lowestIndex>=0&&workTimes.size()>lowestIndex&&workTimes.get(lowestIndex)!=null&&((WorkTime) workTimes.get(lowestIndex)).getDate()!=null
							&&highestIndex>=0&&workTimes.size()>highestIndex&&workTimes.get(highestIndex)!=null&&((WorkTime) workTimes.get(highestIndex)).getDate()!=null){
						String endTime = ((TextView) fragment.timeViewMap.get(highestIndex)).getText().toString().trim();
						String[] endTimeSlots = endTime.split(":");
						String returnHour = "";
						String returnMinute = "";
						if (endTimeSlots != null && endTimeSlots.length >= 2) {
							int hour = Integer.parseInt(endTimeSlots[0]);
							int minutes = Integer.parseInt(endTimeSlots[1]);
							// The end is the last cell plus 30 minutes: "09:30" becomes "10:00"
							// and "09:00" becomes "09:30".
							if (minutes == 30) {// 下一个小时的那个整点
								if (hour + 1 < 10) {
									returnHour = "0" + (hour + 1);
								} else {
									returnHour = (hour + 1) + "";
								}
								returnMinute = "00";
							} else {
								returnHour = (hour < 10 ? "0" + hour : hour) + "";
								returnMinute = "30";
							}
						}
						if (!StringUtils.isEmpty(returnHour) && !StringUtils.isEmpty(returnMinute)) {
							endTime = returnHour + ":" + returnMinute;
						} else {
							endTime = "";
						}
						// When the two ends fall on different dates, the end time is prefixed with
						// 次日.
						if (((WorkTime) workTimes.get(lowestIndex)).getDate().equals(((WorkTime) workTimes.get(highestIndex)).getDate())) {
							fragment.newTimeView.setText(((WorkTime) workTimes.get(lowestIndex)).getDate() + " "
									+ ((TextView) fragment.timeViewMap.get(Integer.valueOf(lowestIndex))).getText().toString().trim()
									+ "-" + endTime);
						} else {
							fragment.newTimeView.setText(((WorkTime) workTimes.get(lowestIndex)).getDate() + " "
									+ ((TextView) fragment.timeViewMap.get(Integer.valueOf(lowestIndex))).getText().toString().trim()
									+ "-" + "次日" + endTime);
						}
					}
				} else {
					// An emptied selection resets the duration and shows the no-time message.
					fragment.selectedDuration = 0.0;
					fragment.newTimeView.setText("没有选定时间");
				}
			}
		}
	}
}

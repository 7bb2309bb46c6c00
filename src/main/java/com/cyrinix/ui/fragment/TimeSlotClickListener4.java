/*
 * Applies a tap on the slot grid to the fragment's selection, then updates the hour total, the
 * shown start time and the venue lookup. Slot ids double as indices into timeTextViews and
 * workTimes. A tap on an unselected slot refills the run from the lowest to the highest selected
 * id. A tap on a selected slot either drops only the lowest slot or cuts the run off below the
 * tapped one. selectedPositions, duration and the pending refresh fields are shared through the
 * fragment.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.bean.coach.WorkTime;

import java.util.List;

/**
 * Handles taps on half-hour slots. It keeps selectedPositions as one contiguous run of slot ids,
 * with unavailablePositions holding the slots that cannot be chosen.
 */
class TimeSlotClickListener4 implements OnItemClickListener {
	
	final SelectTimeFragment fragment;
	
	final List workTimes;
	 

	TimeSlotClickListener4(SelectTimeFragment fragment, List workTimes) {
		
		this.fragment=fragment;
		this.workTimes = workTimes;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The tap is handled only if neither the adapter position nor the slot view's id is marked
		// unavailable.
		if (fragment.unavailablePositions == null || !fragment.unavailablePositions.contains(pos)) {// 灰色的地方不能点击

			TextView textView = fragment.timeTextViews.get(pos);

			if (fragment.unavailablePositions == null || !fragment.unavailablePositions.contains(textView.getId()))// 不是灰色的可以点击
			{
				if (fragment.selectedPositions == null || fragment.selectedPositions.size() == 0) {// 第一次选择时间

					fragment.selectedPositions.add(textView.getId());
					
					view.setBackgroundResource(fragment.drawableMap.get("type_selected"));
				}
				
				else {// 连选
					if (!fragment.selectedPositions.contains(textView.getId()))// 未选择过才置为selected状态
					{

						fragment.selectedPositions.add(textView.getId());

						// Adding the tapped id first lets min and max span the old run plus the
						// new slot. For example, run {3,4} with a tap on 7 gives min 3 and max 7,
						// and the run is refilled over 3..7.
						int min = fragment.minIndex(fragment.selectedPositions);

						int max = fragment.maxIndex(fragment.selectedPositions);

						fragment.selectedPositions.clear();

						// A tap below the current maximum fills downward from max, so a blocked
						// slot keeps the upper part. A tap at the maximum fills upward from min.
						if (textView.getId() < max) {

							for (int i = max; i >= min; i--) {

								// On an unavailable slot the loop shows a toast and stops, so
								// selectedPositions holds only the slots filled before it.
								if (fragment.unavailablePositions.contains(fragment.timeTextViews.get(i).getId())) {
									
									ToastUtil.showToast(fragment.activityContext,"请选择连续的时间段");
									break;
								}
								// At position 0 the tapped view itself is painted instead of
								// timeTextViews.get(0).
								if (i == 0 && pos == 0) {
									
									view.setBackgroundResource(fragment.drawableMap.get("type_selected"));
								} 
								else{
									
									fragment.timeTextViews.get(i).setBackgroundResource(fragment.drawableMap.get("type_selected"));
								}
								fragment.selectedPositions.add(fragment.timeTextViews.get(i).getId());
							}
						}
						else {
							for (int i = min; i <= max; i++) {

								if (fragment.unavailablePositions.contains(fragment.timeTextViews.get(i).getId())) {
									
									ToastUtil.showToast(fragment.activityContext,"请选择连续的时间段");
									break;
								}
								fragment.timeTextViews.get(i).setBackgroundResource(fragment.drawableMap.get("type_selected"));
								fragment.selectedPositions.add(fragment.timeTextViews.get(i).getId());
							}
						}
					}

					else {// 此前已经选过时间，再次选择置灰改时间段（拆单选择）

						// Tapping the lowest selected slot deselects only that slot.
						if (fragment.minIndex(fragment.selectedPositions) == textView.getId()) {

							/*
							 * 点击的是最早的已选时间时，只取消该时间
							 */
							if (workTimes.get(pos) != null &&((WorkTime)workTimes.get(pos)).isTomorrow()) {// 次日的时间段使用次日样式
								
								view.setBackgroundResource(fragment.drawableMap.get("type_nomal_secondday"));
							} 
							
							else {
								
								view.setBackgroundResource(fragment.drawableMap.get("type_nomal"));
							}

							// Integer.valueOf makes this remove the id as a value rather than as a
							// list index.
							fragment.selectedPositions.remove(Integer.valueOf(textView.getId()));
						}

						else {

							// A tap on a later selected slot ends the run just before it. The
							// tapped slot and everything above it are repainted normal, and
							// min..grayId-1 stays selected. For example, run 3..7 with a tap on 5
							// keeps 3 and 4.
							if (workTimes.get(pos) != null &&((WorkTime)workTimes.get(pos)).isTomorrow()) {// 次日的时间段使用次日样式
								
								textView.setBackgroundResource(fragment.drawableMap.get("type_nomal_secondday"));
								
							} 
							else {
								
								textView.setBackgroundResource(fragment.drawableMap.get("type_nomal"));
							}

							int min = fragment.minIndex(fragment.selectedPositions);

							int max = fragment.maxIndex(fragment.selectedPositions);

							int grayId = textView.getId();// 染灰的是哪个id

							for (int i = grayId + 1; i <= max; i++)// from 下一个id,to 最大id
							{
								// The bounds checks keep workTimes.get from throwing past the end
								// of the list; next-day slots get the next-day style.
								if (i >= 0 && workTimes.size() > i && workTimes.get(i) != null && ((WorkTime)workTimes.get(i)).isTomorrow()) {
									
									fragment.timeTextViews.get(i).setBackgroundResource(fragment.drawableMap.get("type_nomal_secondday"));
									
								} else {
									
									fragment.timeTextViews.get(i).setBackgroundResource(fragment.drawableMap.get("type_nomal"));
								}
							}

							fragment.selectedPositions.clear();

							for (int i = min; i <= grayId - 1; i++)// from 最小id,to被拆分id
							{
								fragment.timeTextViews.get(i).setBackgroundResource(fragment.drawableMap.get("type_selected"));
								fragment.selectedPositions.add(fragment.timeTextViews.get(i).getId());
							}
						}
					}
				}

				// Each slot counts as half an hour, so 4 selected slots give 2.0.
				fragment.duration = fragment.selectedPositions.size() * 0.5;// 计算时长
				
				// A zero duration is shown as 0 rather than the double's 0.0.
				if (fragment.duration == 0) {
					
					fragment.hourCountView.setText("0" + "小时");
					
				} else {
					
					fragment.hourCountView.setText(fragment.duration + "小时");
				}

				if (fragment.selectedPositions.size() != 0) {

					int a = fragment.minIndex(fragment.selectedPositions);

					int b = fragment.maxIndex(fragment.selectedPositions);
					
					// The dates are used only when both ends map to a WorkTime with a date.
					// Otherwise the start text and the venue are left unchanged.
					if (a >= 0 && workTimes.size() > a && workTimes.get(a) != null && ((WorkTime) workTimes.get(a)).getDateStrOfTime() != null && b >= 0 && workTimes.size() > b && workTimes.get(b) != null && ((WorkTime) workTimes.get(b)).getDateStrOfTime() != null)
					{

						fragment.selectedTimeView.setText(((WorkTime) workTimes.get(a)).getDateStrOfTime() + " "+ fragment.timeTextViews.get(a).getText().toString().trim());

						if (((WorkTime) workTimes.get(a)).getDateStrOfTime().equals(((WorkTime) workTimes.get(b)).getDateStrOfTime()))// 如果点击的在同一天的表格，则在同一天的表格以内查询
						{

							boolean needRefresh = fragment.ifNewUser(((WorkTime) workTimes.get(b)).getDateStrOfTime());

							if (!needRefresh)// 如果无需刷新，获取地址
							{

								fragment.getClassSite(((WorkTime) workTimes.get(b)).getDateStrOfTime());

							}
							else// 如果需要刷新，刷新表格
							{
								fragment.pendingRefresh = true;
								fragment.pendingCheckDate = ((WorkTime) workTimes.get(b)).getDateStrOfTime();
								fragment.loadWorkTimes(needRefresh);// 加载表格
							}
						}
						else// 如果点击的时间段跨天了
						{

							boolean needRefreshStart = fragment.ifNewUser(((WorkTime) workTimes.get(a)).getDateStrOfTime());

							boolean needRefreshEnd = fragment.ifNewUser(((WorkTime) workTimes.get(b)).getDateStrOfTime());

							// A cross-day run reloads if either day needs a refresh; otherwise the
							// venue is looked up for both dates in one call.
							if (needRefreshStart || needRefreshEnd) {

								fragment.pendingRefresh = true;
								fragment.pendingCrossDay = true;
								fragment.pendingCheckDate = ((WorkTime) workTimes.get(a)).getDateStrOfTime();
								// For a cross-day refresh, the second date is stored in
								// pendingCheckEndDate.
								fragment.pendingCheckEndDate = ((WorkTime) workTimes.get(b)).getDateStrOfTime();

								// Only the second day's refresh flag is passed to the reload,
								// even if only the first day needs one.
								fragment.loadWorkTimes(needRefreshEnd);// 加载表格

							} else {

								fragment.getClassSiteCrossDay(((WorkTime) workTimes.get(a)).getDateStrOfTime(), ((WorkTime) workTimes.get(b)).getDateStrOfTime());
							}
						}
					}
				}
				else{
					
					// With nothing selected, the venue lookup or reload falls back to the day
					// currently shown.
					fragment.selectedTimeView.setText("没有选定时间");
					
					boolean needRefresh = fragment.ifNewUser(fragment.dateList.get(fragment.currentDayIndex));
					
					if (!needRefresh)// 如果无需刷新，获取地址
					{
						fragment.getClassSite(fragment.dateList.get(fragment.currentDayIndex));

					}
					else// 如果需要刷新，刷新表格
					{
						fragment.pendingRefresh = true;
						fragment.pendingCheckDate = fragment.dateList.get(fragment.currentDayIndex);

						fragment.loadWorkTimes(needRefresh);// 加载表格
					}
				}
			}
		}
	}
}

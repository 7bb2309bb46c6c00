/*
 * Handles taps on the time grid of ChangeTimeFragmentUser, keeping selectedPositions a contiguous
 * run of slots and repainting cells with drawables from drawableMap. Slots in tempPositions are
 * never selected. A tap outside the run stretches it to the tapped slot, and a tap inside shortens
 * it. After each handled tap, the run's size sets selectedDuration and changeTimeView shows the
 * start date and time with a computed end time.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zennotro.yzh.bean.coach.WorkTime;
import com.zennotro.yzh.manager.ToastUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

// 选择时间段，更新背景和显示的时间
class TimeSlotClickListener2 implements AdapterView.OnItemClickListener {

	final ChangeTimeFragmentUser userFragment;
	/**
	 * The raw list is indexed by grid position, and its items are cast to the coach WorkTime type
	 * when read.
	 */
	final List workTimes;

	TimeSlotClickListener2(ChangeTimeFragmentUser fragment,List workTimes) {
		this.userFragment = fragment;
		this.workTimes = workTimes;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if(userFragment.tempPositions!=null && userFragment.tempPositions.contains(position)){
		}else{
			TextView currentTextView = (TextView) userFragment.timeViewMap.get(position);
			if(userFragment.tempPositions!=null && userFragment.tempPositions.contains(currentTextView.getId())){
				return;
			}
			if (userFragment.selectedPositions == null || userFragment.selectedPositions.size() == 0) {
				userFragment.selectedPositions.add(currentTextView.getId());
				v.setBackgroundResource((Integer) userFragment.drawableMap.get("type_selected"));
			} else {
				// A tap outside the selection adds the slot, then clears and refills the selection
				// with every slot from the new min to the new max, painting each one.
				if (!userFragment.selectedPositions.contains(currentTextView.getId())) {
					userFragment.selectedPositions.add(currentTextView.getId());
					
					int min = userFragment.minOf(userFragment.selectedPositions);
					int max = userFragment.maxOf(userFragment.selectedPositions);
					userFragment.selectedPositions.clear();
					// Below max the fill runs down from max, otherwise up from min, and it stops
					// with a toast at the first slot in tempPositions: with 4 selected, tapping 8
					// while 6 is in tempPositions leaves 4 and 5.
					if(currentTextView.getId()<max){
						for(int i=max;i>=min;i--){
							if(userFragment.tempPositions.contains(((TextView)userFragment.timeViewMap.get(i)).getId())){
								ToastUtil.showToast(userFragment.activityContext, "请选择连续的时间段");
								break;
							}else{
								// At position 0 the tapped view is painted directly instead of the
								// one held in timeViewMap.
								if(i==0 && position == 0){
									v.setBackgroundResource((Integer) userFragment.drawableMap.get("type_selected"));
								}else{
									
									((TextView)userFragment.timeViewMap.get(i)).setBackgroundResource((Integer) userFragment.drawableMap.get("type_selected"));
								}
								userFragment.selectedPositions.add(((TextView)userFragment.timeViewMap.get(i)).getId());
							}
							
						}
					}else{
						for(int i=min;i<=max;i++){
							if(userFragment.tempPositions.contains(((TextView)userFragment.timeViewMap.get(i)).getId())){
								ToastUtil.showToast(userFragment.activityContext, "请选择连续的时间段");
								break;
							}else{
								((TextView)userFragment.timeViewMap.get(i)).setBackgroundResource((Integer) userFragment.drawableMap.get("type_selected"));
								userFragment.selectedPositions.add(((TextView)userFragment.timeViewMap.get(i)).getId());
							}
							
						}
					}
					
					
				} else {
				
					// Tapping the lowest selected slot deselects only that slot.
					if (userFragment.minOf(userFragment.selectedPositions) == currentTextView.getId()) {
						
						// A deselected slot gets back the next-day or normal background according
						// to its WorkTime's isTomorrow flag.
						if(workTimes.get(position)!=null && ((WorkTime)workTimes.get(position)).isTomorrow()){
							v.setBackgroundResource((Integer) userFragment.drawableMap.get("type_nomal_secondday"));
						}else{
							v.setBackgroundResource((Integer) userFragment.drawableMap.get("type_nomal"));
						}
						userFragment.selectedPositions.remove(Integer.valueOf(currentTextView.getId()));
						
					} else {
						
						// A tap inside the selection above its min keeps only the slots below the
						// tapped one: with 3 to 6 selected, tapping 5 leaves 3 and 4 and repaints
						// 5 and 6 as normal.
						if(workTimes.get(position)!=null && ((WorkTime)workTimes.get(position)).isTomorrow()){
							v.setBackgroundResource((Integer) userFragment.drawableMap.get("type_nomal_secondday"));
						}else{
							v.setBackgroundResource((Integer) userFragment.drawableMap.get("type_nomal"));
						}
						int min = userFragment.minOf(userFragment.selectedPositions);
						
						int max = userFragment.maxOf(userFragment.selectedPositions);
						
						int clickedPosition = currentTextView.getId();
						
						
						for(int i=clickedPosition+1;i<=max;i++){
							if(i<0 || workTimes.size()<=i || workTimes.get(i)==null || !((WorkTime)workTimes.get(i)).isTomorrow()){
								
								(	(TextView)userFragment.timeViewMap.get(i)).setBackgroundResource((Integer) userFragment.drawableMap.get("type_nomal")	);
							}else{
								(	(TextView)userFragment.timeViewMap.get(i)).setBackgroundResource((Integer) userFragment.drawableMap.get("type_nomal_secondday")	);
							}
							
							
						}	
						
							userFragment.selectedPositions.clear();	
						for(int i=min;i<=clickedPosition-1;i++){
							
								((TextView)userFragment.timeViewMap.get(i)).setBackgroundResource((Integer) userFragment.drawableMap.get("type_selected"));
								userFragment.selectedPositions.add(((TextView)userFragment.timeViewMap.get(i)).getId());
						}
							
			
					}
				}
			}

			if (userFragment.selectedPositions != null && userFragment.selectedPositions.size() > 0) {
				// Each slot counts as half an hour, so three selected slots give a duration of
				// 1.5.
				userFragment.selectedDuration = ((double) userFragment.selectedPositions.size()) * 0.5;

				int min = userFragment.minOf(userFragment.selectedPositions);

				int max = userFragment.maxOf(userFragment.selectedPositions);
				if (min >= 0 && workTimes.size()>min && workTimes.get(min) != null && ((WorkTime)workTimes.get(min)).getDateStrOfTime() != null) {

					if (max >= 0 && workTimes.size()>max && workTimes.get(max) != null && ((WorkTime)workTimes.get(max)).getDateStrOfTime() != null) {

						String maxString = ((TextView) userFragment.timeViewMap.get(max)).getText().toString().trim();

						String[] toTimeSpilts = maxString.split(":");
						String toHour = "";
						String toMinute = "";

						if (toTimeSpilts != null && toTimeSpilts.length >= 2) {
							int toHourInt = Integer.parseInt(toTimeSpilts[0]);
							int toMinuteInt = Integer.parseInt(toTimeSpilts[1]);
							// The end is half an hour after the last slot's label: a :30 label
							// rolls to the next hour and anything else gets :30, both zero-padded,
							// so 21:30 gives 22:00 and 09:00 gives 09:30.
							if(toMinuteInt==30){
								if(toHourInt+1<10){
									toHour = "0" + (toHourInt + 1);
								}else{
									toHour = (toHourInt + 1)+"";
								}
								
								toMinute = "00";
							}else{
								if(toHourInt<10){
									toHour = "0" + toHourInt;
								}else{
									toHour = toHourInt+"";
								}
								
								toMinute = "30";
							}
							
							
						
						}

						String endTime = StringUtils.isEmpty(toHour) || StringUtils.isEmpty(toMinute) ? "" : (toHour + ":" + toMinute);

						// When the first and last slots carry different date strings, the end time
						// gets the next-day prefix.
						if (((WorkTime)workTimes.get(min)).getDateStrOfTime().equals(((WorkTime)workTimes.get(max)).getDateStrOfTime())) {

							userFragment.changeTimeView.setText(((WorkTime)workTimes.get(min)).getDateStrOfTime() + " "
									+ ((TextView) userFragment.timeViewMap.get(min)).getText().toString().trim() + "-" + endTime);
						} else {
							userFragment.changeTimeView.setText(((WorkTime)workTimes.get(min)).getDateStrOfTime() + " "
									+ ((TextView) userFragment.timeViewMap.get(min)).getText().toString().trim() + "-次日" + endTime);
						}
					}
				}

			} else {
				// With nothing selected, the duration resets to 0 and a placeholder replaces the
				// time text.
				userFragment.selectedDuration = 0;
				userFragment.changeTimeView.setText("没有选定时间");
			}
		}
	}

}

/*
 * Lets a user move a booked order to another half-hour slot with the same coach. createContentView
 * binds the layout's views first, then initData picks slot drawables for the coach type, shows the
 * order's original time, builds a 30-day date list starting today and starts loading the coach's
 * schedule. buildTimeSlots turns one day's CoachWorkSchedule into the WorkTime list that
 * showWorkTimes puts into the grid, while clearTimeGrid shows an empty grid with the no-time
 * notice instead. Positions in selectedPositions index workTimeList, and submitTimeChange checks
 * the chosen duration against the order's before starting the change request from the earliest
 * position.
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
 * Registered as the click listener for the submit button only; the day-switch controls and grid
 * get their own listener objects, each handed this activity.
 */
public class ChangeTimeFragmentUser extends BaseActivity implements View.OnClickListener {
	LinearLayout mainLayout;
	MyGridView timeGrid;

	private Button submitButton;

	private LoadCoachScheduleTask scheduleTask;

	private TextView noticeText;

	TextView preDayView;
	TextView afterDayView;
	TextView dateView;
	TextView weekDayView;
	private TextView preTimeView;
	TextView changeTimeView;
	/**
	 * Index into dateList of the day on display; 0 is today, which is why initData disables the
	 * previous-day control.
	 */
	int dayIndex = 0;

	/**
	 * Maps a slot state key such as type_nomal or type_selected to a drawable resource for this
	 * coach type; set by initTypeDrawables and left null when the fallback type code has no entry.
	 */
	Map<String, Integer> drawableMap;
	/**
	 * Rebuilt empty by showWorkTimes each time a new slot list is shown.
	 */
	Map<Integer, TextView> timeViewMap;
	List<String> dateList;
	/**
	 * Grid positions the user picked; they index workTimeList, so showWorkTimes replaces both
	 * together to keep them in step.
	 */
	List<Integer> selectedPositions;
	List<Integer> tempPositions;
	private List<WorkTime> workTimeList;
	private Map<TextView, WorkTime> viewToWorkTime = new HashMap<TextView, WorkTime>();

	/**
	 * Chosen length compared against the order's estimated duration and against 1, the one-hour
	 * minimum named in the toast; 0 means nothing is chosen and blocks submission.
	 */
	double selectedDuration = 0;
	/**
	 * Filled from the argument bundle in initData; submitTimeChange and loadCoachSchedule read the
	 * bundle again rather than this field.
	 */
	OrderListInfo orderInfo;

	private ChangeOrderTimeTask3 changeTimeTask;

	/**
	 * Builds the grid entries for one day from the coach's schedule. Half-hour labels from
	 * allTimeSlots between the earliest and latest relevant times are walked in order; slots
	 * already in the past (on the current day) are dropped, and existing WorkTime entries are
	 * reused while gaps get new entries with status 1 (inside working hours) or 4. Unavailable
	 * slots before the first available one are skipped. Returns null when the schedule has no
	 * usable data.
	 */
	@SuppressWarnings("unchecked")
	final List<WorkTime> buildTimeSlots(CoachWorkSchedule coachWorkSchedule
			, boolean isCurrentDay, String dateStrOfRequest, boolean isEndOfDay){
		// The interval is a lead time added to the current clock; a negative value is treated as
		// none.
		int wordkSliceTime = coachWorkSchedule.getIntervalMinute();
		if(wordkSliceTime < 0) {
			wordkSliceTime = 0;
		}

		List<String> dataList = Arrays.asList(allTimeSlots);

		// The current time plus the lead time, as an HHmm number comparable to the parsed slot
		// labels.
		int nowTime = 0000;
		Calendar cal = Calendar.getInstance();
		int nowDay = cal.get(Calendar.DAY_OF_YEAR);
		cal.add(Calendar.MINUTE, wordkSliceTime);
		int afterDay = cal.get(Calendar.DAY_OF_YEAR);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		// If adding the lead time crosses midnight, 2400 is above every slot label, so no slot of
		// the current day passes the filter.
		if(nowDay != afterDay) {
			nowTime = 2400;
		}else{
			// Hour and zero-padded minute are joined as text, then parsed: 9:05 gives "905" and
			// 905, so slot "0930" (930) passes and "0900" (900) is dropped.
			nowTime = Integer.parseInt(hour + "" + (minute<10 ? "0"+minute : minute));
		}

		List<WorkTime> timeSlots = new ArrayList<WorkTime>();
		// Stays false until the first slot that can be booked, so status 4 and foreign status 3
		// slots at the start of the day are left out while those after it are kept.
		boolean canShowBefore = false;
		if(coachWorkSchedule.isWorkDay()){
			List<Map<String, String>> workTimes = coachWorkSchedule.getWorkTime();
			if(workTimes != null && workTimes.size() > 0){
				// Only the first working period in the list is used.
				Map<String, String> workTimeMap = workTimes.get(0);
				if(workTimeMap != null && workTimeMap.get("startTime") != null && workTimeMap.get("endTime") != null){

					// Hidden here because this path has data to show; clearTimeGrid makes it
					// visible again.
					noticeText.setVisibility(View.GONE);

					String startTime = workTimeMap.get("startTime");
					int startTimeInt = Integer.parseInt(startTime);
					String endTime = workTimeMap.get("endTime");
					int endTimeInt = Integer.parseInt(endTime);

					List<WorkTime> workTimes2 = coachWorkSchedule.getWorkTimes();
					if(workTimes2 != null && workTimes2.size() > 0){
						List<String>workTimes3 = new ArrayList<String>();
						List<Integer> numbers = new ArrayList<Integer>();

						// Working hours and every existing entry time go into one sorted list so
						// the walked range spans both, even when a booked entry lies outside
						// working hours.
						numbers.add(startTimeInt);
						numbers.add(endTimeInt);
						for(WorkTime time : workTimes2) {
							workTimes3.add(time.getTime());
							int timeInt = Integer.parseInt(time.getTime());
							numbers.add(timeInt);
						}						
						Collections.sort(numbers);

						// Parsing dropped leading zeros, so the extremes are padded back to four
						// digits before looking them up in allTimeSlots: 830 becomes "0830".
						String start2 = numbers.get(0) + "";
						String end2 = numbers.get(numbers.size()-1) + "";

						int startIndex = dataList.indexOf(showSecondaryNotice(start2));
						int endIndex = 0;
						// isEndOfDay stretches the range to the last label of the day, 2330.
						if(isEndOfDay) {
							endIndex = dataList.indexOf("2330");
						}else{
							endIndex = dataList.indexOf(showSecondaryNotice(end2));
						}
						List<String> subList = new ArrayList<String>();
						// subList(startIndex, endIndex + 1) would give the same single element;
						// the end bound is exclusive, hence the + 1 in the other branch.
						if(startIndex == endIndex) {
							subList.add(dataList.get(startIndex));
						}else{
							subList = dataList.subList(startIndex, endIndex+1);
						}

						for(String time : subList){
							int timeInt = Integer.parseInt(time);
							// Later days keep every slot; the current day keeps only slots at or
							// after nowTime.
							if(!isCurrentDay || timeInt >= nowTime){
								// 在排序时间内
								if(workTimes3.contains(time)) {
									// The schedule's own WorkTime object is stamped with the
									// requested date and added, not a copy, and indexOf picks the
									// first entry with this label.
									WorkTime dealedTime = workTimes2.get(workTimes3.indexOf(time));
									dealedTime.setDateStrOfTime(dateStrOfRequest);
									// Status 4, or status 3 belonging to someone else, is shown
									// only once the visible range has started; any other status,
									// including the user's own status 3, starts it.
									if("4".equals(dealedTime.getStatus())
											|| ("3".equals(dealedTime.getStatus()) && !dealedTime.isOwner())) {
										if(canShowBefore) timeSlots.add(dealedTime);
									}else {
										canShowBefore = true;
										timeSlots.add(dealedTime);
									}
								}else {
									int secondTimeInt = Integer.parseInt(time);
									// A label with no existing entry inside working hours (bounds
									// inclusive) becomes a new bookable entry with status 1.
									if(secondTimeInt >= startTimeInt && secondTimeInt <= endTimeInt) {
										// 在工作时间段内
										canShowBefore = true;

										WorkTime dealedTime = new WorkTime();
										dealedTime.setTime(time);
										dealedTime.setStatus("1");
										dealedTime.setOwner(false);
										dealedTime.setDateStrOfTime(dateStrOfRequest);
										timeSlots.add(dealedTime);
									}else {
										// Outside working hours the label becomes a status 4
										// entry, but only after the visible range has started.
										if(canShowBefore) {
											WorkTime dealedTime = new WorkTime();
											dealedTime.setTime(time);
											dealedTime.setStatus("4");
											dealedTime.setOwner(false);
											dealedTime.setDateStrOfTime(dateStrOfRequest);
											timeSlots.add(dealedTime);
										}
									}
								}
							}
						}

					}else {
						// With no existing entries the stored start and end strings are looked up
						// as they are, so they must already be four-digit labels.
						int startIndex = dataList.indexOf(startTime);
						int endIndex = 0;
						if(isEndOfDay) {
							endIndex = dataList.indexOf("2330");
						}else{
							endIndex = dataList.indexOf(endTime);
						}

						List<String> subList = new ArrayList<String>();
						if(startIndex == endIndex) {
							subList.add(dataList.get(startIndex));
						}else{
							subList = dataList.subList(startIndex, endIndex+1);
						}				

						for(String time : subList){
							int timeInt = Integer.parseInt(time);
							// For example, on the current day at 10:00 with no lead time, slots
							// from "1000" on are walked and earlier ones are skipped.
							if(!isCurrentDay || timeInt >= nowTime) {
								// 查询日期大于当前日期 || 查询日期等于当前日期但是查询的时间不小于当前时间
								if(!isEndOfDay || timeInt > 2330 || timeInt <= endTimeInt) { 
									// 延伸到23:30时，只有工作时间内的时段可预约
									canShowBefore = true;

									WorkTime dealedTime = new WorkTime();
									dealedTime.setTime(time);
									dealedTime.setStatus("1");
									dealedTime.setOwner(false);
									dealedTime.setDateStrOfTime(dateStrOfRequest);
									timeSlots.add(dealedTime);
								}else{
									if(canShowBefore) {
										WorkTime dealedTime = new WorkTime();
										dealedTime.setTime(time);
										dealedTime.setStatus("4");
										dealedTime.setOwner(false);
										dealedTime.setDateStrOfTime(dateStrOfRequest);
										timeSlots.add(dealedTime);
									}
								}
							}
						}
					}

				}else{
					// A first period without both start and end times yields null, as does an
					// empty period list below.
					timeSlots = null;
				}
			}else {
				timeSlots = null;
			}
		}else{
			// On a day off only existing entries matter; no new status 1 entries are created here.
			List<WorkTime> workTimes2 = coachWorkSchedule.getWorkTimes();
			if(workTimes2 != null && workTimes2.size() > 0){

				noticeText.setVisibility(View.GONE);

				List<String>workTimes3 = new ArrayList<String>();
				List<Integer> numbers = new ArrayList<Integer>();

				for(WorkTime time : workTimes2) {
					workTimes3.add(time.getTime());
					int timeInt = Integer.parseInt(time.getTime());
					numbers.add(timeInt);
				}						
				Collections.sort(numbers);

				String start2 = numbers.get(0) + "";
				String end2 = numbers.get(numbers.size()-1) + "";

				// Same padding as above: the smallest and largest entry times become four-digit
				// labels so they can be found in allTimeSlots.
				int startIndex = dataList.indexOf(showSecondaryNotice(start2));
				int endIndex = dataList.indexOf(showSecondaryNotice(end2));
				if(isEndOfDay) {
					endIndex = dataList.indexOf("2330");
				}else{
					endIndex = dataList.indexOf(showSecondaryNotice(end2));
				}
				List<String> subList = new ArrayList<String>();
				if(startIndex == endIndex) {
					subList.add(dataList.get(startIndex));
				}else{
					subList = dataList.subList(startIndex, endIndex+1);
				}

				for(String time : subList){
					int timeInt = Integer.parseInt(time);
					if(!isCurrentDay || timeInt >= nowTime){
						// A label with an existing entry follows the same status 4 / foreign
						// status 3 rule as on a working day.
						if(workTimes3.contains(time)) {
							// on worktime, and time not passed
							WorkTime dealedTime = workTimes2.get(workTimes3.indexOf(time));
							dealedTime.setDateStrOfTime(dateStrOfRequest);
							if("4".equals(dealedTime.getStatus())
									|| ("3".equals(dealedTime.getStatus()) && !dealedTime.isOwner())) {
								if(canShowBefore) timeSlots.add(dealedTime);
							}else {
								canShowBefore = true;
								timeSlots.add(dealedTime);
							}
						}else {
							// rest
							if(canShowBefore) {
								// Labels between entries become status 4 placeholders once the
								// visible range has started.
								WorkTime dealedTime = new WorkTime();
								dealedTime.setTime(time);
								dealedTime.setStatus("4");
								dealedTime.setOwner(false);
								dealedTime.setDateStrOfTime(dateStrOfRequest);
								timeSlots.add(dealedTime);
							}
						}
					}
				}

			}else {
				timeSlots = null;
			}
		}

		// Null when the schedule had no usable data; otherwise a list that can still be empty if
		// every slot was filtered out.
		return timeSlots;
	}

	/**
	 * Left-pads a numeric string to four characters, so "0" becomes "0000" and "930" becomes
	 * "0930". Strings longer than four give "", and null or "" input gives null.
	 */
	private String showSecondaryNotice(String timeDetail) {
		String time = "";
		if(timeDetail != null && !"".equals(timeDetail)){
			switch (timeDetail.length() ) {
			case 1:
				time = "000" + timeDetail;
				break;
			case 2:
				time = "00" + timeDetail;
				break;
			case 3:
				time = "0" + timeDetail;
				break;
			case 4:
				time = timeDetail;
				break;
			default:
				time = "";
				break;
			}
		}else{
			time = null;
		}
		return time;
	}


	/**
	 * Replaces the shown slot list and resets every selection and view map, then gives the adapter
	 * and the click listener the same list, so grid positions and workTimeList indexes match.
	 */
	final void showWorkTimes(List<WorkTime> workTimes){
		workTimeList = workTimes;
		changeTimeView.setText("");

		selectedPositions = new ArrayList<Integer>();
		tempPositions = new ArrayList<Integer>();

		timeViewMap = new HashMap<Integer, TextView>();
		TimeSlotAdapter3 dataAdapter = new TimeSlotAdapter3(this, workTimes);
		timeGrid.setAdapter(dataAdapter);
		timeGrid.setOnItemClickListener(new TimeSlotClickListener2(this, workTimes));
	}

	/**
	 * All 48 half-hour labels of a day in HHmm form; index i stands for i * 30 minutes after
	 * midnight, and buildTimeSlots uses index ranges in this array to decide which labels to walk.
	 */
	String[] allTimeSlots = {"0000", "0030", "0100", "0130", "0200", "0230", "0300", "0330", "0400", "0430", "0500", "0530", 
			"0600", "0630", "0700", "0730", "0800", "0830", "0900", "0930", "1000", "1030", "1100", "1130", 
			"1200", "1230", "1300", "1330", "1400", "1430", "1500", "1530", "1600", "1630", "1700", "1730", 
			"1800", "1830", "1900", "1930", "2000", "2030", "2100", "2130", "2200", "2230", "2300", "2330"};

	/**
	 * Validates the selection and, if it passes, starts the change request. Checks run in this
	 * order: something chosen, duration equal to the order's estimated duration, duration at least
	 * 1, order id present. Each failure shows its own toast.
	 */
	private void submitTimeChange() {
		if(selectedDuration == 0){
			ToastUtil.showToast(activityContext, "请选择时间");
		}else{
			if(argBundle != null) {
				OrderListInfo orderInfo = (OrderListInfo) argBundle.getSerializable("orderInfo");
				// Because the duration must equal the original, the minimum-length check after it
				// only fails when the original order was itself shorter than 1.
				if(orderInfo.getEstimatedDuration() != selectedDuration) {
					ToastUtil.showToast(activityContext, "修改后的时长必须和原定时长相等");
				}else{
					if(selectedDuration < 1) {
						ToastUtil.showToast(activityContext, "陪练时长不得少于1小时");
					}else{
						if(orderInfo != null && orderInfo.getOrderId() != null) {
							String orderId = orderInfo.getOrderId();

							if(selectedPositions != null && selectedPositions.size() > 0) {

							}

							// The earliest chosen position decides which slot supplies the date
							// string; minOf expects a non-empty list.
							int selectedPosition = minOf(selectedPositions);
							if(selectedPosition >= 0) {
								if(workTimeList != null && workTimeList.size() > selectedPosition 
										&& workTimeList.get(selectedPosition) != null 
										&& workTimeList.get(selectedPosition).getDateStrOfTime() != null) {
									WorkTime workTime = workTimeList.get(selectedPosition);

									if(activityHelper != null && !activityHelper.isShowing()) {
										activityHelper.show();
									}
									changeTimeTask = new ChangeOrderTimeTask3(this);
									// Only the order id and the slot's date string are passed, the
									// date that buildTimeSlots stamped on the entry.
									changeTimeTask.startTask(new Object[]{orderId, workTime.getDateStrOfTime()});
								}
							}

						}else{
							ToastUtil.showToast(activityContext, "抱歉，预约时间无法修改");
						}
					}
				}

			}

		}
	}

	/**
	 * Shows an empty grid and the no-time notice; workTimeList and the selection lists are left as
	 * they were.
	 */
	final void clearTimeGrid() {

		List<WorkTime> dataList = new ArrayList<WorkTime>();
		TimeSlotAdapter3 timeAdapter = new TimeSlotAdapter3(this, dataList);
		timeGrid.setAdapter(timeAdapter);
		noticeText.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds one drawable set per coach type code and picks the one for the current coach. Every
	 * set maps "type_rest" to the same smile drawable. Codes of 100000 and above get the
	 * user-defined set, codes 1001 to 1011 get their own set, and any other code falls back to the
	 * set of the parent type code.
	 */
	private void initTypeDrawables() {
		Map<String, Map<String, Integer>> backgroundMap2 = new HashMap<String, Map<String, Integer>>();
		Map<String, Integer> typeMap1 = new HashMap<String, Integer>();
		typeMap1.put("type_cannot_selected", R.drawable.type1_cannot_selected);
		typeMap1.put("type_nomal", R.drawable.type1_nomal);
		typeMap1.put("type_nomal_secondday", R.drawable.type1_nomal_secondday);
		typeMap1.put("type_selected", R.drawable.type1_selected);
		typeMap1.put("type_rest", R.drawable.smile);
		backgroundMap2.put("100", typeMap1);

		Map<String, Integer> typeMap2 = new HashMap<String, Integer>();
		typeMap2.put("type_cannot_selected", R.drawable.type2_cannot_selected);
		typeMap2.put("type_nomal", R.drawable.type2_nomal);
		typeMap2.put("type_nomal_secondday", R.drawable.type2_nomal_secondday);
		typeMap2.put("type_selected", R.drawable.type2_selected);
		typeMap2.put("type_rest", R.drawable.smile);
		backgroundMap2.put("200", typeMap2);

		Map<String, Integer> typeMap3 = new HashMap<String, Integer>();
		typeMap3.put("type_cannot_selected", R.drawable.type3_cannot_selected);
		typeMap3.put("type_nomal", R.drawable.type3_nomal);
		typeMap3.put("type_nomal_secondday", R.drawable.type3_nomal_secondday);
		typeMap3.put("type_selected", R.drawable.type3_selected);
		typeMap3.put("type_rest", R.drawable.smile);
		backgroundMap2.put("300", typeMap3);

		Map<String, Integer> typeMap4 = new HashMap<String, Integer>();
		typeMap4.put("type_cannot_selected", R.drawable.type4_cannot_selected);
		typeMap4.put("type_nomal", R.drawable.type4_nomal);
		typeMap4.put("type_nomal_secondday", R.drawable.type4_nomal_secondday);
		typeMap4.put("type_selected", R.drawable.type4_selected);
		typeMap4.put("type_rest", R.drawable.smile);
		backgroundMap2.put("400", typeMap4);

		Map<String, Integer> typeMap5 = new HashMap<String, Integer>();
		typeMap5.put("type_cannot_selected", R.drawable.type5_cannot_selected);
		typeMap5.put("type_nomal", R.drawable.type5_nomal);
		typeMap5.put("type_nomal_secondday", R.drawable.type5_nomal_secondday);
		typeMap5.put("type_selected", R.drawable.type5_selected);
		typeMap5.put("type_rest", R.drawable.smile);
		backgroundMap2.put("500", typeMap5);

		Map<String, Integer> typeMap6 = new HashMap<String, Integer>();
		typeMap6.put("type_cannot_selected", R.drawable.type6_cannot_selected);
		typeMap6.put("type_nomal", R.drawable.type6_nomal);
		typeMap6.put("type_nomal_secondday", R.drawable.type6_nomal_secondday);
		typeMap6.put("type_selected", R.drawable.type6_selected);
		typeMap6.put("type_rest", R.drawable.smile);
		backgroundMap2.put("600", typeMap6);

		Map<String, Integer> typeMap7 = new HashMap<String, Integer>();
		typeMap7.put("type_cannot_selected", R.drawable.type7_cannot_selected);
		typeMap7.put("type_nomal", R.drawable.type7_nomal);
		typeMap7.put("type_nomal_secondday", R.drawable.type7_nomal_secondday);
		typeMap7.put("type_selected", R.drawable.type7_selected);
		typeMap7.put("type_rest", R.drawable.smile);
		backgroundMap2.put("700", typeMap7);

		Map<String, Integer> typeMap8 = new HashMap<String, Integer>();
		typeMap8.put("type_cannot_selected", R.drawable.type8_cannot_selected);
		typeMap8.put("type_nomal", R.drawable.type8_nomal);
		typeMap8.put("type_nomal_secondday", R.drawable.type8_nomal_secondday);
		typeMap8.put("type_selected", R.drawable.type8_selected);
		typeMap8.put("type_rest", R.drawable.smile);
		backgroundMap2.put("800", typeMap8);

		Map<String, Integer> typeMap9 = new HashMap<String, Integer>();
		typeMap9.put("type_cannot_selected", R.drawable.type9_cannot_selected);
		typeMap9.put("type_nomal", R.drawable.type9_nomal);
		typeMap9.put("type_nomal_secondday", R.drawable.type9_nomal_secondday);
		typeMap9.put("type_selected", R.drawable.type9_selected);
		typeMap9.put("type_rest", R.drawable.smile);
		backgroundMap2.put("900", typeMap9);

		Map<String, Integer> typeMap11 = new HashMap<String, Integer>();
		typeMap11.put("type_cannot_selected", R.drawable.type11_cannot_selected);
		typeMap11.put("type_nomal", R.drawable.type11_nomal);
		typeMap11.put("type_nomal_secondday", R.drawable.type11_nomal_secondday);
		typeMap11.put("type_selected", R.drawable.type11_selected);
		typeMap11.put("type_rest", R.drawable.smile);
		backgroundMap2.put("1100", typeMap11);

		Map<String, Integer> typeMap12 = new HashMap<String, Integer>();
		typeMap12.put("type_cannot_selected", R.drawable.type12_cannot_selected);
		typeMap12.put("type_nomal", R.drawable.type12_nomal);
		typeMap12.put("type_nomal_secondday", R.drawable.type12_nomal_secondday);
		typeMap12.put("type_selected", R.drawable.type12_selected);
		typeMap12.put("type_rest", R.drawable.smile);
		backgroundMap2.put("1200", typeMap12);

		Map<String, Integer> typeMap13 = new HashMap<String, Integer>();
		typeMap13.put("type_cannot_selected", R.drawable.type13_cannot_selected);
		typeMap13.put("type_nomal", R.drawable.type13_nomal);
		typeMap13.put("type_nomal_secondday", R.drawable.type13_nomal_secondday);
		typeMap13.put("type_selected", R.drawable.type13_selected);
		typeMap13.put("type_rest", R.drawable.smile);
		backgroundMap2.put("1300", typeMap13);

		Map<String, Integer> typeMap1001 = new HashMap<String, Integer>();
		typeMap1001.put("type_cannot_selected", R.drawable.type1001_cannot_selected);
		typeMap1001.put("type_nomal", R.drawable.type1001_nomal);
		typeMap1001.put("type_nomal_secondday", R.drawable.type1001_nomal_secondday);
		typeMap1001.put("type_selected", R.drawable.type1001_selected);
		typeMap1001.put("type_rest", R.drawable.smile);
		backgroundMap2.put("1001", typeMap1001);

		Map<String, Integer> typeMap1002 = new HashMap<String, Integer>();
		typeMap1002.put("type_cannot_selected", R.drawable.type1002_cannot_selected);
		typeMap1002.put("type_nomal", R.drawable.type1002_nomal);
		typeMap1002.put("type_nomal_secondday", R.drawable.type1002_nomal_secondday);
		typeMap1002.put("type_selected", R.drawable.type1002_selected);
		typeMap1002.put("type_rest", R.drawable.smile);
		backgroundMap2.put("1002", typeMap1002);

		Map<String, Integer> typeMap1003 = new HashMap<String, Integer>();
		typeMap1003.put("type_cannot_selected", R.drawable.type1003_cannot_selected);
		typeMap1003.put("type_nomal", R.drawable.type1003_nomal);
		typeMap1003.put("type_nomal_secondday", R.drawable.type1003_nomal_secondday);
		typeMap1003.put("type_selected", R.drawable.type1003_selected);
		typeMap1003.put("type_rest", R.drawable.smile);
		backgroundMap2.put("1003", typeMap1003);

		Map<String, Integer> typeMap1004 = new HashMap<String, Integer>();
		typeMap1004.put("type_cannot_selected", R.drawable.type1004_cannot_selected);
		typeMap1004.put("type_nomal", R.drawable.type1004_nomal);
		typeMap1004.put("type_nomal_secondday", R.drawable.type1004_nomal_secondday);
		typeMap1004.put("type_selected", R.drawable.type1004_selected);
		typeMap1004.put("type_rest", R.drawable.smile);
		backgroundMap2.put("1004", typeMap1004);

		Map<String, Integer> typeMap1005 = new HashMap<String, Integer>();
		typeMap1005.put("type_cannot_selected", R.drawable.type1005_cannot_selected);
		typeMap1005.put("type_nomal", R.drawable.type1005_nomal);
		typeMap1005.put("type_nomal_secondday", R.drawable.type1005_nomal_secondday);
		typeMap1005.put("type_selected", R.drawable.type1005_selected);
		typeMap1005.put("type_rest", R.drawable.smile);
		backgroundMap2.put("1005", typeMap1005);

		Map<String, Integer> typeMap1006 = new HashMap<String, Integer>();
		typeMap1006.put("type_cannot_selected", R.drawable.type1006_cannot_selected);
		typeMap1006.put("type_nomal", R.drawable.type1006_nomal);
		typeMap1006.put("type_nomal_secondday", R.drawable.type1006_nomal_secondday);
		typeMap1006.put("type_selected", R.drawable.type1006_selected);
		typeMap1006.put("type_rest", R.drawable.smile);
		backgroundMap2.put("1006", typeMap1006);

		Map<String, Integer> typeMap1007 = new HashMap<String, Integer>();
		typeMap1007.put("type_cannot_selected", R.drawable.type1007_cannot_selected);
		typeMap1007.put("type_nomal", R.drawable.type1007_nomal);
		typeMap1007.put("type_nomal_secondday", R.drawable.type1007_nomal_secondday);
		typeMap1007.put("type_selected", R.drawable.type1007_selected);
		typeMap1007.put("type_rest", R.drawable.smile);
		backgroundMap2.put("1007", typeMap1007);

		Map<String, Integer> typeMap1008 = new HashMap<String, Integer>();
		typeMap1008.put("type_cannot_selected", R.drawable.type1008_cannot_selected);
		typeMap1008.put("type_nomal", R.drawable.type1008_nomal);
		typeMap1008.put("type_nomal_secondday", R.drawable.type1008_nomal_secondday);
		typeMap1008.put("type_selected", R.drawable.type1008_selected);
		typeMap1008.put("type_rest", R.drawable.smile);
		backgroundMap2.put("1008", typeMap1008);

		Map<String, Integer> typeMap1009 = new HashMap<String, Integer>();
		typeMap1009.put("type_cannot_selected", R.drawable.type1009_cannot_selected);
		typeMap1009.put("type_nomal", R.drawable.type1009_nomal);
		typeMap1009.put("type_nomal_secondday", R.drawable.type1009_nomal_secondday);
		typeMap1009.put("type_selected", R.drawable.type1009_selected);
		typeMap1009.put("type_rest", R.drawable.smile);
		backgroundMap2.put("1009", typeMap1009);

		Map<String, Integer> typeMap1010 = new HashMap<String, Integer>();
		typeMap1010.put("type_cannot_selected", R.drawable.type1010_cannot_selected);
		typeMap1010.put("type_nomal", R.drawable.type1010_nomal);
		typeMap1010.put("type_nomal_secondday", R.drawable.type1010_nomal_secondday);
		typeMap1010.put("type_selected", R.drawable.type1010_selected);
		typeMap1010.put("type_rest", R.drawable.smile);
		backgroundMap2.put("1010", typeMap1010);

		Map<String, Integer> typeMap1011 = new HashMap<String, Integer>();
		typeMap1011.put("type_cannot_selected", R.drawable.type1011_cannot_selected);
		typeMap1011.put("type_nomal", R.drawable.type1011_nomal);
		typeMap1011.put("type_nomal_secondday", R.drawable.type1011_nomal_secondday);
		typeMap1011.put("type_selected", R.drawable.type1011_selected);
		typeMap1011.put("type_rest", R.drawable.smile);
		backgroundMap2.put("1011", typeMap1011);

		// This set is not stored in backgroundMap2; it is reached only through the 100000
		// threshold below.
		Map<String, Integer> typeMapUserDefined = new HashMap<String, Integer>();
		typeMapUserDefined.put("type_cannot_selected", R.drawable.type_userdefined_cannot_selected);
		typeMapUserDefined.put("type_nomal", R.drawable.type_userdefined_nomal);
		typeMapUserDefined.put("type_nomal_secondday", R.drawable.type_userdefined_nomal_secondday);
		typeMapUserDefined.put("type_selected", R.drawable.type_userdefined_selected);
		typeMapUserDefined.put("type_rest", R.drawable.smile);

		String type = app.typeOfCoach;
		// parseInt throws NumberFormatException if the type code is not a number.
		if(Integer.parseInt(type) >= 100000) {
			drawableMap = typeMapUserDefined;
		}else {
			if(type.equals("1001") || type.equals("1002")
					|| type.equals("1003") || type.equals("1004")
					|| type.equals("1005") || type.equals("1006")
					|| type.equals("1007") || type.equals("1008")
					|| type.equals("1009") || type.equals("1010")
					|| type.equals("1011")){
				drawableMap = backgroundMap2.get(app.typeOfCoach);
			}else {
				// The parent's code must be one of the keys above ("100" to "900", "1100" to
				// "1300" or "1001" to "1011"), or drawableMap becomes null.
				drawableMap = backgroundMap2.get(app.typeOfCoachOfParent);
			}
		}
	}

	/**
	 * Returns the smallest value with a single pass. The list must be non-empty and hold no null.
	 * For [5, 2, 7], min starts at 5, drops to 2 at index 1 and stays there. The swap only changes
	 * the local array copy.
	 */
	public int minOf(List<Integer> list){
		Integer[] values = list.toArray(new Integer[list.size()]);
		int min = values[0];

		for(int i=0;i<values.length;i++) {
			if(min>values[i]) {
				int temp = values[i];
				values[i] = min;
				min = temp;
			}
		}

		return min;
	}

	/**
	 * Inflates the layout without a parent and binds the views; initData writes to these views, so
	 * this has to run before it.
	 */
	@Override
	public View createContentView(LayoutInflater inflater) {
		View view = View.inflate(activityContext, R.layout.fragment_change_time_user, null);

		mainLayout = (LinearLayout) view.findViewById(R.id.ll_main_fragment_change_time_user);
		timeGrid = (MyGridView) view.findViewById(R.id.gv_all_time_fragment_change_time_user);

		submitButton = (Button) view.findViewById(R.id.but_submit_fragment_change_time_user);
		submitButton.setOnClickListener(this);

		preDayView = (TextView) view.findViewById(R.id.tv_pre_time_fragment_change_time_user);
		afterDayView = (TextView) view.findViewById(R.id.tv_after_time_fragment_change_time_user);
		dateView = (TextView) view.findViewById(R.id.tv_date_fragment_change_time_user);
		weekDayView = (TextView) view.findViewById(R.id.tv_day_of_week_fragment_change_time_user);
		preTimeView = (TextView) view.findViewById(R.id.tv_time_pre_fragment_change_time_user);
		changeTimeView = (TextView) view.findViewById(R.id.tv_change_time_fragment_change_time_user);

		noticeText = (TextView) view.findViewById(R.id.tv_notice_havanotime_that_day_fragment_change_time_user);

		return view;
	}

	/**
	 * Turns a "yyyy-MM-dd" string into its Chinese weekday name; text that does not parse gives
	 * the Monday name.
	 */
	public String showPrimaryNotice(String time){
		String dayOfWeek = "";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date date;
		try {
			date = formatter.parse(time);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			String[] weekDays = {"星期日", "星期一", "星期二", "星期三", 
					"星期四", "星期五", "星期六"};  
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
			// array, which starts with Sunday.
			dayOfWeek = weekDays[cal.get(Calendar.DAY_OF_WEEK) - 1];
		} catch (ParseException e) {
			e.printStackTrace();
			dayOfWeek = "星期一";
		}
		return dayOfWeek;
	}

	/**
	 * Sets up the screen: drawables, the original appointment text, today's date and weekday, and
	 * the list of selectable dates. It then resets the chosen duration and starts loading the
	 * schedule.
	 */
	@Override
	public void initData() {
		initTypeDrawables();

		if(argBundle != null) {
			orderInfo = (OrderListInfo) argBundle.getSerializable("orderInfo");
			if(orderInfo != null) {
				Date startTime = orderInfo.getAppointmentStartTime();
				Date endTime = orderInfo.getAppointmentEndTime();
				String startTimeStr = "";
				if(startTime != null) {
					// The start shows date and time, the end only the time, so the pair reads as
					// one range.
					SimpleDateFormat f  =   new   SimpleDateFormat("yyyy-MM-dd HH:mm");
					startTimeStr = f.format(startTime);
				}
				String endTimeStr = "";
				if(endTime != null) {
					SimpleDateFormat f2 =   new   SimpleDateFormat("HH:mm");
					endTimeStr = f2.format(endTime);
				}

				// getDay compares weekdays, not full dates. An end time on a different weekday is
				// shown with the next-day prefix. A missing time is shown without the prefix.
				if(startTime == null || endTime == null || startTime.getDay() == endTime.getDay()) {
					preTimeView.setText(startTimeStr + "-" + endTimeStr);
				}else {
					preTimeView.setText(startTimeStr + "-次日" + endTimeStr);
				}
			}
		}
		Date date = new  Date();
		// Today's date in Chinese year-month-day form for the header.
		SimpleDateFormat f  =   new   SimpleDateFormat(   "yyyy年MM月dd日");
		dateView.setText(f.format(date));

		dayIndex = 0;
		Calendar cal = Calendar.getInstance();
		dateList = new ArrayList<String>();
		// Runs for i = 1 to 30, giving 30 dates starting today, one day apart.
		for(int i=1;i<31;i++){
			int month = cal.get(Calendar.MONTH)+1;
			String monthStr = "";
			if(month < 10) {
				monthStr = "0" + month;
			}else{
				monthStr = month+"";
			}
			int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
			String dayOfMonthStr = "";
			if(dayOfMonth < 10) {
				dayOfMonthStr = "0" + dayOfMonth;
			}else{
				dayOfMonthStr = dayOfMonth+"";
			}
			// Zero-padded "yyyy-MM-dd", the same form that showPrimaryNotice parses.
			String date2 = cal.get(Calendar.YEAR) + "-" + monthStr + "-" + dayOfMonthStr;
			dateList.add(date2);
			cal.add(Calendar.DATE, 1);
		}

		weekDayView.setText(showPrimaryNotice(dateList.get(0)));

		selectedDuration = 0;

		// dayIndex starts at 0, today, so there is no earlier day to go to.
		preDayView.setEnabled(false);
		preDayView.setOnClickListener(new PreviousDayClickListener2(this));
		afterDayView.setOnClickListener(new NextDayClickListener3(this));

		// Runs last so the drawables and date list are in place before loading begins.
		loadCoachSchedule();

	}

	/**
	 * Returns the largest value with a single pass. The list must be non-empty and hold no null.
	 * For [5, 9, 3], max starts at 5, rises to 9 and stays there.
	 */
	public int maxOf(List<Integer> list){
		Integer[] values = list.toArray(new Integer[list.size()]);
		int max = values[0];

		for(int i=0;i<values.length;i++) {
			if(max<values[i]) {
				int temp = values[i];
				values[i] = max;
				max = temp;
			}
		}

		return max;
	}

	/**
	 * Shows the progress helper, then starts a LoadCoachScheduleTask with the coach id when the
	 * bundle holds an order with a coach id.
	 */
	public void loadCoachSchedule() {
		if(activityHelper != null && !activityHelper.isShowing()) {
			activityHelper.show();
		}

		if(argBundle != null) {
			OrderListInfo orderInfo = (OrderListInfo) argBundle.getSerializable("orderInfo");
			if(orderInfo != null) {
				CoachInfo coachInfo = orderInfo.getCoachInfo();
				if(coachInfo != null && coachInfo.getCoachId() != null) {
					scheduleTask = new LoadCoachScheduleTask(this);
					scheduleTask.startTask(new Object[]{coachInfo.getCoachId()});
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		// Only the submit button is handled here.
		switch (v.getId()) {

		case R.id.but_submit_fragment_change_time_user:
			submitTimeChange();
			break;

		default:
			break;
		}
	}

	/**
	 * Cancels both background tasks, with interruption requested, and drops the references before
	 * the base class tears down.
	 */
	@Override
	protected void onDestroy() {
		if(scheduleTask != null){
			scheduleTask.cancel(true);
			scheduleTask = null;
		}

		if(changeTimeTask != null){
			changeTimeTask.cancel(true);
			changeTimeTask = null;
		}

		super.onDestroy();
	}

	/**
	 * Sets the title text, which means "modify appointment time", before the base class resumes.
	 */
	@Override
	public void onResume() {
		setTitleBar(0, 0, "修改预约时间", 4, null);

		super.onResume();
	}

}

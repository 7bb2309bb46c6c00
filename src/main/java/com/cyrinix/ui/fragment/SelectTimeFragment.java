/*
 * Runs a screen where the user picks a coach's half-hour slots on one of the next 30 days, sets a
 * meeting address or venue room, and submits the order. initData builds the date list and icon
 * set, reads the arguments, then loadWorkTimes starts LoadCoachScheduleTask2. buildWorkTimes turns
 * one day's CoachWorkSchedule into WorkTime slots, and setTimeSlotAdapter puts them in timeGrid
 * and resets the selection. Several fields are shared by submitOrder, openPayment and the
 * site-list click: the selected grid positions, duration and the fixed site fields. A room that
 * still matches the fixed address is checked with PreholdingCheckTask; otherwise openPayment sends
 * the order to PayWayFragment.
 */
package com.cyrinix.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.coach.CoachWorkSchedule;
import com.zennotro.yzh.bean.coach.WorkTime;
import com.zennotro.yzh.manager.NoticeDialog;
import com.zennotro.yzh.manager.PriceCalculator;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.activity.InputAddressNoticeActivity;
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

public class SelectTimeFragment extends BaseActivity implements View.OnClickListener {

	//是否是从房间列表进入（是的话有了目的地就不能进入选择目的地界面）
	private boolean fromRoomFixed = false;
	
	/**
	 * Slots of the day on show. Grid positions and selectedPositions index into this list, so
	 * setTimeSlotAdapter replaces it only together with the selection state.
	 */
	private List<WorkTime> workTimes;
	MyGridView timeGrid;

	//当前显示的日期在dateList中的下标
	int currentDayIndex = 0;

	//教练id
	String coachId;

	/**
	 * Maps a grid position to its slot TextView. openPayment reads the start time text from the
	 * entry at the first selected position. setTimeSlotAdapter recreates it empty.
	 */
	Map<Integer, TextView> timeTextViews;

	//日期列表
	List<String> dateList;


	
	/**
	 * Icon set for slot states, keyed type_cannot_selected, type_nomal, type_nomal_secondday,
	 * type_selected and type_rest. initTypeDrawables picks it from the coach type.
	 */
	Map<String,Integer> drawableMap;

	private Map<TextView, WorkTime> viewToTime = new HashMap<TextView, WorkTime>();

	/**
	 * Maps a date string to a venue count string. Lookups use dateList entries in yyyy-MM-dd form.
	 * getClassSite and ifNewUser treat a missing entry as no count.
	 */
	Map<String,String> venueCountMap = new HashMap<String,String>();
	
	
	/**
	 * Selected length in hours. 0 means nothing is chosen and stops submitOrder, which also
	 * compares it with the minimum duration.
	 */
	double duration = 0;

	/**
	 * Read from the argument key priceByHourYuan and passed unchanged to the payment screen under
	 * the same key.
	 */
	private int priceByHour = 0;

	/**
	 * Holds the last task that loadWorkTimes started. Each call replaces it, so onDestroy can
	 * cancel only the newest one.
	 */
	private LoadCoachScheduleTask2 loadTask;

	TextView preTimeView;
	TextView afterTimeView;
	TextView dateView;
	TextView dayOfWeekView;
	LinearLayout mainLayout;
	TextView selectedTimeView;
	TextView hourCountView;
	/**
	 * Grid positions the user selected. Their smallest and largest values give the first and last
	 * slot of the booking.
	 */
	List<Integer> selectedPositions;
	List<Integer> unavailablePositions;
	boolean pendingRefresh;
	/**
	 * Millisecond timestamp compared with the clock in ifNewUser. 0, or a value not earlier than
	 * now, counts as stale.
	 */
	long lastCheckTime;
	String pendingCheckEndDate;
	String pendingCheckDate;
	NoticeDialog loginDialog;
	
	

	private Button submitButton;
	private TextView addressView;

	/**
	 * 全部可能有课的时间
	 */
	String[] halfHourSlots = {"0000","0030", "0100","0130", "0200","0230", "0300","0330", "0400","0430", "0500","0530", "0600","0630", "0700","0730", "0800","0830", "0900","0930", "1000","1030", "1100","1130", "1200","1230", "1300","1330", "1400","1430", "1500","1530", "1600","1630", "1700","1730","1800","1830", "1900","1930", "2000","2030","2100","2130", "2200","2230", "2300","2330"};
	
	/**
	 * 按半小时步长生成某天可显示的时间段
	  * @param workSchedule 教练当天的排班
	  * @param fitToday 是否过滤掉当前时刻之前的时间
	  * @param dateStr 日期
	  * @param isLastDay 是否一直排到2330
	  * @return 时间段列表，排班数据不完整时为null
	 */
	final List<WorkTime> buildWorkTimes(CoachWorkSchedule workSchedule, boolean fitToday,String dateStr,boolean isLastDay) {

		//距当前时刻的间隔分钟数
		int intervalMinute = workSchedule.getIntervalMinute();
		// A negative lead time counts as none, so filtering starts at the current moment.
		if (intervalMinute<0) {
			intervalMinute=0;
		}
		
		// Fixed-size view of the 48 slot strings. Index i is i times 30 minutes past midnight, and
		// lookups need the zero-padded four-digit form.
		List<String> allWorkTimes = Arrays.asList(halfHourSlots);
		//今天是全年的第几天
		Calendar cal = Calendar.getInstance();
		// Day of year before the lead time is added. It is compared below to see whether the lead
		// time runs into another day.
		int dayI = cal.get(Calendar.DAY_OF_YEAR);
		
		//生成现在时刻的指标数
		cal.add(Calendar.MINUTE,intervalMinute);
		int dayY = cal.get(Calendar.DAY_OF_YEAR);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		// Builds an HHMM number for the earliest allowed slot. For example, 9:05 plus 60 minutes
		// gives hour 10 and minute 05, so 1005; slot 1000 is then skipped and 1030 kept. At 0:07
		// it gives 007, which parses to 7. If the lead time reaches another day the value is 2400,
		// which is above every slot, so a filtered day yields no slots.
		int nowAppearance = dayI!=dayY?2400:Integer.parseInt(new StringBuilder().append("").append(hour).append("").append(minute < 10 ? "0" + minute : minute).toString());

		//是否已出现可预约的时段
		boolean bookableSlotSeen = false;

		//生成结果值
		List<WorkTime> workTimes = new ArrayList<WorkTime>();

		//该教练当天有班
		if (workSchedule.isWorkDay()) {

			//以工作时间模板为基础构造
			List<Map<String, String>> workTimesMaps = workSchedule.getWorkTime();

			//有工作时段 
			if (workTimesMaps!=null&&workTimesMaps.size()>0) {

				// Only the first working period is used. It needs both startTime and endTime, or
				// the method returns null.
				Map<String, String> timeMap = workTimesMaps.get(0);
				if (timeMap!=null&&timeMap.get("startTime")!=null&&timeMap.get("endTime")!=null) {
					// Schedule data exists, so the no-time notice is hidden. This relies on
					// createContentView having bound noticeText.
					noticeText.setVisibility(View.GONE);
					String startTimeStr = timeMap.get("startTime");
					int startTime = Integer.parseInt(startTimeStr);
					String endTimeStr = timeMap.get("endTime");
					int endTime = Integer.parseInt(endTimeStr);

					// Slots with their own setting for this day. When present, they widen the
					// range and replace the generated slot at the same time.
					List<WorkTime> workTimeList= workSchedule.getWorkTimes();
					if (workTimeList!=null&&workTimeList.size()>0) {
						List<String> stringTimeList = new ArrayList<String>();
						List<Integer> timeSort = new ArrayList<Integer>();
						// The range runs from the earliest to the latest of the working hours and
						// every override time, so an override outside working hours is still
						// listed.
						timeSort.add(startTime);
						timeSort.add(endTime);
						for (WorkTime workTime : workTimeList) {
							stringTimeList.add(workTime.getTime());
							timeSort.add(Integer.parseInt(workTime.getTime()));
						}
						//对开始和结束时间进行排序，避免时间先出现在工作结束时间之后
						Collections.sort(timeSort);
						
						// Sorting as integers drops leading zeros, e.g. 0930 becomes 930.
						// showQuaternaryNotice pads it back to 0930 before the lookup.
						String startTimeStrTemp = timeSort.get(0)+"";
						String endTimeStrTemp = timeSort.get(timeSort.size()-1)+"";

						int startItemIndex = allWorkTimes.indexOf(showQuaternaryNotice(startTimeStrTemp));
						// On the last day the range runs to 2330 whatever the end time is.
						int endItemIndex = isLastDay?allWorkTimes.indexOf("2330"):allWorkTimes.indexOf(showQuaternaryNotice(endTimeStrTemp));

						List<String> timelistSub = new ArrayList<String>();
						// subList's end is exclusive, hence the +1 so the end slot is included.
						if (startItemIndex==endItemIndex) {
							timelistSub.add(allWorkTimes.get(startItemIndex));
						}else {
							timelistSub = allWorkTimes.subList(startItemIndex,endItemIndex+1);
						}

						//对每个半小时进行计算
						for (String halfHour : timelistSub) {


							// Slots before nowAppearance are dropped only when fitToday is set.
							if (fitToday && Integer.parseInt(halfHour) < nowAppearance) 
								continue;

							//该时间点有单独设置
							if (stringTimeList.contains(halfHour)) {
								// Uses the schedule's own WorkTime object, stamped with this day's
								// date, rather than a new one.
								WorkTime element = workTimeList.get(stringTimeList.indexOf(halfHour));
								element.setDateStrOfTime(dateStr);

								// A slot with status 4, or status 3 that is not owned, is added
								// only after a slot of another status has appeared. The list
								// therefore starts with a slot that counts as bookable, and later
								// ones of these statuses stay in place.
								if ("4".equals(element.getStatus())||("3".equals(element.getStatus())&&!element.isOwner())) {
									if (bookableSlotSeen) {
										workTimes.add(element);
									}
								}else {
									workTimes.add(element);
									bookableSlotSeen = true;
								}

							}else {
								//是否在正常工作时间内
								int slotTime = Integer.parseInt(halfHour);

								// Both ends are inclusive. Hours 0900 to 1200 give generated
								// status-1, not-owned slots 0900 through 1200.
								if(slotTime >= startTime && slotTime <= endTime){
									//正常工作时间段
									WorkTime workTimePart = new WorkTime();
									workTimePart.setTime(halfHour);
									workTimePart.setStatus("1");
									workTimePart.setOwner(false);
									workTimePart.setDateStrOfTime(dateStr);
									workTimes.add(workTimePart);
									bookableSlotSeen = true;
								}else {
									// Outside working hours, nothing is added before a bookable
									// slot, so leading gaps are trimmed. Later gaps become status
									// 4.
									if (bookableSlotSeen) {
										//已出现可预约时段之后的休息时间
										WorkTime workTimePart = new WorkTime();
										workTimePart.setTime(halfHour);
										workTimePart.setStatus("4");
										workTimePart.setOwner(false);
										workTimePart.setDateStrOfTime(dateStr);
										workTimes.add(workTimePart);
									}

								}

							}

						}



					}else {


						// With no overrides, the raw map strings are looked up without padding.
						// startTime and endTime must therefore already be four-digit slot strings.
						int startItemIndex = allWorkTimes.indexOf(startTimeStr);
						int endItemIndex = isLastDay?allWorkTimes.indexOf("2330"):allWorkTimes.indexOf(endTimeStr);

						List<String> timelistSub = new ArrayList<String>();

						if (startItemIndex==endItemIndex) {
							timelistSub.add(allWorkTimes.get(startItemIndex));
						}else {
							timelistSub = allWorkTimes.subList(startItemIndex,endItemIndex+1);
						}

						//对每个半小时进行计算
						for (String halfHour : timelistSub) {

							int h = Integer.parseInt(halfHour);

							if (fitToday&&h<nowAppearance) {
								continue;
							}

							// Only reached on the last day, when the range was stretched to 2330.
							// Slots past endTime become status 4, and only after a bookable slot.
							if (isLastDay&&h<=2330&&h>endTime) {
								if (bookableSlotSeen) {
									//已出现可预约时段之后的休息时间
									WorkTime workTimePart = new WorkTime();
									workTimePart.setTime(halfHour);
									workTimePart.setStatus("4");
									workTimePart.setOwner(false);
									workTimePart.setDateStrOfTime(dateStr);
									workTimes.add(workTimePart);

								}
								continue;
							}

							// Every other slot in range is bookable with status 1.
							bookableSlotSeen = true;
							WorkTime workTimePart = new WorkTime();
							workTimePart.setTime(halfHour);
							workTimePart.setStatus("1");
							workTimePart.setOwner(false);
							workTimePart.setDateStrOfTime(dateStr);
							workTimes.add(workTimePart);

						}


					}



				}else {
					//工作时段缺少开始或结束时间
					workTimes = null;
				}
			}else {
				//没有配置工作时段
				workTimes = null;
			}
		}else {//当天不是工作日

			//只按单独设置的时间点生成

			List<WorkTime> workTimeList= workSchedule.getWorkTimes();
			// On a day off only overrides make slots. The range spans the earliest to the latest
			// override, with no working hours to fill between them.
			if (workTimeList!=null&&workTimeList.size()>0) {
				noticeText.setVisibility(View.GONE);
				List<String> stringTimeList = new ArrayList<String>();
				List<Integer> timeSort = new ArrayList<Integer>();
				for (WorkTime workTime : workTimeList) {
					stringTimeList.add(workTime.getTime());
					timeSort.add(Integer.parseInt(workTime.getTime()));
				}
				//对开始和结束时间进行排序，避免时间先出现在工作结束时间之后
				Collections.sort(timeSort);

				String startTimeStrTemp = timeSort.get(0)+"";
				String endTimeStrTemp = timeSort.get(timeSort.size()-1)+"";

				int startItemIndex = allWorkTimes.indexOf(showQuaternaryNotice(startTimeStrTemp));
				int endItemIndex = isLastDay?allWorkTimes.indexOf("2330"):allWorkTimes.indexOf(showQuaternaryNotice(endTimeStrTemp));

				List<String> timelistSub = new ArrayList<String>();
				if (startItemIndex==endItemIndex) {
					timelistSub.add(allWorkTimes.get(startItemIndex));
				}else {
					timelistSub = allWorkTimes.subList(startItemIndex,endItemIndex+1);
				}

				//对每个半小时进行计算
				for (String halfHour : timelistSub) {


					if (fitToday&&Integer.parseInt(halfHour)<nowAppearance) {
						continue;
					}

					//该时间点有单独设置
					if (stringTimeList.contains(halfHour)) {
						WorkTime element = workTimeList.get(stringTimeList.indexOf(halfHour));
						element.setDateStrOfTime(dateStr);

						if ("4".equals(element.getStatus())||("3".equals(element.getStatus())&&!element.isOwner())) {
							if (bookableSlotSeen) {
								workTimes.add(element);
							}
						}else {
							workTimes.add(element);
							bookableSlotSeen = true;
						}

					}else {
						// Gaps between overrides become status 4 once a bookable slot has been
						// seen. Gaps before that are dropped.
						if (bookableSlotSeen) {
							//已出现可预约时段之后的休息时间
							WorkTime workTimePart = new WorkTime();
							workTimePart.setTime(halfHour);
							workTimePart.setStatus("4");
							workTimePart.setOwner(false);
							workTimePart.setDateStrOfTime(dateStr);
							workTimes.add(workTimePart);
						}



					}

				}

			}else {
				// Null means no usable schedule data for the day. An empty list instead means
				// every slot was filtered out.
				workTimes = null;
			}



		}

		return workTimes;
	}


	//场地入口布局及类型提示（1005 1010 1011 为KTV 饭店 酒吧 其余隐藏）
	private LinearLayout siteLayout;
	private TextView siteTypeView;
	
	/**
	 * Shows the venue entry for a selection spanning two dates only when both dates have a count
	 * above 0. A missing, empty or zero count for either date hides it, and a non-numeric count
	 * throws from parseInt. With fromRoomFixed set, visibility is left as it is.
	 */
	void getClassSiteCrossDay(String checkSigleStr,String checkBeginStr) {
		
		
		if (!this.fromRoomFixed) {

			
			
			// Venue checks apply only when the isOpenDw setting is 1 and the coach type is 1005,
			// 1010 or 1011.
			boolean orderSiteOfCoach = openDwFlag==1;
			boolean isBasicSiteType = "1005".equals(app.typeOfCoach)||"1010".equals(app.typeOfCoach)||"1011".equals(app.typeOfCoach);

			boolean containerNumberBigZeroSigle = false;
			boolean containerNumberBigZeroBegin = false;
			if (orderSiteOfCoach&&isBasicSiteType&&venueCountMap!=null) {

				String containerNumberSigle = venueCountMap.get(checkSigleStr);
				String containerNumberBegin = venueCountMap.get(checkBeginStr);
				if (!StringUtils.isEmpty(containerNumberSigle)&&!StringUtils.isEmpty(containerNumberBegin)) {
					int containerNumberSigleInt = Integer.parseInt(containerNumberSigle);
					int containerNumberBeginInt = Integer.parseInt(containerNumberBegin);
					
					if (containerNumberSigleInt>0&&containerNumberBeginInt>0) {
						containerNumberBigZeroSigle =true;
						containerNumberBigZeroBegin =true;
					}

				}


			}


			boolean havaSiteShow = false;
			if (orderSiteOfCoach&&isBasicSiteType) {
				if (containerNumberBigZeroSigle&&containerNumberBigZeroBegin) {
					havaSiteShow = true;
				}
			}
			if (havaSiteShow) {

				if ("1005".equals(app.typeOfCoach)) {
					//KTV
					siteLayout.setVisibility(View.VISIBLE);
					siteTypeView.setText("KTV");

				}else if ("1010".equals(app.typeOfCoach)) {
					//饭店
					siteLayout.setVisibility(View.VISIBLE);
					siteTypeView.setText("饭店");

				}else if ("1011".equals(app.typeOfCoach)) {
					//酒吧
					siteLayout.setVisibility(View.VISIBLE);
					siteTypeView.setText("酒吧");

				}else {
					siteLayout.setVisibility(View.GONE);
				}

			}else {
				siteLayout.setVisibility(View.GONE);
			}


		}


	}


	/**
	 * Single-date form of getClassSiteCrossDay: the entry shows when the count for checkStr parses
	 * to above 0.
	 */
	void getClassSite(String checkStr) {

		if (!this.fromRoomFixed) {

			
			boolean orderSiteOfCoach = openDwFlag==1;
			boolean isBasicSiteType = "1005".equals(app.typeOfCoach)||"1010".equals(app.typeOfCoach)||"1011".equals(app.typeOfCoach);

			boolean containerNumberBigZero = false;
			if (orderSiteOfCoach&&isBasicSiteType&&venueCountMap!=null) {

				String containerNumberStr = venueCountMap.get(checkStr);
				if (!StringUtils.isEmpty(containerNumberStr)) {
					int containerNumber = Integer.parseInt(containerNumberStr);
					if (containerNumber>0) {
						containerNumberBigZero = true;
					}

				}


			}


			boolean havaSiteShow = false;
			if (orderSiteOfCoach&&isBasicSiteType) {
				if (containerNumberBigZero) {
					havaSiteShow = true;
				}
			}
			if (havaSiteShow) {

				if ("1005".equals(app.typeOfCoach)) {
					//KTV
					siteLayout.setVisibility(View.VISIBLE);
					siteTypeView.setText("KTV");

				}else if ("1010".equals(app.typeOfCoach)) {
					//饭店
					siteLayout.setVisibility(View.VISIBLE);
					siteTypeView.setText("饭店");

				}else if ("1011".equals(app.typeOfCoach)) {
					//酒吧
					siteLayout.setVisibility(View.VISIBLE);
					siteTypeView.setText("酒吧");

				}else {
					siteLayout.setVisibility(View.GONE);
				}

			}else {
				siteLayout.setVisibility(View.GONE);
			}

		}

	}


	





	@Override
	public View createContentView(LayoutInflater inflater) {

		// Binds the views that the other methods use without null checks, including noticeText,
		// siteLayout and addressView. It must therefore run before initData, onStart or
		// buildWorkTimes touch them.
		View data_view = View.inflate(activityContext, R.layout.fragment_select_time, null);
		mainLayout = (LinearLayout) data_view.findViewById(R.id.ll_main_fragment_select_time);

		timeGrid = (MyGridView) data_view.findViewById(R.id.gv_all_time);

		submitButton = (Button) data_view.findViewById(R.id.but_submit_order_fragment_select_time);
		// The submit button, address field and venue entry all go to onClick, which switches on
		// the view id.
		submitButton.setOnClickListener(this);

		preTimeView = (TextView) data_view.findViewById(R.id.tv_pre_time);

		afterTimeView = (TextView) data_view.findViewById(R.id.tv_after_time);
		dateView = (TextView) data_view.findViewById(R.id.tv_date);
		dayOfWeekView = (TextView) data_view.findViewById(R.id.tv_day_of_week);
		
		
		selectedTimeView = (TextView) data_view.findViewById(R.id.tv_print_time_selected);
		hourCountView = (TextView) data_view.findViewById(R.id.tv_print_hourCount);

		addressView = (TextView) data_view.findViewById(R.id.et_address);
		
		
		addressView.setOnClickListener(this);
		noticeText = (TextView) data_view.findViewById(R.id.tv_notice_havanotime_that_day);


		siteTypeView = (TextView) data_view.findViewById(R.id.tv_sitetypedesc_fragment_selecttime);
		siteLayout = (LinearLayout) data_view.findViewById(R.id.ll_toselectsite_fragment_selecttime);
		siteLayout.setOnClickListener(this);
		
		return data_view;
	}



	/**
	 * 根据日期返回对应的星期几
	  * @param currentDate yyyy-MM-dd格式的日期
	  * @return 星期几，日期无法解析时为星期一
	 */
	public String showPrimaryNotice(String currentDate){

		// Expects yyyy-MM-dd as built in initData. DAY_OF_WEEK runs from 1 for Sunday to 7 for
		// Saturday, so minus 1 indexes weekDays; a Sunday gives index 0. A parse failure falls
		// back to index 1.
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
		Date dt1;
		String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
		try {
			dt1 = format1.parse(currentDate);
			Calendar cal = Calendar.getInstance(); 
			cal.setTime(dt1);
			int w = cal.get(Calendar.DAY_OF_WEEK) - 1; 
			return weekDays[w];
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return weekDays[1];
	}

	@Override
	public void initData() {

		// ifNewUser and getClassSite later in this method test this value, so it is read first.
		openDwFlag = new PriceCalculator(getApplicationContext()).getInt("isOpenDw");

		//初始化类型信号灯图片配置
		initTypeDrawables();
		
		Date currentDate = new Date();

		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
		// The header shows today's date in year-month-day form.
		dateView.setText(format.format(currentDate));

		int month;
		int day;
		int year;
		// Starts on today, which is why the back arrow is disabled further down.
		currentDayIndex = 0;
		//今天起30天的日期列表
		Calendar oriC = Calendar.getInstance();
		dateList = new ArrayList<String>();
		// i runs from 1 to 30, giving 30 dates starting today. Month and day are zero-padded, so
		// each entry fits showPrimaryNotice and the venueCountMap lookups.
		for (int i = 1; i < 31; i++) {
			month=oriC.get(Calendar.MONTH)+1;
			String monthSign = month<10 ? "0"+month : month+"";
			day = oriC.get(Calendar.DAY_OF_MONTH);
			String daySign = day<10 ? "0"+day : day+"";
			year=oriC.get(Calendar.YEAR);
			String dateSign = year+"-"+monthSign+"-"+daySign;
			dateList.add(dateSign);
			oriC.add(Calendar.DATE, 1);
		}

		dayOfWeekView.setText(showPrimaryNotice(dateList.get(0)));


		duration = 0;

		// The arguments set the coach and price. Complete site name, room name and address fix the
		// address and hide the venue entry, as onStart does for a room picked later.
		if (argBundle!=null) {
			coachId = argBundle.getString("coachId");
			priceByHour = argBundle.getInt("priceByHourYuan");
			
				//场地消息
				siteId = argBundle.getString("siteId");
				roomId = argBundle.getString("roomId");
				siteName = argBundle.getString("siteName");
				roomName = argBundle.getString("roomName");
				siteAddress = argBundle.getString("siteAddress");
				
				if (!StringUtils.isEmpty(siteName)&&!StringUtils.isEmpty(roomName)&&!StringUtils.isEmpty(siteAddress)) {
					addressView.setText(siteAddress+siteName+roomName);
					fromRoomFixed = true;
					siteLayout.setVisibility(View.GONE);
				}


		}


		//关闭向前按钮
		preTimeView.setEnabled(false);


		//向前按钮----------------------------------------------------------------------------------------------------------
		preTimeView.setOnClickListener(new PreviousDateClickListener(this));



		//向后按钮----------------------------------------------------------------------------------------------------------
		afterTimeView.setOnClickListener(new NextDateClickListener(this));


		// True when venue counts are missing or stale. In that case the venue entry is not updated
		// here; otherwise it is set now from the cached counts.
		boolean pendingRefresh = ifNewUser(dateList.get(currentDayIndex));

		if (!pendingRefresh) {
			getClassSite(dateList.get(currentDayIndex));
		}


		//加载排班数据
		loadWorkTimes(pendingRefresh);

	}

	/**
	 * Shows the progress dialog unless it is already showing, then starts a new load and passes
	 * refreshVenueCounts to the task.
	 */
	public void loadWorkTimes(boolean refreshVenueCounts) {
		if (activityHelper!=null&&!activityHelper.isShowing()) {
			activityHelper.show();
		}
		loadTask = new LoadCoachScheduleTask2(this, refreshVenueCounts);
		loadTask.startTask(new Object[0]);
	}

	private TextView noticeText;
	/**
	 * Returns the largest value in the list, not its position. Swaps happen only in the array
	 * copy, so the list is untouched. For example, [5, 3, 7] gives 7, and an empty list throws at
	 * in[0].
	 */
	public int maxIndex(List<Integer> list){
		int max;
		//集合转化为数组
		Integer[] in = list.toArray(new Integer[list.size()]);
		max = in[0];
		for (int i = 0; i < in.length; i++) {
			if(max < in[i]){
				int  temp = in[i];
				in[i] = max;
				max = temp;

			}
		}
		return max;
	}
	/**
	 * Smallest value, found the same way. With selectedPositions it gives the first selected grid
	 * position, e.g. [5, 3, 7] gives 3.
	 */
	public int minIndex(List<Integer> list){
		int min;
		//集合转化为数组
		Integer[] in = list.toArray(new Integer[list.size()]);
		min = in[0];
		for (int i = 0; i < in.length; i++) {
			if(min > in[i]){
				int  temp = in[i];
				in[i] = min;
				min = temp;

			}
		}
		return min;
	}

	/**
	 * Replaces the day's slots and clears the selection, the selected-time text and the view map
	 * together, so old positions never index the new list. The adapter and the click listener get
	 * the same list instance.
	 */
	void setTimeSlotAdapter(List<WorkTime> workTimesWhole){
		workTimes = workTimesWhole;
		selectedTimeView.setText("");
		selectedPositions = new ArrayList<Integer>();
		unavailablePositions = new ArrayList<Integer>();
		timeTextViews = new HashMap<Integer, TextView>();

		TimeSlotAdapter5 timeslotAdapter = new TimeSlotAdapter5(this, workTimes);
		timeGrid.setAdapter(timeslotAdapter);
		timeGrid.setOnItemClickListener(new TimeSlotClickListener4(this, workTimes));
		
		
	}


	/**
	 * True only when venue checks apply and counts need loading. That happens when checkStr has no
	 * count, when lastCheckTime is 0 or not earlier than now, or when the last check is over 180
	 * seconds old. For example, 200 s gives 200 > 180, so true; 100 s gives false. A fixed site or
	 * a null venueCountMap gives false.
	 */
	boolean ifNewUser(String checkStr) {
		boolean isNeedRefresh = false;
		
		if (!this.fromRoomFixed) {

			boolean orderSiteOfCoach = openDwFlag==1;
			boolean isBasicSiteType = "1005".equals(app.typeOfCoach)||"1010".equals(app.typeOfCoach)||"1011".equals(app.typeOfCoach);

			if (orderSiteOfCoach&&isBasicSiteType) {
				if (venueCountMap!=null) {

					String element = venueCountMap.get(checkStr);



					if (element==null) {
						//没有对应的店数
						isNeedRefresh = true;
					}else {

						long nowTime = System.currentTimeMillis();
						if (lastCheckTime>0&&nowTime>lastCheckTime) {
							if ((nowTime-lastCheckTime)/1000>180) {
								isNeedRefresh = true;
							}

						}else {
							isNeedRefresh = true;
						}


					}

				}


			}

		}
		return isNeedRefresh;
	}
	
	
	//补足为四位的时间字符串，空串返回null，超过四位返回空串
	private String showQuaternaryNotice(String originStr) {
		if (originStr==null||"".equals(originStr)) {
			return null;
		}
		// For example, 30 becomes 0030 and 930 becomes 0930, both found in halfHourSlots. An empty
		// result matches no slot, so indexOf gives -1.
		switch (originStr.length()) {
		case 1:
			originStr = "000"+originStr;
			break;
		case 2:
			originStr = "00"+originStr;
			break;
		case 3:
			originStr = "0"+originStr;
			break;
		case 4:

			break;
		default:
			originStr = "";
			break;
		}
		return originStr;
	}
	/**
	 * Checks, in order, login, a chosen duration, the minimum length for the coach type and a
	 * non-empty address; each failure shows a message and stops. A room still matching the fixed
	 * address goes through PreholdingCheckTask, and every other case goes to openPayment.
	 */
	private void submitOrder() {
		//用户是否已登录
		boolean isLoging = new UserInfoPreferences(getApplicationContext()).getBoolean("isLoging", false);
		if (!isLoging) {
			loginDialog = new LoginRequiredDialog(this, activityContext, "您还未登录，请先登录", "确定", "取消");
			loginDialog.show();
			return;
		}

		//时间选择
		if (duration==0) {
			ToastUtil.showToast(activityContext, "请选择时间");
			return;
		}
		//教练类别判断
		PriceCalculator pc = new PriceCalculator(getApplicationContext());
		// The minimum in minutes and the comma-separated coach types it applies to, both read from
		// PriceCalculator settings.
		int intSafeAbstract = pc.getInt("timeLeastAppointmentTime");
		String safeTypes = pc.getString("coachTypeLeastAppointmentTime");	
		boolean isSafeType = false; 
		if (!StringUtils.isEmpty(safeTypes)) {
			String[] safeTypesArray = safeTypes.split(",");
			if (safeTypesArray!=null&&safeTypesArray.length>0) {
				List<String> safeTypesList = Arrays.asList(safeTypesArray);
				isSafeType = safeTypesList.contains(app.typeOfCoach);
			}
		}

		if (isSafeType) {
			//最少时长（分钟）换算为小时
			double minDurationHours = intSafeAbstract/60d;
			if (duration<minDurationHours) {
				ToastUtil.showToast(activityContext, "陪练时长不得少于"+minDurationHours +"小时");
				return;
			}

		}else {

			//其他类型教练
			if (duration<1) {
				ToastUtil.showToast(activityContext, "陪练时长不得少于1小时");
				return;
			}

		}

		//约见地点
		if (StringUtils.isEmpty(addressView.getText().toString().trim())) {
			
			ToastUtil.showToast(activityContext, "请填写约见地点");
			return;
			
			
		}else {
			
			
			
			// A room is booked only while the address text equals siteAddress+siteName+roomName.
			// An address returned through onActivityResult breaks the match, and the order then
			// goes to openPayment without the room.
			if (!StringUtils.isEmpty(roomId)) {
				
				String checkTemp = addressView.getText().toString().trim();
				
				if (!StringUtils.isEmpty(checkTemp)&&!StringUtils.isEmpty(roomName)&&!StringUtils.isEmpty(siteName)&&!StringUtils.isEmpty(siteAddress)&&checkTemp.equals(siteAddress+siteName+roomName)) {

					// With no selection, openPayment shows its own message.
					if (selectedPositions.size()==0) {
						openPayment();
						return;
					}

					// The first and last selected positions give the start and end slots. An
					// out-of-range or incomplete slot falls back to openPayment.
					int selectedIndex = minIndex(selectedPositions);
					int selectedLast = maxIndex(selectedPositions);

					if (selectedIndex>=0&&workTimes.size()>selectedIndex&&workTimes.get(selectedIndex)!=null&&workTimes.get(selectedIndex).getDateStrOfTime()!=null&&workTimes.get(selectedIndex).getTime()!=null) {

					}else {
						openPayment();
						return;
					}

					if (selectedLast>=0&&workTimes.size()>selectedLast&&workTimes.get(selectedLast)!=null&&workTimes.get(selectedLast).getDateStrOfTime()!=null) {

					}else {
						openPayment();
						return;
					}

					//结束日期（与开始同一天时为空）
					String selectedLastTime = null;

					WorkTime firstWorkTime = workTimes.get(selectedIndex);
					WorkTime timeLast = workTimes.get(selectedLast);
					String dateBeginTemp = firstWorkTime.getDateStrOfTime();
					String dateEndTemp = timeLast.getDateStrOfTime();
					// The end date is passed only when the selection runs into the next date, e.g.
					// from 2330 on one date to 0030 on the following one.
					if (dateBeginTemp.equals(dateEndTemp)) {

					}else {
						selectedLastTime = timeLast.getDateStrOfTime();
					}


					if (activityHelper!=null&&!activityHelper.isShowing()) {
						activityHelper.show();
					}
					// Shows progress and starts the room check for the chosen span. This method
					// returns without opening payment itself.
					new PreholdingCheckTask(this, roomId, workTimes.get(selectedIndex).getDateStrOfTime(), selectedLastTime, workTimes.get(selectedIndex).getTime(), workTimes.get(selectedLast).getTime()).startTask();
					return;
				}

				}

				openPayment();
				return;
		}
		
	}
	
	
	/**
	 * Venue fields, filled from the arguments in initData or from the application in onStart. Site
	 * name, room name and address must all be non-empty for the room to count as fixed.
	 */
	private String siteId = "";
	String siteName = "";
	
	private String roomId = "";
	String roomName = "";
	
	private String siteAddress = "";
	/**
	 * Value of the isOpenDw setting. 1 turns on the venue checks.
	 */
	private int openDwFlag = 0;
	
	/**
	 * 整理订单参数并进入支付页面
	 */
	final void openPayment() {

		// Also reached from submitOrder's fallbacks, so an empty selection is caught here too.
		if (selectedPositions.size()==0) {
			ToastUtil.showToast(activityContext, "请选择时间");
			return;
		}

		Bundle openBD = new Bundle();
		//场地
		if (!StringUtils.isEmpty(roomId)) {
			
			
			
			// roomId, and siteId when set, go along only while the address still equals the
			// composed site address.
			String checkTemp = addressView.getText().toString().trim();
			
			if (!StringUtils.isEmpty(checkTemp)&&!StringUtils.isEmpty(roomName)&&!StringUtils.isEmpty(siteName)&&!StringUtils.isEmpty(siteAddress)&&checkTemp.equals(siteAddress+siteName+roomName)) {
				
				
				openBD.putString("roomId", roomId);
				if (!StringUtils.isEmpty(siteId)) {//siteId可能为空
					openBD.putString("siteId", siteId);
				}
				
				
			}
			
			
			
		}
		
		openBD.putString("address", addressView.getText().toString().trim());

		if (argBundle!=null) {
			// A missing coach name or phone is sent as an empty string.
			openBD.putString("coachName", argBundle.getString("coachName")==null?"":argBundle.getString("coachName"));
			openBD.putString("coachPhone", argBundle.getString("coachPhone")==null?"":argBundle.getString("coachPhone"));
		}
		openBD.putString("coachId", coachId);
		openBD.putDouble("duration", duration);
		openBD.putInt("priceByHourYuan", priceByHour);


		//开始时间取自所选的第一个时间段
		int selectedIndex = minIndex(selectedPositions);
		if (selectedIndex>=0&&workTimes.size()>selectedIndex&&workTimes.get(selectedIndex)!=null&&workTimes.get(selectedIndex).getDateStrOfTime()!=null) {
			String startDateStr = workTimes.get(selectedIndex).getDateStrOfTime();
			// The date's dashes become colons, and the first slot view's text is appended with
			// :00, so Y-M-D and text T give Y:M:D:T:00. If the first slot fails the check above,
			// nothing opens and no message is shown.
			String dateStrReal = startDateStr.replace("-", ":")+":"+timeTextViews.get(selectedIndex).getText().toString().trim()+":00";
			openBD.putString("dateStr", dateStrReal);

			openActivity(PayWayFragment.class,openBD);

		}

	}


	@Override
	public void onResume() {
		setTitleBar(0, 0, "选择陪练时间", 4, null);
		super.onResume();
	}

	/**
	 * 从房间列表返回时读取选择的场地信息
	 */
	@Override
	protected void onStart() {
		// app is fetched from the Application when it has not been set yet.
		if (app==null) {
			app = (MyApplication) getApplication();
		}
		// The flag is cleared at once, so a room picked in the room list is applied on this start
		// only. Complete values fix the address the same way as initData's arguments.
		if (app.fromRoomListEnter) {
			app.fromRoomListEnter = false;
			
			this.siteId = app.siteId;
			this.siteName = app.siteName;
			this.roomId = app.roomId;
			this.roomName = app.roomName;
			this.siteAddress = app.siteAddress;
			
			if (!StringUtils.isEmpty(siteName)&&!StringUtils.isEmpty(roomName)&&!StringUtils.isEmpty(siteAddress)) {
				addressView.setText(siteAddress+siteName+roomName);
				fromRoomFixed = true;
				siteLayout.setVisibility(View.GONE);
			}
			
			
		}

		super.onStart();

	}
	/**
	 * 清空时间列表并显示当天无可约时间的提示
	 */
	final void showNoTimeNotice() {
		// An empty list leaves the grid blank, so only the notice shows.
		List<WorkTime> workSortFatherSign = new ArrayList<WorkTime>();
		timeGrid.setAdapter(new TimeSlotAdapter5(this,workSortFatherSign));
		noticeText.setVisibility(View.VISIBLE);
	}

	/**
	 * 释放loadTask
	 */
	@Override
	protected void onDestroy() {

		if (loadTask!=null) {
			loadTask.cancel(true);
			loadTask = null;
		}
		super.onDestroy();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.but_submit_order_fragment_select_time:
			submitOrder();
			break;

		case R.id.et_address:
			Intent data_address = new Intent(SelectTimeFragment.this,InputAddressNoticeActivity.class);
			// Request code 0 is matched in onActivityResult.
			startActivityForResult(data_address, 0);
			break;
			
		case R.id.ll_toselectsite_fragment_selecttime:
			
			Bundle openSiteListBD = new Bundle();
			//1 表示从选择时间界面进入
			openSiteListBD.putInt("fromWhereEnter", 1);
			
			// With a selection, the site list gets the start date, the end date only if it
			// differs, and the start and end slot times. Without one, it gets the day on show.
			if (selectedPositions!=null&&selectedPositions.size()>0) {
				
				int selectedLast = maxIndex(selectedPositions);
				int selectedIndex = minIndex(selectedPositions);
				
				
				if (selectedLast>=0&&workTimes!=null&&workTimes.size()>selectedLast&&workTimes.get(selectedLast)!=null&&workTimes.get(selectedLast).getDateStrOfTime()!=null) {
					
					
					if (selectedIndex>=0&&workTimes!=null&&workTimes.size()>selectedIndex&&workTimes.get(selectedIndex)!=null&&workTimes.get(selectedIndex).getDateStrOfTime()!=null) {
						openSiteListBD.putString("dateTimeStr", workTimes.get(selectedIndex).getDateStrOfTime());
						if (!workTimes.get(selectedLast).getDateStrOfTime().equals(workTimes.get(selectedIndex).getDateStrOfTime())) {
							openSiteListBD.putString("dateTimeStrNext", workTimes.get(selectedLast).getDateStrOfTime());
						}
						
						openSiteListBD.putString("reserveStartTime", workTimes.get(selectedIndex).getTime());
						openSiteListBD.putString("reserveEndTime", workTimes.get(selectedLast).getTime());
					}
					
				}


			}else {
				openSiteListBD.putString("dateTimeStr", dateList.get(currentDayIndex));
			}
			
			
			openActivity(SiteListFragment.class, openSiteListBD);
			
			break;

		default:
			break;
		}
	}

	boolean pendingCrossDay;

	private void initTypeDrawables() {
		
		// Maps a coach type code to its five icons. Every set uses smile for type_rest.
		Map<String,Map<String,Integer>> typeDrawables = new HashMap<String,Map<String,Integer>>();
		
		//定义typeDefaultIntegers
		Map<String,Integer> typeDefaultIntegers = new HashMap<String,Integer>();
		typeDefaultIntegers.put("type_cannot_selected", R.drawable.type_userdefined_cannot_selected);
		typeDefaultIntegers.put("type_nomal",R.drawable.type_userdefined_nomal);
		typeDefaultIntegers.put("type_nomal_secondday",R.drawable.type_userdefined_nomal_secondday);
		typeDefaultIntegers.put("type_selected",R.drawable.type_userdefined_selected);
		typeDefaultIntegers.put("type_rest",R.drawable.smile);
		
		

		//定义type100Integers
		Map<String,Integer> type100Integers = new HashMap<String,Integer>();
		type100Integers.put("type_cannot_selected", R.drawable.type1_cannot_selected);
		type100Integers.put("type_nomal",R.drawable.type1_nomal);
		type100Integers.put("type_nomal_secondday",R.drawable.type1_nomal_secondday);
		type100Integers.put("type_selected",R.drawable.type1_selected);
		type100Integers.put("type_rest",R.drawable.smile);

		
		//定义type200Integers
		Map<String,Integer> type200Integers = new HashMap<String,Integer>();
		type200Integers.put("type_cannot_selected", R.drawable.type2_cannot_selected);
		type200Integers.put("type_nomal",R.drawable.type2_nomal);
		type200Integers.put("type_nomal_secondday",R.drawable.type2_nomal_secondday);
		type200Integers.put("type_selected",R.drawable.type2_selected);
		type200Integers.put("type_rest",R.drawable.smile);

		
		//定义type300Integers
		Map<String,Integer> type300Integers = new HashMap<String,Integer>();
		type300Integers.put("type_cannot_selected", R.drawable.type3_cannot_selected);
		type300Integers.put("type_nomal",R.drawable.type3_nomal);
		type300Integers.put("type_nomal_secondday",R.drawable.type3_nomal_secondday);
		type300Integers.put("type_selected",R.drawable.type3_selected);
		type300Integers.put("type_rest",R.drawable.smile);

		
		//定义type400Integers
		Map<String,Integer> type400Integers = new HashMap<String,Integer>();
		type400Integers.put("type_cannot_selected", R.drawable.type4_cannot_selected);
		type400Integers.put("type_nomal",R.drawable.type4_nomal);
		type400Integers.put("type_nomal_secondday",R.drawable.type4_nomal_secondday);
		type400Integers.put("type_selected",R.drawable.type4_selected);
		type400Integers.put("type_rest",R.drawable.smile);

		
		//定义type500Integers
		Map<String,Integer> type500Integers = new HashMap<String,Integer>();
		type500Integers.put("type_cannot_selected", R.drawable.type5_cannot_selected);
		type500Integers.put("type_nomal",R.drawable.type5_nomal);
		type500Integers.put("type_nomal_secondday",R.drawable.type5_nomal_secondday);
		type500Integers.put("type_selected",R.drawable.type5_selected);
		type500Integers.put("type_rest",R.drawable.smile);

		
		//定义type600Integers
		Map<String,Integer> type600Integers = new HashMap<String,Integer>();
		type600Integers.put("type_cannot_selected", R.drawable.type6_cannot_selected);
		type600Integers.put("type_nomal",R.drawable.type6_nomal);
		type600Integers.put("type_nomal_secondday",R.drawable.type6_nomal_secondday);
		type600Integers.put("type_selected",R.drawable.type6_selected);
		type600Integers.put("type_rest",R.drawable.smile);

		
		//定义type700Integers
		Map<String,Integer> type700Integers = new HashMap<String,Integer>();
		type700Integers.put("type_cannot_selected", R.drawable.type7_cannot_selected);
		type700Integers.put("type_nomal",R.drawable.type7_nomal);
		type700Integers.put("type_nomal_secondday",R.drawable.type7_nomal_secondday);
		type700Integers.put("type_selected",R.drawable.type7_selected);
		type700Integers.put("type_rest",R.drawable.smile);

		
		//定义type800Integers
		Map<String,Integer> type800Integers = new HashMap<String,Integer>();
		type800Integers.put("type_cannot_selected", R.drawable.type8_cannot_selected);
		type800Integers.put("type_nomal",R.drawable.type8_nomal);
		type800Integers.put("type_nomal_secondday",R.drawable.type8_nomal_secondday);
		type800Integers.put("type_selected",R.drawable.type8_selected);
		type800Integers.put("type_rest",R.drawable.smile);

		
		//定义type900Integers
		Map<String,Integer> type900Integers = new HashMap<String,Integer>();
		type900Integers.put("type_cannot_selected", R.drawable.type9_cannot_selected);
		type900Integers.put("type_nomal",R.drawable.type9_nomal);
		type900Integers.put("type_nomal_secondday",R.drawable.type9_nomal_secondday);
		type900Integers.put("type_selected",R.drawable.type9_selected);
		type900Integers.put("type_rest",R.drawable.smile);

		
		//定义type1100Integers
		Map<String,Integer> type1100Integers = new HashMap<String,Integer>();
		type1100Integers.put("type_cannot_selected", R.drawable.type11_cannot_selected);
		type1100Integers.put("type_nomal",R.drawable.type11_nomal);
		type1100Integers.put("type_nomal_secondday",R.drawable.type11_nomal_secondday);
		type1100Integers.put("type_selected",R.drawable.type11_selected);
		type1100Integers.put("type_rest",R.drawable.smile);
		
		
		//定义type1200Integers
		Map<String,Integer> type1200Integers = new HashMap<String,Integer>();
		type1200Integers.put("type_cannot_selected", R.drawable.type12_cannot_selected);
		type1200Integers.put("type_nomal",R.drawable.type12_nomal);
		type1200Integers.put("type_nomal_secondday",R.drawable.type12_nomal_secondday);
		type1200Integers.put("type_selected",R.drawable.type12_selected);
		type1200Integers.put("type_rest",R.drawable.smile);
		
		
		//定义type1300Integers
		Map<String,Integer> type1300Integers = new HashMap<String,Integer>();
		type1300Integers.put("type_cannot_selected", R.drawable.type13_cannot_selected);
		type1300Integers.put("type_nomal",R.drawable.type13_nomal);
		type1300Integers.put("type_nomal_secondday",R.drawable.type13_nomal_secondday);
		type1300Integers.put("type_selected",R.drawable.type13_selected);
		type1300Integers.put("type_rest",R.drawable.smile);
		
		
		//定义type1001Integers
		Map<String,Integer> type1001Integers = new HashMap<String,Integer>();
		type1001Integers.put("type_cannot_selected", R.drawable.type1001_cannot_selected);
		type1001Integers.put("type_nomal",R.drawable.type1001_nomal);
		type1001Integers.put("type_nomal_secondday",R.drawable.type1001_nomal_secondday);
		type1001Integers.put("type_selected",R.drawable.type1001_selected);
		type1001Integers.put("type_rest",R.drawable.smile);
		
		
		//定义type1002Integers
		Map<String,Integer> type1002Integers = new HashMap<String,Integer>();
		type1002Integers.put("type_cannot_selected", R.drawable.type1002_cannot_selected);
		type1002Integers.put("type_nomal",R.drawable.type1002_nomal);
		type1002Integers.put("type_nomal_secondday",R.drawable.type1002_nomal_secondday);
		type1002Integers.put("type_selected",R.drawable.type1002_selected);
		type1002Integers.put("type_rest",R.drawable.smile);
		
		
		//定义type1003Integers
		Map<String,Integer> type1003Integers = new HashMap<String,Integer>();
		type1003Integers.put("type_cannot_selected", R.drawable.type1003_cannot_selected);
		type1003Integers.put("type_nomal",R.drawable.type1003_nomal);
		type1003Integers.put("type_nomal_secondday",R.drawable.type1003_nomal_secondday);
		type1003Integers.put("type_selected",R.drawable.type1003_selected);
		type1003Integers.put("type_rest",R.drawable.smile);
		
		
		//定义type1004Integers
		Map<String,Integer> type1004Integers = new HashMap<String,Integer>();
		type1004Integers.put("type_cannot_selected", R.drawable.type1004_cannot_selected);
		type1004Integers.put("type_nomal",R.drawable.type1004_nomal);
		type1004Integers.put("type_nomal_secondday",R.drawable.type1004_nomal_secondday);
		type1004Integers.put("type_selected",R.drawable.type1004_selected);
		type1004Integers.put("type_rest",R.drawable.smile);
		
		
		//定义type1005Integers
		Map<String,Integer> type1005Integers = new HashMap<String,Integer>();
		type1005Integers.put("type_cannot_selected", R.drawable.type1005_cannot_selected);
		type1005Integers.put("type_nomal",R.drawable.type1005_nomal);
		type1005Integers.put("type_nomal_secondday",R.drawable.type1005_nomal_secondday);
		type1005Integers.put("type_selected",R.drawable.type1005_selected);
		type1005Integers.put("type_rest",R.drawable.smile);
		
		
		//定义type1006Integers
		Map<String,Integer> type1006Integers = new HashMap<String,Integer>();
		type1006Integers.put("type_cannot_selected", R.drawable.type1006_cannot_selected);
		type1006Integers.put("type_nomal",R.drawable.type1006_nomal);
		type1006Integers.put("type_nomal_secondday",R.drawable.type1006_nomal_secondday);
		type1006Integers.put("type_selected",R.drawable.type1006_selected);
		type1006Integers.put("type_rest",R.drawable.smile);
		
		
		//定义type1007Integers
		Map<String,Integer> type1007Integers = new HashMap<String,Integer>();
		type1007Integers.put("type_cannot_selected", R.drawable.type1007_cannot_selected);
		type1007Integers.put("type_nomal",R.drawable.type1007_nomal);
		type1007Integers.put("type_nomal_secondday",R.drawable.type1007_nomal_secondday);
		type1007Integers.put("type_selected",R.drawable.type1007_selected);
		type1007Integers.put("type_rest",R.drawable.smile);
		
		
		//定义type1008Integers
		Map<String,Integer> type1008Integers = new HashMap<String,Integer>();
		type1008Integers.put("type_cannot_selected", R.drawable.type1008_cannot_selected);
		type1008Integers.put("type_nomal",R.drawable.type1008_nomal);
		type1008Integers.put("type_nomal_secondday",R.drawable.type1008_nomal_secondday);
		type1008Integers.put("type_selected",R.drawable.type1008_selected);
		type1008Integers.put("type_rest",R.drawable.smile);
		
		
		//定义type1009Integers
		Map<String,Integer> type1009Integers = new HashMap<String,Integer>();
		type1009Integers.put("type_cannot_selected", R.drawable.type1009_cannot_selected);
		type1009Integers.put("type_nomal",R.drawable.type1009_nomal);
		type1009Integers.put("type_nomal_secondday",R.drawable.type1009_nomal_secondday);
		type1009Integers.put("type_selected",R.drawable.type1009_selected);
		type1009Integers.put("type_rest",R.drawable.smile);
		
		
		//定义type1010Integers
		Map<String,Integer> type1010Integers = new HashMap<String,Integer>();
		type1010Integers.put("type_cannot_selected", R.drawable.type1010_cannot_selected);
		type1010Integers.put("type_nomal",R.drawable.type1010_nomal);
		type1010Integers.put("type_nomal_secondday",R.drawable.type1010_nomal_secondday);
		type1010Integers.put("type_selected",R.drawable.type1010_selected);
		type1010Integers.put("type_rest",R.drawable.smile);
		
		
		//定义type1011Integers
		Map<String,Integer> type1011Integers = new HashMap<String,Integer>();
		type1011Integers.put("type_cannot_selected", R.drawable.type1011_cannot_selected);
		type1011Integers.put("type_nomal",R.drawable.type1011_nomal);
		type1011Integers.put("type_nomal_secondday",R.drawable.type1011_nomal_secondday);
		type1011Integers.put("type_selected",R.drawable.type1011_selected);
		type1011Integers.put("type_rest",R.drawable.smile);

		
		typeDrawables.put("100", type100Integers);
		typeDrawables.put("200", type200Integers);
		typeDrawables.put("300", type300Integers);
		typeDrawables.put("400", type400Integers);
		typeDrawables.put("500", type500Integers);
		typeDrawables.put("600", type600Integers);
		typeDrawables.put("700", type700Integers);
		typeDrawables.put("800", type800Integers);
		typeDrawables.put("900", type900Integers);
		typeDrawables.put("1100", type1100Integers);
		typeDrawables.put("1200", type1200Integers);
		typeDrawables.put("1300", type1300Integers);
		typeDrawables.put("1001", type1001Integers);
		typeDrawables.put("1002", type1002Integers);
		typeDrawables.put("1003", type1003Integers);
		typeDrawables.put("1004", type1004Integers);
		typeDrawables.put("1005", type1005Integers);
		typeDrawables.put("1006", type1006Integers);
		typeDrawables.put("1007", type1007Integers);
		typeDrawables.put("1008", type1008Integers);
		typeDrawables.put("1009", type1009Integers);
		typeDrawables.put("1010", type1010Integers);
		typeDrawables.put("1011", type1011Integers);
		
		// parseInt throws if typeOfCoach is not numeric. Types of 100000 and up use the default
		// set, and 1001 to 1011 use their own set. Any other type uses its parent type's set,
		// which is null when the parent is not one of the keys above.
		if (Integer.parseInt(app.typeOfCoach)>=100000) {
			drawableMap = typeDefaultIntegers;
		}else {
			if (app.typeOfCoach.equals("1001")||app.typeOfCoach.equals("1002")||app.typeOfCoach.equals("1003")
					||app.typeOfCoach.equals("1004")||app.typeOfCoach.equals("1005")||app.typeOfCoach.equals("1006")
					||app.typeOfCoach.equals("1007")||app.typeOfCoach.equals("1008")||app.typeOfCoach.equals("1009")
					||app.typeOfCoach.equals("1010")||app.typeOfCoach.equals("1011")) {
				drawableMap = typeDrawables.get(app.typeOfCoach);
			}else {
				drawableMap = typeDrawables.get(app.typeOfCoachOfParent);
			}
			
		}

	}

	/**
	 * 接收输入地址界面返回的地址
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only a non-empty address from request 0 with result code 1 replaces the text.
		if (requestCode==0&&resultCode==1&&data!=null) {
			String addressSelect = data.getStringExtra("address");
			if(!StringUtils.isEmpty(addressSelect)){
				addressView.setText(addressSelect);
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}

/*
 * Runs the screen for moving an existing order to a new time: it shows the original appointment, a
 * grid of half-hour slots for one day in a 30-day window starting today, and an address or site
 * picker. initData reads the order from argBundle and builds the date list. It then asks
 * showQuinaryNotice and showQuaternaryNotice whether today's entries in timeStatusMap and
 * dateStatusMap are missing, and passes both answers to loadSchedule, which starts
 * ScheduleLoadTask with the coach id. buildWorkTimes turns a CoachWorkSchedule into the slot list
 * that setupTimeGrid gives to a fresh adapter and click listener. The two status maps, keyed by
 * "yyyy-MM-dd" strings, decide whether the site picker is shown and whether the address text is
 * kept, filled or cleared. submitTimeChange checks the duration and address before starting
 * ChangeOrderTimeTask4 with the order id, and onDestroy cancels both tasks.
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
import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.coach.CoachWorkSchedule;
import com.zennotro.yzh.bean.coach.WorkTime;
import com.zennotro.yzh.bean.order.OrderListInfo;
import com.zennotro.yzh.bean.site.SiteInfo;
import com.zennotro.yzh.bean.site.VenueInfo;
import com.zennotro.yzh.manager.PriceCalculator;
import com.zennotro.yzh.manager.ToastUtil;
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

/**
 * Handles its own clicks: submit, the address field and the site-selection layout are routed
 * through onClick, while the previous-day and next-day views get separate listener objects in
 * initData.
 */
public class ChangeTimeFragmentUserWithDwInfo extends BaseActivity implements View.OnClickListener {

	/**
	 * Receives a new adapter from setupTimeGrid, and an empty one from clearTimeGrid.
	 */
	MyGridView timeGridView;

	LinearLayout mainLayout;// 整体布局
	TextView dateView;// 日期
	TextView dayOfWeekView;// 星期
	private TextView timePreView;// 原预约时间
	/**
	 * Emptied by setupTimeGrid each time a new slot list is shown.
	 */
	TextView changeTimeView;

	private Button submitButton;// 提交
	private TextView preTimeView;// 前一天
	private TextView afterTimeView;// 后一天

	TextView addressView;// 约见地址

	OrderListInfo orderInfo;// 点击列表订单传递过来的订单信息
	/**
	 * Recreated empty by setupTimeGrid, so blocked positions from an earlier slot list never carry
	 * over.
	 */
	List<Integer> blockedPositions;
	/**
	 * Positions in workTimeList. onClick takes their minimum and maximum as indexes into
	 * workTimeList to find the first and last selected dates; setupTimeGrid resets it to empty.
	 */
	List<Integer> selectedPositions;

	private List<WorkTime> workTimeList;// 当前的时间段列表
	private Map<TextView, WorkTime> viewWorkTimeMap = new HashMap<TextView, WorkTime>();// 控件与时间段关联表
	/**
	 * Replaced with a new empty map in setupTimeGrid whenever the grid is rebuilt.
	 */
	Map<Integer, TextView> timeViewMap;

	/**
	 * Index into dateList, where 0 is today; initData resets it to 0.
	 */
	int selectedDayIndex = 0;// 默认选中第一个
	/**
	 * Each entry is zero-padded "yyyy-MM-dd", the same format showPrimaryNotice parses and the
	 * status maps use as keys.
	 */
	List<String> dateList;// 从今天开始共30天的日期信息

	/**
	 * Together with venueName, siteName and venueAddress, set from the order in initData or from
	 * the application object in onStart. The address shown for a site is venueAddress + venueName
	 * + siteName, used only when all three are non-empty.
	 */
	String venueId = "";
	String venueName = "";
	String siteId = "";
	String siteName = "";
	String venueAddress = "";

	/**
	 * Per-date status strings. A missing key makes showQuaternaryNotice report the date as
	 * unknown; only the value "1" lets the default address be kept or filled in, and any other
	 * value clears it. onStart clears the map when a new site was chosen.
	 */
	Map<String, String> dateStatusMap = new HashMap<String, String>();
	/**
	 * Per-date status strings parsed as integers. A value above zero lets the site layout appear,
	 * and a missing key makes showQuinaryNotice return true.
	 */
	Map<String, String> timeStatusMap = new HashMap<String, String>();

	String lastDateStr;

	boolean hasDwFlag;
	String selectedDateStr;
	boolean spansTwoDates;

	long startMillis;
	long endMillis;

	/**
	 * Loaded from the "isOpenDw" setting in initData. Every site and address helper here does
	 * nothing, or returns false, unless it equals 1.
	 */
	private int isDwOpen = 0;
	Map<String, Integer> typeDrawables;// 当前教练类型对应的时间段背景

	/**
	 * Kept so onDestroy can cancel a submit that is still running.
	 */
	private ChangeOrderTimeTask4 submitChangeTask;// 修改预约时间

	@Override
	protected void onDestroy() {
		// Both running tasks are cancelled with interruption and dropped before the activity is
		// torn down.
		if (scheduleLoadTask != null) {
			scheduleLoadTask.cancel(true);
			scheduleLoadTask = null;
		}
		if (submitChangeTask != null) {
			submitChangeTask.cancel(true);
			submitChangeTask = null;
		}
		super.onDestroy();
	}

	/**
	 * Kept so onDestroy can cancel a schedule request that is still running.
	 */
	private ScheduleLoadTask scheduleLoadTask;// 请求指定日期的课表

	@Override
	protected void onStart() {
		// app is fetched lazily because onStart can run before anything else has set it.
		if (app == null) {
			app = (MyApplication) getApplication();
		}
		// The flag is cleared before the copy, so the site picked in the room list is applied only
		// once per return to this screen.
		if (app.fromRoomListEnter) {// 更新点位信息
			app.fromRoomListEnter = false;
			venueId = app.siteId;
			venueName = app.siteName;
			siteId = app.roomId;
			siteName = app.roomName;
			venueAddress = app.siteAddress;
			// The address is replaced only when all three parts are present; otherwise the
			// previous text stays.
			if (!StringUtils.isEmpty(venueName) && !StringUtils.isEmpty(siteName) && !StringUtils.isEmpty(venueAddress)) {
				addressView.setText(venueAddress + venueName + siteName);
			}
			if (dateStatusMap != null) {
				// Emptying the map makes showQuaternaryNotice report every date as unknown, so the
				// date statuses are rebuilt for the newly chosen site.
				dateStatusMap.clear();
			}
		}
		super.onStart();
	}

	/**
	 * Must equal the order's estimated duration exactly (a double comparison) and be at least 1.0
	 * for submitTimeChange to start a request; initData sets it to zero.
	 */
	double duration = 0;// 预约时长
	private String defaultAddress;// 默认约见地址
	/**
	 * Bundle.getInt returns 0 when the key is absent, so this default of 1 survives only when
	 * there is no argument bundle.
	 */
	int fromWhereEnter = 1;// 进入页面的类型

	private TextView siteTypeDescView;// 约见点位有其它点位需要选择时的显示描述
	private LinearLayout selectSiteLayout;// 约见点位有其它点位需要选择时的选择布局

	@Override
	public void onResume() {
		// The title is set before super.onResume on every resume.
		setTitleBar(0, 0, "修改预约时间", 4, null);
		super.onResume();
	}

	/**
	 * Hidden by buildWorkTimes when it finds slot data, and shown again by clearTimeGrid.
	 */
	private TextView noTimeNoticeView;// 那天没课

	@Override
	public View createContentView(LayoutInflater inflater) {
		// Binds every view that initData, onStart and the helper methods write to; they
		// dereference these fields without null checks, so this must run first.
		View view = View.inflate(activityContext, R.layout.fragment_change_time_user, null);
		mainLayout = (LinearLayout) view.findViewById(R.id.ll_main_fragment_change_time_user);

		timeGridView = (MyGridView) view.findViewById(R.id.gv_all_time_fragment_change_time_user);

		submitButton = (Button) view.findViewById(R.id.but_submit_fragment_change_time_user);
		// Submit, the address field and the site layout all use this activity as their listener
		// and are told apart by view id in onClick.
		submitButton.setOnClickListener(this);

		preTimeView = (TextView) view.findViewById(R.id.tv_pre_time_fragment_change_time_user);
		afterTimeView = (TextView) view.findViewById(R.id.tv_after_time_fragment_change_time_user);
		dateView = (TextView) view.findViewById(R.id.tv_date_fragment_change_time_user);
		dayOfWeekView = (TextView) view.findViewById(R.id.tv_day_of_week_fragment_change_time_user);
		timePreView = (TextView) view.findViewById(R.id.tv_time_pre_fragment_change_time_user);
		changeTimeView = (TextView) view.findViewById(R.id.tv_change_time_fragment_change_time_user);

		// 无课显示
		noTimeNoticeView = (TextView) view.findViewById(R.id.tv_notice_havanotime_that_day_fragment_change_time_user);

		addressView = (TextView) view.findViewById(R.id.et_address_change_time_user_with_dwinfo);
		addressView.setOnClickListener(this);

		siteTypeDescView = (TextView) view.findViewById(R.id.tv_sitetypedesc_fragment_change_time_user_with_dwinfo);
		selectSiteLayout = (LinearLayout) view.findViewById(R.id.ll_toselectsite_fragment_change_time_user_with_dwinfo);
		selectSiteLayout.setOnClickListener(this);

		return view;
	}

	void setupTimeGrid(List<WorkTime> workTimes) {
		// Stores the new list, then resets the selection containers and the change-time text so no
		// earlier selection applies to it. The adapter and the click listener get the same list
		// instance.
		workTimeList = workTimes;
		changeTimeView.setText("");
		selectedPositions = new ArrayList<Integer>();
		blockedPositions = new ArrayList<Integer>();
		timeViewMap = new HashMap<Integer, TextView>();
		TimeSlotAdapter4 adapter = new TimeSlotAdapter4(this, workTimes);
		timeGridView.setAdapter(adapter);
		timeGridView.setOnItemClickListener(new TimeSlotClickListener3(this, workTimes));
	}

	/**
	 * 48 half-hour keys in zero-padded "HHmm" form. buildWorkTimes finds slot ranges by exact
	 * string match against these, so any time it looks up must be padded to four digits first.
	 */
	private String[] timeSlots = { "0000", "0030", "0100", "0130", "0200", "0230", "0300", "0330", "0400", "0430", "0500", "0530", "0600", "0630", "0700", "0730",
			"0800", "0830", "0900", "0930", "1000", "1030", "1100", "1130", "1200", "1230", "1300", "1330", "1400", "1430", "1500", "1530", "1600", "1630", "1700",
			"1730", "1800", "1830", "1900", "1930", "2000", "2030", "2100", "2130", "2200", "2230", "2300", "2330" };

	@Override
	public void initData() {
		// isOpenDw is read as an integer; only 1 switches on the site and address logic further
		// down.
		PriceCalculator calculator = new PriceCalculator(getApplicationContext());
		isDwOpen = calculator.getInt("isOpenDw");

		// Needs app.typeOfCoach to be a numeric string, because initTypeDrawables runs
		// Integer.parseInt on it.
		initTypeDrawables();// 初始化各教练类型的时间段背景

		// 参数
		if (argBundle != null) {
			// The order is read again from argBundle later by loadSchedule and submitTimeChange,
			// not from this field.
			fromWhereEnter = argBundle.getInt("fromWhereEnter");
			orderInfo = (OrderListInfo) argBundle.getSerializable("orderInfo");
			if (orderInfo != null) {
				// 原预约时间
				Date startDate = orderInfo.getAppointmentStartTime();
				Date endDate = orderInfo.getAppointmentEndTime();

				// A null start or end becomes an empty string, so the label reads "yyyy-MM-dd
				// HH:mm-HH:mm" when both are set (e.g. "… 09:00-11:00"), and just "-" when both
				// are null.
				String startStr = "";
				String endStr = "";

				if (startDate != null) {
					startStr = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(startDate);
				}
				if (endDate != null) {
					endStr = new SimpleDateFormat("HH:mm").format(endDate);
				}
				timePreView.setText(startStr + "-" + endStr);
				defaultAddress = orderInfo.getAddress();
				if (!StringUtils.isEmpty(defaultAddress)) {
					addressView.setText(defaultAddress);
				}
				SiteInfo siteInfo = orderInfo.getSiteInfo();
				VenueInfo venueInfo = orderInfo.getVenueInfo();
				// The venue and site fields are overwritten only when the order carries both
				// objects; otherwise they keep their empty defaults or the values from onStart.
				if (siteInfo != null && venueInfo != null) {
					venueId = venueInfo.getVenueId();
					venueName = venueInfo.getVenueName();
					venueAddress = venueInfo.getVenueAddress();
					siteId = siteInfo.getSiteId();
					siteName = siteInfo.getSiteNameOrCode();
				}
			}
		}

		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		// Shows today's date regardless of selectedDayIndex, since that index is reset to 0 right
		// after.
		dateView.setText(sdf.format(date));
		selectedDayIndex = 0;// 默认选择第一天

		// 从今天开始的30天日期
		Calendar calendar = Calendar.getInstance();
		// Loop i = 1..30 adds 30 dates, advancing the calendar one day after each. Month and day
		// are padded by hand, so 5 January becomes "…-01-05", matching the "yyyy-MM-dd" keys used
		// elsewhere.
		dateList = new ArrayList<String>();
		for (int i = 1; i < 31; i++) {
			String month = (calendar.get(Calendar.MONTH) + 1) < 10 ? "0" + (calendar.get(Calendar.MONTH) + 1) : "" + (calendar.get(Calendar.MONTH) + 1);
			String day = calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + calendar.get(Calendar.DAY_OF_MONTH) : "" + calendar.get(Calendar.DAY_OF_MONTH);
			String dateStr = calendar.get(Calendar.YEAR) + "-" + month + "-" + day;
			dateList.add(dateStr);
			calendar.add(Calendar.DATE, 1);
		}

		// The weekday shown is for the first date, which is today.
		dayOfWeekView.setText(showPrimaryNotice(dateList.get(0)));

		duration = 0;// 初始更改的预约时长为零

		preTimeView.setOnClickListener(new PreviousDayClickListener3(this));
		afterTimeView.setOnClickListener(new NextDayClickListener4(this));

		// Both checks run as separate statements, so neither is skipped. Either one being true
		// means today's status is not known yet.
		boolean timeStatusUnknown = showQuinaryNotice(dateList.get(selectedDayIndex));
		boolean dateStatusUnknown = showQuaternaryNotice(dateList.get(selectedDayIndex));

		// The site layout and address are updated straight away only when both statuses are
		// already cached; otherwise that is left until the statuses are known.
		if (dateStatusUnknown || timeStatusUnknown) {

		} else {
			showSecondaryNotice(dateList.get(selectedDayIndex));
			showTertiaryNotice(dateList.get(selectedDayIndex));
		}
		// Order matters: timeStatusUnknown goes into the first parameter and dateStatusUnknown
		// into the second.
		loadSchedule(timeStatusUnknown, dateStatusUnknown);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 matches the address-field click in onClick; only result code 1 with data
		// is handled.
		if (requestCode == 0 && resultCode == 1 && data != null) {
			// 接收地址
			String address = data.getStringExtra("address");
			// An empty returned address leaves the current text unchanged.
			if (!StringUtils.isEmpty(address)) {
				addressView.setText(address);
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public String showPrimaryNotice(String dateStr) {
		// Returns "星期一" when the string fails to parse.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String dayOfWeek = "星期一";

		try {
			Date date = sdf.parse(dateStr);

			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			String dayOfWeekBatch[] = new String[] { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

			int dayOfWeekIndex = calendar.get(Calendar.DAY_OF_WEEK);
			// Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes
			// this array; a Sunday gives 1, index 0, "星期日".
			dayOfWeek = dayOfWeekBatch[dayOfWeekIndex - 1];
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return dayOfWeek;
	}

	// 两天都有点位时才显示点位选择
	void showSiteLayout(String dateStrNow, String dateStrNext) {
		// Needs isDwOpen == 1, one of three coach type codes, and both dates' timeStatusMap
		// entries present and above zero. A status that is not numeric makes Integer.parseInt
		// throw.
		boolean showSite = false;
		if (isDwOpen == 1) {
			if ("1005".equals(app.typeOfCoach) || "1010".equals(app.typeOfCoach) || "1011".equals(app.typeOfCoach)) {
				if (timeStatusMap != null) {
					String statusNow = timeStatusMap.get(dateStrNow);
					String statusNext = timeStatusMap.get(dateStrNext);
					if (!StringUtils.isEmpty(statusNow) && !StringUtils.isEmpty(statusNext)) {
						int statusNowInt = Integer.parseInt(statusNow);
						int statusNextInt = Integer.parseInt(statusNext);
						if (statusNowInt > 0 && statusNextInt > 0) {
							showSite = true;
						}
					}
				}
			}
		}
		// The description text depends on which of the three type codes matched.
		if (showSite) {
			if ("1005".equals(app.typeOfCoach)) {
				selectSiteLayout.setVisibility(View.VISIBLE);
				siteTypeDescView.setText("KTV");
			} else if ("1010".equals(app.typeOfCoach)) {
				selectSiteLayout.setVisibility(View.VISIBLE);
				siteTypeDescView.setText("饭店");
			} else if ("1011".equals(app.typeOfCoach)) {
				selectSiteLayout.setVisibility(View.VISIBLE);
				siteTypeDescView.setText("酒吧");
			} else {
				selectSiteLayout.setVisibility(View.GONE);
			}
		} else {
			selectSiteLayout.setVisibility(View.GONE);
		}
	}

	void showSecondaryNotice(String string) {
		// Single-date form of showSiteLayout: the layout appears only when isDwOpen is 1, the
		// coach type is one of the three codes, and that date's timeStatusMap value parses to more
		// than zero.
		boolean showSite = false;
		if (isDwOpen == 1) {
			if ("1005".equals(app.typeOfCoach) || "1010".equals(app.typeOfCoach)
					|| "1011".equals(app.typeOfCoach)) {
				if (timeStatusMap != null) {
					String status = timeStatusMap.get(string);
					if (!StringUtils.isEmpty(status) && Integer.parseInt(status) > 0) {
						showSite = true;
					}
				}
			}
		}
		if (showSite) {
			if ("1005".equals(app.typeOfCoach)) {
				selectSiteLayout.setVisibility(View.VISIBLE);
				siteTypeDescView.setText("KTV");
			} else if ("1010".equals(app.typeOfCoach)) {
				selectSiteLayout.setVisibility(View.VISIBLE);
				siteTypeDescView.setText("饭店");
			} else if ("1011".equals(app.typeOfCoach)) {
				selectSiteLayout.setVisibility(View.VISIBLE);
				siteTypeDescView.setText("酒吧");
			} else {
				selectSiteLayout.setVisibility(View.GONE);
			}
		} else {
			selectSiteLayout.setVisibility(View.GONE);
		}
	}

	final void updateAddressText(String dateStrNow, String dateStrNext) {
		// Two-date form of showTertiaryNotice. Both dates' dateStatusMap entries must be present
		// before anything changes, and only "1" for both keeps or fills the address. Text typed by
		// the user that differs from the default is never touched.
		if (isDwOpen == 1) {
			if (!StringUtils.isEmpty(siteId)) {
				String addressStr = addressView.getText().toString().trim();
				if (!StringUtils.isEmpty(addressStr)) {
					// With complete venue and site names, the default is their concatenation;
					// otherwise the order's own address is compared instead.
					if (!StringUtils.isEmpty(siteName) && !StringUtils.isEmpty(venueName) && !StringUtils.isEmpty(venueAddress)) {
						String defaultAddressStr = venueAddress + venueName + siteName;
						boolean isDefaultAddress = addressStr.equals(defaultAddressStr);
						if (isDefaultAddress) {
							String status1 = dateStatusMap.get(dateStrNow);
							String status2 = dateStatusMap.get(dateStrNext);
							// If either status is still missing the text is left alone, because
							// the status is not yet known.
							if (status1 != null && status2 != null) {
								if ("1".equals(status1) && "1".equals(status2)) {
									addressView.setText(defaultAddressStr);
								} else {
									addressView.setText("");
								}
							}
						}
					} else {
						if (!StringUtils.isEmpty(defaultAddress)) {
							boolean isDefaultAddress = defaultAddress.equals(addressStr);
							if (isDefaultAddress) {
								String status1 = dateStatusMap.get(dateStrNow);
								String status2 = dateStatusMap.get(dateStrNext);
								if (status1 != null && status2 != null) {
									if ("1".equals(status1) && "1".equals(status2)) {
										addressView.setText(defaultAddress);
									} else {
										addressView.setText("");
									}
								}
							}
						}
					}
				} else {
					// An empty field is filled only when both dates have status "1", preferring
					// the venue and site concatenation and falling back to the order's address.
					String status1 = dateStatusMap.get(dateStrNow);
					String status2 = dateStatusMap.get(dateStrNext);
					if (status1 != null && status2 != null) {
						if ("1".equals(status1) && "1".equals(status2)) {
							if (!StringUtils.isEmpty(venueName) && !StringUtils.isEmpty(siteName) && !StringUtils.isEmpty(venueAddress)) {
								addressView.setText(venueAddress + venueName + siteName);
							} else {
								if (!StringUtils.isEmpty(defaultAddress)) {
									addressView.setText(defaultAddress);
								}
							}
						} else {
							addressView.setText("");
						}
					}
				}
			}
		}
	}

	private String showSenaryNotice(String startTimeStr2) {
		// Pads a number string back to four digits so it matches a timeSlots key, since
		// Integer.parseInt followed by + "" drops leading zeros. For example "30" becomes "0030",
		// "930" becomes "0930" and "0" becomes "0000". Null or empty gives null, and five or more
		// characters give "".
		String startTimeStr = null;
		if (startTimeStr2 == null || "".equals(startTimeStr2)) {
			startTimeStr = null;
		} else {
			switch (startTimeStr2.length()) {
			case 1:
				startTimeStr = "000" + startTimeStr2;
				break;
			case 2:
				startTimeStr = "00" + startTimeStr2;
				break;
			case 3:
				startTimeStr = "0" + startTimeStr2;
				break;
			case 4:
				startTimeStr = startTimeStr2;
				break;

			default:
				startTimeStr = "";
				break;
			}
		}
		return startTimeStr;
	}

	final List<WorkTime> buildWorkTimes(CoachWorkSchedule schedule, boolean containsBeObj, String dateStr) {
		// Returns null when the schedule has no usable times. It returns an empty list when every
		// slot is filtered out as already past.
		List<WorkTime> tempTimeList = null;

		int bookPeriod = schedule.getIntervalMinute();// 最小时间间隔
		// A negative interval is treated as zero, so the cutoff is then the current time.
		if (bookPeriod < 0) {
			bookPeriod = 0;
		}
		List<String> allTimeList = Arrays.asList(timeSlots);

		Calendar calendar = Calendar.getInstance();
		int dayOfYearSend = calendar.get(Calendar.DAY_OF_YEAR);
		// 获取当前时间过后一段时间的日历值
		calendar.add(Calendar.MINUTE, bookPeriod);

		// Comparing day-of-year values before and after adding the interval detects a cutoff that
		// passes midnight.
		int dayOfYearFind = calendar.get(Calendar.DAY_OF_YEAR);

		int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
		int nowMinute = calendar.get(Calendar.MINUTE);

		int nowTime = 0;

		// Past midnight the cutoff becomes 2400, above every slot, so with containsBeObj true the
		// whole day is skipped.
		if (dayOfYearSend != dayOfYearFind) {
			nowTime = 2400;
		} else {
			// Builds the cutoff as an HHmm integer. At 13:05 with a 30-minute interval it is
			// 13:35, giving "1335" = 1335; at 09:05 it gives "9"+"0"+"5" = 905, so slot "0900"
			// (900) is dropped and "0930" is kept.
			if (nowMinute < 10) {
				nowTime = Integer.parseInt(nowHour + "" + "0" + nowMinute);
			} else {
				nowTime = Integer.parseInt(nowHour + "" + nowMinute);
			}
		}

		tempTimeList = new ArrayList<WorkTime>();

		if (schedule.isWorkDay()) {// 今天有课
			List<Map<String, String>> workTimeList = schedule.getWorkTime();
			if (workTimeList != null && workTimeList.size() > 0) {
				// Only the first entry's "startTime" and "endTime" are read, and both must be
				// present or null is returned.
				Map<String, String> workMap = workTimeList.get(0);
				if (workMap != null && workMap.get("startTime") != null && workMap.get("endTime") != null) {
					noTimeNoticeView.setVisibility(View.GONE);
					String startTimeStr2 = workMap.get("startTime");
					// Both values must be numeric strings; a value that is not numeric makes
					// Integer.parseInt throw here.
					int start = Integer.parseInt(startTimeStr2);
					String endTimeStr2 = workMap.get("endTime");
					int end = Integer.parseInt(endTimeStr2);
					List<WorkTime> schedulTimeList = schedule.getWorkTimes();
					if (schedulTimeList != null && schedulTimeList.size() > 0) {
						List<String> tempList = new ArrayList<String>();
						// The grid spans from the smallest to the largest of start, end and every
						// scheduled slot time, so booked slots outside the working hours still
						// appear.
						List<Integer> timeList = new ArrayList<Integer>();
						timeList.add(start);
						timeList.add(end);

						for (WorkTime workTime : schedulTimeList) {
							tempList.add(workTime.getTime());
							timeList.add(Integer.parseInt(workTime.getTime()));
						}

						Collections.sort(timeList);

						String startTimeStr = timeList.get(0) + "";
						String endTimeStr = timeList.get(timeList.size() - 1) + "";

						// After padding, both bounds must be exact timeSlots entries for indexOf
						// to find them.
						startTimeStr = showSenaryNotice(startTimeStr);
						endTimeStr = showSenaryNotice(endTimeStr);
						int startIndex = allTimeList.indexOf(startTimeStr);
						int endIndex = allTimeList.indexOf(endTimeStr);
						List<String> timeChooseList = new ArrayList<String>();
						// Equal bounds give a one-slot list; otherwise subList takes the inclusive
						// range from timeSlots.
						if (startIndex == endIndex) {
							timeChooseList.add(allTimeList.get(startIndex));
						} else {
							timeChooseList = allTimeList.subList(startIndex, endIndex + 1);
						}

						// Scheduled slots with status "4" are dropped until the first slot with
						// another status is seen, which trims them from the start of the list.
						// After that, status "4" slots are kept and gaps are filled as "4".
						boolean seenAvailableSlot = false;
						for (String timeStr : timeChooseList) {
							if (containsBeObj && Integer.parseInt(timeStr) < nowTime) {

							} else {
								// Scheduled slots are reused as they are, and have their date set
								// on them.
								if (tempList.contains(timeStr)) {
									int index = tempList.indexOf(timeStr);
									WorkTime workTime = schedulTimeList.get(index);
									workTime.setDateStrOfTime(dateStr);
									if ("4".equals(workTime.getStatus())) {

										if (seenAvailableSlot) {
											tempTimeList.add(workTime);
										}
									} else {
										seenAvailableSlot = true;
										tempTimeList.add(workTime);
									}
								} else {
									// A time missing from the schedule becomes an unowned status
									// "1" slot when it falls within [start, end], and a status "4"
									// filler only after the first non-"4" slot. For example, with
									// start 900 and end 1000, a missing 1030 after the range
									// becomes status "4".
									int timeIntNow = Integer.parseInt(timeStr);
									if (timeIntNow >= start && timeIntNow <= end) {
										WorkTime workTime = new WorkTime();
										workTime.setTime(timeStr);
										workTime.setStatus("1");
										workTime.setOwner(false);
										workTime.setDateStrOfTime(dateStr);
										tempTimeList.add(workTime);
										seenAvailableSlot = true;
									} else {
										if (seenAvailableSlot) {
											WorkTime workTime = new WorkTime();
											workTime.setTime(timeStr);
											workTime.setStatus("4");
											workTime.setOwner(false);
											workTime.setDateStrOfTime(dateStr);
											tempTimeList.add(workTime);
										}
									}
								}
							}
						}
					} else {
						// Without detailed slots the raw startTime and endTime strings are looked
						// up directly, so they must already be four-digit timeSlots keys, and
						// every slot in the range becomes status "1".
						int startIndex = allTimeList.indexOf(startTimeStr2);
						int endIndex = allTimeList.indexOf(endTimeStr2);
						List<String> timeChooseList = new ArrayList<String>();
						if (startIndex == endIndex) {
							timeChooseList.add(allTimeList.get(startIndex));
						} else {
							timeChooseList = allTimeList.subList(startIndex, endIndex + 1);
						}
						for (String timeStr : timeChooseList) {
							if (containsBeObj && Integer.parseInt(timeStr) < nowTime) {

							} else {
								WorkTime workTime = new WorkTime();
								workTime.setTime(timeStr);
								workTime.setStatus("1");
								workTime.setOwner(false);
								workTime.setDateStrOfTime(dateStr);
								tempTimeList.add(workTime);
							}
						}
					}
				} else {
					return null;
				}
			} else {
				return null;
			}
		} else {// 具体时段预约的情况

			// When it is not a working day, only the schedule's own slots define the range; gaps
			// between them become status "4" fillers after the first non-"4" slot, and nothing
			// counts as open work time.
			List<WorkTime> schedulTimeList = schedule.getWorkTimes();
			if (schedulTimeList != null && schedulTimeList.size() > 0) {
				noTimeNoticeView.setVisibility(View.GONE);
				List<String> tempList = new ArrayList<String>();

				List<Integer> timeList = new ArrayList<Integer>();

				for (WorkTime workTime : schedulTimeList) {
					tempList.add(workTime.getTime());
					timeList.add(Integer.parseInt(workTime.getTime()));
				}

				Collections.sort(timeList);

				String startTimeStr = timeList.get(0) + "";
				String endTimeStr = timeList.get(timeList.size() - 1) + "";

				startTimeStr = showSenaryNotice(startTimeStr);
				endTimeStr = showSenaryNotice(endTimeStr);
				int startIndex = allTimeList.indexOf(startTimeStr);
				int endIndex = allTimeList.indexOf(endTimeStr);
				List<String> timeChooseList = new ArrayList<String>();
				if (startIndex == endIndex) {
					timeChooseList.add(allTimeList.get(startIndex));
				} else {
					timeChooseList = allTimeList.subList(startIndex, endIndex + 1);
				}

				boolean seenAvailableSlot = false;

				for (String timeStr : timeChooseList) {
					if (containsBeObj && Integer.parseInt(timeStr) < nowTime) {

					} else {
						if (tempList.contains(timeStr)) {
							int index = tempList.indexOf(timeStr);
							WorkTime workTime = schedulTimeList.get(index);
							workTime.setDateStrOfTime(dateStr);
							if ("4".equals(workTime.getStatus())) {

								if (seenAvailableSlot) {
									tempTimeList.add(workTime);
								}
							} else {
								seenAvailableSlot = true;
								tempTimeList.add(workTime);
							}
						} else {
							if (seenAvailableSlot) {
								WorkTime workTime = new WorkTime();
								workTime.setTime(timeStr);
								workTime.setStatus("4");
								workTime.setOwner(false);
								workTime.setDateStrOfTime(dateStr);
								tempTimeList.add(workTime);
							}
						}
					}
				}
			} else {
				return null;
			}
		}
		return tempTimeList;
	}

	public void loadSchedule(boolean isVenueSizeNotOk, boolean isSiteIdNotOk) {
		// The progress indicator is shown only if it is not already showing.
		if (activityHelper != null && !activityHelper.isShowing()) {
			activityHelper.show();
		}
		if (argBundle != null) {
			// The coach id comes from the order in the argument bundle; without an order or coach
			// id no task is started.
			OrderListInfo orderInfoOne = (OrderListInfo) argBundle.getSerializable("orderInfo");
			if (orderInfoOne != null) {
				CoachInfo coachInfo = orderInfoOne.getCoachInfo();
				if (coachInfo != null && coachInfo.getCoachId() != null) {
					// The first flag is the time-status result and the second is the date-status
					// result, as passed in by initData.
					scheduleLoadTask = new ScheduleLoadTask(this, isVenueSizeNotOk, isSiteIdNotOk);
					scheduleLoadTask.startTask(new Object[] { coachInfo.getCoachId() });
				}
			}
		}
	}

	private void submitTimeChange() {

		// Checks run in order: a selection exists, it matches the original duration exactly, it is
		// at least 1.0, the address is not empty, and the order has an id. Only the first check
		// that fails shows its message.
		if (duration == 0) {
			ToastUtil.showToast(activityContext, "请选择时间");
		} else {

			if (argBundle != null) {
				OrderListInfo orderInfoOne = (OrderListInfo) argBundle.getSerializable("orderInfo");
				double realDuraion = orderInfoOne.getEstimatedDuration();
				// Example: an order estimated at 2.0 with a selection of 1.5 gets the
				// duration-mismatch message, even though 1.5 is above the 1.0 minimum.
				if (realDuraion != duration) {
					ToastUtil.showToast(activityContext, "修改后的时长必须和原定时长相等");
				} else {
					if (duration < 1.0) {
						ToastUtil.showToast(activityContext, "陪练时长不得少于1小时");
					} else {
						if (StringUtils.isEmpty(addressView.getText().toString().trim())) {
							ToastUtil.showToast(activityContext, "请填写约见地址");
						} else if (orderInfoOne != null && orderInfoOne.getOrderId() != null) {
							String orderId = orderInfoOne.getOrderId();
							if (activityHelper != null && !activityHelper.isShowing()) {
								activityHelper.show();
							}
							submitChangeTask = new ChangeOrderTimeTask4(this);
							// Only the order id is passed to the task.
							submitChangeTask.startTask(new Object[] { orderId });
						} else {
							ToastUtil.showToast(activityContext, "抱歉，预约时间无法修改");
						}
					}
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.but_submit_fragment_change_time_user:// 提交事件
			submitTimeChange();
			break;
		case R.id.et_address_change_time_user_with_dwinfo:// 地址输入
			// Request code 0 is the one onActivityResult checks for the returned address.
			startActivityForResult(new Intent(this, InputAddressNoticeActivity.class), 0);
			break;
		case R.id.ll_toselectsite_fragment_change_time_user_with_dwinfo: {
			Bundle bundle = new Bundle();
			// The site list is opened with fromWhereEnter 2.
			bundle.putInt("fromWhereEnter", 2);

			// With a selection, dateTimeStr is the date of the earliest selected slot.
			// dateTimeStrNext is added only when the latest selected slot has a different date, as
			// when a selection runs from 23:30 on one day to 00:30 on the next. The index checks
			// guard against positions outside workTimeList.
			if (selectedPositions != null && selectedPositions.size() > 0) {
				int maxIndex = maxValue(selectedPositions);
				int minIndex = minValue(selectedPositions);
				if (maxIndex >= 0 && workTimeList != null && workTimeList.size() > maxIndex && workTimeList.get(maxIndex) != null
						&& workTimeList.get(maxIndex).getDateStrOfTime() != null) {
					if (minIndex >= 0 && workTimeList.size() > minIndex && workTimeList.get(minIndex) != null && workTimeList.get(minIndex).getDateStrOfTime() != null) {
						bundle.putString("dateTimeStr", workTimeList.get(minIndex).getDateStrOfTime());
						if (!workTimeList.get(maxIndex).getDateStrOfTime().equals(workTimeList.get(minIndex).getDateStrOfTime())) {
							bundle.putString("dateTimeStrNext", workTimeList.get(maxIndex).getDateStrOfTime());
						}
					}
				}
			} else {
				// With no selection, the day currently picked in dateList is sent.
				bundle.putString("dateTimeStr", dateList.get(selectedDayIndex));
			}
			// 进入点位选择列表
			openActivity(SiteListFragment.class, bundle);

		}
			break;
		default:
			break;
		}
	}

	// 清除数据
	final void clearTimeGrid() {
		// Only the grid and the notice change; workTimeList and selectedPositions keep their last
		// values, so the site-list click still reads them.
		List<WorkTime> tempList = new ArrayList<WorkTime>();
		timeGridView.setAdapter(new TimeSlotAdapter4(this, tempList));
		noTimeNoticeView.setVisibility(View.VISIBLE);
	}

	private void initTypeDrawables() {
		// Every type code maps to the same five keys; each type has its own drawables except
		// "type_rest", which is the same image for all types.
		Map<String, Map<String, Integer>> allDrawableMap = new HashMap<String, Map<String, Integer>>();
		Map<String, Integer> drawableMap;

		drawableMap = new HashMap<String, Integer>();
		drawableMap.put("type_cannot_selected", R.drawable.type1_cannot_selected);
		drawableMap.put("type_nomal", R.drawable.type1_nomal);
		drawableMap.put("type_nomal_secondday", R.drawable.type1_nomal_secondday);
		drawableMap.put("type_selected", R.drawable.type1_selected);
		drawableMap.put("type_rest", R.drawable.smile);
		allDrawableMap.put("100", drawableMap);
		drawableMap = new HashMap<String, Integer>();
		drawableMap.put("type_cannot_selected", R.drawable.type2_cannot_selected);
		drawableMap.put("type_nomal", R.drawable.type2_nomal);
		drawableMap.put("type_nomal_secondday", R.drawable.type2_nomal_secondday);
		drawableMap.put("type_selected", R.drawable.type2_selected);
		drawableMap.put("type_rest", R.drawable.smile);
		allDrawableMap.put("200", drawableMap);
		drawableMap = new HashMap<String, Integer>();
		drawableMap.put("type_cannot_selected", R.drawable.type3_cannot_selected);
		drawableMap.put("type_nomal", R.drawable.type3_nomal);
		drawableMap.put("type_nomal_secondday", R.drawable.type3_nomal_secondday);
		drawableMap.put("type_selected", R.drawable.type3_selected);
		drawableMap.put("type_rest", R.drawable.smile);
		allDrawableMap.put("300", drawableMap);
		drawableMap = new HashMap<String, Integer>();
		drawableMap.put("type_cannot_selected", R.drawable.type4_cannot_selected);
		drawableMap.put("type_nomal", R.drawable.type4_nomal);
		drawableMap.put("type_nomal_secondday", R.drawable.type4_nomal_secondday);
		drawableMap.put("type_selected", R.drawable.type4_selected);
		drawableMap.put("type_rest", R.drawable.smile);
		allDrawableMap.put("400", drawableMap);

		drawableMap = new HashMap<String, Integer>();
		drawableMap.put("type_cannot_selected", R.drawable.type5_cannot_selected);
		drawableMap.put("type_nomal", R.drawable.type5_nomal);
		drawableMap.put("type_nomal_secondday", R.drawable.type5_nomal_secondday);
		drawableMap.put("type_selected", R.drawable.type5_selected);
		drawableMap.put("type_rest", R.drawable.smile);
		allDrawableMap.put("500", drawableMap);

		drawableMap = new HashMap<String, Integer>();
		drawableMap.put("type_cannot_selected", R.drawable.type6_cannot_selected);
		drawableMap.put("type_nomal", R.drawable.type6_nomal);
		drawableMap.put("type_nomal_secondday", R.drawable.type6_nomal_secondday);
		drawableMap.put("type_selected", R.drawable.type6_selected);
		drawableMap.put("type_rest", R.drawable.smile);
		allDrawableMap.put("600", drawableMap);

		drawableMap = new HashMap<String, Integer>();
		drawableMap.put("type_cannot_selected", R.drawable.type7_cannot_selected);
		drawableMap.put("type_nomal", R.drawable.type7_nomal);
		drawableMap.put("type_nomal_secondday", R.drawable.type7_nomal_secondday);
		drawableMap.put("type_selected", R.drawable.type7_selected);
		drawableMap.put("type_rest", R.drawable.smile);
		allDrawableMap.put("700", drawableMap);

		drawableMap = new HashMap<String, Integer>();
		drawableMap.put("type_cannot_selected", R.drawable.type8_cannot_selected);
		drawableMap.put("type_nomal", R.drawable.type8_nomal);
		drawableMap.put("type_nomal_secondday", R.drawable.type8_nomal_secondday);
		drawableMap.put("type_selected", R.drawable.type8_selected);
		drawableMap.put("type_rest", R.drawable.smile);
		allDrawableMap.put("800", drawableMap);

		drawableMap = new HashMap<String, Integer>();
		drawableMap.put("type_cannot_selected", R.drawable.type9_cannot_selected);
		drawableMap.put("type_nomal", R.drawable.type9_nomal);
		drawableMap.put("type_nomal_secondday", R.drawable.type9_nomal_secondday);
		drawableMap.put("type_selected", R.drawable.type9_selected);
		drawableMap.put("type_rest", R.drawable.smile);
		allDrawableMap.put("900", drawableMap);

		drawableMap = new HashMap<String, Integer>();
		drawableMap.put("type_cannot_selected", R.drawable.type11_cannot_selected);
		drawableMap.put("type_nomal", R.drawable.type11_nomal);
		drawableMap.put("type_nomal_secondday", R.drawable.type11_nomal_secondday);
		drawableMap.put("type_selected", R.drawable.type11_selected);
		drawableMap.put("type_rest", R.drawable.smile);
		allDrawableMap.put("1100", drawableMap);

		drawableMap = new HashMap<String, Integer>();
		drawableMap.put("type_cannot_selected", R.drawable.type12_cannot_selected);
		drawableMap.put("type_nomal", R.drawable.type12_nomal);
		drawableMap.put("type_nomal_secondday", R.drawable.type12_nomal_secondday);
		drawableMap.put("type_selected", R.drawable.type12_selected);
		drawableMap.put("type_rest", R.drawable.smile);
		allDrawableMap.put("1200", drawableMap);

		drawableMap = new HashMap<String, Integer>();
		drawableMap.put("type_cannot_selected", R.drawable.type13_cannot_selected);
		drawableMap.put("type_nomal", R.drawable.type13_nomal);
		drawableMap.put("type_nomal_secondday", R.drawable.type13_nomal_secondday);
		drawableMap.put("type_selected", R.drawable.type13_selected);
		drawableMap.put("type_rest", R.drawable.smile);
		allDrawableMap.put("1300", drawableMap);

		drawableMap = new HashMap<String, Integer>();
		drawableMap.put("type_cannot_selected", R.drawable.type1001_cannot_selected);
		drawableMap.put("type_nomal", R.drawable.type1001_nomal);
		drawableMap.put("type_nomal_secondday", R.drawable.type1001_nomal_secondday);
		drawableMap.put("type_selected", R.drawable.type1001_selected);
		drawableMap.put("type_rest", R.drawable.smile);
		allDrawableMap.put("1001", drawableMap);

		drawableMap = new HashMap<String, Integer>();
		drawableMap.put("type_cannot_selected", R.drawable.type1002_cannot_selected);
		drawableMap.put("type_nomal", R.drawable.type1002_nomal);
		drawableMap.put("type_nomal_secondday", R.drawable.type1002_nomal_secondday);
		drawableMap.put("type_selected", R.drawable.type1002_selected);
		drawableMap.put("type_rest", R.drawable.smile);
		allDrawableMap.put("1002", drawableMap);

		drawableMap = new HashMap<String, Integer>();
		drawableMap.put("type_cannot_selected", R.drawable.type1003_cannot_selected);
		drawableMap.put("type_nomal", R.drawable.type1003_nomal);
		drawableMap.put("type_nomal_secondday", R.drawable.type1003_nomal_secondday);
		drawableMap.put("type_selected", R.drawable.type1003_selected);
		drawableMap.put("type_rest", R.drawable.smile);
		allDrawableMap.put("1003", drawableMap);

		drawableMap = new HashMap<String, Integer>();
		drawableMap.put("type_cannot_selected", R.drawable.type1004_cannot_selected);
		drawableMap.put("type_nomal", R.drawable.type1004_nomal);
		drawableMap.put("type_nomal_secondday", R.drawable.type1004_nomal_secondday);
		drawableMap.put("type_selected", R.drawable.type1004_selected);
		drawableMap.put("type_rest", R.drawable.smile);
		allDrawableMap.put("1004", drawableMap);

		drawableMap = new HashMap<String, Integer>();
		drawableMap.put("type_cannot_selected", R.drawable.type1005_cannot_selected);
		drawableMap.put("type_nomal", R.drawable.type1005_nomal);
		drawableMap.put("type_nomal_secondday", R.drawable.type1005_nomal_secondday);
		drawableMap.put("type_selected", R.drawable.type1005_selected);
		drawableMap.put("type_rest", R.drawable.smile);
		allDrawableMap.put("1005", drawableMap);

		drawableMap = new HashMap<String, Integer>();
		drawableMap.put("type_cannot_selected", R.drawable.type1006_cannot_selected);
		drawableMap.put("type_nomal", R.drawable.type1006_nomal);
		drawableMap.put("type_nomal_secondday", R.drawable.type1006_nomal_secondday);
		drawableMap.put("type_selected", R.drawable.type1006_selected);
		drawableMap.put("type_rest", R.drawable.smile);
		allDrawableMap.put("1006", drawableMap);

		drawableMap = new HashMap<String, Integer>();
		drawableMap.put("type_cannot_selected", R.drawable.type1007_cannot_selected);
		drawableMap.put("type_nomal", R.drawable.type1007_nomal);
		drawableMap.put("type_nomal_secondday", R.drawable.type1007_nomal_secondday);
		drawableMap.put("type_selected", R.drawable.type1007_selected);
		drawableMap.put("type_rest", R.drawable.smile);
		allDrawableMap.put("1007", drawableMap);

		drawableMap = new HashMap<String, Integer>();
		drawableMap.put("type_cannot_selected", R.drawable.type1008_cannot_selected);
		drawableMap.put("type_nomal", R.drawable.type1008_nomal);
		drawableMap.put("type_nomal_secondday", R.drawable.type1008_nomal_secondday);
		drawableMap.put("type_selected", R.drawable.type1008_selected);
		drawableMap.put("type_rest", R.drawable.smile);
		allDrawableMap.put("1008", drawableMap);

		drawableMap = new HashMap<String, Integer>();
		drawableMap.put("type_cannot_selected", R.drawable.type1009_cannot_selected);
		drawableMap.put("type_nomal", R.drawable.type1009_nomal);
		drawableMap.put("type_nomal_secondday", R.drawable.type1009_nomal_secondday);
		drawableMap.put("type_selected", R.drawable.type1009_selected);
		drawableMap.put("type_rest", R.drawable.smile);
		allDrawableMap.put("1009", drawableMap);

		drawableMap = new HashMap<String, Integer>();
		drawableMap.put("type_cannot_selected", R.drawable.type1010_cannot_selected);
		drawableMap.put("type_nomal", R.drawable.type1010_nomal);
		drawableMap.put("type_nomal_secondday", R.drawable.type1010_nomal_secondday);
		drawableMap.put("type_selected", R.drawable.type1010_selected);
		drawableMap.put("type_rest", R.drawable.smile);
		allDrawableMap.put("1010", drawableMap);

		drawableMap = new HashMap<String, Integer>();
		drawableMap.put("type_cannot_selected", R.drawable.type1011_cannot_selected);
		drawableMap.put("type_nomal", R.drawable.type1011_nomal);
		drawableMap.put("type_nomal_secondday", R.drawable.type1011_nomal_secondday);
		drawableMap.put("type_selected", R.drawable.type1011_selected);
		drawableMap.put("type_rest", R.drawable.smile);
		allDrawableMap.put("1011", drawableMap);

		// 自定义类型的背景
		drawableMap = new HashMap<String, Integer>();
		// Drawable set used for type codes of 100000 and above.
		drawableMap.put("type_cannot_selected", R.drawable.type_userdefined_cannot_selected);
		drawableMap.put("type_nomal", R.drawable.type_userdefined_nomal);
		drawableMap.put("type_nomal_secondday", R.drawable.type_userdefined_nomal_secondday);
		drawableMap.put("type_selected", R.drawable.type_userdefined_selected);
		drawableMap.put("type_rest", R.drawable.smile);
		String typeId = app.typeOfCoach;
		// Throws NumberFormatException if typeOfCoach is null or not numeric, and this runs from
		// initData.
		int typeIdInt = Integer.parseInt(typeId);
		if (typeIdInt >= 100000) {
			typeDrawables = drawableMap;
		} else {
			// Only the eleven codes listed here are looked up under their own key. Any other code
			// below 100000 uses typeOfCoachOfParent, so the hundreds keys such as "300" are
			// reached only through the parent code. A parent code missing from the map leaves
			// typeDrawables null.
			if (typeId.equals("1001") || typeId.equals("1002") || typeId.equals("1003")
					|| typeId.equals("1004") || typeId.equals("1005") || typeId.equals("1006")
					|| typeId.equals("1007") || typeId.equals("1008") || typeId.equals("1009")
					|| typeId.equals("1010") || typeId.equals("1011")) {
				typeDrawables = allDrawableMap.get(app.typeOfCoach);
			} else {
				typeDrawables = allDrawableMap.get(app.typeOfCoachOfParent);
			}
		}

	}

	// 最小值
	public int minValue(List<Integer> selectedValues2) {
		// The list must be non-empty, or temp[0] throws. The swaps affect only the array copy, not
		// the caller's list; for [5, 2, 7] the result is 2.
		Integer[] temp = selectedValues2.toArray(new Integer[selectedValues2.size()]);
		int min = temp[0];
		for (int i = 0; i < temp.length; i++) {
			if (min > temp[i]) {
				int a = temp[i];
				temp[i] = min;
				min = a;
			}
		}
		return min;
	}

	// 最大值
	public int maxValue(List<Integer> selectedValues2) {
		// The list must be non-empty, or temp[0] throws. The swaps affect only the array copy; for
		// [5, 2, 7] the result is 7.
		Integer[] temp = selectedValues2.toArray(new Integer[selectedValues2.size()]);
		int max = temp[0];
		for (int i = 0; i < temp.length; i++) {
			if (max < temp[i]) {
				int a = temp[i];
				temp[i] = max;
				max = a;
			}
		}
		return max;
	}

	void showTertiaryNotice(String dateStr) {
		// Single-date form of updateAddressText. It acts only when isDwOpen is 1 and siteId is
		// set, and only when the field is empty or holds the default address. A missing status
		// leaves the text unchanged, "1" keeps or fills the default, and any other status clears
		// it.
		if (isDwOpen == 1) {
			if (!StringUtils.isEmpty(siteId)) {
				String addressStr = addressView.getText().toString().trim();
				if (!StringUtils.isEmpty(addressStr)) {
					if (!StringUtils.isEmpty(siteName) && !StringUtils.isEmpty(venueName) && !StringUtils.isEmpty(venueAddress)) {
						String defaultAddressStr = venueAddress + venueName + siteName;
						boolean isDefaultAddress = addressStr.equals(defaultAddressStr);
						if (isDefaultAddress) {
							String status = dateStatusMap.get(dateStr);
							if (status != null) {
								if ("1".equals(status)) {
									addressView.setText(defaultAddressStr);
								} else {
									addressView.setText("");
								}
							}
						}
					} else {
						if (!StringUtils.isEmpty(defaultAddress)) {
							boolean isDefaultAddress = defaultAddress.equals(addressStr);
							if (isDefaultAddress) {
								String status = dateStatusMap.get(dateStr);
								if (status != null) {
									if ("1".equals(status)) {
										addressView.setText(defaultAddress);
									} else {
										addressView.setText("");
									}
								}
							}
						}
					}
				} else {
					// An empty field is filled with the venue and site concatenation when all
					// three parts exist, otherwise with the order's address, if that is set.
					String status = dateStatusMap.get(dateStr);
					if (status != null) {
						if ("1".equals(status)) {
							if (!StringUtils.isEmpty(venueName) && !StringUtils.isEmpty(siteName) && !StringUtils.isEmpty(venueAddress)) {
								addressView.setText(venueAddress + venueName + siteName);
							} else {
								if (!StringUtils.isEmpty(defaultAddress)) {
									addressView.setText(defaultAddress);
								}
							}
						} else {
							addressView.setText("");
						}
					}
				}
			}
		}
	}

	final boolean showQuaternaryNotice(String dateStr) {
		// Returns true exactly when showTertiaryNotice would be held back only by a missing
		// dateStatusMap entry: the feature is on, siteId is set, the field is empty or holds the
		// default, and the date has no entry. A custom address typed by the user gives false.
		boolean result = false;

		if (isDwOpen == 1) {
			if (!StringUtils.isEmpty(siteId)) {

				String addressStr = addressView.getText().toString().trim();

				if (!StringUtils.isEmpty(addressStr)) {
					if (!StringUtils.isEmpty(siteName) && !StringUtils.isEmpty(venueName) && !StringUtils.isEmpty(venueAddress)) {
						String defaultAddressStr = venueAddress + venueName + siteName;
						boolean isDefaultAddress = addressStr.equals(defaultAddressStr);
						if (isDefaultAddress && dateStatusMap.get(dateStr) == null) {
							result = true;
						}
					} else {
						if (!StringUtils.isEmpty(defaultAddress)) {
							boolean isDefaultAddress = defaultAddress.equals(addressStr);
							if (isDefaultAddress && dateStatusMap.get(dateStr) == null) {
								result = true;
							}
						}
					}
				} else {
					if (dateStatusMap.get(dateStr) == null) {
						result = true;
					}
				}
			}
		}

		return result;
	}

	final boolean showQuinaryNotice(String dateStr) {
		// Returns true only for the three site-capable type codes when isDwOpen is 1 and the date
		// has no timeStatusMap entry; any other case returns false.
		boolean result = false;
		if (isDwOpen == 1) {
			if ("1005".equals(app.typeOfCoach) || "1010".equals(app.typeOfCoach) || "1011".equals(app.typeOfCoach)) {
				if (timeStatusMap != null && timeStatusMap.get(dateStr) == null) {
					return true;
				}
			}
		}
		return result;
	}
}

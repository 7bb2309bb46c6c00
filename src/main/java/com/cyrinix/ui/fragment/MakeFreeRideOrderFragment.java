/*
 * Collects a free-ride practice request and opens SearchCoachFragment with it in a Bundle. The
 * request holds a pickup time, a pickup and drop-off place, and, for users whose stored driving
 * level is -1, a level picked on a snapping seek bar. initData fills in user details and a default
 * pickup time in dateText, hourText and minuteText. The place search activity (request code 0 for
 * pickup, 1 for drop-off) supplies the place texts and coordinate strings through
 * onActivityResult. onClick checks all of these before building the time string and level to send.
 * createContentView must run before initData, which uses the views it binds.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.manager.CityCodeMap;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.activity.InputSearMapAddreNoticeActivity;
import com.zennotro.yzh.ui.circleimageview.CircleImageView;
import com.zennotro.yzh.ui.myview.MyScrollViewWithListen;

import java.util.Calendar;
import java.util.Timer;

import org.apache.commons.lang3.StringUtils;

/**
 * 顺风练车：选择上车时间、地点和驾驶等级后搜索教练
 */
public class MakeFreeRideOrderFragment extends BaseActivity implements
		View.OnClickListener {
	private TextView userNameView;
	private TextView userPhoneView;
	private CircleImageView headIconView;
	TextView startTimeView;
	private TextView startPlaceView;
	private TextView destinationView;
	private Button submitButton;
	/**
	 * Built anew by showTimePopup each time the picker opens; timePopup is the window it hands
	 * back.
	 */
	com.zennotro.yzh.manager.DatePopupWindow timePickerHelper;
	PopupWindow timePopup;
	/**
	 * showDriveCountPopup snaps its progress to a multiple of 20 between 0 and 100, and onClick
	 * divides the progress by 20 to get the level sent on.
	 */
	SeekBar driveLevelSeekBar;
	/**
	 * Markers for points 20, 40, 60, 80 and 100 (poiRightView); poiLeftView marks 0 and is only
	 * used as a popup anchor, never recoloured.
	 */
	ImageView poi2View, poi3View, poi4View, poi5View, poiRightView;
	private ImageView poiLeftView;
	/**
	 * At most one count popup is kept: any showing one is dismissed before a new one is made, and
	 * again in onDestroy.
	 */
	PopupWindow driveCountPopup;
	private LinearLayout rootLayout5, seekBarLayout;

	/**
	 * dateText is either the marker "今天" or a date shaped yyyy年MM月dd日, and hourText and minuteText
	 * are two-digit strings; onClick builds the dateStr extra from these three.
	 */
	String dateText, hourText, minuteText;
	private CityCodeMap cityCodeMap;
	private MyScrollViewWithListen scrollView;
	private LinearLayout driveLevelLayout;
	Handler handler = new ProgressHandler(this);

	/**
	 * Snaps a raw level from 0 to 100 to a band point: below 10 to 0, below 30 to 20, below 50 to
	 * 40, below 70 to 60, below 90 to 80, otherwise 100. It then greens every marker up to that
	 * point, moves the seek bar there and shows the count popup over that marker. For example 35
	 * falls in the 30 to 49 band, so progress becomes 40, poi2View and poi3View turn green and the
	 * popup over poi3View reads 40. A level outside 0 to 100 only dismisses the old popup.
	 */
	void showDriveCountPopup(int level) {
		if (driveCountPopup != null && driveCountPopup.isShowing()) {
			driveCountPopup.dismiss();
			driveCountPopup = null;
		}
		if (level >= 0 && level < 10) {
			poi2View.setImageResource(R.drawable.seekbar_poi_gray);
			poi3View.setImageResource(R.drawable.seekbar_poi_gray);
			poi4View.setImageResource(R.drawable.seekbar_poi_gray);
			poi5View.setImageResource(R.drawable.seekbar_poi_gray);
			poiRightView.setImageResource(R.drawable.seekbar_poi_gray_2_right);
			driveLevelSeekBar.setProgress(0);
			showDriveCountPopup(poiLeftView, 10);
		} else if (level >= 10 && level < 30) {
			poi2View.setImageResource(R.drawable.seekbar_poi_green);
			poi3View.setImageResource(R.drawable.seekbar_poi_gray);
			poi4View.setImageResource(R.drawable.seekbar_poi_gray);
			poi5View.setImageResource(R.drawable.seekbar_poi_gray);
			poiRightView.setImageResource(R.drawable.seekbar_poi_gray_2_right);
			driveLevelSeekBar.setProgress(20);
			showDriveCountPopup(poi2View, 20);
		} else if (level >= 30 && level < 50) {
			poi2View.setImageResource(R.drawable.seekbar_poi_green);
			poi3View.setImageResource(R.drawable.seekbar_poi_green);
			poi4View.setImageResource(R.drawable.seekbar_poi_gray);
			poi5View.setImageResource(R.drawable.seekbar_poi_gray);
			poiRightView.setImageResource(R.drawable.seekbar_poi_gray_2_right);
			driveLevelSeekBar.setProgress(40);
			showDriveCountPopup(poi3View, 40);
		} else if (level >= 50 && level < 70) {
			poi2View.setImageResource(R.drawable.seekbar_poi_green);
			poi3View.setImageResource(R.drawable.seekbar_poi_green);
			poi4View.setImageResource(R.drawable.seekbar_poi_green);
			poi5View.setImageResource(R.drawable.seekbar_poi_gray);
			poiRightView.setImageResource(R.drawable.seekbar_poi_gray_2_right);
			driveLevelSeekBar.setProgress(60);
			showDriveCountPopup(poi4View, 60);
		} else if (level >= 70 && level < 90) {
			poi2View.setImageResource(R.drawable.seekbar_poi_green);
			poi3View.setImageResource(R.drawable.seekbar_poi_green);
			poi4View.setImageResource(R.drawable.seekbar_poi_green);
			poi5View.setImageResource(R.drawable.seekbar_poi_green);
			poiRightView.setImageResource(R.drawable.seekbar_poi_gray_2_right);
			driveLevelSeekBar.setProgress(80);
			showDriveCountPopup(poi5View, 80);
		} else if (level >= 90 && level <= 100) {
			poi2View.setImageResource(R.drawable.seekbar_poi_green);
			poi3View.setImageResource(R.drawable.seekbar_poi_green);
			poi4View.setImageResource(R.drawable.seekbar_poi_green);
			poi5View.setImageResource(R.drawable.seekbar_poi_green);
			poiRightView.setImageResource(R.drawable.seekbar_poi_green_2_right);
			driveLevelSeekBar.setProgress(100);
			showDriveCountPopup(poiRightView, 100);
		}
	}
	private void showDriveCountPopup(ImageView anchorView, int poi) {
		View contentView = View.inflate(activityContext,
				R.layout.view_popwindow_show_drivelevel, null);
		TextView countNumView = (TextView) contentView
				.findViewById(R.id.tv_view_popwindow_show_drivelevel);
		countNumView.setText("有驾照，驾驶次数" + poi + "次");
		// -2 is the WRAP_CONTENT layout size, so the popup takes the size of its text.
		driveCountPopup = new PopupWindow(contentView, -2, -2);
		int[] location = new int[2];
		anchorView.getLocationOnScreen(location);
		// The text view is measured with unspecified specs before showing, so its width and height
		// are known for placing the popup.
		countNumView.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED));
		int height = countNumView.getMeasuredHeight();
		int width = countNumView.getMeasuredWidth();
		// For points 0 to 40 the bubble starts 10 px left of the anchor and extends right; above
		// 40 it ends 15 px right of the anchor's left edge and extends left. Both sit the bubble's
		// height plus 15 px above the anchor. Example: anchor at (300, 800), a bubble 200 by 60
		// and poi 60 give (115, 725).
		if (poi <= 40) {
			countNumView.setBackgroundResource(R.drawable.bg_tv_show_drivecount_1);
			driveCountPopup.showAtLocation(seekBarLayout, Gravity.NO_GRAVITY,
					location[0] - 10, location[1] - height - 15);
		} else {
			countNumView.setBackgroundResource(R.drawable.bg_tv_show_drivecount_2);
			driveCountPopup
					.showAtLocation(seekBarLayout, Gravity.NO_GRAVITY,
							location[0] - width + 15, location[1] - height - 15);
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the popup window from outliving the activity's window.
		if (driveCountPopup != null)
			driveCountPopup.dismiss();
		super.onDestroy();
	}

	/**
	 * Kept as the strings the search activity returns; they stay null until a place is chosen, and
	 * onClick treats empty as not chosen.
	 */
	private String startLatitude, startLongitude, destinationLatitude,
			destinationLongitude;
	/**
	 * Picks the region code for the place search: the code CityCodeMap gives for app.serviceCity,
	 * else app.cityCodeFromBd, else the fixed "131". app is fetched lazily because it can still be
	 * null here.
	 */
	private String getCityCodeForSearch() {
		if (app == null) {
			app = (MyApplication) getApplication();
		}
		cityCodeMap = new CityCodeMap();
		String cityCode = cityCodeMap.getCityCode(app.serviceCity);
		if (StringUtils.isEmpty(cityCode)) {
			if (!StringUtils.isEmpty(app.cityCodeFromBd)) {
				cityCode = app.cityCodeFromBd;
			} else {
				cityCode = "131";
			}
		}
		return cityCode;
	}

	/**
	 * A new picker and popup are made on every open and shown at the bottom of rootLayout5;
	 * onClick calls this only when no time popup is showing.
	 */
	private void showTimePopup() {
		timePickerHelper = new TimeSelectDialog(MakeFreeRideOrderFragment.this,
				activityContext, 14, -1, -2);
		timePopup = timePickerHelper.getPopupWindow();
		timePopup.showAtLocation(rootLayout5, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Registers this activity as the click listener for the time field, both place fields and the
	 * submit button.
	 */
	@Override
	public View createContentView(LayoutInflater inflater) {
		View rootView = View.inflate(activityContext,
				R.layout.fragment_make_freeride_order, null);
		scrollView = (MyScrollViewWithListen) rootView
				.findViewById(R.id.sv_fragment_meke_free_order);
		rootLayout5 = (LinearLayout) rootView
				.findViewById(R.id.ll_all_layout_fragment_make_freeride_order);
		headIconView = (CircleImageView) rootView
				.findViewById(R.id.iv_headicon_fragment_make_freeride_order);
		userNameView = (TextView) rootView
				.findViewById(R.id.tv_username_fragment_make_freeride_order);
		userPhoneView = (TextView) rootView
				.findViewById(R.id.tv_phone_fragment_make_freeride_order);
		startTimeView = (TextView) rootView
				.findViewById(R.id.tv_starttime_fragment_make_freeride_order);
		startPlaceView = (TextView) rootView
				.findViewById(R.id.tv_startplace_fragment_make_freeride_order);
		destinationView = (TextView) rootView
				.findViewById(R.id.tv_destination_fragment_make_freeride_order);
		startTimeView.setOnClickListener(this);
		startPlaceView.setOnClickListener(this);
		destinationView.setOnClickListener(this);
		submitButton = (Button) rootView
				.findViewById(R.id.but_enter_select_coach_fragment_make_freeride_order);
		submitButton.setOnClickListener(this);
		driveLevelLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_drivelevel_fragment_make_freeride_order);
		seekBarLayout = (LinearLayout) rootView
				.findViewById(R.id.sb_ll_fragment_make_freeride_order);
		driveLevelSeekBar = (SeekBar) rootView
				.findViewById(R.id.sb_viewgroup_my_seekbar);
		poi2View = (ImageView) rootView
				.findViewById(R.id.poi2_viewgroup_my_seekbar);
		poi3View = (ImageView) rootView
				.findViewById(R.id.poi3_viewgroup_my_seekbar);
		poi4View = (ImageView) rootView
				.findViewById(R.id.poi4_viewgroup_my_seekbar);
		poi5View = (ImageView) rootView
				.findViewById(R.id.poi5_viewgroup_my_seekbar);
		poiRightView = (ImageView) rootView
				.findViewById(R.id.poi_right_viewgroup_my_seekbar);
		poiLeftView = (ImageView) rootView
				.findViewById(R.id.poi_left_viewgroup_my_seekbar);
		return rootView;
	}

	@Override
	public void initData() {
		UserInfoPreferences userInfoPreferences = new UserInfoPreferences(
				this.getApplicationContext());
		// 加载用户信息
		String headIconUrl = userInfoPreferences.getString(
				"headPhotoUrl", "");
		imageLoader.displayImage(headIconUrl, headIconView, imageOptions);
		userNameView.setText(userInfoPreferences.getString(
				"userName", ""));
		userPhoneView.setText(userInfoPreferences.getString(
				"userPhoneNum", ""));

		// 初始化时间控件
		Calendar calendar = Calendar.getInstance();
		int baseYear = calendar.get(Calendar.YEAR);
		int baseMonth = calendar.get(Calendar.MONTH) + 1;
		int baseDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		int baseHour = calendar.get(Calendar.HOUR_OF_DAY);
		int baseMinute = calendar.get(Calendar.MINUTE);
		// position is minute / 30: 0 for minutes 0 to 29 and 1 for 30 to 59. It chooses between
		// half past the next hour and the full hour two hours on.
		int position = 0;
		if (baseMinute == 0) {
			position = 0;
		} else if (baseMinute > 0) {
			position = baseMinute / 30;
		}

		// Examples: 14:10 gives 今天 15:30, 14:45 gives 今天 16:00, 22:10 gives 今天 23:30, 22:40 gives
		// the next day at 00:00, 23:20 the next day at 00:30, and 23:50 the next day at 01:00. The
		// same-day branch never passes 23:30, because starts from 21:30 to 22:29 give at most
		// that.
		if (baseHour == 22 && baseMinute >= 30) {// 22:30 之后，上车时间设为次日 00:00
			// Calendar.add rolls the month and year over, so the next-day date stays right at
			// month and year ends.
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			baseYear = calendar.get(Calendar.YEAR);
			baseMonth = calendar.get(Calendar.MONTH) + 1;
			baseDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
			dateText = baseYear
					+ "年"
					+ (baseMonth < 10 ? "0" + baseMonth : baseMonth)
					+ "月"
					+ (baseDayOfMonth < 10 ? "0" + baseDayOfMonth
							: baseDayOfMonth) + "日";
			hourText = "00";
			minuteText = "00";
		} else if (baseHour == 23) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			baseYear = calendar.get(Calendar.YEAR);
			baseMonth = calendar.get(Calendar.MONTH) + 1;
			baseDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

			dateText = baseYear
					+ "年"
					+ (baseMonth < 10 ? "0" + baseMonth : baseMonth)
					+ "月"
					+ (baseDayOfMonth < 10 ? "0" + baseDayOfMonth
							: baseDayOfMonth) + "日";
			if (position == 0) {
				hourText = "00";
				minuteText = "30";
			} else if (position == 1) {
				hourText = "01";
				minuteText = "00";
			}
		} else {// 上车时间设为当天稍后的整点或半点
			// onClick checks for this literal and swaps in today's numeric date.
			dateText = "今天";
			if (position == 0) {
				hourText = (baseHour + 1 < 10 ? "0" + (baseHour + 1)
						: (baseHour + 1) + "");
				minuteText = "30";
			} else if (position == 1) {
				hourText = (baseHour + 2 < 10 ? "0" + (baseHour + 2)
						: (baseHour + 2) + "");
				minuteText = "00";
			}
		}
		startTimeView.setText(dateText + " " + hourText + ":" + minuteText);

		// A stored level of -1 shows the level picker; any other value hides it, and onClick sends
		// that value unchanged.
		int drivelevel = userInfoPreferences.getInt(
				"driveLevel", 0);
		if (drivelevel == -1) {
			driveLevelLayout.setVisibility(View.VISIBLE);
			// UpdateProgressTask runs once, on the Timer's own thread, after 500 ms.
			new Timer().schedule(new UpdateProgressTask(this), 500l);
			scrollView.setOnTouchListener(new ProgressTouchListener(this));
			scrollView.setScrollViewListener(new ScrollChangeListener(this));
			driveLevelSeekBar.setOnSeekBarChangeListener(new PoiSeekBarListener(this));
		} else {
			driveLevelLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 comes from the pickup search and 1 from the drop-off search started in
		// onClick; the result code is not read. A null intent or an empty address leaves the
		// current text and coordinates as they were.
		if (requestCode == 0) {
			if (data != null) {
				String title = data.getStringExtra("address");
				if (StringUtils.isEmpty(title)) {
					return;
				}
				startPlaceView.setText(title);
				startLongitude = data.getStringExtra("longitude");
				startLatitude = data.getStringExtra("latitude");
			}
		} else if (requestCode == 1) {
			if (data != null) {
				String title = data.getStringExtra("address");
				if (StringUtils.isEmpty(title)) {
					return;
				}
				destinationView.setText(title);
				destinationLongitude = data.getStringExtra("longitude");
				destinationLatitude = data.getStringExtra("latitude");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(backButton.getWindowToken(),
						InputMethodManager.RESULT_UNCHANGED_SHOWN);
		switch (v.getId()) {
		case R.id.tv_starttime_fragment_make_freeride_order:
			// 设置上车时间
			if (timePopup == null || !timePopup.isShowing()) {
				showTimePopup();
			}
			break;
		case R.id.tv_startplace_fragment_make_freeride_order:
			// 设置上车地点
			Intent startPlaceIntent = new Intent(this,
					InputSearMapAddreNoticeActivity.class);
			startPlaceIntent.putExtra("region", getCityCodeForSearch());
			startActivityForResult(startPlaceIntent, 0);
			break;
		case R.id.tv_destination_fragment_make_freeride_order:
			// 设置目的地
			Intent destinationIntent = new Intent(this,
					InputSearMapAddreNoticeActivity.class);
			destinationIntent.putExtra("region", getCityCodeForSearch());
			startActivityForResult(destinationIntent, 1);
			break;
		case R.id.but_enter_select_coach_fragment_make_freeride_order:
			// 校验输入后进入教练搜索页面
			String startTime = startTimeView.getText().toString().trim();
			// Checks run in this order: time, pickup, drop-off, then same place. The first failure
			// shows a toast and returns, so one tap shows at most one message. The literal strings
			// compared here count as placeholder text, which is treated as empty.
			if (StringUtils.isEmpty(startTime) || "请点击选择".equals(startTime)
					|| StringUtils.isEmpty(dateText)
					|| StringUtils.isEmpty(hourText)
					|| StringUtils.isEmpty(minuteText)) {
				ToastUtil.showToast(activityContext, "请选择上车时间");
				return;
			}
			String startPlace = startPlaceView.getText().toString().trim();
			if (StringUtils.isEmpty(startPlace) || "请输入上车地点".equals(startPlace)
					|| StringUtils.isEmpty(startLatitude)
					|| StringUtils.isEmpty(startLongitude)) {
				ToastUtil.showToast(activityContext, "请输入上车地点");
				return;
			}
			String destination = destinationView.getText().toString().trim();
			if (StringUtils.isEmpty(destination) || "请输入上车地点".equals(destination)
					|| StringUtils.isEmpty(destinationLatitude)
					|| StringUtils.isEmpty(destinationLongitude)) {
				ToastUtil.showToast(activityContext, "请输入下车地点");
				return;
			}
			// Places are compared by their displayed address text, not by coordinates.
			if (startPlace.equals(destination)) {
				ToastUtil.showToast(activityContext, "上车地点和下车地点不能为同一地点");
				return;
			}
			Bundle bundle = new Bundle();
			// Both branches give yyyy:MM:dd:HH:mm:00 with colons throughout; the 今天 branch reads
			// the date at the moment of the tap.
			if (dateText.equals("今天")) {
				Calendar calendar = Calendar.getInstance();
				int year = calendar.get(Calendar.YEAR);
				int month = calendar.get(Calendar.MONTH) + 1;
				int day = calendar.get(Calendar.DAY_OF_MONTH);
				String seperator = ":";
				StringBuilder sb = new StringBuilder();
				sb.append(year).append(seperator)
						.append(month < 10 ? "0" + month : "" + month)
						.append(seperator)
						.append(day < 10 ? "0" + day : "" + day)
						.append(seperator).append(hourText).append(seperator)
						.append(minuteText).append(":00");
				bundle.putString("dateStr", sb.toString());
			} else {
				String seperator = ":";
				// Replacing 年 and 月 with colons leaves yyyy:MM:dd日; the substring drops that last
				// 日 before the time is appended.
				String replace = dateText.replace("年", seperator).replace("月",
						seperator);
				// 去掉末尾的“日”
				replace = replace.substring(0, replace.length() - 1) + seperator
						+ hourText + seperator + minuteText + ":00";
				bundle.putString("dateStr", replace);
			}
			int drivelevel = new UserInfoPreferences(getApplicationContext())
					.getInt("driveLevel", 0);
			// Progress 0, 20, …, 100 maps to levels 0 to 5, for example 60 / 20 gives 3; integer
			// division sends any progress in between to the lower level.
			if (drivelevel == -1) {
				// drivelevel 为 -1 时驾驶等级选项可见，根据滚动条的进度获取drivelevel
				drivelevel = driveLevelSeekBar.getProgress() / 20;
			}
			bundle.putInt("drivelevel", drivelevel);
			bundle.putString("startPlace", startPlace);
			bundle.putString("destination", destination);
			bundle.putString("startLatitude", startLatitude);
			bundle.putString("startLongitude", startLongitude);
			bundle.putString("destinationLatitude", destinationLatitude);
			bundle.putString("destinationLongitude", destinationLongitude);
			// Every extra is a string except drivelevel, which is an int.
			openActivity(SearchCoachFragment.class, bundle);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		setTitleBar(0, 0, "顺风练车", 4, null);
		super.onResume();
	}
}

/*
 * Booking form for a driving-practice order. createContentView inflates the form and sends taps on
 * the user, time, duration and address rows to onClick. initData fills in a default start time
 * when app.toMakeOrderType is 2, and onResume sets the title and the user row from
 * UserInfoPreferences on every return to the screen. Time and duration are chosen in a wheel popup
 * whose mode comes from selectType, and onActivityResult fills in the address text. The enter
 * button turns the shown date, time and duration text into a dateStr, a duration in hours and an
 * address, and opens SearchCoachFragment with them.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.manager.WheelPopupWindow;
import com.zennotro.yzh.ui.activity.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class SuijiaoFragment extends BaseActivity implements
View.OnClickListener{
	private LinearLayout rootLayout11;
	private LinearLayout timeLayout;
	private RelativeLayout addressLayout;
	private Button enterButton;

	private ImageView addressIcon;	// 定位图标
	
	TextView yearMonthText;	// 年月日
	TextView timeText;	// 时间
	TextView durationText;		// 时长
	private TextView addressText;	// 地点
	private TextView usernameText;
	private TextView phoneText;
	private LinearLayout usernameLayout;
	private LinearLayout durationLayout;
	
	WheelPopupWindow popupHelper;
	/**
	 * Kept so that a second tap on the time or duration row can check whether a picker is already
	 * open.
	 */
	PopupWindow popupWindow;	//选择器弹出框
	
	/**
	 * Passed to the wheel picker on every open, so it must be set before showWheelPicker runs.
	 */
	int selectType;	//选择类型：1为时间，2为时长
	
	/**
	 * Each clickable row is bound here, while the enter button, address icon and address text get
	 * their listeners later in initData.
	 */
	@Override
	public View createContentView(LayoutInflater inflater) {
		View view = View.inflate(activityContext, R.layout.fragment_suilian, null);
		rootLayout11 = (LinearLayout) view.findViewById(R.id.ll_all_layout_fragment_suilian);	//根布局
		usernameText = (TextView) view.findViewById(R.id.tv_username_fragment_suilian);
		phoneText = (TextView) view.findViewById(R.id.tv_userphonenum_fragment_suilian);
		enterButton = (Button) view.findViewById(R.id.but_enter_select_coach_fragment_suilian);
		addressIcon = (ImageView) view.findViewById(R.id.iv_address);
		yearMonthText = (TextView) view.findViewById(R.id.tv_year_month);
		timeText = (TextView) view.findViewById(R.id.tv_dayofmonth);
		durationText = (TextView) view.findViewById(R.id.tv_duration_fragment_suilian);
		addressText = (TextView) view.findViewById(R.id.et_address2_fragment_suilian);
		usernameLayout = (LinearLayout) view.findViewById(R.id.ll_username_phone_fragment_suilian);
		usernameLayout.setOnClickListener(this);
		timeLayout = (LinearLayout) view.findViewById(R.id.ll_show_select_time);
		timeLayout.setOnClickListener(this);
		durationLayout = (LinearLayout) view.findViewById(R.id.ll_select_duration_fragment_suilian);
		durationLayout.setOnClickListener(this);
		addressLayout = (RelativeLayout) view.findViewById(R.id.rl_select_address_fragment_suilian);
		addressLayout.setOnClickListener(this);
		return view;
	}
	
	@Override
	public void initData() {
		/*默认预约时间为一小时后向上取到半点，跨天时日期显示为第二天*/
		if (app.toMakeOrderType == 2) {
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH) + 1;
			int day  = calendar.get(Calendar.DAY_OF_MONTH);
			int hours = calendar.get(Calendar.HOUR_OF_DAY);
			int minutes = calendar.get(Calendar.MINUTE);
			//当前处于这个小时的前半（0）还是后半（1）
			int halfHourIndex = 0; 
			// Minutes 0–29 give 0 and 30–59 give 1, so 14:10 gives 0 and 14:45 gives 1; the
			// minutes==0 branch gives the same 0 as the division would.
			if(minutes==0){
				halfHourIndex=0;
			}else{
				halfHourIndex=minutes/30;
			}
			// From 22:30 on, the next slot falls after midnight, so the calendar moves one day
			// ahead and the date is shown in full instead of "今天"; 22:30 to 22:59 becomes 00:00 of
			// the next day.
			if(hours==22 && minutes>=30){
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				//设置为选择第二天
				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH) + 1;
				day  = calendar.get(Calendar.DAY_OF_MONTH);
				//设置选择0点
				yearMonthText.setText(year+"年"+(month<10?"0"+month+"月":month+"月")+(day<10?"0"+day+"日":day+"日"));
				timeText.setText("00:00");
			}else if(hours==23){
				// From 23:00 to 23:29 the slot is 00:30, and from 23:30 to 23:59 it is 01:00, both
				// on the next day; month and day are padded to two digits.
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				//设置为选择第二天
				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH) + 1;
				day  = calendar.get(Calendar.DAY_OF_MONTH);
				if(halfHourIndex==0){
					yearMonthText.setText(year+"年"+(month<10?"0"+month+"月":month+"月")+(day<10?"0"+day+"日":day+"日"));
					timeText.setText("00:30");
				}else if(halfHourIndex==1){
					yearMonthText.setText(year+"年"+(month<10?"0"+month+"月":month+"月")+(day<10?"0"+day+"日":day+"日"));
					timeText.setText("01:00");
				}
			}else{
				yearMonthText.setText("今天");
				// Hours are not zero-padded, so 8:10 shows "9:30" and 14:45 shows "16:00"; 22:00
				// to 22:29 gives "23:30", the latest slot on the same day.
				if(halfHourIndex==0){
					timeText.setText((hours+1)+":30");
				}else{
					if(halfHourIndex==1){
						timeText.setText((hours+2)+":00");
					}
				}
			}
		}
		// These listeners are set for every order type, not only for the booking type 2.
		enterButton.setOnClickListener(this);
		addressIcon.setOnClickListener(this);
		addressText.setOnClickListener(new AddressClickListener(this));
	}
	
	
	@Override
	public void onResume() {
		// Type 1 is the immediate mode: the title and the time label both read "马上练车" when
		// app.typeOfCoach is "1001" and "随叫随练" otherwise, which replaces any time text.
		if (app.toMakeOrderType == 1) {
			if(app == null){
				app = (MyApplication) getApplication();
			}
			if("1001".equals(app.typeOfCoach)){
				setTitleBar(0, 0, 
						"马上练车", 4, null);
				timeText.setText("马上练车");
			}else{
				setTitleBar(0, 0, 
						"随叫随练", 4, null);
				timeText.setText("随叫随练");
			}
		} else
			if (app.toMakeOrderType == 2) {
				setTitleBar(0, 0, 
						"预约陪练", 4, null);
		}
		// 从UserInfoPreferences（配置文件）中获取用户信息
		UserInfoPreferences userInfoPreferences =  new UserInfoPreferences(getApplicationContext());
		// Read again on every resume, so coming back from the login screen shows the stored name
		// and phone without rebuilding the view.
		if(userInfoPreferences.getBoolean("isLoging", false)){
			usernameText.setText(userInfoPreferences.getString("userName", ""));
			phoneText.setText(userInfoPreferences.getString("userPhoneNum", ""));
		}else{
			usernameText.setText("您还未登录,点击进行登录");
		}
		super.onResume();
	}
	
	//初始化并显示选择器
	private void showWheelPicker() {
		// A new picker is built on every open with the current selectType, and its PopupWindow is
		// kept in popupWindow so that onClick can check isShowing.
		popupHelper = new SuijiaoDialogCallback(this, activityContext, selectType, 
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow = popupHelper.getPopupWindow();
		// 显示窗口
		popupWindow.showAtLocation(rootLayout11, Gravity.BOTTOM, 0, 0); 
	}

	
	// 选择地址后返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//如果说是地址选择框返回的话就需要设置textView的值
		if(requestCode == 0x000 && resultCode==1 && data != null){
			// Only a result with request code 0, result code 1 and non-null data gets here; an
			// empty or missing "address" extra leaves the current address text as it is.
			String address = data.getStringExtra("address");
			if (!StringUtils.isEmpty(address)) {
				addressText.setText(address);
			}
		}
		//调用父类的方法
		super.onActivityResult(requestCode, resultCode,
				data);
	}
	
	@Override
	public void onClick(View v) {
		//隐藏输入法
        InputMethodManager manager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden on every click, using the window token of the back button.
		manager.hideSoftInputFromWindow(backButton.getWindowToken(), 0);
		switch(v.getId()){
		case R.id.ll_username_phone_fragment_suilian:
			//想跳转到登录页面

			//判断用户是否已经登录，如果未登录
			UserInfoPreferences userInfoPreferences = new UserInfoPreferences(getApplicationContext());
			if(!userInfoPreferences.getBoolean("isLoging", false)){
				//记录跳转到登录的页面
				app.currToLoginActivityClzz = SuijiaoFragment.class;
				openActivity(UserLogingFragment.class, null);
			}
			break;
		case R.id.ll_show_select_time:
			//选择预约时间
			selectType = 1;
			// While a picker is showing, a further tap returns without opening a second one.
			if (popupWindow != null && popupWindow.isShowing()) {
				return;
			}
			showWheelPicker();
			break;
		case R.id.ll_select_duration_fragment_suilian:
			//选择训练时长
			selectType = 2;
			if (popupWindow != null && popupWindow.isShowing()) {
				return;
			}
			showWheelPicker();
			break;
		case R.id.but_enter_select_coach_fragment_suilian:
			//进入选择教练的页面
			if(StringUtils.isEmpty(durationText.getText().toString().trim())){
				// Both fields are checked as trimmed text; the first empty one shows a toast and
				// ends the click, so the next screen is not opened.
				ToastUtil.showToast(activityContext, "请选择陪练时长");
				break;
			}
			if(StringUtils.isEmpty(addressText.getText().toString().trim())){
				ToastUtil.showToast(activityContext, "请填写详细地址");
				break;
			}
			Bundle bundle = new Bundle();
			//判断是选择的什么时间
			if(!this.yearMonthText.getText().equals("现在")){
				String timeOfDay = this.timeText.getText().toString().trim();
				String[] split = timeOfDay.split(":");
				String monthDay = this.yearMonthText.getText().toString().trim();
				// dateStr always has the layout yyyy:MM:dd:HH:mm:ss, so today at 9:30 gives the
				// current date followed by ":09:30:00".
				if(monthDay.equals("今天")){
					Calendar calendar = Calendar.getInstance();
					int day = calendar.get(Calendar.DATE);
					int month = calendar.get(Calendar.MONTH);
					int year = calendar.get(Calendar.YEAR);
					// "今天" carries only HH:mm in timeText, so the date is built from the current
					// day; Date takes years since 1900 and zero-based months.
					Date date = new Date(year-1900, month, day, Integer.parseInt(split[0]), Integer.parseInt(split[1]));
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss");
					String format = simpleDateFormat.format(date);
					bundle.putString("dateStr",format);
				}else{
					// A label like "Y年MM月DD日" becomes "Y:MM:DD日" and then loses its trailing 日;
					// with the time "00:30" the result is "Y:MM:DD:00:30:00", the same layout as
					// the formatted branch.
					monthDay = monthDay.replace("年", ":").replace("月",":");
					monthDay = monthDay.substring(0, monthDay.length()-1);
					monthDay = monthDay+":"+this.timeText.getText().toString().trim()+":00";
					bundle.putString("dateStr", monthDay);
				}
			}
			String durationText = this.durationText.getText().toString().trim();
			// Duration text is turned into hours: "2小时" gives "2", and text with both 小时 and 分钟,
			// such as "1小时30分钟", gives the hour part followed by ".5", here "1.5". Text without 小时
			// becomes empty.
			if(durationText.contains("小时")){
				if(durationText.contains("分钟")){
					durationText = durationText.substring(0,durationText.indexOf("小时"))+".5";
				}else{
					durationText = durationText.replace("小时", "");
				}
			}else{
				durationText = "";
			}
			double duration = Double.parseDouble(durationText);

			bundle.putDouble("duration",duration);
			bundle.putString("address", this.addressText.getText().toString().trim());
			// The next screen receives duration, address and, unless the label is "现在", dateStr.
			this.openActivity(SearchCoachFragment.class, bundle);
			break;
			
		}
	}
	
}

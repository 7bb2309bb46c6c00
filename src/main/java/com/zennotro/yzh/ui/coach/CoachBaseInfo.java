/*
 * Fills the coach detail panel. createView inflates the layout and keeps each text view and
 * section layout in a field, and bindData later writes into those views from a qualification map
 * and a CoachInfo. The map holds nested maps whose qualDesc values are read through getQualDesc,
 * while CoachInfo supplies the price, user details and service area. The app-wide typeOfCoach
 * value decides whether the driving and vehicle fields and the minimum booking time are shown, and
 * a non-empty service city is copied back into the application object.
 */
package com.zennotro.yzh.ui.coach;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.GenderEnum;
import com.zennotro.yzh.bean.address.Area;
import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.user.UserInfo;
import com.zennotro.yzh.util.DistanceFormatter;
import com.cyrinix.ui.fragment.CoachInfoFragment;

import java.util.Date;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class CoachBaseInfo extends BaseView {

	private TextView playDegreeText; //玩度
	private TextView drinkDegreeText; //酒度
	private TextView genderText; //性别
	private TextView authText; //是否认证
	private TextView ageText; //年龄
	private TextView priceText; //价格
	private TextView serviceCityText; //服务城市
	private TextView hasCarText; //是否有车
	private TextView minOrderTimeText; //起约时长
	private TextView driveStartText; //驾驶起始时间
	private TextView carIdText; //车牌号码
	private TextView carModelText; //车型号
	private TextView carBrandText; //车辆品牌
	private TextView carGearboxText; //变速箱
	private TextView carAgeText; //车龄
	private TextView introText; //简介
	
	/**
	 * car1Layout is shown only for coach type 1001; car2Layout holds the vehicle details and is
	 * made visible only for a type 1001 coach whose data says it has a car; degreeLayout needs
	 * both degree values.
	 */
	private LinearLayout car1Layout,car2Layout,degreeLayout;//车辆信息布局 还有酒度玩度布局
	
	public CoachBaseInfo(CoachInfoFragment fragment) {
		super(fragment);
	}

	/**
	 * 获取教练信息
	 * @param map 集合
	 * @param tag key
	 * @return 集合的值或者null
	 */
	public Object getQualDesc(Map<String, Object> map, String tag) {
		// Each entry of map must be a nested map or null, otherwise this cast throws
		// ClassCastException; the nested qualDesc is returned uncast, so callers cast it to
		// String, Integer or Map themselves.
		Map<String, Object> m = (Map<String, Object>) map.get(tag);
		if (!DistanceFormatter.isEmpty(m)) 
			return m.get("qualDesc");	
		return null;
	}

	//绑定数据
	public void bindData(Map<String, Object> map, CoachInfo coachInfo) {
		// Uses the views found in createView, so this must run after createView; typeOfCoach must
		// be non-null because equals is called on it.
		MyApplication mApp = (MyApplication) activity.getApplicationContext();
		//设置驾考不同布局
		if (mApp.typeOfCoach.equals("1001")) {
			// car2Layout is left for the has-car check below, so with a null or empty map its
			// visibility is not changed for type 1001.
			car1Layout.setVisibility(View.VISIBLE);
		}else {
			car1Layout.setVisibility(View.GONE);
			car2Layout.setVisibility(View.GONE);
		}
		
		// A null or empty map skips the driving fields and the degree section, leaving those views
		// as they were.
		if (map != null && !map.isEmpty()) {
			//设置驾考不同数据
			if (mApp.typeOfCoach.equals("1001")) {
				String startDate = (String) getQualDesc(map, "driver_start_time");
				if (startDate == null) {
					startDate = "";
				}
				// A missing start time leaves driveStartText untouched instead of showing an empty
				// label.
				if (!"".equals(startDate)) {
					startDate = DistanceFormatter.formatDate(startDate);
					driveStartText.setText("驾驶起始时间：" + startDate);					
				}
				int isHavaCar;//是否有车
				Object ob = getQualDesc(map, "is_have_car");
				// A missing is_have_car counts as having a car; a present value must be an Integer
				// for the int cast to succeed.
				if (ob  != null) {
					isHavaCar = (int) ob;//1表示有车
				}else {
					isHavaCar = 1;
				}
				if (1 == isHavaCar) {
					hasCarText.setText("是否有车：有车");
					car2Layout.setVisibility(View.VISIBLE);
					
					//计算车龄
					String ageT = (String) getQualDesc(map, "factory_leaving_time");
					if (ageT != null) {
						if (!"".equals(ageT)) {
							// The factory date is read by position, with year at characters 0-3,
							// month at 5-6 and day at 8-9, and the separators are not checked;
							// shorter strings throw StringIndexOutOfBoundsException and non-digits
							// throw NumberFormatException.
							int year = Integer.parseInt(ageT.substring(0, 4));
							int month = Integer.parseInt(ageT.substring(5, 7));
							int day = Integer.parseInt(ageT.substring(8, 10));
							// The deprecated Date constructor takes years since 1900 and a
							// zero-based month, in local time.
							long ageTime = new Date(year - 1900, month - 1, day).getTime();
							// Car age is whole elapsed days divided by 365, truncated, so 1096
							// days gives 3 years and 729 days gives 1.
							int rear = (int) ((new Date().getTime() - ageTime) / 24 / 60 / 60 / 1000 / 365);
							carAgeText.setText("车龄：" + rear + "年");
						}
					}
					
					//车牌号
					String carId = getQualDesc(map, "license_plate_number") != null ? (String) getQualDesc(map, "license_plate_number") : "";
					// A missing plate number shows the label with an empty value.
					carIdText.setText("车牌号码：" + carId);
					
					//品牌
					Map<String, Object> carBrand = (Map<String, Object>) getQualDesc(map, "vehicle_brand");
					// vehicle_brand's qualDesc is itself a map whose name is shown; a missing map
					// or name gives an empty brand.
					String brand = "";
					if (carBrand != null && !carBrand.isEmpty()) {
						carBrand.get("code");
						brand = (String) carBrand.get("name");
						if (brand == null) {
							brand = "";
						}
					}
					carBrandText.setText("车辆品牌：" + brand);
					
					//车型
					String carModel = getQualDesc(map, "vehicle_model") != null ? (String) getQualDesc(map, "vehicle_model") : "";
					carModelText.setText("车型：" + carModel);
					
					//变速箱
					Map<String, Object> carGearBox = (Map<String, Object>) getQualDesc(map, "gear_box_type");
					// gear_box_type is read like the brand, but when its map is missing or empty
					// the gearbox text is not updated at all.
					String gearBox;
					if (carGearBox != null && !carGearBox.isEmpty()) {
						carGearBox.get("code");
						gearBox = (String) carGearBox.get("name");
						carGearboxText.setText("变速箱：" + gearBox);
					}					
				}else {
					hasCarText.setText("是否有车：无车");
					// Without a car the whole vehicle section is hidden, so car age, plate, brand,
					// model and gearbox are not shown.
					car2Layout.setVisibility(View.GONE);
				}
				
			}
			
			//设置酒度玩度数据
			Map<String, Object> playDegree = (Map<String, Object>) map.get("play_degree");
			Map<String, Object> drinkDegree = (Map<String, Object>) map.get("drink_degree");
			// Both play_degree and drink_degree must be present with a non-null qualDesc; if
			// either is missing the whole section is hidden rather than showing one half.
			if (playDegree == null || playDegree.isEmpty() ||drinkDegree == null || drinkDegree.isEmpty()) {
				degreeLayout.setVisibility(View.GONE);
			}else {
				Object play = playDegree.get("qualDesc");
				Object drink = drinkDegree.get("qualDesc");
				if (play == null || drink == null) {
					degreeLayout.setVisibility(View.GONE);
				}else {
					degreeLayout.setVisibility(View.VISIBLE);
					playDegreeText.setText("玩度：" + (String) play);
					drinkDegreeText.setText("酒度：" + (String) drink);
				}
			}
		}
		
		// Everything below depends only on coachInfo, not on the map; the service price is divided
		// by 100 for display, so 15000 shows as 150元/小时.
		if (coachInfo != null) {
			//价格
			priceText.setText("服务价格：" + coachInfo.getServicePrice() / 100 + "元/小时");
			
			//起约时长
			if (mApp.typeOfCoach.equals("1001")) {
				minOrderTimeText.setVisibility(View.VISIBLE);
				int time = (int) coachInfo.getLeastAppointmentTime();
				// A zero minimum booking time is displayed as 1 hour.
				if (time == 0) {
					time = 1;
				}
				minOrderTimeText.setText("起约时长：" + time + "小时");
			}else {
				minOrderTimeText.setVisibility(View.GONE);
			}
			
			//设置简介
			if (map != null && getQualDesc(map, "introduction") != null) {
				// When introduction is absent introText keeps its earlier text; only a present but
				// empty value shows 暂无简介.
				String introStr = (String) getQualDesc(map, "introduction");
				if (StringUtils.isEmpty(introStr)) {
					introText.setText("暂无简介");
				}else {
					introText.setText(introStr);
				}
			}
			
			//设置个人认证
			UserInfo userInfo = coachInfo.getUserInfo();
			if (userInfo != null) {
				//年龄
				int age = userInfo.getAge();
				ageText.setText("年龄：" + age + "岁");
				
				//性别
				GenderEnum gender = userInfo.getGender();
				// A missing gender is displayed as male.
				if (gender == null) {
					gender = GenderEnum.MALE;
				}
				genderText.setText("性别：" + gender.getDescription());
				if (userInfo.isAuthentication()) {
					authText.setText("实名认证：已通过");
				}else {
					authText.setText("实名认证：未认证");
				}
			}
			
			//服务城市
			Area serviceCityArea = coachInfo.getServiceCity();
			String serviceCity = "";
			String serviceCityCode = "";
			// A null area, name or code each become an empty string, so the label never prints
			// null.
			if (serviceCityArea != null) {
				if (serviceCityArea.getName() == null) {
					serviceCity = "";
				}else {
					serviceCity = serviceCityArea.getName();
				}
				if (serviceCityArea.getCode() == null) {
					serviceCityCode = "";
				}else {
					serviceCityCode = serviceCityArea.getCode();
				}
			}
			
			Area serviceProvinceArea = coachInfo.getServiceProvince();
			String serviceProvince = "";
			if (serviceProvinceArea != null) {
				if (serviceProvinceArea.getName() == null) {
					serviceProvince = "";
				}else {
					serviceProvince = serviceProvinceArea.getName();
				}
				// A province whose name contains one of these four municipalities is dropped, so
				// with province and city both 北京市 the label shows a leading space and then 北京市.
				if (serviceProvince.contains("北京") ||serviceProvince.contains("天津") ||serviceProvince.contains("上海") ||serviceProvince.contains("重庆")) {
					serviceProvince = "";
				}
			}
			// Province and city are always joined by one space, even when either is empty.
			serviceProvince = serviceProvince + " " + serviceCity;
			serviceCityText.setText("服务城市：" + serviceProvince);
			
			//如果服务城市有空，则使用默认选择的城市
			if (serviceCity != null && !"".equals(serviceCity)) {
				// Only a non-empty city overwrites the app-wide service city and its code
				// together; otherwise both earlier values stay.
				mApp.serviceCityOfCoach = serviceCity;
				mApp.serviceCityCodeOfCoach = serviceCityCode;
			}
		}
	}

	//创建视图
	@Override
	public View createView() {
		// Inflated without a parent; each view bindData writes to is looked up here, so a missing
		// id leaves a null field that bindData would then dereference.
		View view = View.inflate(activity, R.layout.view_coach_base_info, null);
		playDegreeText = (TextView) view.findViewById(R.id.tv_degree_play_view_coach_base_info);
		drinkDegreeText = (TextView) view.findViewById(R.id.tv_degree_wine_view_coach_base_info);
		genderText = (TextView) view.findViewById(R.id.tv_sex_view_coach_base_info);
		authText = (TextView) view.findViewById(R.id.tv_hava_auth_view_coach_base_info);
		ageText = (TextView) view.findViewById(R.id.tv_age_view_coach_base_info);
		priceText = (TextView) view.findViewById(R.id.tv_price_view_coach_base_info);
		serviceCityText = (TextView) view.findViewById(R.id.tv_service_city_view_coach_base_info);
		hasCarText = (TextView) view.findViewById(R.id.tv_hava_car_view_coach_base_info);
		minOrderTimeText = (TextView) view.findViewById(R.id.tv_min_order_time_view_coach_base_info);
		driveStartText = (TextView) view.findViewById(R.id.tv_time_start_drive_view_coach_base_info);
		carIdText = (TextView) view.findViewById(R.id.tv_car_id_view_coach_base_info);
		carModelText = (TextView) view.findViewById(R.id.tv_car_model_view_coach_base_info);
		carBrandText = (TextView) view.findViewById(R.id.tv_car_brand_view_coach_base_info);
		carGearboxText = (TextView) view.findViewById(R.id.tv_car_gearbox_view_coach_base_info);
		carAgeText = (TextView) view.findViewById(R.id.tv_car_age_view_coach_base_info);
		introText = (TextView) view.findViewById(R.id.tv_coach_intro_view_coach_base_info);
		
		car1Layout = (LinearLayout) view.findViewById(R.id.ll_car1_view_coach_base_info);
		car2Layout = (LinearLayout) view.findViewById(R.id.ll_car2_view_coach_base_info);
		degreeLayout = (LinearLayout) view.findViewById(R.id.ll_degree_play_an_wine_fragment_coach_yoga_info);
		return view;
	}

}

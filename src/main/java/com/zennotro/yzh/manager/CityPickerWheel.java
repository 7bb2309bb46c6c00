/*
 * Drives up to three linked wheels and records the text chosen at each level: the first wheel's
 * text selects the second wheel's items, and the second wheel's text selects the third's. setup
 * must run first: it stores the context and picker type, inflates the layout, finds the wheels and
 * calls initWheels. initWheels fills the option arrays, registers this object as changing listener
 * on all three wheels, and cascades updateCityWheel into updateDistrictWheel. Later scrolls repeat
 * that cascade from the wheel that moved. For picker type 1, the time captured at setup chooses
 * default items and snaps some scrolls back to later items.
 */
package com.zennotro.yzh.manager;

import android.content.Context;
import android.view.View;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.ui.wheelview.OnWheelChangedListener;
import com.zennotro.yzh.ui.wheelview.WheelView;
import com.zennotro.yzh.ui.wheelview.adapter.ArrayWheelAdapter;
import com.zennotro.yzh.util.HourIndexUtil;
import com.zennotro.yzh.util.PickerOptions;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择器的管理类
 */
public class CityPickerWheel implements OnWheelChangedListener {

	/**
	 * 年
	 */
	private int year;
	/**
	 * 月
	 */
	private int month;
	/**
	 * 日
	 */
	private int day;
	/**
	 * 时
	 */
	private int hour;
	/**
	 * 分
	 */
	private int minute;
	/**
	 * 选择器类型<br>
	 * 1 为时间选择器
	 */
	private int pickerType;
	/**
	 * 省
	 */
	private String[] provinces;
	/**
	 * 城市节点映射
	 */
	private Map<String, String[]> cityMap = new HashMap<String, String[]>();
	/**
	 * 区间节点映射
	 */
	private Map<String, String[]> districtMap = new HashMap<String, String[]>();

	/**
	 * 当前已选择的省
	 */
	private String selectedProvince = "";
	/**
	 * 当前已选择的城市
	 */
	private String selectedCity = "";
	/**
	 * 当前已选择的区间
	 */
	private String selectedDistrict = "";
	/**
	 * 当前时间
	 */
	private Calendar calendar;

	/**
	 * Filled by initJsonData from the city.json asset and set back to null at the end of
	 * parseCityList.
	 */
	private JSONObject cityJson;

	/**
	 * Application object cast in setup; it supplies the arrays for types 4 and 7, the
	 * toMakeOrderType flag, and an argument to some PickerOptions factories.
	 */
	private MyApplication app;

	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * 滑轮视图
	 */
	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView districtWheel;
	/**
	 * 时间选择器中第二级（时段）的默认项下标
	 */
	private int defaultCityIndex;

	/**
	 * 默认时段的第三级是否默认选中 30 分
	 */
	private boolean forceHalfHour;

	/**
	 * @param context
	 * @param pickerType
	 * @return
	 */
	public View setup(Context context, int pickerType) {
		// Must run before any other member is used, since all of them read the context, type or
		// wheels stored here; the caller places the returned view.
		this.context = context;
		this.pickerType = pickerType;
		app = (MyApplication) this.context.getApplicationContext();
		View outView = null;
		// Type 1 inflates view_my_wheelview and every other type the year_month_day layout; the
		// three wheels are looked up by the same ids in either one.
		if (this.pickerType == 1) {
			outView = View.inflate(context, R.layout.view_my_wheelview, null);
		} else {
			outView = View.inflate(context, R.layout.view_my_wheelview_year_month_day, null);
		}

		provinceWheel = (WheelView) outView.findViewById(R.id.wheel1_view_my_wheelview);
		cityWheel = (WheelView) outView.findViewById(R.id.wheel2_view_my_wheelview);
		districtWheel = (WheelView) outView.findViewById(R.id.wheel3_view_my_wheelview);

		initWheels();

		return outView;
	}

	/**
	 * 初始化控件
	 */
	private void initWheels() {

		initJsonData();

		// 记录当前时间
		calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		// Calendar months count from 0, so 1 is added; the hour is on the 24-hour clock.
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);

		// Types 4 and 7 take ready-made arrays from the application and leave districtMap empty,
		// so their third wheel gets one blank item; every other type parses PickerOptions data.
		if (pickerType == 4 || pickerType == 7) {
			this.provinces = app.mProvinceDatas;
			this.cityMap = app.mCitisDatasMap;
		} else {
			parseCityList();
		}

		provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, provinces));

		// 添加改变监听
		provinceWheel.addChangingListener(this);
		// 添加改变监听
		cityWheel.addChangingListener(this);
		// 添加改变监听
		districtWheel.addChangingListener(this);

		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		districtWheel.setVisibleItems(7);
		// From 22:30 to 23:59 the first wheel starts on item 2, otherwise on item 1; for example,
		// 22:45 gives 2 and 21:50 gives 1.
		if (app.toMakeOrderType == 2) {// 按当前时间指定第一级默认项
			if (hour == 22 && minute >= 30) {
				provinceWheel.setCurrentItem(2);
			} else if (hour == 23) {
				provinceWheel.setCurrentItem(2);
			} else {
				provinceWheel.setCurrentItem(1);
			}
		}
		// Runs after the time-based default, so types 2, 11 and 12 always start on item 0.
		if (pickerType == 2 || pickerType == 11 || pickerType == 12) {
			provinceWheel.setCurrentItem(0);
		}

		// The city wheel must update first, because updateDistrictWheel reads the selectedProvince
		// set there; updateCityWheel already ends by calling updateDistrictWheel, so the next line
		// repeats it.
		updateCityWheel();
		updateDistrictWheel();
	}

	/**
	 * 更新第三级（区间）
	 */
	private void updateDistrictWheel() {
		// Uses selectedProvince from updateCityWheel to find the second-level array, and stores
		// its entry at the current second-wheel index as selectedCity.
		int pCurrent = cityWheel.getCurrentItem();
		selectedCity = cityMap.get(selectedProvince)[pCurrent];
		String[] areas = districtMap.get(selectedCity);
		if (areas == null) {
			areas = new String[] { "" };
		}
		districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, areas));

		// selectedDistrict is set to the literal "30" or "00" here, not read from the adapter;
		// "30" and item 1 are chosen only when type 1 sits on the default slot while forceHalfHour
		// is set.
		if (pickerType == 1 && (defaultCityIndex == cityWheel.getCurrentItem() && forceHalfHour)) {
			districtWheel.setCurrentItem(1);
			selectedDistrict = "30";
		} else {
			districtWheel.setCurrentItem(0);
			selectedDistrict = "00";
		}
	}

	/**
	 * 更新第二级（城市/时段）
	 */
	private void updateCityWheel() {
		int pCurrent = provinceWheel.getCurrentItem();
		selectedProvince = provinces[pCurrent];
		String[] cities = cityMap.get(selectedProvince);
		if (cities == null) {
			cities = new String[] { "" };
		}
		cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, cities));

		// Types 2, 5, 8, 11 and 12 show only the first wheel; types 3, 9, 13 and 7 show two; type
		// 4 shows three; for type 1 it depends on the first wheel's item.
		if (pickerType == 2 || pickerType == 5 || pickerType == 8
				|| pickerType == 11 || pickerType == 12) {
			cityWheel.setVisibility(View.GONE);
			districtWheel.setVisibility(View.GONE);
		} else if (pickerType == 3 || pickerType == 9 || pickerType == 13) {
			cityWheel.setVisibility(View.VISIBLE);
			districtWheel.setVisibility(View.GONE);
		} else if (pickerType == 1) {
			if (pCurrent == 1) {
				// 分钟 < 30 时为 0，否则为 1
				int halfHourIndex;
				// The result is 0 for minutes 0 to 29 and 1 for minutes 30 to 59, so 14:10 gives 0
				// and 14:45 gives 1; the minute == 0 branch gives the same value as minute / 30.
				if (minute == 0) {
					halfHourIndex = 0;
				} else {
					halfHourIndex = minute / 30;
				}

				// Before the half hour, the default is one past HourIndexUtil's index for the
				// hour, and the third wheel is forced to 30; after it, the default is two past,
				// without setting forceHalfHour.
				if (halfHourIndex == 0) {
					defaultCityIndex = HourIndexUtil.indexOfHour(hour) + 1;
					forceHalfHour = true;
				} else if (halfHourIndex == 1) {
					defaultCityIndex = HourIndexUtil.indexOfHour(hour) + 2;
				}
				cityWheel.setCurrentItem(defaultCityIndex);
				cityWheel.setVisibility(View.VISIBLE);
				districtWheel.setVisibility(View.VISIBLE);
			} else if (pCurrent == 0) {
				cityWheel.setVisibility(View.GONE);
				districtWheel.setVisibility(View.GONE);
			} else {
				// On first item 2 the slot depends on the hour: 22:30-22:59 gives slot 0,
				// 23:00-23:29 gives slot 0 with 30 forced, and 23:30-23:59 gives slot 1; any other
				// time or first item starts at slot 0.
				if (pCurrent == 2) {
					if (hour == 22 && minute >= 30) {
						defaultCityIndex = 0;
						cityWheel.setCurrentItem(defaultCityIndex);
					} else if (hour == 23) {
						int halfHourIndex;
						if (minute == 0) {
							halfHourIndex = 0;
						} else {
							halfHourIndex = minute / 30;
						}

						if (halfHourIndex == 0) {
							defaultCityIndex = 0;
							cityWheel.setCurrentItem(defaultCityIndex);
							forceHalfHour = true;
						} else if (halfHourIndex == 1) {
							defaultCityIndex = 1;
							cityWheel.setCurrentItem(defaultCityIndex);
						}
					} else {
						cityWheel.setCurrentItem(0);
					}
				} else {
					cityWheel.setCurrentItem(0);
				}
				cityWheel.setVisibility(View.VISIBLE);
				districtWheel.setVisibility(View.VISIBLE);
			}
		} else if (pickerType == 4) {
			cityWheel.setCurrentItem(0);
			cityWheel.setVisibility(View.VISIBLE);
			districtWheel.setVisibility(View.VISIBLE);
		} else if (pickerType == 7) {
			cityWheel.setCurrentItem(0);
			cityWheel.setVisibility(View.VISIBLE);
			districtWheel.setVisibility(View.GONE);
		}
		updateDistrictWheel();
	}

	/**
	 * Reads the city.json asset in 1024-byte chunks; an IO or JSON error is only printed, and
	 * cityJson stays unset.
	 */
	private void initJsonData() {
		try {
			StringBuffer sb = new StringBuffer();
			InputStream is = this.context.getAssets().open("city.json");
			int len = -1;
			byte[] buf = new byte[1024];
			while ((len = is.read(buf)) != -1) {
				sb.append(new String(buf, 0, len, "utf-8"));
			}
			is.close();

			cityJson = new JSONObject(sb.toString());

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 按选择器类型解析选项数据
	 */
	private void parseCityList() {
		JSONArray provinceJsonArray = null;
		try {
			// Each type maps to one PickerOptions factory, and every result is read under
			// "citylist"; types 4 and 7 never reach this method.
			if (pickerType == 2) {
				JSONObject jsonOptions = PickerOptions.getHalfHourOptions();
				provinceJsonArray = jsonOptions.getJSONArray("citylist");
			} else if (pickerType == 11) {
				JSONObject jsonOptions = PickerOptions.getDrinkLevelOptions();
				provinceJsonArray = jsonOptions.getJSONArray("citylist");
			} else if (pickerType == 12) {
				JSONObject jsonOptions = PickerOptions.getSafetyLevelOptions();
				provinceJsonArray = jsonOptions.getJSONArray("citylist");
			} else if (pickerType == 14) {
				JSONObject jsonOptions = PickerOptions.getDrinkLevelWithAnyOptions();
				provinceJsonArray = jsonOptions.getJSONArray("citylist");
			} else if (pickerType == 15) {
				JSONObject jsonOptions = PickerOptions.getSafetyLevelWithAnyOptions();
				provinceJsonArray = jsonOptions.getJSONArray("citylist");
			} else if (pickerType == 16) {
				JSONObject jsonOptions = PickerOptions.getAgeOptions();
				provinceJsonArray = jsonOptions.getJSONArray("citylist");
			} else if (pickerType == 9) {
				JSONObject jsonOptions = PickerOptions.getCoachCityOptions(app);
				provinceJsonArray = jsonOptions.getJSONArray("citylist");
			} else if (pickerType == 1) {
				JSONObject jsonOptions = PickerOptions.getNext31DaysOptions(app);
				provinceJsonArray = jsonOptions.getJSONArray("citylist");
			} else if (pickerType == 3) {
				JSONObject jsonOptions = PickerOptions.getServiceCityOptions(app);
				provinceJsonArray = jsonOptions.getJSONArray("citylist");
			} else if (pickerType == 13) {
				JSONObject jsonOptions = PickerOptions.getHourOptions();
				provinceJsonArray = jsonOptions.getJSONArray("citylist");
			} else if (pickerType == 5) {
				JSONObject jsonOptions = PickerOptions.getPlaceOptionsWithUnset();
				provinceJsonArray = jsonOptions.getJSONArray("citylist");
			} else if (pickerType == 8) {
				JSONObject jsonOptions = PickerOptions.getPlaceOptions();
				provinceJsonArray = jsonOptions.getJSONArray("citylist");
			}

			// The expected shape is objects with "p" for the first level, an optional "c" array of
			// objects with "n", and under each of those an optional "a" array of objects with "s".
			provinces = new String[provinceJsonArray.length()];
			for (int provinceIndex = 0; provinceIndex < provinceJsonArray.length(); provinceIndex++) {
				JSONObject eachProvinceJsonObject = provinceJsonArray.getJSONObject(provinceIndex);
				String province = eachProvinceJsonObject.getString("p");
				provinces[provinceIndex] = province;

				// 没有二级列表时跳过
				JSONArray districtJsonArray = null;
				try {
					// Without "c", the entry gets no cityMap key, so updateCityWheel shows a
					// single blank second item.
					districtJsonArray = eachProvinceJsonObject.getJSONArray("c");// 没有"c"时会抛出JSONException
				} catch (Exception e) {
					continue;
				}

				String[] districts = new String[districtJsonArray.length()];
				for (int cityIndex = 0; cityIndex < districtJsonArray.length(); cityIndex++) {
					JSONObject eachCityJsonObject = districtJsonArray.getJSONObject(cityIndex);
					// The second-level name is both stored and used as the districtMap key, so
					// when the same name appears under two first-level entries, only the later
					// list is kept.
					String city = districts[cityIndex] = eachCityJsonObject.getString("n");
					JSONArray districtAreaJsonArray = null;
					try {
						districtAreaJsonArray = eachCityJsonObject.getJSONArray("a");
					} catch (Exception e) {
						continue;
					}

					String[] areas = new String[districtAreaJsonArray.length()];
					for (int districtIndex = 0; districtIndex < districtAreaJsonArray.length(); districtIndex++) {
						JSONObject eachDistrictJsonObject = districtAreaJsonArray.getJSONObject(districtIndex);
						String district = eachDistrictJsonObject.getString("s");
						areas[districtIndex] = district;
					}
					districtMap.put(city, areas);
				}
				cityMap.put(province, districts);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		cityJson = null;
	}

	@Override
	public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
		// The first wheel refreshes both lower levels, the second refreshes the third, and the
		// third only records its text.
		if (wheel == provinceWheel) {
			// For type 1 from 22:30 to 23:59, first-wheel items 0 and 1 are refused; for example,
			// at 22:40 a scroll to 1 is set back to 2.
			if (pickerType == 1 && (hour == 22 && minute >= 30 || hour == 23) && provinceWheel.getCurrentItem() < 2) {
				provinceWheel.setCurrentItem(2);
			}
			updateCityWheel();
		} else if (wheel == cityWheel) {
			int currentIndex = cityWheel.getCurrentItem();
			// On first item 2 during hour 23, a slot below the default is set back to it; on first
			// item 1, any slot at or below the default is set back to it.
			if (provinceWheel.getCurrentItem() == 2) {
				if (hour == 23) {
					if (currentIndex < defaultCityIndex) {// 不能早于默认时段
						cityWheel.setCurrentItem(defaultCityIndex);
					}
				}
			} else if (provinceWheel.getCurrentItem() == 1) {
				if (currentIndex <= defaultCityIndex) {
					cityWheel.setCurrentItem(defaultCityIndex);
				}
			}
			updateDistrictWheel();
		} else if (wheel == districtWheel) {
			int districtIndex = month - 1;
			// Off the forced default slot, the text comes from districtMap at the new index; on
			// it, the third wheel is pinned to item 1 in the cases below, and selectedDistrict
			// keeps the "30" set by updateDistrictWheel.
			if (pickerType != 1 || (defaultCityIndex != cityWheel.getCurrentItem() || !forceHalfHour)) {
				selectedDistrict = districtMap.get(selectedCity)[newValue];
			} else {
				if (hour == 23) {
					if (provinceWheel.getCurrentItem() == 2) {
						districtWheel.setCurrentItem(1);
					} else {
						selectedDistrict = districtMap.get(selectedCity)[newValue];
					}
				} else if (provinceWheel.getCurrentItem() == 1) {// 默认时段的分钟固定为30
					districtWheel.setCurrentItem(1);
				} else {
					selectedDistrict = districtMap.get(selectedCity)[newValue];
				}
			}
		}
	}

	public String getSelectedProvince() {
		return selectedProvince;
	}

	public String getSelectedCity() {
		return selectedCity;
	}

	public String getSelectedDistrict() {
		return selectedDistrict;
	}

	public int getProvinceIndex() {
		return provinceWheel.getCurrentItem();
	}
}

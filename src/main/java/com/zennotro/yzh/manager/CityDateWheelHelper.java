/*
 * Builds a three-wheel cascading picker: createView inflates the layout, finds the three
 * WheelViews and runs init, which fills a first-level name array and two name-keyed maps from a
 * PickerOptions JSON list chosen by wheelType. A change on the first wheel rebuilds the second
 * wheel through updateCity, which then rebuilds the third through updateDistrict, and each step
 * records the chosen name in a selection field that the getters return. onWheelChanged is
 * registered on all three wheels; besides driving the cascade it clamps the second and third
 * wheels against the current month and day. Getters return empty strings until createView has run.
 */
package com.zennotro.yzh.manager;

import android.content.Context;
import android.view.View;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.ui.wheelview.OnWheelChangedListener;
import com.zennotro.yzh.ui.wheelview.WheelView;
import com.zennotro.yzh.ui.wheelview.adapters.ArrayWheelAdapter;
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
 * 时间滚动控件助手
 * 
 */
public class CityDateWheelHelper implements OnWheelChangedListener {

	/**
	 * Captured once in init from the device clock, with month turned 1-based; onWheelChanged reads
	 * month and day as scroll limits.
	 */
	private int year, month, day, hour, minute;
	private JSONObject cityData;

	private Calendar calendar;

	private Context context;
	private int wheelType;

	/**
	 * First-level name to its second-level names, and second-level name to its third-level names;
	 * because districtMap is keyed by name alone, a repeated second-level name keeps the last list
	 * put.
	 */
	private Map<String, String[]> cityMap = new HashMap<String, String[]>();
	private Map<String, String[]> districtMap = new HashMap<String, String[]>();
	/**
	 * These stay empty strings until the cascade in init sets them.
	 */
	private String selectedProvince = "", selectedCity = "",
			selectedDistrict = "";
	private WheelView provinceWheel, cityWheel, dayWheel;
	private String[] provinceNames;

	private boolean hasDefaultDistrict = false;

	/**
	 * 滚动控件初始化方法
	 */
	private void init() {
		loadCityJson();
		calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = 1 + calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		// Must finish before the first wheel's adapter is built, since this call is what fills
		// provinceNames.
		loadCityList();
		provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(context,
				provinceNames));
		// All three wheels report to onWheelChanged on this object, which tells them apart by
		// reference.
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		dayWheel.addChangingListener(this);
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		dayWheel.setVisibleItems(7);

		// updateCity already ends by calling updateDistrict, so this second call rebuilds the
		// third wheel again with the same indices.
		updateCity(); // 初始化菜单
		updateDistrict();
	}

	/**
	 * 滚动控件更改城市时更新地区列表
	 */
	private void updateDistrict() {
		// Relies on selectedProvince having been set by updateCity; the second wheel's index picks
		// the second-level name, which then keys the third-level list.
		int pCurrent = cityWheel.getCurrentItem();
		selectedCity = (String) cityMap.get(selectedProvince)[pCurrent];
		String[] areas = districtMap.get(selectedCity);
		// A second-level entry without an "a" list gets one blank row, so selectedDistrict becomes
		// "".
		if (areas == null) {
			areas = new String[] { "" };
		}
		dayWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, areas));
		// Resetting to index 0 each time keeps the third wheel inside the new list, which may be
		// shorter than the old one.
		dayWheel.setCurrentItem(0);
		selectedDistrict = areas[0];

	}

	/**
	 * 初始化城市菜单
	 */
	private void updateCity() {
		// The first wheel's index selects from provinceNames, and the matching second-level array
		// replaces the second wheel's adapter.
		int pCurrent = provinceWheel.getCurrentItem();
		selectedProvince = (String) provinceNames[pCurrent];
		String[] cities = cityMap.get(selectedProvince);
		if (cities == null) {
			cities = new String[] { "" };
		}
		cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, cities));
		// Types 6 and 10 both reset the second wheel to its first row and show both lower wheels;
		// any other type keeps the previous index and visibility.
		if (wheelType == 6) {
			cityWheel.setCurrentItem(0);
			cityWheel.setVisibility(View.VISIBLE);
			dayWheel.setVisibility(View.VISIBLE);
		} else if (wheelType == 10) {
			cityWheel.setCurrentItem(0);
			cityWheel.setVisibility(View.VISIBLE);
			dayWheel.setVisibility(View.VISIBLE);
		}
		updateDistrict();
	}

	/**
	 * 加载Json数据
	 */
	private void loadCityJson() {
		// Reads the asset in 1024-byte chunks into one string and parses it; on an I/O or JSON
		// error the trace is printed and cityData stays unset.
		try {
			StringBuffer sb = new StringBuffer();
			InputStream is = context.getAssets().open("city.json");
			int len = -1;
			byte[] buf = new byte[1024];
			while ((len = is.read(buf)) != -1) {
				sb.append(new String(buf, 0, len, "utf-8"));
			}
			is.close();
			cityData = new JSONObject(sb.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载城市和地区列表
	 */
	private void loadCityList() {
		try {
			JSONArray cities = null;
			JSONObject citynews = null;
			// Types 6 and 10 take their list from different PickerOptions builders; each result
			// must hold a "citylist" array.
			if (wheelType == 6) {
				citynews = PickerOptions.getDateOptions();
				cities = citynews.getJSONArray("citylist");
			} else if (wheelType == 10) {
				citynews = PickerOptions.getBirthDateOptions();
				cities = citynews.getJSONArray("citylist");
			}

			// Each element looks like {"p": name, "c": [{"n": name, "a": [{"s": name}]}]}; for
			// example p "A" with c holding n "B" whose a holds s "C" yields provinceNames {"A"},
			// cityMap A to {"B"} and districtMap B to {"C"}.
			provinceNames = new String[cities.length()];
			for (int i = 0; i < cities.length(); i++) {
				JSONObject p = cities.getJSONObject(i);// 每个省的json对象
				String provinceName = p.getString("p");// 省名字
				provinceNames[i] = provinceName;
				JSONArray cityNames = null;
				try {
					cityNames = p.getJSONArray("c");
				} catch (Exception e1) {
					// An entry without a "c" array keeps its name in provinceNames but gets no
					// cityMap entry.
					continue;
				}
				String[] allCity_Of_Pro = new String[cityNames.length()];
				for (int j = 0; j < cityNames.length(); j++) {// 遍历每个省的市
					JSONObject city = cityNames.getJSONObject(j);
					String cityName = city.getString("n");// 市的名字
					allCity_Of_Pro[j] = cityName;
					JSONArray districtArray = null;
					try {
						districtArray = city.getJSONArray("a");
					} catch (Exception e2) {
						// A second-level entry without an "a" array keeps its name but gets no
						// districtMap entry, so its third wheel shows one blank row.
						continue;
					}
					String[] allDistrict_Of_city = new String[districtArray
							.length()];
					for (int k = 0; k < districtArray.length(); k++) {// 市下面的地区
						JSONObject district = districtArray.getJSONObject(k);
						String districtName = district.getString("s");
						allDistrict_Of_city[k] = districtName;
					}
					districtMap.put(cityName, allDistrict_Of_city);
				}
				cityMap.put(provinceName, allCity_Of_Pro);
			}

		} catch (JSONException e) {
			// A malformed element stops the whole build here; entries already put into the maps
			// are kept.
			e.printStackTrace();
		}
		cityData = null;
	}

	/**
	 * 滚动控件布局设置
	 * 
	 * @param context
	 *            上下文对象
	 * @param wheelType
	 *            日期类型
	 * @return 布局视图
	 */
	public View createView(Context context, int wheelType) {
		// Context and type are stored before init because loadCityList and the wheel updates read
		// them.
		this.context = context;
		this.wheelType = wheelType;
		View contentView;
		contentView = View.inflate(context,
				R.layout.view_my_wheelview_year_month_day, null);
		provinceWheel = (WheelView) contentView
				.findViewById(R.id.wheel1_view_my_wheelview);
		cityWheel = (WheelView) contentView
				.findViewById(R.id.wheel2_view_my_wheelview);
		dayWheel = (WheelView) contentView
				.findViewById(R.id.wheel3_view_my_wheelview);
		// The three wheels must be found before init, which attaches adapters and listeners to
		// them.
		init();
		return contentView;
	}

	/**
	 * 获取滚动控件所选中的省级地址
	 * 
	 * @return 省份名称
	 */
	public String getSelectedProvince() {
		return selectedProvince;
	}

	/**
	 * 实现OnWheelChangedListener接口中的方法，滚动控件变化时进行处理
	 */
	@Override
	public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
		// A first-wheel change rebuilds both lower wheels; for types 6 and 10 that also puts the
		// second wheel back on index 0.
		if (wheel == provinceWheel) {
			updateCity();
		} else if (wheel == cityWheel) {
			if (wheelType == 6
					|| wheelType == 10) {
				// With the first wheel on index 0 the second wheel may not pass month - 1; for
				// example with month 5, scrolling to index 7 is pulled back to index 4.
				if (provinceWheel.getCurrentItem() == 0) {
					int mon = month - 1;
					if (cityWheel.getCurrentItem() > mon) {
						cityWheel.setCurrentItem(mon);
					}
				}
			}
			// Clamped or not, the third wheel is rebuilt for the second wheel's current item.
			updateDistrict();

		} else if (wheel == dayWheel) {

			int mon = month - 1;
			// On first index 0 and second index month - 1 the third wheel may not pass day - 1;
			// with day 12 anything above index 11 is set back to 11, and only an in-range move
			// updates selectedDistrict.
			if (cityWheel.getCurrentItem() == mon
					&& provinceWheel.getCurrentItem() == 0) {
				int d = day - 1;
				if (dayWheel.getCurrentItem() > d) {
					dayWheel.setCurrentItem(d);
				} else {
					selectedDistrict = districtMap.get(selectedCity)[newValue];
				}
			} else if (cityWheel.getCurrentItem() == 1) {
				// On second index 1 the first-level name is parsed as an integer, so it must be
				// numeric; if it is not divisible by 4 the third wheel stops at index 27, e.g.
				// "2023" (remainder 3) is clamped and "2024" is not.
				if ((Integer.parseInt(selectedProvince) % 4) != 0) {
					if (dayWheel.getCurrentItem() > 27) {
						dayWheel.setCurrentItem(27);
					} else {
						selectedDistrict = districtMap.get(selectedCity)[newValue];
					}
				} else {
					selectedDistrict = districtMap.get(selectedCity)[newValue];
				}
			} else {
				// Every other position takes the third-level name at newValue from the list of the
				// selected second-level entry.
				selectedDistrict = districtMap.get(selectedCity)[newValue];
			}
		}
	}

	/**
	 * 获取滚动控件所选中的市级地址
	 * 
	 * @return 市级地址名称
	 */
	public String getSelectedCity() {
		return selectedCity;
	}

	/**
	 * 获取滚动控件所选中的区级地址
	 * 
	 * @return 区级地址名称
	 */
	public String getSelectedDistrict() {
		return selectedDistrict;
	}

}

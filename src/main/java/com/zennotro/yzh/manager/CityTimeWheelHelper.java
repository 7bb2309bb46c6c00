/*
 * Fills a three-wheel cascading picker whose data and behaviour are chosen by an integer
 * wheelType: types 4 and 7 reuse first- and second-level lists held on MyApplication, while the
 * others build them from a PickerOptions JSON list. createView must be called first; it stores the
 * context, application and type, picks a layout and runs init, after which changes flow from
 * onWheelChanged through updateCity to updateDistrict. For type 14 the current hour and minute,
 * via HourIndexUtil, set defaultCityIndex and hasDefaultDistrict, which later act as lower bounds
 * on the second and third wheels. Each reset of the third wheel records the selection as the fixed
 * string "00" or "30".
 */
package com.zennotro.yzh.manager;

import android.content.Context;
import android.view.View;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.ui.wheelview.OnWheelChangedListener;
import com.zennotro.yzh.ui.wheelview.WheelView;
import com.zennotro.yzh.ui.wheelview.adapters.ArrayWheelAdapter;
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

public class CityTimeWheelHelper implements OnWheelChangedListener {

	/**
	 * Taken once from the clock in init; hour and minute drive the type 14 defaults and the
	 * late-evening limits on the first wheel.
	 */
	private int year, month, day, hour, minute;
	private JSONObject cityData;

	private Calendar calendar;

	private Context context;
	/**
	 * Set in createView before init; it supplies the shared lists for types 4 and 7, the
	 * toMakeOrderType check and the input for several option builders.
	 */
	private MyApplication app;
	private int wheelType;

	private Map<String, String[]> cityMap = new HashMap<String, String[]>();
	private Map<String, String[]> districtMap = new HashMap<String, String[]>();
	private String selectedProvince = "", selectedCity = "",
			selectedDistrict = "";
	private WheelView provinceWheel, cityWheel, thirdWheel;
	private String[] provinceNames;

	/**
	 * For type 14, the lowest second-wheel index allowed on the current first-wheel row;
	 * hasDefaultDistrict is set when the current minute is below 30 (or the time is 23:00 to 23:29
	 * on row 1), and then the third wheel starts on index 1 on that row.
	 */
	private int defaultCityIndex;
	private boolean hasDefaultDistrict = false;

	private void init() {
		loadCityJson();
		calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = 1 + calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		// Types 4 and 7 borrow the application's arrays without filling districtMap, so their
		// third wheel always shows one blank row.
		if (wheelType == 4 || wheelType == 7) {
			provinceNames = app.mProvinceDatas;
			cityMap = app.mCitisDatasMap;
		} else {
			loadCityList();
		}
		provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(context,
				provinceNames));
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		thirdWheel.addChangingListener(this);
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		thirdWheel.setVisibleItems(7);
		// When the application's toMakeOrderType is 7, the first wheel starts on index 1 from
		// 22:30 to 23:59 and on index 0 otherwise; at 22:45 it picks 1, at 22:10 it picks 0.
		if (app.toMakeOrderType == 7) {
			if (hour == 22 && minute >= 30) {
				provinceWheel.setCurrentItem(1);
			} else if (hour == 23) {
				provinceWheel.setCurrentItem(1);
			} else {
				provinceWheel.setCurrentItem(0);

			}
		}
		// Runs after the check above, so types 2, 11 and 12 start on index 0 whatever
		// toMakeOrderType is.
		if (wheelType == 2
				|| wheelType == 11
				|| wheelType == 12) {
			provinceWheel.setCurrentItem(0);
		}
		// updateCity ends with updateDistrict, so this call resets the third wheel a second time.
		updateCity(); // 初始化菜单
		updateDistrict();
	}

	private void updateDistrict() {
		int pCurrent = cityWheel.getCurrentItem();
		// Needs selectedProvince from updateCity; the second wheel's row names the entry whose
		// third-level list is shown.
		selectedCity = (String) cityMap.get(selectedProvince)[pCurrent];
		String[] areas = districtMap.get(selectedCity);
		if (areas == null) {
			areas = new String[] { "" };
		}
		thirdWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, areas));
		// On type 14's default second-wheel row with the flag set, the third wheel starts on index
		// 1 and the selection is recorded as "30"; every other case uses index 0 and "00". These
		// strings are assigned directly, not read from the adapter's list.
		if (wheelType == 14
				&& defaultCityIndex == cityWheel.getCurrentItem()
				&& hasDefaultDistrict == true) {
			thirdWheel.setCurrentItem(1);
			selectedDistrict = "30";
		} else {
			thirdWheel.setCurrentItem(0);
			selectedDistrict = "00";
		}
	}

	private void updateCity() {
		int pCurrent = provinceWheel.getCurrentItem();
		selectedProvince = (String) provinceNames[pCurrent];
		String[] cities = cityMap.get(selectedProvince);
		if (cities == null) {
			cities = new String[] { "" };
		}
		cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, cities));
		// Visibility by type: 2, 5, 8, 11 and 12 hide both lower wheels, 3, 9 and 13 show only the
		// second, 14 and 4 show both, and 7 shows only the second; hidden wheels still get
		// adapters and selections.
		if (wheelType == 2
				|| wheelType == 5
				|| wheelType == 8
				|| wheelType == 11
				|| wheelType == 12) {
			cityWheel.setVisibility(View.GONE);
			thirdWheel.setVisibility(View.GONE);
		} else if (wheelType == 3
				|| wheelType == 9
				|| wheelType == 13) {
			cityWheel.setVisibility(View.VISIBLE);
			thirdWheel.setVisibility(View.GONE);
		} else if (wheelType == 14) {
			// First row of type 14: minute / 30 gives 0 for minutes 0 to 29 and 1 for 30 to 59
			// (the minute == 0 branch also gives 0). The default row is one past HourIndexUtil's
			// index for the hour, with the flag set, or two past it; at 14:10 it is
			// indexOfHour(14) + 1 with the third wheel on index 1, at 14:40 indexOfHour(14) + 2.
			if (pCurrent == 0) {
				// 当前分钟落在哪个半小时内
				int m;
				if (minute == 0) {
					m = 0;
				} else {
					m = minute / 30;
				}
				if (m == 0) {
					defaultCityIndex = HourIndexUtil.indexOfHour(hour) + 1;
					hasDefaultDistrict = true;
				} else if (m == 1) {
					defaultCityIndex = HourIndexUtil.indexOfHour(hour) + 2;
				}
				cityWheel.setCurrentItem(defaultCityIndex);
				cityWheel.setVisibility(View.VISIBLE);
				thirdWheel.setVisibility(View.VISIBLE);
			} else if (pCurrent == 1) {
				// Second row of type 14: from 22:30 to 22:59 the default is row 0, from 23:00 to
				// 23:29 row 0 with the flag, from 23:30 to 23:59 row 1; at any other time row 0 is
				// shown and defaultCityIndex keeps its earlier value.
				if (hour == 22 && minute >= 30) {
					defaultCityIndex = 0;
					cityWheel.setCurrentItem(defaultCityIndex);
				} else if (hour == 23) {
					int m;
					if (minute == 0) {
						m = 0;
					} else {
						m = minute / 30;
					}
					if (m == 0) {
						defaultCityIndex = 0;
						cityWheel.setCurrentItem(defaultCityIndex);
						hasDefaultDistrict = true;
					} else if (m == 1) {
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
			thirdWheel.setVisibility(View.VISIBLE);

		} else if (wheelType == 4) {
			cityWheel.setCurrentItem(0);
			cityWheel.setVisibility(View.VISIBLE);
			thirdWheel.setVisibility(View.VISIBLE);
		} else if (wheelType == 7) {
			cityWheel.setCurrentItem(0);
			cityWheel.setVisibility(View.VISIBLE);
			thirdWheel.setVisibility(View.GONE);
		}
		updateDistrict();
	}

	/**
	 * Reads the asset in 1024-byte chunks and parses it into cityData; read or parse errors are
	 * only printed.
	 */
	private void loadCityJson() {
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

	private void loadCityList() {
		try {
			JSONArray cities = null;
			JSONObject citynews = null;
			// The option source depends on wheelType, and types 9, 14 and 3 build their list from
			// the application object; each result must contain a "citylist" array.
			if (wheelType == 2) {
				citynews = PickerOptions.getHalfHourOptions();
				cities = citynews.getJSONArray("citylist");
			} else if (wheelType == 11) {

				citynews = PickerOptions.getDrinkLevelOptions();

				cities = citynews.getJSONArray("citylist");
			} else if (wheelType == 12) {

				citynews = PickerOptions.getSafetyLevelOptions();

				cities = citynews.getJSONArray("citylist");
			} else if (wheelType == 9) {

				citynews = PickerOptions.getCoachCityOptions(app);

				cities = citynews.getJSONArray("citylist");
			} else if (wheelType == 14) {

				citynews = PickerOptions.getToday31DaysOptions(app);

				cities = citynews.getJSONArray("citylist");
			} else if (wheelType == 3) {

				citynews = PickerOptions.getServiceCityOptions(app);

				cities = citynews.getJSONArray("citylist");
			} else if (wheelType == 13) {

				citynews = PickerOptions.getHourOptions();

				cities = citynews.getJSONArray("citylist");
			} else if (wheelType == 5) {

				citynews = PickerOptions.getPlaceOptionsWithUnset();

				cities = citynews.getJSONArray("citylist");
			} else if (wheelType == 8) {

				citynews = PickerOptions.getPlaceOptions();

				cities = citynews.getJSONArray("citylist");

			}

			// Flattens citylist entries shaped {"p", "c": [{"n", "a": [{"s"}]}]} into
			// provinceNames, cityMap and districtMap, keyed by name, so a repeated name keeps its
			// last list.
			provinceNames = new String[cities.length()];
			for (int i = 0; i < cities.length(); i++) {
				JSONObject p = cities.getJSONObject(i);// 每个省的json对象
				String provinceName = p.getString("p");// 省名字
				provinceNames[i] = provinceName;
				JSONArray cityNames = null;

				try {

					cityNames = p.getJSONArray("c");
				} catch (Exception e1) {

					// A first-level entry without "c" keeps its name but gets no cityMap entry.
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
						// A second-level entry without "a" gets no districtMap entry, so its third
						// wheel shows one blank row.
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
			// A JSON error stops the build; what was already added to the maps stays.
			e.printStackTrace();
		}
		cityData = null;
	}

	/**
	 * Type 14 inflates a different layout, and both layouts must contain the three wheel ids
	 * looked up below; app is set here because init reads it.
	 */
	public View createView(Context context, int wheelType) {
		this.context = context;
		this.wheelType = wheelType;
		this.app = (MyApplication) context.getApplicationContext();
		View contentView;
		if (wheelType == 14) {
			contentView = View
					.inflate(context, R.layout.view_my_wheelview, null);

		} else {
			contentView = View.inflate(context,
					R.layout.view_my_wheelview_year_month_day, null);
		}
		provinceWheel = (WheelView) contentView
				.findViewById(R.id.wheel1_view_my_wheelview);
		cityWheel = (WheelView) contentView
				.findViewById(R.id.wheel2_view_my_wheelview);
		thirdWheel = (WheelView) contentView
				.findViewById(R.id.wheel3_view_my_wheelview);
		init();
		return contentView;
	}

	public String getSelectedProvince() {
		return selectedProvince;
	}

	@Override
	public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == provinceWheel) {
			// For type 14 from 22:30 to 23:59 the first wheel cannot rest on index 0 and is moved
			// to 1 before the lower wheels are rebuilt.
			if (wheelType == 14) {
				if ((hour == 22 && minute >= 30) || (hour == 23)) {
					if (provinceWheel.getCurrentItem() < 1) {
						provinceWheel.setCurrentItem(1);

					}
				}
			}

			updateCity();
		} else if (wheel == cityWheel) {
			// The second wheel is held at or above defaultCityIndex: on first-wheel row 1 only
			// during hour 23, on row 0 at any time; with a default of 9, scrolling to 5 snaps back
			// to 9. Other types keep defaultCityIndex at 0, so this changes nothing for them.
			int currentCity = cityWheel.getCurrentItem();
			if (provinceWheel.getCurrentItem() == 1) {
				if (hour == 23 && currentCity < defaultCityIndex) {
					cityWheel.setCurrentItem(defaultCityIndex);
				}
			} else if (provinceWheel.getCurrentItem() == 0) {
				if (currentCity <= defaultCityIndex) {
					cityWheel.setCurrentItem(defaultCityIndex);
				}
			}
			// updateDistrict then resets the third wheel and its recorded selection for the new
			// row.
			updateDistrict();

		} else if (wheel == thirdWheel) {
			int mon = month - 1;
			// On the default row with the flag set, the third wheel is pinned to index 1: at hour
			// 23 only when the first wheel is on row 1, at other hours only on row 0; every other
			// case takes the third-level name at newValue.
			if (wheelType == 14
					&& defaultCityIndex == cityWheel.getCurrentItem()
					&& hasDefaultDistrict == true) {

				if (hour == 23) {
					if (provinceWheel.getCurrentItem() == 1) {
						thirdWheel.setCurrentItem(1);
					} else {
						selectedDistrict = districtMap.get(selectedCity)[newValue];
					}
				} else {
					if (provinceWheel.getCurrentItem() == 0) {
						thirdWheel.setCurrentItem(1);
					} else {
						selectedDistrict = districtMap.get(selectedCity)[newValue];
					}

				}

			} else {
				selectedDistrict = districtMap.get(selectedCity)[newValue];
			}
		}

	}

	public String getSelectedCity() {
		return selectedCity;
	}

	public String getSelectedDistrict() {
		return selectedDistrict;
	}

}

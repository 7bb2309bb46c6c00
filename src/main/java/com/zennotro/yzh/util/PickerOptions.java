package com.zennotro.yzh.util;

import android.content.Context;

import com.zennotro.yzh.net.RegionCoachDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * The rows of the wheel pickers, in the form the wheel helpers read:
 * {"citylist":[{"p":first wheel,"c":[{"n":second wheel,"a":[{"s":third wheel}]}]}]}. Every first
 * row has at least one second row (a blank one where the picker hides that wheel), as the helpers
 * require.
 */
public class PickerOptions {

	/**
	 * Only 00 and 30, so every time picker steps by half hours.
	 */
	private static final String[] MINUTES = { "00", "30" };
	/** The rows of how much a companion plays and drinks; a profile keeps the text, a search sends the row. */
	public static final String[] LEVELS = { "一般", "良好", "优秀" };
	public static final String[] DRINK_LEVELS = { "不喝酒", "少量", "一般", "海量" };

	/** Durations of a session, "1小时" to "8小时" by half hours (the order screen parses them). */
	public static JSONObject getHalfHourOptions() throws JSONException {
		JSONArray rows = new JSONArray();
		// half counts half hours: 2 gives "1小时", 3 gives "1小时30分钟" and 16 gives "8小时", which makes
		// 15 rows.
		for (int half = 2; half <= 16; half++) {
			rows.put(first(half / 2 + "小时" + (half % 2 == 1 ? "30分钟" : ""), null));
		}
		return list(rows);
	}

	public static JSONObject getDrinkLevelOptions() throws JSONException {
		return single(null, DRINK_LEVELS);
	}

	/** Row 0 is 不限, for the search filter. */
	public static JSONObject getDrinkLevelWithAnyOptions() throws JSONException {
		// 不限 moves every level down one row: 海量 is row 4 here and row 3 in getDrinkLevelOptions. A
		// search that sends the row must know which of the two lists was shown.
		return single("不限", DRINK_LEVELS);
	}

	public static JSONObject getSafetyLevelOptions() throws JSONException {
		return single(null, LEVELS);
	}

	public static JSONObject getSafetyLevelWithAnyOptions() throws JSONException {
		return single("不限", LEVELS);
	}

	/** The search filter reads rows by index: 不限, under 25, 25 to 30, over 30. */
	public static JSONObject getAgeOptions() throws JSONException {
		// The search reads these rows by position, so reordering them changes what is searched
		// for.
		return single(null, new String[] { "不限", "25岁以下", "25岁-30岁", "30岁以上" });
	}

	/** Hours 00 to 23, each with the minutes 00 and 30. */
	public static JSONObject getHourOptions() throws JSONException {
		JSONArray rows = new JSONArray();
		for (int h = 0; h < 24; h++) {
			// Here the minutes are the second wheel, and there is no third wheel.
			rows.put(first(two(h), seconds(MINUTES, null)));
		}
		return list(rows);
	}

	/** Times of day 00:00 to 24:00 by half hours, for the start and end of work. */
	public static JSONObject getPlaceOptions() throws JSONException {
		return single(null, times());
	}

	/** As getPlaceOptions, with 不限 first. */
	public static JSONObject getPlaceOptionsWithUnset() throws JSONException {
		return single("不限", times());
	}

	/**
	 * 现在 (call now), 今天, then the next 30 days as 2024年05月01日; each day has the hours 00 to 23
	 * and the minutes 00 and 30 (the rows HourIndexUtil counts).
	 */
	public static JSONObject getNext31DaysOptions(Context context) throws JSONException {
		JSONArray rows = days();
		// 现在 has only the blank second row and no third wheel, and it moves 今天 to row 1.
		JSONArray withNow = new JSONArray().put(first("现在", null));
		for (int i = 0; i < rows.length(); i++) {
			withNow.put(rows.get(i));
		}
		return list(withNow);
	}

	/** As getNext31DaysOptions without 现在. */
	public static JSONObject getToday31DaysOptions(Context context) throws JSONException {
		return list(days());
	}

	/** Provinces with their cities, from the region database. */
	public static JSONObject getServiceCityOptions(Context context) throws JSONException {
		RegionCoachDao dao = new RegionCoachDao(context);
		JSONArray rows = new JSONArray();
		List<String> provinces = dao.getProvinceNames();
		for (int i = 0; provinces != null && i < provinces.size(); i++) {
			List<String> cities = dao.getCityNames(dao.getProvinceCode(provinces.get(i)));
			// A null city list gives the blank second row, so the province can still be picked.
			rows.put(first(provinces.get(i), cities == null ? null : seconds(cities.toArray(new String[0]), null)));
		}
		return list(rows);
	}

	public static JSONObject getCoachCityOptions(Context context) throws JSONException {
		return getServiceCityOptions(context);
	}

	/**
	 * Years from this one back 100 years, months 1 to 12, days 1 to 31 (29 in February; the helper
	 * stops the day at 28 in other years and at today in this month).
	 */
	public static JSONObject getDateOptions() throws JSONException {
		// February always has 29 days here, because one months array serves every year.
		int[] monthDays = { 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
		JSONArray months = new JSONArray();
		for (int m = 0; m < 12; m++) {
			String[] days = new String[monthDays[m]];
			for (int d = 0; d < days.length; d++) {
				days[d] = String.valueOf(d + 1);
			}
			// seconds builds a one-row array, and get(0) takes that row out of it.
			months.put(seconds(new String[] { String.valueOf(m + 1) }, days).get(0));
		}
		JSONArray rows = new JSONArray();
		int year = Calendar.getInstance().get(Calendar.YEAR);
		// 100 rows, from this year down to year - 99.
		for (int y = year; y > year - 100; y--) {
			// Every year row refers to the same months array; it is not copied per year.
			rows.put(first(String.valueOf(y), months));
		}
		return list(rows);
	}

	public static JSONObject getBirthDateOptions() throws JSONException {
		return getDateOptions();
	}

	private static JSONArray days() throws JSONException {
		String[] hours = new String[24];
		for (int h = 0; h < 24; h++) {
			hours[h] = two(h);
		}
		JSONArray rows = new JSONArray();
		Calendar c = Calendar.getInstance();
		// The same pattern as DistanceFormatter's DAY, so that class's date helpers can parse
		// these rows.
		SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
		for (int i = 0; i < 31; i++) {
			// Row 0 reads 今天 instead of its date. The calendar still advances, so row 1 is
			// tomorrow's date.
			rows.put(first(i == 0 ? "今天" : df.format(c.getTime()), seconds(hours, MINUTES)));
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		return rows;
	}

	private static String[] times() {
		// 49 entries, so the last one is 24:00: i = 48 gives two(24) + ":00".
		String[] times = new String[49];
		for (int i = 0; i < times.length; i++) {
			times[i] = two(i / 2) + (i % 2 == 0 ? ":00" : ":30");
		}
		return times;
	}

	private static String two(int n) {
		// Pads to two digits: 5 gives "05" and 24 stays "24".
		return n < 10 ? "0" + n : String.valueOf(n);
	}

	/** One wheel of names, with an optional first row. */
	private static JSONObject single(String firstRow, String[] names) throws JSONException {
		JSONArray rows = new JSONArray();
		if (firstRow != null) {
			rows.put(first(firstRow, null));
		}
		for (String name : names) {
			rows.put(first(name, null));
		}
		return list(rows);
	}

	private static JSONObject list(JSONArray rows) throws JSONException {
		return new JSONObject().put("citylist", rows);
	}

	/** A first-wheel row; null seconds give one blank second row. */
	private static JSONObject first(String name, JSONArray seconds) throws JSONException {
		// The blank row keeps the rule that every first row has at least one second row.
		return new JSONObject().put("p", name).put("c", seconds != null ? seconds : seconds(new String[] { "" }, null));
	}

	/** Second-wheel rows, each with the third-wheel rows thirds (none when null). */
	private static JSONArray seconds(String[] names, String[] thirds) throws JSONException {
		JSONArray rows = new JSONArray();
		for (String name : names) {
			JSONObject row = new JSONObject().put("n", name);
			// Without thirds the row has no "a" key at all, rather than an empty array.
			if (thirds != null) {
				JSONArray a = new JSONArray();
				for (String s : thirds) {
					a.put(new JSONObject().put("s", s));
				}
				row.put("a", a);
			}
			rows.put(row);
		}
		return rows;
	}
}

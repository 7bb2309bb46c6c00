package com.zennotro.yzh.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * The screens' shared text rules: numbers (kilometres, yuan), dates in the 年月日 form, the work
 * time slots, and the checks of what a user types.
 */
public class DistanceFormatter {

	private static final String DAY = "yyyy年MM月dd日";
	private static final String[] WEEK_DAYS = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	/**
	 * Two decimals, half up: 2.345 km gives "2.35", 12.5 yuan "12.50".
	 */
	public static String format(double value) {
		// The decimal separator follows the default locale of the device.
		DecimalFormat df = new DecimalFormat("0.00");
		// Without this, DecimalFormat rounds HALF_EVEN, so an exact tie such as 0.125 would give
		// "0.12" instead of "0.13".
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df.format(value);
	}

	public static String formatDistance(double km) {
		return format(km);
	}

	public static String formatNumber(double value) {
		return format(value);
	}

	public static String formatMoney(double yuan) {
		return format(yuan);
	}

	/**
	 * An order time: 2024年05月01日 09:30.
	 */
	public static String format(Date date) {
		return new SimpleDateFormat(DAY + " HH:mm").format(date);
	}

	/**
	 * A coach type's description (coach_type_desc of that type) as a list shows it, trimmed.
	 */
	public static String format(String typeDesc, String coachType) {
		// A null typeDesc throws a NullPointerException.
		return typeDesc.trim();
	}

	public static String formatCoachDesc(String typeDesc, String coachType) {
		return format(typeDesc, coachType);
	}

	public static String formatDesc(String typeDesc, String coachType) {
		return format(typeDesc, coachType);
	}

	public static String formatCoachType(String typeDesc, String coachType) {
		return format(typeDesc, coachType);
	}

	public static String formatCoachTypeDesc(String typeDesc, String coachType) {
		return format(typeDesc, coachType);
	}

	/**
	 * A stored date "2015-03-08" as shown, "2015年03月08日"; the save turns it back.
	 */
	public static String formatDate(String date) {
		String[] p = date.trim().split("-");
		// Input that does not split into exactly three parts comes back as given and untrimmed:
		// "2015-3" stays "2015-3".
		return p.length == 3 ? p[0] + "年" + p[1] + "月" + p[2] + "日" : date;
	}

	/**
	 * The picked car brand as saved in vehicle_brand: its name.
	 */
	public static String formatVehicleBrand(String brand) {
		return brand.trim();
	}

	/**
	 * The picked gearbox (自动挡, 手动挡, 手自一体) as saved in gear_box_type: its name.
	 */
	public static String formatGearBoxType(String gearBox) {
		return gearBox.trim();
	}

	public static ArrayList<String> getCarBrandList() {
		// A new mutable list on every call, so a caller may add or remove rows without affecting
		// other callers.
		return new ArrayList<String>(Arrays.asList("大众", "丰田", "本田", "日产", "别克", "雪佛兰", "福特", "现代", "起亚",
				"奥迪", "宝马", "奔驰", "标致", "雪铁龙", "斯柯达", "马自达", "比亚迪", "吉利", "长城", "长安", "奇瑞", "其他"));
	}

	/**
	 * Today as 2024年05月01日.
	 */
	public static String getCurrentDate() {
		return new SimpleDateFormat(DAY).format(new Date());
	}

	public static String getToday() {
		return getCurrentDate();
	}

	public static String getTodayDate() {
		return getCurrentDate();
	}

	/**
	 * 31 days from the given 年月日 date on, that date first; empty when it does not parse.
	 */
	public static ArrayList<String> getDateList(String first) {
		ArrayList<String> dates = new ArrayList<String>();
		SimpleDateFormat df = new SimpleDateFormat(DAY);
		try {
			Calendar c = Calendar.getInstance();
			// Parsing is lenient by default, so "2015年02月30日" becomes 03月02日 instead of failing.
			c.setTime(df.parse(first));
			for (int i = 0; i < 31; i++) {
				dates.add(df.format(c.getTime()));
				// Adding to DAY_OF_MONTH rolls over months and years, so 12月31日 is followed by
				// 01月01日 of the next year.
				c.add(Calendar.DAY_OF_MONTH, 1);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dates;
	}

	public static ArrayList<String> getUpcomingDates(String first) {
		return getDateList(first);
	}

	/**
	 * The 48 half hours of a day, 00:00 to 23:30.
	 */
	public static ArrayList<String> getTimeSlots() {
		ArrayList<String> slots = new ArrayList<String>();
		for (int i = 0; i < 48; i++) {
			// i / 2 is the hour and an odd i gives the half hour: i = 19 gives "09:30".
			slots.add(String.format("%02d:%s", i / 2, i % 2 == 0 ? "00" : "30"));
		}
		return slots;
	}

	/**
	 * 星期一 etc. for a 年月日 date (the day may lack its leading zero); "" when it does not parse.
	 */
	public static String getWeekDay(String date) {
		try {
			Calendar c = Calendar.getInstance();
			c.setTime(new SimpleDateFormat(DAY).parse(date));
			// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one indexes WEEK_DAYS.
			return WEEK_DAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
		} catch (ParseException e) {
			return "";
		}
	}

	public static String getWeekday(String date) {
		return getWeekDay(date);
	}

	/**
	 * The work days stored as "1,2,5" (0 is Sunday).
	 */
	public static String[] splitDays(String days) {
		// Parts are not trimmed: "1, 2" gives "1" and " 2". An empty string gives a single empty
		// element.
		return days.split(",");
	}

	public static boolean isEmpty(Map<?, ?> map) {
		return map == null || map.isEmpty();
	}

	public static boolean isValidPhone(String phone) {
		return RegexValidateUtil.isValidPhone(phone);
	}

	public static boolean isValidPassword(String password) {
		return RegexValidateUtil.isValidPassword(password);
	}

	/**
	 * "昵称由1-7位数字、英文或中文组成".
	 */
	public static boolean isValidNickname(String name) {
		return name.matches("[0-9A-Za-z\\u4e00-\\u9fa5]{1,7}");
	}

	/**
	 * "姓名为2-7个中文字符".
	 */
	public static boolean isValidRealName(String name) {
		return name.matches("[\\u4e00-\\u9fa5]{2,7}");
	}

	/**
	 * A card holder's name, by the same rule as a real name.
	 */
	public static boolean isValidName(String name) {
		return isValidRealName(name);
	}

	/**
	 * 18 characters (17 digits and a digit or X) or the old 15 digits.
	 */
	public static boolean isValidIdCard(String id) {
		// matches() must cover the whole string, so 16 or 17 digits fail. Only the length and the
		// characters are checked.
		return id.matches("\\d{17}[0-9Xx]|\\d{15}");
	}

	/**
	 * 16 to 19 digits.
	 */
	public static boolean isValidBankCard(String card) {
		return card.matches("\\d{16,19}");
	}

	/**
	 * A bank's full name in Chinese, containing 银行.
	 */
	public static boolean isValidBankName(String name) {
		// "银行" on its own passes, because the runs on either side of it may be empty.
		return name.matches("[\\u4e00-\\u9fa5]*银行[\\u4e00-\\u9fa5]*");
	}

	/**
	 * An amount as it is typed: no leading zero, at most two decimals ("0." and "12.5" pass).
	 */
	public static boolean isValidAmount(String amount) {
		// "12.345" and "01" fail. "" also fails, because the first group needs at least one digit.
		return amount.matches("(0|[1-9]\\d*)(\\.\\d{0,2})?");
	}

	/**
	 * A plate: a province character, a letter, then 5 or 6 letters and digits (京A12345).
	 */
	public static boolean isCarNumber(String plate) {
		// Letters may be lower case, so 京a12345 passes. Eight characters is the longest plate that
		// passes.
		return plate.matches("[\\u4e00-\\u9fa5][A-Za-z][A-Za-z0-9]{5,6}");
	}
}

package com.zennotro.yzh.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The "last updated" label of the pull-to-refresh lists: the current date and time as
 * yyyy-MM-dd HH:mm:ss. The lists call it by several names.
 */
public class DateUtil {

	public static String getCurrentTime() {
		// A new format on every call, because SimpleDateFormat is not thread-safe. The time zone
		// and locale are the device defaults.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * Every alias below returns the same date and time, not a date alone.
	 */
	public static String now() {
		return getCurrentTime();
	}

	public static String getNow() {
		return getCurrentTime();
	}

	public static String today() {
		return getCurrentTime();
	}

	public static String getCurrentDate() {
		return getCurrentTime();
	}

	public static String currentDateTime() {
		return getCurrentTime();
	}

	public static String getCurrentTimeText() {
		return getCurrentTime();
	}
}

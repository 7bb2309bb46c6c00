package com.zennotro.yzh.util;

/**
 * Row of an hour in the time pickers' hour wheel.
 */
public class HourIndexUtil {

	/**
	 * The wheel lists the hours 00 to 23 in order (PickerOptions), so the row is the hour itself.
	 */
	public static int indexOfHour(int hour) {
		// This holds only while row 0 of the wheel is 00. An hour outside 0 to 23 is returned
		// unchecked.
		return hour;
	}
}

/*
 * Each test feeds fixed values to static helpers and compares the exact strings or yes/no results
 * they return.
 */
package com.zennotro.yzh.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

/** The number, date and input rules that the screens take from DistanceFormatter, DateUtil and RegexValidateUtil. */
public class TextRulesTest {

	@Test
	public void kilometresAndYuanShowTwoDecimals() {
		// 2345 / 1000 is 2.345, shown as 2.35; 1250 / 100 is 12.5, padded to 12.50.
		assertEquals("2.35", DistanceFormatter.formatDistance(2345 / 1000.0));
		assertEquals("12.50", DistanceFormatter.format(1250 / 100.0));
		// Compared as a number with zero tolerance, so only the value counts, not the digits
		// shown.
		assertEquals(123.45, Double.parseDouble(DistanceFormatter.formatNumber(12345 / 100.0)), 0);
	}

	@Test
	public void datesUseTheNianYueRiForm() {
		// Calendar months count from 0, so 2 is March.
		assertEquals("2024年03月08日 09:05", DistanceFormatter.format(new GregorianCalendar(2024, 2, 8, 9, 5).getTime()));
		// The coach screen shows a stored date this way; saving replaces 年 月 日 back.
		String shown = DistanceFormatter.formatDate("2015-03-08");
		assertEquals("2015年03月08日", shown);
		assertEquals("2015-03-08", shown.replace("年", "-").replace("月", "-").replace("日", ""));
		assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), DistanceFormatter.getCurrentDate());
	}

	@Test
	public void weekDayAcceptsAnUnpaddedDay() {
		// 5 January 2024 was a Friday, and the unpadded day 5日 still parses.
		assertEquals("星期五", DistanceFormatter.getWeekDay("2024年01月5日"));
		assertEquals("星期一", DistanceFormatter.getWeekday("2024年01月01日"));
	}

	@Test
	public void dateListRunsThirtyOneDaysAcrossMonths() {
		// 2024 is a leap year, so 29 February follows the start date; the start day itself is the
		// first of the 31.
		ArrayList<String> days = DistanceFormatter.getDateList("2024年02月28日");
		assertEquals(31, days.size());
		assertEquals("2024年02月28日", days.get(0));
		assertEquals("2024年02月29日", days.get(1));
		assertEquals("2024年03月01日", days.get(2));
	}

	@Test
	public void workDayHasFortyEightHalfHours() {
		ArrayList<String> slots = DistanceFormatter.getTimeSlots();
		assertEquals(48, slots.size());
		assertEquals("00:00", slots.get(0));
		// The slots run every half hour from midnight: index 19 is 19 × 30 min = 9 h 30.
		assertEquals("09:30", slots.get(19));
		assertEquals("23:30", slots.get(47));
	}

	@Test
	public void refreshLabelIsTheCurrentTime() throws Exception {
		long shown = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(DateUtil.getCurrentTime()).getTime();
		// The label is parsed back with the yyyy-MM-dd HH:mm:ss pattern and must lie within 5 s of
		// now.
		assertTrue(Math.abs(System.currentTimeMillis() - shown) < 5000);
	}

	@Test
	public void phoneAndPasswordRules() {
		assertTrue(RegexValidateUtil.isValidPhone("13812345678"));
		// Ten digits fail, and an 11-digit number starting with 2 fails too.
		assertFalse(RegexValidateUtil.isValidPhone("1381234567"));
		assertFalse(DistanceFormatter.isValidPhone("23812345678"));
		assertTrue(RegexValidateUtil.isValidPassword("abc123"));
		// Six characters pass; five and seventeen fail.
		assertFalse(DistanceFormatter.isValidPassword("abc12"));
		assertFalse(RegexValidateUtil.isValidPassword("abcdefghij1234567"));
	}

	@Test
	public void amountAsTypedAllowsTwoDecimals() {
		// 0. is allowed as a partial entry, but a leading zero before a digit or a third decimal
		// is not.
		assertTrue(DistanceFormatter.isValidAmount("0."));
		assertTrue(DistanceFormatter.isValidAmount("12.5"));
		assertFalse(DistanceFormatter.isValidAmount("01"));
		assertFalse(DistanceFormatter.isValidAmount("1.234"));
	}

	@Test
	public void namesCardsAndPlates() {
		assertTrue(DistanceFormatter.isValidNickname("小明abc1"));
		// An all-digit nickname fails, a one-character real name fails, and an 18-character ID
		// number ending in X passes where 16 digits do not.
		assertFalse(DistanceFormatter.isValidNickname("12345678"));
		assertTrue(DistanceFormatter.isValidRealName("张三"));
		assertFalse(DistanceFormatter.isValidRealName("张"));
		assertTrue(DistanceFormatter.isValidIdCard("11010519491231002X"));
		assertFalse(DistanceFormatter.isValidIdCard("1101051949123100"));
		assertTrue(DistanceFormatter.isValidBankCard("6222020200112233445"));
		assertTrue(DistanceFormatter.isValidBankName("中国工商银行北京分行"));
		assertFalse(DistanceFormatter.isValidBankName("工商"));
		assertTrue(DistanceFormatter.isCarNumber("京A12345"));
		// Without its leading province character, a plate is rejected.
		assertFalse(DistanceFormatter.isCarNumber("A12345"));
	}
}

package com.zennotro.yzh.util;

/**
 * The phone number and password rules of the login, register and reset screens.
 */
public class RegexValidateUtil {

	/**
	 * An 11-digit mainland mobile number, starting with 1.
	 */
	public static boolean isValidPhone(String phone) {
		// Null gives false instead of throwing. Any second digit passes, so 10000000000 counts as
		// a phone number.
		return phone != null && phone.matches("1\\d{10}");
	}

	/**
	 * "密码由6-16位数字和字符组合": 6 to 16 letters and digits.
	 */
	public static boolean isValidPassword(String password) {
		return password != null && password.matches("[0-9A-Za-z]{6,16}");
	}
}

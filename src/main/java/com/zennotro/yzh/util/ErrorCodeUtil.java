package com.zennotro.yzh.util;

import com.zennotro.yzh.bean.ZpmsResponseCodeEnum;

/**
 * The text for a server error code.
 */
public class ErrorCodeUtil {

	/**
	 * "" for a code that ZpmsResponseCodeEnum does not list, so callers show the server's own text.
	 */
	public static String getErrorMessage(int code) {
		// A null from fromCode means the code is not listed.
		ZpmsResponseCodeEnum e = ZpmsResponseCodeEnum.fromCode(code);
		return e == null ? "" : e.getDescription();
	}
}

package com.zennotro.yzh.security;

/**
 * The Alipay result string "resultStatus={9000};memo={...};result={...}", split into its parts.
 */
public class PayResult {

	private String resultStatus;
	private String result;

	public PayResult(String raw) {
		// Null input leaves both values null.
		if (raw == null) {
			return;
		}
		for (String part : raw.split(";")) {
			// resultStatus must be tested first, because "resultStatus" also starts with "result".
			// The memo part is ignored.
			if (part.startsWith("resultStatus")) {
				resultStatus = valueOf(part);
			} else if (part.startsWith("result")) {
				result = valueOf(part);
			}
		}
	}

	/**
	 * The text between the first "{" and the last "}".
	 */
	private static String valueOf(String part) {
		int start = part.indexOf('{');
		int end = part.lastIndexOf('}');
		// A part without braces, or with them in the wrong order, gives "".
		return start < 0 || end < start ? "" : part.substring(start + 1, end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}

package com.zennotro.yzh.util;

/**
 * Takes a trace message and drops it.
 */
public class Sink {

	/**
	 * The caller still builds the message string, even though it is dropped.
	 */
	public static void ignore(String message) {
	}
}

package com.zennotro.yzh.bean.coach;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

/**
 * Empty reply to a location report.
 */
public class LocationReportResponse extends AbstractZpmsMessage {
	/**
	 * It has no fields of its own; any outcome shows only in what it inherits.
	 */
	private static final long serialVersionUID = 1L;
}

/*
 * Empty reply to a log upload; only inherited AbstractZpmsMessage fields carry data.
 */
package com.zennotro.yzh.bean.log;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

public class UpLogsResponse extends AbstractZpmsMessage {

	private static final long serialVersionUID = 1L;

}

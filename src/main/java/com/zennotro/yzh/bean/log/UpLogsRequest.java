/*
 * Carries one free-text log_text string as a log upload body, on top of any fields inherited from
 * AbstractZpmsMessage.
 */
package com.zennotro.yzh.bean.log;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

public class UpLogsRequest extends AbstractZpmsMessage {

	private static final long serialVersionUID = 1L;
	private String log_text;
	public String getLog_text() {
		return log_text;
	}
	public void setLog_text(String log_text) {
		this.log_text = log_text;
	}
	

}

package com.zennotro.yzh.bean.system;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

/**
 * System config as a JSON string (see PriceCalculator.parseAndSaveConfig).
 */
public class SystemConfigResponse extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	/**
	 * It stays raw text here, so a malformed config only fails when it is parsed.
	 */
	private String config;

	public String getConfig() {
		return config;
	}

	public void setConfig(String config) {
		this.config = config;
	}
}

package com.zennotro.yzh.bean.resource;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

/**
 * Address of an uploaded picture or video.
 */
public class UploadResourceResponse extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	/**
	 * This is null when the reply carries no address.
	 */
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}

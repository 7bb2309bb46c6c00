/*
 * Request message that uploads a resource for a user. It carries the file extension and the
 * content as a String.
 */
package com.zennotro.yzh.bean.resource;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

public class UploadResourceRequest extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Stored as given. Nothing here normalizes it or checks it against the content.
	 */
	private String extension;
	/**
	 * Held as text, so any binary content must already be encoded into a String by the caller.
	 */
	private String resourceContent;
	private String userId;

	public String getExtension() {
		return extension;
	}

	public String getResourceContent() {
		return resourceContent;
	}

	public String getUserId() {
		return userId;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public void setResourceContent(String resourceContent) {
		this.resourceContent = resourceContent;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}

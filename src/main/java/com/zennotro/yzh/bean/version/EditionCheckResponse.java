/*
 * Holds the fields of a version-check reply: the major, minor, revision and build numbers, a
 * creation time, a download URL, and forced and valid flags. Every field is a boxed type, so a
 * field missing from the parsed reply stays null, and unboxing it into a primitive throws
 * NullPointerException. The class has only getters and setters and no logic of its own.
 */
package com.zennotro.yzh.bean.version;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

public class EditionCheckResponse extends AbstractZpmsMessage {
	/**
	 * Fixed so that serialized instances stay compatible while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;
	
	private Integer build;
	private Long createTime;
	private String downloadUrl;
	private Boolean isForced;
	private Boolean isValid;
	private Integer major;
	private Integer minor;
	private Integer revision;
	
	public Integer getBuild() {
		return build;
	}
	public Long getCreateTime() {
		return createTime;
	}
	public String getDownloadUrl() {
		return downloadUrl;
	}
	public Boolean getIsForced() {
		return isForced;
	}
	public Boolean getIsValid() {
		return isValid;
	}
	public Integer getMajor() {
		return major;
	}
	public Integer getMinor() {
		return minor;
	}
	public Integer getRevision() {
		return revision;
	}
	public void setBuild(Integer build) {
		this.build = build;
	}
	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	public void setIsForced(Boolean isForced) {
		this.isForced = isForced;
	}
	public void setIsValid(Boolean isValid) {
		this.isValid = isValid;
	}
	public void setMajor(Integer major) {
		this.major = major;
	}
	public void setMinor(Integer minor) {
		this.minor = minor;
	}
	public void setRevision(Integer revision) {
		this.revision = revision;
	}

}

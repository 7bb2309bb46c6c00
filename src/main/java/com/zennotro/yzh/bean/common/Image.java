/*
 * Describes one stored image by id, URI, comment, version and creation time, as a Serializable
 * bean whose getters and setters only read and write fields.
 */
package com.zennotro.yzh.bean.common;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.Date;

/**
 * 图片信息
 */
public class Image implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String uri;
	/**
	 * Jackson ignores this flag, so it is neither written to nor read from JSON; a deserialized
	 * Image keeps false until code calls setRelativeUri.
	 */
	@JsonIgnore
	private boolean isRelativeUri;
	private String comment;
	private long version;
	private Date createTime;

	public String getComment() {
		return comment;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public int getId() {
		return id;
	}

	public String getUri() {
		return uri;
	}

	public long getVersion() {
		return version;
	}

	@JsonIgnore
	public boolean isRelativeUri() {
		return isRelativeUri;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setRelativeUri(boolean isRelativeUri) {
		this.isRelativeUri = isRelativeUri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public void setVersion(long version) {
		this.version = version;
	}
}

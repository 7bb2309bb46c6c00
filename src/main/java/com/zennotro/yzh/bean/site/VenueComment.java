/*
 * Holds one venue comment together with its author's display name, avatar path, credit value, user
 * id and points, plus the score and the comment time. Values are stored exactly as set, and none
 * is checked against a range.
 */
package com.zennotro.yzh.bean.site;

import java.io.Serializable;
import java.util.Date;

/**
 * 场地评论
 */
public class VenueComment implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 用户名称
	 */
	private String displayName;
	/**
	 * 用户头像
	 */
	private String photoUri;
	/**
	 * 用户等级
	 */
	private int creditValue;
	/**
	 * 用户ID
	 */
	private String userId;
	/**
	 * 评论内容
	 */
	private String comment;
	/**
	 * 场地评分
	 */
	private int score;
	/**
	 * 评论时间
	 */
	private Date commentTime;
	/**
	 * 用户积分
	 */
	private int integral;

	/**
	 * Static accessor that returns the serialization version constant, 1L, which belongs to the
	 * class rather than to an instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}



	public String getComment() {
		return comment;
	}

	public Date getCommentTime() {
		return commentTime;
	}

	public int getCreditValue() {
		return creditValue;
	}

	public String getDisplayName() {
		return displayName;
	}

	public int getIntegral() {
		return integral;
	}

	public String getPhotoUri() {
		return photoUri;
	}

	/**
	 * Returns the score as stored; setScore accepts any int, so no bounds are checked here.
	 */
	public int getScore() {
		return score;
	}

	public String getUserId() {
		return userId;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * commentTime keeps the Date reference passed in without copying it, so later changes to that
	 * Date object also show up here.
	 */
	public void setCommentTime(Date commentTime) {
		this.commentTime = commentTime;
	}

	public void setCreditValue(int creditValue) {
		this.creditValue = creditValue;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setIntegral(int integral) {
		this.integral = integral;
	}

	public void setPhotoUri(String photoUri) {
		this.photoUri = photoUri;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}

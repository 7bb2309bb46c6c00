/*
 * Holds one comment on an order: the order, the commenting user, a score, the text and a venue id.
 * These are plain serializable fields with accessors and no checks.
 */
package com.zennotro.yzh.bean.order;

import java.io.Serializable;

/**
 * One comment on an order, for its coach or its venue; score from 1 to 5.
 */
public class CommentInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String orderId;
	private String userId;
	/**
	 * Meant to be from 1 to 5, but setScore takes any int, so the caller keeps the range.
	 */
	private int score;
	private String comment;
	/**
	 * The venue that is commented on, for a comment on the order's venue.
	 */
	private String venueId;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getVenueId() {
		return venueId;
	}

	public void setVenueId(String venueId) {
		this.venueId = venueId;
	}
}

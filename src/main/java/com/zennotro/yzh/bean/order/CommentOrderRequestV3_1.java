/*
 * Submits ratings for an order as two CommentInfo parts, one for the coach and one for the venue,
 * plus an int commentType whose codes are not defined here; either part stays null unless set.
 */
package com.zennotro.yzh.bean.order;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

public class CommentOrderRequestV3_1 extends AbstractZpmsMessage {

	private static final long serialVersionUID = 1L;
	
	private int commentType;
	
	private CommentInfo coachComment;
	
	private CommentInfo venueComment;

	public CommentInfo getCoachComment() {
		return coachComment;
	}

	public int getCommentType() {
		return commentType;
	}

	public CommentInfo getVenueComment() {
		return venueComment;
	}

	public void setCoachComment(CommentInfo coachComment) {
		this.coachComment = coachComment;
	}

	public void setCommentType(int commentType) {
		this.commentType = commentType;
	}

	public void setVenueComment(CommentInfo venueComment) {
		this.venueComment = venueComment;
	}

}

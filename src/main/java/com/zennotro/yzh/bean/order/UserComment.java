/*
 * Serializable holder for one user comment: its text, the time it was made and an integer score.
 */
package com.zennotro.yzh.bean.order;

import java.io.Serializable;
import java.util.Date;

public class UserComment implements Serializable {
	private static final long serialVersionUID = 1L;
	private String userComment;
	private Date userCommentTime;
	/**
	 * A plain int, so it reads 0 until set. No range is enforced here.
	 */
	private int userScore;

	public String getUserComment() {
		return userComment;
	}

	public Date getUserCommentTime() {
		return userCommentTime;
	}

	public int getUserScore() {
		return userScore;
	}

	public void setUserComment(String userComment) {
		this.userComment = userComment;
	}

	public void setUserCommentTime(Date userCommentTime) {
		this.userCommentTime = userCommentTime;
	}

	public void setUserScore(int userScore) {
		this.userScore = userScore;
	}

}

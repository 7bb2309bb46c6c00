/*
 * Serializable holder of a coach's id, name, identity code and validity code, read and written
 * through plain accessors with no checks.
 */
package com.zennotro.yzh.bean.coach;

import java.io.Serializable;

/**
 * 教练员信息
 */
public class CoachIdentity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String coachId;
	private String coachName;
	/**
	 * 身份标识，0代表普通用户，1-代表学员，2-教练员
	 */
	private int identity;
	/**
	 * 1-有效，0-待审核，其他-无效（针对bur为教练员时）
	 */
	private int isValid;

	public String getCoachId() {
		return coachId;
	}

	public String getCoachName() {
		return coachName;
	}

	public int getIdentity() {
		return identity;
	}

	public int getIsValid() {
		return isValid;
	}

	public void setCoachId(String coachId) {
		this.coachId = coachId;
	}

	public void setCoachName(String coachName) {
		this.coachName = coachName;
	}

	/**
	 * There is no range check, so any int is stored, including codes the field comment does not
	 * list.
	 */
	public void setIdentity(int identity) {
		this.identity = identity;
	}

	public void setIsValid(int isValid) {
		this.isValid = isValid;
	}

}

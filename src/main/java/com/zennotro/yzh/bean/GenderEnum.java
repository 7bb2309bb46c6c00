package com.zennotro.yzh.bean;

/**
 * A user's gender, with the code (0, 1, 2) the screens test and the text they show.
 */
public enum GenderEnum {
	/**
	 * Codes match the ordinals today. Compare getCode(), which stays the same if the constants are
	 * reordered.
	 */
	UNKNOWN(0, "未知"),
	MALE(1, "男"),
	FEMALE(2, "女");

	private int code;
	private String description;

	GenderEnum(int code, String description) {
		this.code = code;
		this.description = description;
	}

	public int getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}
}

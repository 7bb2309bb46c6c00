/*
 * Lists payment methods as integer codes with Chinese labels. A static code-to-constant map is
 * filled at class load and backs fromCode.
 */
package com.zennotro.yzh.bean.order;

import java.util.HashMap;
import java.util.Map;

public enum PaymentMethodEnum {
	/**
	 * 未设定
	 */
	UNSET(-1, "未设定"),

	/**
	 * 货到付款
	 */
	POD(1,"货到付款"),
	
	/**
	 * 当面付
	 */
	FACE_TO_FACE(2, "当面付"),
	
	/**
	 * 上门自提
	 */
	SELF_PICK(10, "上门自提"),

	/**
	 * 在线支付
	 */
	ONLINE(20, "在线支付"),
	/**
	 * 信用卡担保
	 */
	CREDITCARD_GUARANTEE(21, "信用卡担保"),

	/**
	 * 余额支付
	 */
	USING_BALANCE(31, "余额支付");
	

	/**
	 * Built once in the static block below, with one entry per constant.
	 */
	private static Map<Integer, PaymentMethodEnum> CodeMap = new HashMap<>();

	static {
		for (PaymentMethodEnum pme : PaymentMethodEnum.values()) {
			CodeMap.put(pme.getCode(), pme);
		}
	}

	/**
	 * Unknown codes return UNSET, whose code is -1. For example, fromCode(0) gives UNSET, because
	 * no constant uses 0.
	 */
	public static PaymentMethodEnum fromCode(int code) {
		return CodeMap.containsKey(code) ? CodeMap.get(code) : UNSET;
	}

	private int code;
	private String description;

	private PaymentMethodEnum(int code, String description) {
		this.code = code;
		this.description = description;
	}

	public int getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * CodeMap is not updated here, so fromCode keeps matching the code given at construction.
	 */
	public void setCode(int code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}

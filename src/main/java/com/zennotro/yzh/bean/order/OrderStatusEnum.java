/*
 * Lists the order states, each pairing an integer code with a Chinese label. A static map built
 * when the class loads lets fromCode turn a stored code back into its constant. Codes below 100
 * are service states, and 100 and up follow the goods-order marker comment.
 */
package com.zennotro.yzh.bean.order;

import java.util.HashMap;
import java.util.Map;

public enum OrderStatusEnum {
	/**
	 * 0： 未设定
	 */
	UNSET(0,"未设定"),
		
	/**
	 * 10: 等待服务
	 */
	SERVICE_WAITING(10, "等待服务"),
	/**
	 * 20:   服务中
	 */
	SERVICE_IN(20, "服务中"),
	
	/**
	 * 30: 服务完成
	 */
	SERVICE_COMPLETED(30, "服务完成"),

	//商品订单
	
	/**
	 * 100:  等待支付
	 */
	PAY_WAITING(100, "等待支付"),
	/**
	 * 101:  支付成功
	 */
	PAY_SUCCESS(101, "支付成功"),
	
	/**
	 * 111:  备货中
	 */
	STOCKING_UP(111, "备货中"),
	
	/**
	 * 112:  已发货
	 */
	DELIVERED(112, "已发货"),

	/**
	 * 200： 等待用户确认
	 */
	USER_CONFIRMING(200, "等待用户确认"),
	/**
	 * 201:  服务完成
	 */
	COMPLETED(201, "服务完成"),
	/**
	 * 301:  已取消
	 */
	CANCELED(301, "已取消"),
	/**
	 * 302:  已关闭
	 */
	CLOSED(302, "已关闭");
	/**
	 * Keyed by each constant's code. The static block fills it once, after every constant has been
	 * constructed. If two constants shared a code, the later one in declaration order would win.
	 */
	private static Map<Integer, OrderStatusEnum> CodeMap = new HashMap<>();

	static {
		for (OrderStatusEnum ose : OrderStatusEnum.values()) {
			CodeMap.put(ose.getCode(), ose);
		}
	}

	/**
	 * Unknown codes fall back to UNSET rather than null: fromCode(112) returns DELIVERED, while
	 * fromCode(5) returns UNSET, just as fromCode(0) does.
	 */
	public static OrderStatusEnum fromCode(int code) {
		return CodeMap.containsKey(code) ? CodeMap.get(code) : UNSET;
	}

	private int code;
	private String description;

	private OrderStatusEnum(int code, String description) {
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
	 * Changes the code on the shared constant, but CodeMap keeps the key it was built with, so
	 * fromCode still answers to the old code.
	 */
	public void setCode(int code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}

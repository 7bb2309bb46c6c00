/*
 * Enumerates invoice content types, each with an int code and a description, and maps codes back
 * to constants through a static table filled when the enum class initializes.
 */
package com.zennotro.yzh.bean.invoice;

import java.util.HashMap;
import java.util.Map;

/** 开票内容类型 */
public enum InvoiceContentTypeEnum {
	/** 未设定 */
	UNSET(-1, "未设定"),

	/** 服务费 */
	SERVICE(1, "服务费"),

	/** 咨询费 */
	CONSULTANT(2, "咨询费"),
	
	/** 商品明细 */
	GOODS_DETAIL(3, "商品明细"),
	
	/** 信息服务费 */
	INFORMATION_SERVICE(4, "信息服务费");

	/**
	 * Keyed by code and filled once from values() in the static block, which runs after every
	 * constant exists.
	 */
	private static Map<Integer, InvoiceContentTypeEnum> CodeMap = new HashMap<Integer, InvoiceContentTypeEnum>();

	static {
		InvoiceContentTypeEnum[] ictes = InvoiceContentTypeEnum.values();
		for (InvoiceContentTypeEnum icte : ictes) {
			CodeMap.put(icte.getCode(), icte);
		}
	}
	
	
	/**
	 * Looks up code in CodeMap and falls back to UNSET when it is missing; for example 3 gives
	 * GOODS_DETAIL and 0 gives UNSET.
	 */
	public static InvoiceContentTypeEnum fromCode(int code) {
		return CodeMap.containsKey(code) ? CodeMap.get(code)
				: InvoiceContentTypeEnum.UNSET;
	}

	private int code;
	private String description;

	InvoiceContentTypeEnum(int code, String description) {
		this.code = code;
		this.description = description;
	}

	public int getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}

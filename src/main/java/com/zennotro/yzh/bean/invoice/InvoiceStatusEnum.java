/*
 * Enumerates invoice statuses with int codes and descriptions, and resolves codes to constants
 * through a map built when the class loads.
 */
package com.zennotro.yzh.bean.invoice;

import java.util.HashMap;
import java.util.Map;

/** 开票状态 */
public enum InvoiceStatusEnum {
	/** 未知 */
	UNSET(-1, "未知"),

	/** 已处理 */
	HANDLED(1, "已处理"),

	/** 已完成 */
	COMPLETED(2, "已完成");
	
	/**
	 * Filled in the static block from values(); if two constants ever shared a code, the later one
	 * would replace the earlier.
	 */
	private static Map<Integer, InvoiceStatusEnum> CodeMap = new HashMap<Integer, InvoiceStatusEnum>();

	static {
		InvoiceStatusEnum[] ises = InvoiceStatusEnum.values();
		for (InvoiceStatusEnum ise : ises) {
			CodeMap.put(ise.getCode(), ise);
		}
	}
	
	
	/**
	 * Returns UNSET for any code not in the map; for example 2 gives COMPLETED and 5 gives UNSET.
	 */
	public static InvoiceStatusEnum fromCode(int code) {
		return CodeMap.containsKey(code) ? CodeMap.get(code)
				: InvoiceStatusEnum.UNSET;
	}
	
	private int code;
	private String description;

	InvoiceStatusEnum(int code, String description) {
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

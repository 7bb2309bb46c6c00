/*
 * Enumerates invoice types with int codes and descriptions, and resolves codes back to constants,
 * defaulting to UNSET.
 */
package com.zennotro.yzh.bean.invoice;

import java.util.HashMap;
import java.util.Map;

/** 开票类型 */
public enum InvoiceTypeEnum {
	/** 未设定 */
	UNSET(-1, "未设定"),

	/** 增值税普票 */
	VAT(1, "增值税普票"),

	/** 普通发票 */
	NORMAL(2, "普通发票"),

	/** 未选择 */
	NOT_SELECTED(100, "未选择"),

	/** 无需发票 */
	UNNECCESSARY(101, "无需发票");

	/**
	 * Filled from values() in the static block and keyed by each constant's code at that moment.
	 */
	private static Map<Integer, InvoiceTypeEnum> CodeMap = new HashMap<Integer, InvoiceTypeEnum>();

	static {
		InvoiceTypeEnum[] ites = InvoiceTypeEnum.values();
		for (InvoiceTypeEnum ite : ites) {
			CodeMap.put(ite.getCode(), ite);
		}
	}
	
	
	/**
	 * For example 101 gives UNNECCESSARY, while 3 is not mapped and gives UNSET.
	 */
	public static InvoiceTypeEnum fromCode(int code) {
		return CodeMap.containsKey(code) ? CodeMap.get(code)
				: InvoiceTypeEnum.UNSET;
	}
	
	private int code;
	private String description;

	InvoiceTypeEnum(int code, String description) {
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

/*
 * Enumerates invoice title types with int codes and descriptions, plus a code lookup that defaults
 * to UNSET.
 */
package com.zennotro.yzh.bean.invoice;

import java.util.HashMap;
import java.util.Map;

/** 开票抬头类型 */
public enum InvoiceTitleTypeEnum {
	/** 未设定 */
	UNSET(-1, "未设定"),

	/** 个人 */
	INDIVIDUAL(1, "个人"),

	/** 单位 */
	ORGANIZATION(2, "单位");

	/**
	 * Built once in the static block after every constant is constructed, so fromCode works from
	 * its first call.
	 */
	private static Map<Integer, InvoiceTitleTypeEnum> CodeMap = new HashMap<Integer, InvoiceTitleTypeEnum>();

	static {
		InvoiceTitleTypeEnum[] ittes = InvoiceTitleTypeEnum.values();
		for (InvoiceTitleTypeEnum itte : ittes) {
			CodeMap.put(itte.getCode(), itte);
		}
	}
	
	
	/**
	 * Unknown codes fall back to UNSET; for example 1 gives INDIVIDUAL and 3 gives UNSET.
	 */
	public static InvoiceTitleTypeEnum fromCode(int code) {
		return CodeMap.containsKey(code) ? CodeMap.get(code)
				: InvoiceTitleTypeEnum.UNSET;
	}
	
	private int code;
	private String description;

	InvoiceTitleTypeEnum(int code, String description) {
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

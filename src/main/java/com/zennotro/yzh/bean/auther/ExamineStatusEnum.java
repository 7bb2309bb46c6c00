/*
 * Review states, each with a numeric code and a description text. fromCode maps an int back to its
 * state through a map that is filled once when the class loads.
 */
package com.zennotro.yzh.bean.auther;

import java.util.HashMap;
import java.util.Map;

public enum ExamineStatusEnum {
	UNSET(-1,"未知"), 
	INEXAMINE(1, "审核中"), 
	FINISHEXAMINE(2, "审核完成"), 
	FAILEDEXAMINE(3, "审核失败");
	
	private static Map<Integer, ExamineStatusEnum> CodeMap;
	static {
		CodeMap = new HashMap<>();
		ExamineStatusEnum[] eses = values();
		for (ExamineStatusEnum ese : eses) {
			CodeMap.put(ese.getCode(), ese);
		}
	}
	private int code;
	private String description;
	ExamineStatusEnum(int code, String description){
		this.code = code;
		this.description = description;
	}
	public static ExamineStatusEnum fromCode(int code) {
		// Unknown codes fall back to UNSET instead of null. For example, fromCode(0) gives UNSET
		// and fromCode(2) gives FINISHEXAMINE.
		return (CodeMap.containsKey(code)) ? CodeMap.get(code) : UNSET;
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

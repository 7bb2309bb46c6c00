/*
 * Maps integer device codes to named device types, each with a description; a static map filled
 * once from values() when the class loads lets fromCode resolve a code with a single lookup.
 */
package com.zennotro.yzh.bean.login;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 用户登录时的设备类型
 */
public enum DeviceTypeEnum {

	UNSET(-1, "未知"), BROWSER(1, "浏览器"), PC(
			2, "电脑"), ANDROID(3, "安卓"), IOS(4, "苹果"), WINPHONE(5,
			"WINPHONE");

	private static Map<Integer, DeviceTypeEnum> CodeMap;

	static {
		CodeMap = new HashMap<Integer, DeviceTypeEnum>();
		DeviceTypeEnum[] dtes = DeviceTypeEnum.values();
		for (DeviceTypeEnum dte : dtes) {
			CodeMap.put(dte.getCode(), dte);
		}
	}

	/**
	 * A code missing from the map resolves to UNSET, so fromCode(7) gives UNSET, as does
	 * fromCode(-1), and the result is never null.
	 */
	public static DeviceTypeEnum fromCode(int code) {
		return CodeMap.containsKey(code) ? CodeMap.get(code) : UNSET;
	}

	private int code;
	private String description;

	private DeviceTypeEnum(int code, String description) {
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
	 * The map keeps the code each constant had at class load, so after PC.setCode(9), fromCode(9)
	 * still gives UNSET and fromCode(2) still gives PC.
	 */
	public void setCode(int code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}

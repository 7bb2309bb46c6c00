package com.zennotro.yzh.bean.address;

import java.io.Serializable;

/**
 * A province, city or county: its area code and name.
 */
public class Area implements Serializable {
	/**
	 * A fixed serialVersionUID keeps stored or passed copies readable after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 1L;
	private String code;
	private String name;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}

/*
 * Generic reply envelope that carries a numeric code, an error text and a typed business payload.
 * The enum-based constructors take the code and description from a ZpmsResponseCodeEnum constant.
 * The annotated three-argument constructor lets Jackson rebuild an instance from the JSON fields
 * code, err and bizData.
 */
package com.zennotro.yzh.bean;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ZpmsResponseMessage<T> extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	private int code;
	private String err;
	private T bizData;
	
	public ZpmsResponseMessage() {}
	
	public ZpmsResponseMessage(int code, String err) {
		this.code = code;
		this.err = err;
	}
	
	/**
	 * Jackson binds bizData using the full type it is given. ZpmsResponseParser passes a
	 * parametric type, so T is known while the JSON is read.
	 */
	@JsonCreator
	public ZpmsResponseMessage(@JsonProperty("code") int code, @JsonProperty("err") String err, @JsonProperty("bizData") T bizData) {
		this(code, err);
		this.bizData = bizData;
	}
	
	public ZpmsResponseMessage(ZpmsResponseCodeEnum rce) {
		this(rce.getCode(), rce.getDescription());
	}
	
	public ZpmsResponseMessage(ZpmsResponseCodeEnum rce, T bizData) {
		this(rce);
		this.bizData = bizData;
	}

	public T getBizData() {
		return bizData;
	}

	public int getCode() {
		return code;
	}

	public String getErr() {
		return err;
	}

	public void setBizData(T bizData) {
		this.bizData = bizData;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setErr(String err) {
		this.err = err;
	}

}

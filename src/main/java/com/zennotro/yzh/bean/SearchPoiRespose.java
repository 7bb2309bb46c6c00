/*
 * Serializable holder for a point-of-interest search reply: a status code, a message text and a
 * list of SearchPoi results. Its fields are public and also have getters and setters, so both
 * routes read and write the same values.
 */
package com.zennotro.yzh.bean;

import java.io.Serializable;
import java.util.List;

public class SearchPoiRespose implements Serializable{
	
	private static final long serialVersionUID = 1L;
	public String message;
	public List<SearchPoi> result;
	public int status;
	public String getMessage() {
		return message;
	}
	
	public List<SearchPoi> getResult() {
		return result;
	}
	public int getStatus() {
		return status;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setResult(List<SearchPoi> result) {
		this.result = result;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}

/*
 * One grid cell's display text and integer status, which WorkTimeAdapter reads to set the cell's
 * text and background colour.
 */
package com.cyrinix.ui.fragment;

class  WorkTimeItem {
	private String text;
	private int status;
	public WorkTimeItem(SetOneDayWordTimeFragment fragment){this.fragment = fragment;}


	 final SetOneDayWordTimeFragment fragment;
	public String getText() {
		return text;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getStatus() {
		return status;
	}
}

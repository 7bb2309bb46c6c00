/*
 * Serializable reply carrying an int price, whose unit is not stated here, and a free-text
 * promptText.
 */
package com.zennotro.yzh.bean.order;

import java.io.Serializable;

public class OrderPriceResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	
	private int price;
	
	private String promptText;

	public int getPrice() {
		return price;
	}

	public String getPromptText() {
		return promptText;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setPromptText(String promptText) {
		this.promptText = promptText;
	}
	
}

/*
 * A reply carrying one count of online coaches; an int that is never set reads as 0.
 */
package com.zennotro.yzh.bean.coach;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

/**
 * Number of coaches online.
 */
public class CocahOnlineQueryResponse extends AbstractZpmsMessage {
	private static final long serialVersionUID = 1L;
	private int count;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}

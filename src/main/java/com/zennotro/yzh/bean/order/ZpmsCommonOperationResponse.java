package com.zennotro.yzh.bean.order;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

/**
 * Empty reply to an operation on an order.
 */
public class ZpmsCommonOperationResponse extends AbstractZpmsMessage {
	/**
	 * It has no fields of its own; any outcome shows only in what it inherits.
	 */
	private static final long serialVersionUID = 1L;
}

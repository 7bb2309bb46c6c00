/*
 * Empty reply to an order cancellation; only inherited AbstractZpmsMessage fields carry data.
 */
package com.zennotro.yzh.bean.order;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

public class CancelOrderResponse extends AbstractZpmsMessage {

	private static final long serialVersionUID = 1L;
}

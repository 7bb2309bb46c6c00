/*
 * Empty serializable reply to an order time change, not built on AbstractZpmsMessage.
 */
package com.zennotro.yzh.bean.order;

import java.io.Serializable;

public class ChangeOrderTimeResponse implements Serializable {

	private static final long serialVersionUID = 1L;
}

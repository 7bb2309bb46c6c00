/*
 * Empty subclass of AbstractZpmsMessage that adds no fields of its own.
 */
package com.zennotro.yzh.bean.auther;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

public class SaveAuthenticationResponse extends AbstractZpmsMessage {
 
	private static final long serialVersionUID = 1L;

}

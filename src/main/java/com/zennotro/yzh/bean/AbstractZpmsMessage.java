/*
 * Empty serializable base type, extended by ZpmsResponseMessage and SaveAuthenticationResponse.
 */
package com.zennotro.yzh.bean;

import java.io.Serializable;

public abstract class AbstractZpmsMessage implements Serializable {
	private static final long serialVersionUID = 1L;

}

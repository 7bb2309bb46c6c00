/*
 * Serializable class with no fields or methods of its own.
 */
package com.zennotro.yzh.bean.ride;

import java.io.Serializable;

public class RideResponse implements Serializable {
	private static final long serialVersionUID = 1L;
}

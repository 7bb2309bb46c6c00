/*
 * Adds no fields to AbstractZpmsMessage; only the type itself differs.
 */
package com.zennotro.yzh.bean.user;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

public class UserCollectResponse extends AbstractZpmsMessage {

    private static final long serialVersionUID = 1L;

}

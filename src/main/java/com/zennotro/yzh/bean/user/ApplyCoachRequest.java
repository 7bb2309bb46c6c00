/*
 * Carries a user identifier and a coach type, both plain strings, in a message type built on
 * AbstractZpmsMessage, with one getter and one setter per field and no checks on the values.
 */
package com.zennotro.yzh.bean.user;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

public class ApplyCoachRequest extends AbstractZpmsMessage {

    private static final long serialVersionUID = 1L;
    
    private String userId;
    
    private String coachType;

    public String getUserId() {
        return userId;
    }

    public String getCoachType() {
        return coachType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCoachType(String coachType) {
        this.coachType = coachType;
    }

}

/*
 * Holds an order identifier plus a coach's name and mobile number as plain strings; BusinessInfo
 * links to one of these through its orderInfo field, and it implements Serializable so it can be
 * serialized along with that entry.
 */
package com.zennotro.yzh.bean.user;

import java.io.Serializable;

public class BusinessOrderInfo implements Serializable{
    private static final long serialVersionUID = 1L;
    
    private String orderId;
    
    private String coachName;
    
    private String coachMobile;

    public String getOrderId() {
        return orderId;
    }

    public String getCoachName() {
        return coachName;
    }

    public String getCoachMobile() {
        return coachMobile;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public void setCoachMobile(String coachMobile) {
        this.coachMobile = coachMobile;
    }

}

/*
 * Pairs a list of BusinessInfo entries with a separately stored totalCount in a message built on
 * AbstractZpmsMessage.
 */
package com.zennotro.yzh.bean.user;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

import java.util.List;

public class UserBusinessListResponse extends AbstractZpmsMessage {

    private static final long serialVersionUID = 1L;
    
    /**
     * Set independently of the list; nothing here ties it to businessInfos.size().
     */
    private int totalCount;
    
    private List<BusinessInfo> businessInfos;

    public int getTotalCount() {
        return totalCount;
    }

    public List<BusinessInfo> getBusinessInfos() {
        return businessInfos;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setBusinessInfos(List<BusinessInfo> businessInfos) {
        this.businessInfos = businessInfos;
    }

}

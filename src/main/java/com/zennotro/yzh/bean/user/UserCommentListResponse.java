/*
 * Pairs a list of UserComment entries with a separately set totalCount in a message built on
 * AbstractZpmsMessage; nothing here keeps the count equal to the list size.
 */
package com.zennotro.yzh.bean.user;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

import java.util.List;

public class UserCommentListResponse extends AbstractZpmsMessage {

    private static final long serialVersionUID = 1L;

    private int totalCount;

    private List<UserComment> userComments;

    public int getTotalCount() {
        return totalCount;
    }

    public List<UserComment> getUserComments() {
        return userComments;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setUserComments(List<UserComment> userComments) {
        this.userComments = userComments;
    }

}

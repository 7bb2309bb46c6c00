/*
 * Describes a withdrawal request in a message built on AbstractZpmsMessage: a user identifier, an
 * integer account type and account id, an integer amount, and a BankInfo object, each set and read
 * through plain accessors.
 */
package com.zennotro.yzh.bean.user;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

public class UserWithdrawRequest extends AbstractZpmsMessage {

    private static final long serialVersionUID = 1L;
    
    private String userId;
    
    private int accountType;
    
    private int accountId;
    
    /**
     * Plain int with no scaling or range check here; unlike the BusinessInfo money fields, no
     * getter divides it by 100.
     */
    private int amount;
    
    /**
     * Null unless setBankInfo is called; the setter stores the reference it is given.
     */
    private BankInfo bankInfo;

    public String getUserId() {
        return userId;
    }

    public int getAccountId() {
        return accountId;
    }

    public int getAmount() {
        return amount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public BankInfo getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(BankInfo bankInfo) {
        this.bankInfo = bankInfo;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

}

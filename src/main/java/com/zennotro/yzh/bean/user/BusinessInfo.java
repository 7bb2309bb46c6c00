/*
 * Holds one entry of the lists carried by UserBusinessListResponse: identifiers, an operation
 * code, several integer codes, integer money fields, a creation time and an optional
 * BusinessOrderInfo. Balance, expenses and income are each exposed twice, raw through their int
 * getters and divided by 100 through their Yuan getters.
 */
package com.zennotro.yzh.bean.user;

import java.io.Serializable;
import java.util.Date;

public class BusinessInfo implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    private String id;
    
    private String userId;
    
    private int opCode;
    
    /**
     * Stored as an integer count of hundredths; getBalanceYuan scales it, so 1250 here reads as
     * 12.5.
     */
    private int balance;
    
    private Date createTime;
    
    
    private int type;
    private int isSystem;
    private int couponType;
    private int expenses;
    private int income;
    private int detailType;
    /**
     * Null unless setOrderInfo is called; nothing in this class creates it.
     */
    private BusinessOrderInfo orderInfo;
    

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public int getOpCode() {
        return opCode;
    }

    public int getBalance() {
        return balance;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOpCode(int opCode) {
        this.opCode = opCode;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Divides by 100.0 rather than 100 so the fraction survives: 1250 gives 12.5 where integer
     * division would give 12, and -5 gives -0.05.
     */
    public double getBalanceYuan() {
        return this.balance / 100.0;
    }

    public int getIsSystem() {
        return isSystem;
    }

    public void setIsSystem(int isSystem) {
        this.isSystem = isSystem;
    }

    public int getCouponType() {
        return couponType;
    }

    public int getExpenses() {
        return expenses;
    }

    /**
     * Same hundredths scaling as getBalanceYuan, so expenses of 99 return 0.99.
     */
    public double getExpensesYuan() {
        return this.expenses / 100.0;
    }

    public int getIncome() {
        return income;
    }
    
    /**
     * Same scaling again, so income of 100 returns 1.0.
     */
    public double getIncomeYuan() {
        return this.income / 100.0;
    }

    public int getDetailType() {
        return detailType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setExpenses(int expenses) {
        this.expenses = expenses;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }

    public BusinessOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(BusinessOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}

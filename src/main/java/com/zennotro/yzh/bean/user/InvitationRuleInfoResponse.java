/*
 * Carries an image URL, introduction text, a title and an integer isBelongToYunLian value in a
 * message built on AbstractZpmsMessage, each read and written through plain accessors.
 */
package com.zennotro.yzh.bean.user;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

public class InvitationRuleInfoResponse extends AbstractZpmsMessage{

    private static final long serialVersionUID = 1L;
    
    private String imgUrl;
    
    /**
     * The field name is capitalized, but the accessors use getIntroduction and setIntroduction, so
     * bean-based access sees a property named introduction.
     */
    private String Introduction;
    
    private int    isBelongToYunLian;
    
    private String title;
    
    /**
     * Static, so it reads no instance state; it only returns the serialVersionUID constant.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public int getIsBelongToYunLian() {
        return isBelongToYunLian;
    }

    public String getTitle() {
        return title;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIntroduction(String introduction) {
        this.Introduction = introduction;
    }

    public void setIsBelongToYunLian(int isBelongToYunLian) {
        this.isBelongToYunLian = isBelongToYunLian;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    
    
}

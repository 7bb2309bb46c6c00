/*
 * Carries integer figures named commonData, recommendUser, rewardPlan and faceToFace, plus
 * recommendCode and promptText strings, in a message built on AbstractZpmsMessage. commonData
 * alone also has a scaled getter that divides it by 100.
 */
package com.zennotro.yzh.bean.user;

import com.zennotro.yzh.bean.AbstractZpmsMessage;

public class UserCommonDataResponse extends AbstractZpmsMessage {
    
    private static final long serialVersionUID = 1L;

    /**
     * Kept as an integer in hundredths; getCommonDataYuan turns 2599 into 25.99.
     */
    private int commonData;
    
    private int recommendUser;
    
    private int rewardPlan;
    
    private int faceToFace;
    
    private String recommendCode;
    
    private String promptText;

    public int getCommonData() {
        return commonData;
    }
    
    /**
     * Floating-point division keeps the fraction that commonData / 100 would drop.
     */
    public double getCommonDataYuan() {
        return this.commonData / 100.0;
    }

    public int getRecommendUser() {
        return recommendUser;
    }

    public int getRewardPlan() {
        return rewardPlan;
    }

    public int getFaceToFace() {
        return faceToFace;
    }

    public void setCommonData(int commonData) {
        this.commonData = commonData;
    }

    public void setRecommendUser(int recommendUser) {
        this.recommendUser = recommendUser;
    }

    public void setRewardPlan(int rewardPlan) {
        this.rewardPlan = rewardPlan;
    }

    public void setFaceToFace(int faceToFace) {
        this.faceToFace = faceToFace;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }

    public String getPromptText() {
        return promptText;
    }

    public void setPromptText(String promptText) {
        this.promptText = promptText;
    }
}

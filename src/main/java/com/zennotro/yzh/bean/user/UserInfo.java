/*
 * Describes a user profile: identity and contact fields, gender, birthday, integral and credit
 * figures, examine status, coach identities, portrait and life photos, member details and an
 * authentication flag. getAge is the only derived value, computed from the birthday and the
 * current clock. The existing portrait and life photos are held as Image objects, while
 * newPortraitUrl and newlifePhotoUrls hold strings and deletelifePhotoUrls holds integers, so
 * callers must pick the field that matches the form they have. List setters store the caller's
 * references as passed.
 */
package com.zennotro.yzh.bean.user;

import com.zennotro.yzh.bean.GenderEnum;
import com.zennotro.yzh.bean.auther.ExamineStatusEnum;
import com.zennotro.yzh.bean.coach.CoachIdentity;
import com.zennotro.yzh.bean.common.Image;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;

    private String mobile;

    private String displayName;

    private int    driveLevel;
    
    private GenderEnum gender;

    private Date birthday;
    
    private int integral;

    private int creditValue;

    /**
     * Typed as Image, despite the name; the plain string form is kept separately in
     * newPortraitUrl.
     */
    private Image portraitUrl;

    private String newPortraitUrl;

    private ExamineStatusEnum status;

    private List<CoachIdentity> coachIdentitys;

    private List<Image> lifePhotoUrls;

    private List<String> newlifePhotoUrls;

    /**
     * Holds integers rather than Image objects or strings; nothing in this class reads or checks
     * them.
     */
    private List<Integer> deletelifePhotoUrls;

    private String recommendCode;
    
    private String memberName;
    
    private int memberIntegral;
    
    /**
     * With isAuthentication() and setAuthentication(), JavaBeans naming gives this property the
     * name authentication, which is what bean-based mapping of this class will use.
     */
    private boolean isAuthentication;

    public String getUserId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getDriveLevel() {
        return driveLevel;
    }

    public int getCreditValue() {
        return creditValue;
    }

    public Image getPortraitUrl() {
        return portraitUrl;
    }

    public ExamineStatusEnum getStatus() {
        return status;
    }

    public List<CoachIdentity> getCoachIdentitys() {
        return coachIdentitys;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDriveLevel(int driveLevel) {
        this.driveLevel = driveLevel;
    }


    public void setCreditValue(int creditValue) {
        this.creditValue = creditValue;
    }

    public void setPortraitUrl(Image url) {
        this.portraitUrl = url;
    }

    public void setStatus(ExamineStatusEnum status) {
        this.status = status;
    }

    public void setCoachIdentitys(List<CoachIdentity> coachIdentitys) {
        this.coachIdentitys = coachIdentitys;
    }

    public GenderEnum getGender() {
        return gender;
    }

    public Date getBirthday() {
        return birthday;
    }
    
    /**
     * Returns 0 when no birthday is set, so a missing birthday reads the same as an age under one
     * year.
     */
    public int getAge(){
        if (birthday==null) {
            return 0;
        }
        // Reads the current clock on every call, so the age is recomputed each time and never
        // stored.
        Date date = new Date();
       
        // A fixed 365-day year in milliseconds. The L suffix makes the final multiply long
        // arithmetic, because 31,536,000,000 would overflow an int.
        long year = 365 * 24 * 60 * 60 * 1000L;
        
        // Elapsed milliseconds divided by that year, truncated by long division and the int cast.
        // A birthday 30 years and 100 days back gives 30. A future birthday gives a negative
        // difference truncated toward zero, so one less than a year ahead gives 0.
        return (int) ((date.getTime()-birthday.getTime())/year);
    }

    public void setGender(GenderEnum gender) {
        this.gender = gender;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public List<Image> getLifePhotoUrls() {
        return lifePhotoUrls;
    }

    public void setLifePhotoUrls(List<Image> lifePhotoUrls) {
        this.lifePhotoUrls = lifePhotoUrls;
    }

    public String getNewPortraitUrl() {
        return newPortraitUrl;
    }

    public void setNewPortraitUrl(String newPortraitUrl) {
        this.newPortraitUrl = newPortraitUrl;
    }

    public List<String> getNewlifePhotoUrls() {
        return newlifePhotoUrls;
    }

    public void setNewlifePhotoUrls(List<String> newlifePhotoUrls) {
        this.newlifePhotoUrls = newlifePhotoUrls;
    }

    public List<Integer> getDeletelifePhotoUrls() {
        return deletelifePhotoUrls;
    }

    public void setDeletelifePhotoUrls(List<Integer> deletelifePhotoUrls) {
        this.deletelifePhotoUrls = deletelifePhotoUrls;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public int getMemberIntegral() {
        return memberIntegral;
    }

    public void setMemberIntegral(int memberIntegral) {
        this.memberIntegral = memberIntegral;
    }

    public boolean isAuthentication() {
        return isAuthentication;
    }

    /**
     * The parameter shadows the field, which is why the assignment needs this.
     */
    public void setAuthentication(boolean isAuthentication) {
        this.isAuthentication = isAuthentication;
    }
    
    
}

/*
 * Holds one comment with its time, the commenter's nickname, an integer score, a credit value and
 * an integral, and derives a percentage from the score out of 5. UserCommentListResponse carries
 * lists of these.
 */
package com.zennotro.yzh.bean.user;

import java.io.Serializable;
import java.util.Date;

public class UserComment implements Serializable {

    private static final long serialVersionUID = 1L;

    private String comment;

    private Date commentTime;

    private String nickName;

    private int score;
    
    private int creditValue;
    
    private int integral;

    public String getComment() {
        return comment;
    }

    public Date getCommentTime() {
        return commentTime;
    }

    public String getNickName() {
        return nickName;
    }

    public int getScore() {
        return score;
    }
    
    /**
     * Casts to float before dividing, so a score of 4 gives 80.0 instead of the 0 that integer
     * division would give; 3 gives 60.0. Nothing clamps the score, so 6 gives 120.0.
     */
    public float getScoreCent() {
        return ((float)score / 5) * 100;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentTime(Date commentTime) {
        this.commentTime = commentTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getCreditValue() {
        return creditValue;
    }
    
    public int getIntegral() {
        return integral;
    }

    public void setCreditValue(int creditValue) {
        this.creditValue = creditValue;
    }
    
    public void setIntegral(int integral) {
        this.integral = integral;
    }
}

/*
 * Returns a list of CoachIdentity objects in a message built on AbstractZpmsMessage; the setter
 * stores the caller's list reference as passed, so the getter hands back that same list.
 */
package com.zennotro.yzh.bean.user;

import com.zennotro.yzh.bean.AbstractZpmsMessage;
import com.zennotro.yzh.bean.coach.CoachIdentity;

import java.util.List;

public class ApplyCoachResponse extends AbstractZpmsMessage {
    
    private static final long serialVersionUID = 1L;

    private List<CoachIdentity> coachIdentitys;

    public List<CoachIdentity> getCoachIdentitys() {
        return coachIdentitys;
    }

    public void setCoachIdentitys(List<CoachIdentity> coachIdentitys) {
        this.coachIdentitys = coachIdentitys;
    }
}

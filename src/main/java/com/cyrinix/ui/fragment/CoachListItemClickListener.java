/*
 * Opens CoachInfoFragment for the tapped row of the company coach list. The bundle carries the
 * coach id, the display name and mobile when user info exists, and the service price divided by
 * 100 as priceByHourYuan.
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.user.UserInfo;

class CoachListItemClickListener implements AdapterView.OnItemClickListener {
	
	final CoachListOfCompanyFragment coachFragment;
	
	CoachListItemClickListener(
			CoachListOfCompanyFragment coachListfragment) {
        this.coachFragment = coachListfragment;
    }
	
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Positions at or beyond coachList's size, such as an extra footer row, do nothing.
        if (i >= coachFragment.coachList.size()) {
            return;
        } else {
            CoachInfo coachinfo = (CoachInfo)coachFragment.coachList.get(i);
            String s = coachinfo.getCoachId();
            Bundle bundle = new Bundle();
            bundle.putString("coachId", s);
            UserInfo userinfo = coachinfo.getUserInfo();
            if (userinfo != null) {
            	bundle.putString("coachName", userinfo.getDisplayName());
            	bundle.putString("coachPhone", userinfo.getMobile());
            }
            // Integer division: a servicePrice of 9950 is sent as 99.
            bundle.putInt("priceByHourYuan", coachinfo.getServicePrice() / 100);
            coachFragment.openActivity(CoachInfoFragment.class, bundle);
            return;
        }
    }
}

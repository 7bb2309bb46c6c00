/*
 * On a row tap, records the coach's type and parent type in the application object. It then opens
 * CoachInfoFragment with the coach's display name, id and hourly price in a bundle.
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zennotro.yzh.bean.coach.CoachInfo;

class CollectItemClickListener2  implements OnItemClickListener {

	final MyCollectFragment fragment;
	CollectItemClickListener2(MyCollectFragment fragment){
		this.fragment = fragment;
	}

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
            long arg3) {
        // Positions at or past the end of coachList are ignored.
        if (position < fragment.coachList.size()) {
            CoachInfo coachInfo = fragment.coachList.get(position);
            fragment.app.typeOfCoach = String.valueOf(coachInfo.getCoachType());
        	// A type below 100000 gets parent 100 unless the catalog entry has
        	// coach_type_parent_type. A type of 100000 or more leaves typeOfCoachOfParent as it
        	// was.
        	if(coachInfo.getCoachType()<100000){
        		fragment.app.typeOfCoachOfParent="100";
        		if(fragment.coachTypeCatalog.coachTypeMap != null){
        			if(fragment.coachTypeCatalog.coachTypeMap.get(String.valueOf(coachInfo.getCoachType())) != null 
        					&& fragment.coachTypeCatalog.coachTypeMap.get(String.valueOf(coachInfo.getCoachType())).get("coach_type_parent_type") != null){
        				fragment.app.typeOfCoachOfParent = (String) fragment.coachTypeCatalog.coachTypeMap.get(String.valueOf(coachInfo.getCoachType())).get("coach_type_parent_type");
        			}
        		}
        		
        	}
            String coachIdString = coachInfo.getCoachId();
            Bundle bundle = new Bundle();
            bundle.putString("coachName", coachInfo.getUserInfo().getDisplayName());
            bundle.putString("coachId", coachIdString);
            // Integer division by 100, so 2550 is passed as 25, the same price text the row shows.
            bundle.putInt("priceByHourYuan", coachInfo.getServicePrice() / 100);
            fragment.app.toMakeOrderType=4;
            fragment.openActivity(CoachInfoFragment.class, bundle);
        }
    }

}

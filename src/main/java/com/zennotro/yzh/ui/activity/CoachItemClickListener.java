/*
 * Handles a tap on a coach row. It copies the coach's id, name and phone (when a user object
 * exists) and a whole-yuan price into a Bundle, records the coach type on the application object,
 * and opens CoachInfoFragment through the activity. The row position indexes activity.coachList
 * directly, so the list must stay in the adapter's order.
 */
package com.zennotro.yzh.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.user.UserInfo;
import com.cyrinix.ui.fragment.CoachInfoFragment;

import java.util.HashMap;

class CoachItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

	CoachItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// A position at or past the end of coachList, such as 10 with ten coaches, returns before
		// get() is reached.
		if (position >= activity.coachList.size()) {
			return;
		} else {
			CoachInfo coachInfo = activity.coachList.get(position);
			if (coachInfo != null) {
				Bundle bundle = new Bundle();
				bundle.putString("coachId", coachInfo.getCoachId());
				UserInfo userInfo = coachInfo
						.getUserInfo();
				if (userInfo != null) {
					bundle.putString("coachName", userInfo.getDisplayName());
					bundle.putString("coachPhone", userInfo.getMobile());
				}
				// Integer division drops the remainder: a servicePrice of 15050 gives 150.
				bundle.putInt("priceByHourYuan", coachInfo
						.getServicePrice() / 100);
				
				activity.app.toMakeOrderType=6;
				activity.app.typeOfCoach=""+(coachInfo.getCoachType());
				// Only types below 100000 are looked up in coachTypes.allCoachTypes by their
				// decimal string. When no entry is found, typeOfCoachOfParent keeps whatever value
				// an earlier selection left there.
				if(coachInfo.getCoachType()<100000){
					HashMap<String, Object> typeBean = activity.coachTypes
							.allCoachTypes
							.get(""+(coachInfo.getCoachType()));
					if(typeBean!=null){
						activity.app.typeOfCoachOfParent=(String) typeBean
								.get("coach_type_parent_type");
					}
				}
				activity.openActivity(CoachInfoFragment.class, bundle);
			}
		}
	}
}

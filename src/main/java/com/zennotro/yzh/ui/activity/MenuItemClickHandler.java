/*
 * Handles the swipe-menu button on a coach row. For state 0 it builds the same coach Bundle and
 * application fields as a row tap, but opens SelectTimeFragment instead of the coach details. pos
 * indexes activity.coachList directly, so it must match the adapter's order.
 */
package com.zennotro.yzh.ui.activity;

import android.os.Bundle;

import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.user.UserInfo;
import com.cyrinix.ui.fragment.SelectTimeFragment;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenu;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuItemClickListener;

import java.util.HashMap;

class MenuItemClickHandler implements SwipeMenuItemClickListener {
	final MainActivity activity;

	MenuItemClickHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuItemClick(int pos, SwipeMenu menu, int state) {
		// Positions at or past the end of coachList do nothing, so a stale index after a list
		// reset never reaches get().
		if (pos >= activity.coachList.size()) {
		} else {
			switch (state) {
				// Only state 0 acts; every other value falls through to the empty default.
				case 0:
					CoachInfo coachInfo = activity.coachList.get(pos);
					if (coachInfo != null) {
						Bundle bundle = new Bundle();
						bundle.putString("coachId", coachInfo.getCoachId());
						UserInfo userInfo = coachInfo
								.getUserInfo();
						if (userInfo != null) {
							bundle.putString("coachName", userInfo.getDisplayName());
							bundle.putString("coachPhone", userInfo.getMobile());
						}
						// Integer division truncates: a servicePrice of 9999 gives 99.
						bundle.putInt("priceByHourYuan", coachInfo
								.getServicePrice() / 100);

						activity.app.toMakeOrderType=6;
						activity.app.typeOfCoach="" + (coachInfo.getCoachType());
						// Types of 100000 and above skip the parent lookup, so typeOfCoachOfParent
						// keeps whatever an earlier selection stored.
						if (coachInfo.getCoachType() < 100000) {
							HashMap<String, Object> typeBean = activity.coachTypes
									.allCoachTypes.get("" + (coachInfo
									.getCoachType()));
							if (typeBean != null) {

								activity.app.typeOfCoachOfParent=(String) typeBean
										.get("coach_type_parent_type");
							}
						}
						activity.openActivity(SelectTimeFragment.class, bundle);
					}
					break;
				default:
					break;
			}
		}
	}
}

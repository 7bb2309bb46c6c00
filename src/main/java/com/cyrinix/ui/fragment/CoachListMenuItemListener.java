/*
 * Handles taps on a coach row's swipe menu by opening SelectTimeFragment. It passes the same coach
 * id, name, mobile and priceByHourYuan bundle that a row tap sends to the profile screen.
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;

import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.user.UserInfo;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenu;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuItemClickListener;

class CoachListMenuItemListener implements SwipeMenuItemClickListener {

	final CoachListOfCompanyFragment coachFragment;
	
	CoachListMenuItemListener(
			CoachListOfCompanyFragment coachListfragment) {
        this.coachFragment = coachListfragment;
    }
	
	@Override
	public void onMenuItemClick(int i, SwipeMenu swipemenu, int j) {
        // i is the row position and is ignored beyond coachList's size. j is the menu item index,
        // and the single item added by CoachListMenuCreator is index 0.
        if (i < coachFragment.coachList.size()) {
            Bundle bundle;
            switch (j) {
                case 0:
                    CoachInfo coachinfo = (CoachInfo)coachFragment.coachList.get(i);
                    bundle = new Bundle();
                    bundle.putString("coachId", coachinfo.getCoachId());
                    UserInfo userinfo = coachinfo.getUserInfo();
                    if (userinfo != null) {
                    	bundle.putString("coachName", userinfo.getDisplayName());
                    	bundle.putString("coachPhone", userinfo.getMobile());
                    }
                    // servicePrice / 100 uses integer division, so 15099 becomes 150.
                    bundle.putInt("priceByHourYuan", coachinfo.getServicePrice() / 100);
                    coachFragment.openActivity(SelectTimeFragment.class, bundle);
                    break;
            }
        }
    }

}

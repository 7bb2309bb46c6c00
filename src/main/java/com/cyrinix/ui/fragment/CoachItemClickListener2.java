/*
 * Handles a tap on a coach row in the search list. It copies that coach's id, hourly price and,
 * when a user record exists, name and phone into the fragment's shared argBundle, then opens the
 * coach detail screen with that bundle.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.user.UserInfo;

class CoachItemClickListener2 implements AdapterView.OnItemClickListener{
    final SearchCoachFragment fragment;
    CoachItemClickListener2(SearchCoachFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or beyond the size of coachList do nothing, and coachList must be non-null
        // here.
        if(position < fragment.coachList.size()){
            CoachInfo coachInfo = fragment.coachList.get(position);
            fragment.argBundle.putString("coachId", coachInfo.getCoachId());
            // Integer division by 100 drops the remainder, so a service price of 2550 is stored as
            // 25.
            fragment.argBundle.putInt("priceByHourYuan", coachInfo.getServicePrice()/100);
            UserInfo tempUserInfo = coachInfo.getUserInfo();
            if (tempUserInfo != null)
            {
                fragment.argBundle.putString("coachName", tempUserInfo.getDisplayName());
				/*
				 * 把教练的电话也传给教练详情页面
				 */
                fragment.argBundle.putString("coachPhone", tempUserInfo.getMobile());
            }
            fragment.openActivity(CoachInfoFragment.class, fragment.argBundle);
        }
    }
}

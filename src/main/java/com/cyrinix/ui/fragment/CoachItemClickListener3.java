/*
 * Opens the coach detail screen when a row of the coach search list is tapped. The tap writes the
 * chosen coach's id, name, phone and hourly price into the fragment's shared argBundle. It records
 * the coach type on the app object, plus its parent type when the type catalog has an entry for
 * it. It then opens CoachInfoFragment with that bundle.
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.user.UserInfo;

import java.util.HashMap;

class CoachItemClickListener3 implements AdapterView.OnItemClickListener {

        final SearchCoachFragmentFromHead fragment;
        CoachItemClickListener3(SearchCoachFragmentFromHead fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, final long id) {
            // Positions at or beyond coachList's size are ignored, so the lookup below never runs
            // past the end of the list.
            if (position < fragment.coachList.size()) {
                // 跳转到教练信息界面
                CoachInfo coachInfo = fragment.coachList.get(position);
                if (coachInfo != null) {
                    // argBundle is created lazily and then reused, so keys from an earlier pick
                    // stay in it. When the coach has no userInfo, the previous coachName and
                    // coachPhone are left in place.
                    if (fragment.argBundle == null) {
                        fragment.argBundle = new Bundle();
                    }
                    fragment.argBundle.putString("coachId", coachInfo.getCoachId());
                    UserInfo userInfo = coachInfo.getUserInfo();
                    if (userInfo != null) {
                        fragment.argBundle.putString("coachName", userInfo.getDisplayName());
                        fragment.argBundle.putString("coachPhone", userInfo.getMobile());
                    }
                    // Integer division by 100 drops the remainder, e.g. a service price of 15050
                    // gives 150.
                    fragment.argBundle.putInt("priceByHourYuan", coachInfo.getServicePrice() / 100);
                    fragment.app.typeOfCoach = coachInfo.getCoachType() + "";
                    if (coachInfo.getCoachType() < 100000) {
                        HashMap<String, Object> coachItem = fragment.coachTypeCatalog.coachTypes.get(coachInfo.getCoachType() + "");
                        if (coachItem != null) {
                            // The parent type is only replaced on a catalog hit, so a type of
                            // 100000 or more, or a type missing from coachTypes, keeps the old
                            // value.
                            fragment.app.typeOfCoachOfParent = (String) coachItem.get("coach_type_parent_type");
                        }
                    }
                    fragment.openActivity(CoachInfoFragment.class, fragment.argBundle);
                }

            }
        }
    }

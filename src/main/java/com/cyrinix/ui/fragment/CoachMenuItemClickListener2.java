/*
 * Handles the button in a coach row's swipe menu. For menu index 0 it fills the fragment's shared
 * argBundle and the app's coach type fields the same way a row tap does, then opens
 * SelectTimeFragment. Any other index does nothing. SearchCoachTask later reads the search key
 * from the same bundle, and SelectTimeOnClickListener passes it on.
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;

import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.user.UserInfo;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenu;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuItemClickListener;

import java.util.HashMap;

class CoachMenuItemClickListener2 implements SwipeMenuItemClickListener {
            final SearchCoachFragmentFromHead fragment;

            CoachMenuItemClickListener2(SearchCoachFragmentFromHead fragment) {
                super();
                this.fragment = fragment;
            }

            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                if(position < fragment.coachList.size()){
                    // Index 0 is the single item that CoachSwipeMenuCreator adds to each row's
                    // menu.
                    switch (index) {
                        case 0:
                            CoachInfo coachInfo = fragment.coachList.get(position);
                            if (coachInfo != null) {
                                // The bundle is made once and then reused, so values from an
                                // earlier selection remain. A coach without userInfo leaves the
                                // previous coachName and coachPhone untouched.
                                if (fragment.argBundle == null) {
                                    fragment.argBundle = new Bundle();
                                }
                                fragment.argBundle.putString("coachId", coachInfo.getCoachId());
                                UserInfo userInfo = coachInfo.getUserInfo();
                                if (userInfo != null) {
                                    fragment.argBundle.putString("coachName", userInfo.getDisplayName());
                                    fragment.argBundle.putString("coachPhone", userInfo.getMobile());
                                }
                                // Integer division by 100 drops the fraction, e.g. a price of 9999
                                // gives 99.
                                fragment.argBundle.putInt("priceByHourYuan", coachInfo.getServicePrice() / 100);
                                // The type is stored as a decimal string, e.g. 3 becomes "3",
                                // which is the key form the coachTypes lookup below uses.
                                fragment.app.typeOfCoach = coachInfo.getCoachType() + "";
                                // Only types below 100000 are looked up in coachTypes for a parent
                                // type; coachTypeCatalog and its coachTypes must then be non-null.
                                if (coachInfo.getCoachType() < 100000) {
                                    HashMap<String, Object> coachItem = fragment.coachTypeCatalog.coachTypes.get(coachInfo.getCoachType() + "");
                                    if (coachItem != null) {
                                        // On a catalog miss typeOfCoachOfParent is not cleared, so
                                        // it can still hold the parent type from an earlier coach.
                                        fragment.app.typeOfCoachOfParent = (String) coachItem.get("coach_type_parent_type");
                                    }
                                }
                                // The bundle is passed as it is, so the opened screen sees every
                                // key written here and any left from earlier picks.
                                fragment.openActivity(SelectTimeFragment.class, fragment.argBundle);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }

/*
 * Click handler that opens the RouteOrderSettingFragment screen, passing the coach id that
 * RegionCoachDao holds for type "1001".
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.zennotro.yzh.net.RegionCoachDao;

import org.apache.commons.lang3.StringUtils;

class RouteOrderClickListener implements View.OnClickListener {
    final FreeRideListFragment fragment;

    RouteOrderClickListener(FreeRideListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Bundle extras = new Bundle();
        RegionCoachDao dao = new RegionCoachDao(fragment.getApplicationContext());

        String coachId = dao.getCoachId("1001");

        // When no coach id is stored for that type, the screen opens with an empty Bundle and no
        // "coachId" extra.
        if (!StringUtils.isEmpty(coachId)) {
            extras.putString("coachId", coachId);
        }

        fragment.openActivity(RouteOrderSettingFragment.class, extras);
    }
}

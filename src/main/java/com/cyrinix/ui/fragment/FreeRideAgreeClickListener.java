/*
 * Records that the free-ride agreement was accepted, then opens the free-ride list and closes the
 * agreement screen.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import com.zennotro.yzh.manager.UserInfoPreferences;

class FreeRideAgreeClickListener implements View.OnClickListener {
    final WebviewFreeRideAgreement agreement;

    FreeRideAgreeClickListener(WebviewFreeRideAgreement agreement) {
        super();
        this.agreement = agreement;
    }

    @Override
    public void onClick(View v) {
        UserInfoPreferences prefs = new UserInfoPreferences(agreement.getApplicationContext());
        prefs.saveBoolean("havaShowFreeRideAgreement", true);
        // The flag is committed before navigating, so it is saved even though this screen finishes
        // right after.
        prefs.commitEdits();
        agreement.openActivity(FreeRideListFragment.class, null);

        agreement.finish();

    }
}

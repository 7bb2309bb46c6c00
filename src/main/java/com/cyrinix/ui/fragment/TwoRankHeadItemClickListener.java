/*
 * On a grid item click, takes the rankItems entry at the clicked position, stores its coach_type
 * in app.typeOfCoach, and opens SelectMakeOrderWayFragment with the entry's description under the
 * "typeText" key.
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class TwoRankHeadItemClickListener implements AdapterView.OnItemClickListener {

    TwoRankHeadItemClickListener(TwoRankHeadFragment fragmentVar) {
        this.fragment = fragmentVar;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        HashMap<String, Object> map = fragment.rankItems.get(position);
        String coachType = (String) map.get("coach_type");
        // The shared app field is written before the new screen is opened.
        fragment.app.typeOfCoach = coachType;
        String text_desc = (String) map.get("coach_type_desc");
        Bundle bundle = new Bundle();
        bundle.putString("typeText", text_desc);
        fragment.openActivity(SelectMakeOrderWayFragment.class, bundle);

    }

    final TwoRankHeadFragment fragment;
}

package com.zennotro.yzh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyrinix.ui.fragment.SearchYnFragment;

class SearchClickListener implements View.OnClickListener {

    final MainActivity activity;

    SearchClickListener(MainActivity mainactivity) {
        this.activity = mainactivity;
    }

    /**
     * Opens the search screen with the current filters. Each one is a string under its own key
     * inside a Bundle stored as the "bundle" extra.
     */
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchYnFragment.class);
        Bundle bundle = new Bundle();
        bundle.putString("sexForSearch", activity.searchSex);
        bundle.putString("wineDegreeForSearch", activity.searchWineDegree);
        bundle.putString("playDegreeForSearch", activity.searchPlayDegree);
        bundle.putString("minAgeForSearch", activity.searchMinAge);
        bundle.putString("maxAgeForSearch", activity.searchMaxAge);
        intent.putExtra("bundle", bundle);
        // Request code 0 identifies this search when the result comes back to the activity.
        activity.startActivityForResult(intent, 0);
    }
}

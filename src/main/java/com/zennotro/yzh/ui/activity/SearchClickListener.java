/*
 * Opens the search screen for a result, passing MainActivity's five current filter values (sex,
 * two degree levels and an age range) in a bundle stored under the extra "bundle".
 */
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

    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchYnFragment.class);
        Bundle bundle = new Bundle();
        bundle.putString("sexForSearch", activity.sexForSearch);
        bundle.putString("wineDegreeForSearch", activity.wineDegreeForSearch);
        bundle.putString("playDegreeForSearch", activity.playDegreeForSearch);
        bundle.putString("minAgeForSearch", activity.minAgeForSearch);
        bundle.putString("maxAgeForSearch", activity.maxAgeForSearch);
        intent.putExtra("bundle", bundle);
        // Request code 0 is the code this launch carries back when MainActivity receives the
        // result.
        activity.startActivityForResult(intent, 0);
    }
}

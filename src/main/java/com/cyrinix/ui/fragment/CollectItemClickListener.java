/*
 * Opens SortCollectCoachFragment for a tapped collection category. The clicked position indexes
 * both the fragment's typeNames and the coachTypes list passed in. The two lists must therefore be
 * in the same order and cover every row; otherwise get throws or pairs a name with the wrong type.
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class CollectItemClickListener implements AdapterView.OnItemClickListener {
    final MyCollectFragment fragment;
    final ArrayList coachTypes;

    CollectItemClickListener(MyCollectFragment fragment, ArrayList coachTypes) {
        this.fragment = fragment;
        this.coachTypes = coachTypes;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("name", (String) fragment.typeNames.get(position));
        bundle.putString("coachType", (String) coachTypes.get(position));
        fragment.openActivity(SortCollectCoachFragment.class, bundle);
    }
}

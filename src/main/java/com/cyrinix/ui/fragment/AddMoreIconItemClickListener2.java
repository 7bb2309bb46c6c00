/*
 * Forwards every item click in an AdapterView to the fragment's danceAdapter by calling chiceState
 * with the clicked position; the view and id are ignored.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class AddMoreIconItemClickListener2 implements AdapterView.OnItemClickListener {

    final AddMoreIconFragment fragment;

    AddMoreIconItemClickListener2(AddMoreIconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.danceAdapter.chiceState(position);
    }
}

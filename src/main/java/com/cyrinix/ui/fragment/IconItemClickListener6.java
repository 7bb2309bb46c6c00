/*
 * Passes a tap on an item in the add-icon screen's list to that screen's adapter.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class IconItemClickListener6 implements OnItemClickListener {
    final com.cyrinix.ui.fragment.AddMoreIconFragment fragment;


    IconItemClickListener6(AddMoreIconFragment f) {
        this.fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped adapter position goes to chiceState; the adapter decides what changes for
        // that item.
        fragment.chessAdapter.chiceState(position);
    }
}

package com.cyrinix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the tapped position of the helper grid to its adapter's chiceState.
 */
class IconItemClickListener3 implements AdapterView.OnItemClickListener {
    final AddMoreIconFragment fragment;

    IconItemClickListener3(AddMoreIconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // helperAdapter must be set before the first tap; the grid position is used as its index
        // directly.
        fragment.helperAdapter.chiceState(position);
    }
}

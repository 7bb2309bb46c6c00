/*
 * Forwards the tapped item's position to shoppingAdapter.chiceState on AddMoreIconFragment.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class IconItemClickListener2 implements AdapterView.OnItemClickListener {
    final AddMoreIconFragment fragment;

    IconItemClickListener2(AddMoreIconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.shoppingAdapter.chiceState(position);
    }
}

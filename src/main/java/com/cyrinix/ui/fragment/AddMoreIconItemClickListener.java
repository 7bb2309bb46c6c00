/*
 * Forwards each item tap on the list it listens to by passing the tapped position to chiceState on
 * the owning fragment's dialectAdapter.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class AddMoreIconItemClickListener implements AdapterView.OnItemClickListener {
    final AddMoreIconFragment fragment;

    AddMoreIconItemClickListener(AddMoreIconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.dialectAdapter.chiceState(position);
    }
}

/*
 * Forwards each tapped item position unchanged to the fragment's sportAdapter through chiceState.
 * The listener keeps no state of its own and does no bounds check on the position.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选中图标
 */
class IconItemClickListener4 implements AdapterView.OnItemClickListener {
    final AddMoreIconFragment fragment;

    IconItemClickListener4(AddMoreIconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.sportAdapter.chiceState(position);
    }
}

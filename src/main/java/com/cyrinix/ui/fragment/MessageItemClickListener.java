/*
 * Item-click listener for the message list. Its handler receives the position and id but performs
 * no action, so tapping a message row changes nothing.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessageFragment fragment;

    MessageItemClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }
}

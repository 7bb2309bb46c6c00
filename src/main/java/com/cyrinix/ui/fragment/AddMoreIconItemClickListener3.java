/*
 * Forwards a tap on an AdapterView row to the fragment's paintAdapter by passing the row position
 * to chiceState. It keeps no state of its own.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class AddMoreIconItemClickListener3 implements android.widget.AdapterView.OnItemClickListener {
        final AddMoreIconFragment fragment;

        AddMoreIconItemClickListener3(AddMoreIconFragment fragment) {
            super();
            this.fragment = fragment;
        }

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            fragment.paintAdapter.chiceState(position);
        }
    }

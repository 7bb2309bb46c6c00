/*
 * Opens SelectTimeOfRoomFragment with the fragment's shared argBundle, carrying the coach values
 * the row listeners wrote. A click does nothing while argBundle is null.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

class SelectTimeOnClickListener implements android.view.View.OnClickListener {
        final SearchCoachFragmentFromHead fragment;

        SelectTimeOnClickListener(SearchCoachFragmentFromHead fragment) {
            super();
            this.fragment = fragment;
        }

        public void onClick(View v) {
            if (fragment.argBundle != null) {
                fragment.openActivity(SelectTimeOfRoomFragment.class, fragment.argBundle);
            }
        }
    }

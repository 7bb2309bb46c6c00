/*
 * Forwards each item click in the adapter view to the fragment's singAdapter, passing only the
 * clicked position to chiceState.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class AddMoreIconClickListener2 implements AdapterView.OnItemClickListener
{
    final AddMoreIconFragment fragment;
    
    AddMoreIconClickListener2(final AddMoreIconFragment myFragment) {
        this.fragment = myFragment;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        fragment.singAdapter.chiceState(n);
    }
}

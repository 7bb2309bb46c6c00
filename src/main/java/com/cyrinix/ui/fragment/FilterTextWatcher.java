/*
 * Re-filters the service city list each time the filter box's text changes.
 */
package com.cyrinix.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the city list by the text typed in the filter box.
 */
class FilterTextWatcher implements TextWatcher {
    final ServiceCityFragment fragment;

    FilterTextWatcher(ServiceCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Passes the whole current text, not just the changed part, so deletions filter too.
        ServiceCityFragment.access$3900(fragment, s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

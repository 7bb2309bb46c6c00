/*
 * Reacts to the no-preference sex option: each change calls refreshFilter first, then checking
 * clears sexValue and colors the option pink, while unchecking turns it gray.
 */
package com.cyrinix.ui.fragment;

import android.widget.CompoundButton;

import cn.evradex.yn1001.R;

class SearchYnAllCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SearchYnFragment fragment;

    SearchYnAllCheckListener(SearchYnFragment searchynfragment) {
        super();
        fragment = searchynfragment;
    }

    @Override
    public void onCheckedChanged( CompoundButton radioButton, boolean flag) {
    	// refreshFilter runs before sexValue is updated, on both check and uncheck.
    	fragment.refreshFilter();
        if (flag) {
            fragment.sexValue = "";
            fragment.noTypeRadio.setTextColor(fragment.getResources().getColor(R.color.my_pink));
        }else{
        	fragment.noTypeRadio.setTextColor(fragment.getResources().getColor(R.color.my_gray_item_text));
        }
    }

}

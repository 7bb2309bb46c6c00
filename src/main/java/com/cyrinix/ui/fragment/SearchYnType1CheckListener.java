/*
 * Reacts to the option that sets sexValue to "1": each change calls refreshFilter first, then
 * checking stores "1" and colors the option pink, while unchecking only turns it gray and leaves
 * sexValue as it was.
 */
package com.cyrinix.ui.fragment;

import android.widget.CompoundButton;

import cn.evradex.yn1001.R;

class SearchYnType1CheckListener implements CompoundButton.OnCheckedChangeListener {
    final SearchYnFragment fragment;

    SearchYnType1CheckListener(SearchYnFragment searchynfragment) {
        super();
        fragment = searchynfragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
    	fragment.refreshFilter();
        if (flag) {
            fragment.sexValue = "1";
            fragment.maleRadio.setTextColor(fragment.getResources().getColor(R.color.my_pink));
        }else{
        	fragment.maleRadio.setTextColor(fragment.getResources().getColor(R.color.my_gray_item_text));
        }
    }
}

/*
 * Reacts to the option that sets sexValue to "2": each change calls refreshFilter first, then
 * checking stores "2" and colors the option pink, while unchecking only turns it gray and leaves
 * sexValue as it was.
 */
package com.cyrinix.ui.fragment;

import android.widget.CompoundButton;

import cn.evradex.yn1001.R;

class SearchYnType2CheckListener implements CompoundButton.OnCheckedChangeListener {
    final SearchYnFragment fragment;

    SearchYnType2CheckListener(SearchYnFragment searchynfragment) {
        super();
        fragment = searchynfragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
    	fragment.refreshFilter();
        if (flag) {
            fragment.sexValue = "2";
            fragment.femaleRadio.setTextColor(fragment.getResources().getColor(R.color.my_pink));
        }else{
        	fragment.femaleRadio.setTextColor(fragment.getResources().getColor(R.color.my_gray_item_text));
        }
    }
}

/*
 * Wheel popup that applies one search filter on SearchYnFragment, chosen by tabType: 14 sets the
 * wine degree, 15 the play degree and 16 the age range. Confirming copies the selected wheel text
 * into the matching label and maps the index to string filter values, then closes the popup.
 * Cancelling only closes it.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.WheelPopupWindow;

class SearchFilterPicker extends WheelPopupWindow {
    private final SearchYnFragment searchFragment;
    private final int tabType;

    SearchFilterPicker(SearchYnFragment searchFragment, Context mContext, int wheelType, int width, int height, int tabType) {
        super(mContext, wheelType, width, height);
        this.searchFragment = searchFragment;
        this.tabType = tabType;
    }

    @Override
    public void onSelect() {

        String selectedText = searchFragment.popupHelper.getSelectedCity();
        int selectedIndex = searchFragment.popupHelper.getSelectedIndex();

        if (tabType == 14){
            searchFragment.wineDegreeText.setText(selectedText);
            if(selectedIndex==0){//不限
                searchFragment.wineDegreeValue = "";
            }else{
                // Index 0 means no filter and is stored as an empty string; later indices shift
                // down by one, so index 3 stores "2".
                searchFragment.wineDegreeValue = ""+(selectedIndex-1);
            }

        } else if (tabType == 15) {
            searchFragment.playDegreeText.setText(selectedText);
            if(selectedIndex==0){//不限
                searchFragment.playDegreeValue = "";
            }else{
                searchFragment.playDegreeValue = ""+(selectedIndex-1);
            }

        } else if (tabType == 16) {
            // Index 2 gives min "25" and max "30", and an empty bound is left open. An index above
            // 3 updates the label but keeps the previous bounds.
            searchFragment.ageText.setText(selectedText);
            if(selectedIndex==0){//不限
                searchFragment.minAgeValue = "";
                searchFragment.maxAgeValue = "";
            }else if(selectedIndex==1){//25以下
                searchFragment.minAgeValue = "";
                searchFragment.maxAgeValue = "25";
            }else if(selectedIndex==2){//25岁-30岁
                searchFragment.minAgeValue = "25";
                searchFragment.maxAgeValue = "30";
            }else if(selectedIndex==3){//30以上
                searchFragment.minAgeValue = "30";
                searchFragment.maxAgeValue = "";
            }

        }

        // Any other tabType skips every branch and only dismisses the popup.
        searchFragment.popupWindow.dismiss();
    }

    @Override
    public void onCancel() {
        searchFragment.popupWindow.dismiss();
    }
}

/*
 * Wheel popup for choosing a degree. On select it reads the choice from the fragment's
 * popupBuilder and writes it to the wine degree text when pickType is 11, or to the play degree
 * text when it is 12; any other type writes nothing. Both select and cancel close the fragment's
 * degree popup.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.WheelPopupWindow;

class ItemPickerDialog extends WheelPopupWindow {
    final CoachYogaFragment fragment;
    final int pickType;

    ItemPickerDialog(CoachYogaFragment fragment, Context context, int width, int itemWidth, int visibleCount, int pickType) {
        super(context, width, itemWidth, visibleCount);
        this.fragment = fragment;
        this.pickType = pickType;
    }

    @Override
    public void onSelect() {
        String degree = this.fragment.popupBuilder.getSelectedCity();
        if (this.pickType == 11) {
            this.fragment.wineDegreeText.setText(degree);
        } else if (this.pickType == 12) {
            this.fragment.playDegreeText.setText(degree);
        }
        this.fragment.degreePopup.dismiss();
    }

    @Override
    public void onCancel() {
        this.fragment.degreePopup.dismiss();
    }
}

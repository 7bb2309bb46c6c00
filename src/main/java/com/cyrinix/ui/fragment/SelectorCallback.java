/*
 * Copies the trimmed wheel selection into carBrandText on confirm. Cancelling leaves the text as
 * it was.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;
import android.view.View;

import com.zennotro.yzh.manager.WheelPickerPopup;

import java.util.ArrayList;

class SelectorCallback extends WheelPickerPopup {
    final CoachCarFragment fragment;

    SelectorCallback(CoachCarFragment fragment, Context context, View anchor, ArrayList items) {
        super(context, anchor, items);
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // The selection is read through the fragment's carPicker field rather than this instance.
        this.fragment.carBrandText.setText(this.fragment.carPicker.getSelectedItem().trim());
    }

    @Override
    public void onCancel() {
    }
}

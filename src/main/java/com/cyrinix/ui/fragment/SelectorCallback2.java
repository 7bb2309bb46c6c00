/*
 * Copies the trimmed wheel selection into carTransmissionText on confirm. Cancelling leaves the
 * text as it was.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;
import android.view.View;

import com.zennotro.yzh.manager.WheelPickerPopup;

import java.util.ArrayList;

class SelectorCallback2 extends WheelPickerPopup {
    final CoachCarFragment fragment;

    SelectorCallback2(CoachCarFragment fragment, Context context, View anchor, ArrayList items) {
        super(context, anchor, items);
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // Reads through the same carPicker field that SelectorCallback uses, so that field must
        // hold this popup while it is open.
        this.fragment.carTransmissionText.setText(this.fragment.carPicker.getSelectedItem().trim());
    }

    @Override
    public void onCancel() {
    }
}

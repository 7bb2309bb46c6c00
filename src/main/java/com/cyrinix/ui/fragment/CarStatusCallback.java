/*
 * Applies the user's choice from the has-car dialog to the fragment's shared state.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;
import android.view.View;

import com.zennotro.yzh.manager.HavaCarNoticeDialog;

/**
 * Has-car choice dialog; haveCar is the flag that turns on car field checks when
 * saving.
 */
class CarStatusCallback extends HavaCarNoticeDialog {
    final CoachCarFragment fragment;

    CarStatusCallback(CoachCarFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onHavaCar() {
        // Each callback dismisses the dialog and then updates the label, the haveCar flag and the
        // car info section together. This keeps the visible fields in step with what the save
        // check will require.
        this.fragment.haveCarDialog.dismiss();
        this.fragment.haveCarText.setText("\u6709\u8f66");
        this.fragment.haveCar = true;
        this.fragment.carInfoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHavaNoCar() {
        this.fragment.haveCarDialog.dismiss();
        this.fragment.haveCarText.setText("\u65e0\u8f66");
        this.fragment. haveCar = false;
        // GONE, rather than INVISIBLE, also frees the layout space the car section took.
        this.fragment.carInfoLayout.setVisibility(View.GONE);
    }
}

/*
 * Drives the right title button through two label states. In the first state, a click unlocks the
 * fields, switches the label to the second state and adjusts the company and count labels. In the
 * second state, a click validates the form in a fixed order: licence number, the two start dates,
 * the car fields when haveCar is set, and the price when priceEnabled is set. Only if all checks
 * pass does it show progress and begin the image upload at step zero. The first failing check
 * shows a toast and stops.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.util.DistanceFormatter;

import org.apache.commons.lang3.StringUtils;

class EditSaveClickListener implements View.OnClickListener {
    final CoachCarFragment fragment;

    EditSaveClickListener(CoachCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.hideKeyboard();
        // Unlike ActionButtonClickListener, this compares the label untrimmed, so extra spaces
        // match neither branch.
        if("\u7f16\u8f91".equals(this.fragment.rightTitleView.getText().toString())) {
            // Entering edit mode calls enableEditing to make the fields editable.
            this.fragment.enableEditing();
            ToastUtil.showToast(this.fragment.activityContext, "\u8fdb\u5165\u7f16\u8f91\u6a21\u5f0f");
            // Switching the label means the next click takes the save branch.
            this.fragment.inEditMode = true;
            this.fragment.rightTitleView.setText("\u4fdd\u5b58");
            // companyLocked decides which of two fixed labels companyText shows while editing.
            if(this.fragment.companyLocked) {
                this.fragment.companyText.setText("\u6240\u5c5e\u673a\u6784\u540d\u79f0");
            } else {
                this.fragment.companyText.setText("\u6240\u5c5e\u673a\u6784\u7f16\u7801");
            }

            // While editing, the character count is shown and the delete entry is hidden.
            this.fragment.introductionCountText.setVisibility(View.VISIBLE);
            this.fragment.deleteText.setVisibility(View.GONE);
        } else if("\u4fdd\u5b58".equals(this.fragment.rightTitleView.getText().toString())) {
            // a driving licence number must have 15 or 18 characters
            if(!"".equals(this.fragment.licenseNumberEdit.getText().toString().trim()) && (this.fragment.licenseNumberEdit.getText().toString().trim().length() == 15
                    || this.fragment.licenseNumberEdit.getText().toString().trim().length() == 18)) {
                // Both start dates are compared with a fixed placeholder string.
                // DatePickerCallback replaces that string with a formatted date once a date is
                // chosen.
                if("\u672a\u8bbe\u5b9a".equals(this.fragment.startDriverText.getText().toString().trim())) {
                    ToastUtil.showToast(this.fragment.activityContext, "\u8bf7\u9009\u62e9\u8d77\u59cb\u9a7e\u9a76\u65f6\u95f4");
                } else if("\u672a\u8bbe\u5b9a".equals(this.fragment.startTeachText.getText().toString().trim())) {
                    ToastUtil.showToast(this.fragment.activityContext, "\u8bf7\u9009\u62e9\u4ece\u4e1a\u8d77\u59cb\u65f6\u95f4");
                } else {
                    // haveCar is set by CarStatusCallback. Each check returns at once, so only the
                    // first missing car field produces a toast.
                    if(this.fragment.haveCar) {
                        if("".equals(this.fragment.carNumberEdit.getText().toString().trim())) {
                            ToastUtil.showToast(this.fragment.activityContext, "\u8bf7\u8f93\u5165\u8f66\u724c\u53f7");
                            return;
                        }

                        // Plate format is decided by DistanceFormatter.isCarNumber on the trimmed
                        // text.
                        if(!DistanceFormatter.isCarNumber(this.fragment.carNumberEdit.getText().toString().trim())) {
                            ToastUtil.showToast(this.fragment.activityContext, "\u8bf7\u8f93\u5165\u6b63\u786e\u683c\u5f0f\u7684\u8f66\u724c\u53f7");
                            return;
                        }

                        if("\u672a\u8bbe\u5b9a".equals(this.fragment.carBrandText.getText().toString().trim())) {
                            ToastUtil.showToast(this.fragment.activityContext, "\u8bf7\u9009\u62e9\u8f66\u8f86\u54c1\u724c");
                            return;
                        }

                        if("".equals(this.fragment.carModelsEdit.getText().toString().trim())) {
                            ToastUtil.showToast(this.fragment.activityContext, "\u8bf7\u8f93\u5165\u8f66\u578b");
                            return;
                        }

                        if("\u672a\u8bbe\u5b9a".equals(this.fragment.productionDateText.getText().toString().trim())) {
                            ToastUtil.showToast(this.fragment.activityContext, "\u8bf7\u9009\u62e9\u8f66\u8f86\u51fa\u5382\u65f6\u95f4");
                            return;
                        }

                        if("\u672a\u8bbe\u5b9a".equals(this.fragment.carTransmissionText.getText().toString().trim())) {
                            ToastUtil.showToast(this.fragment.activityContext, "\u8bf7\u9009\u62e9\u53d8\u901f\u7bb1");
                            return;
                        }
                    }

                    String price = this.fragment.servicePriceEdit.getText().toString().trim();
                    // An empty price blocks saving only when priceEnabled is set; otherwise an
                    // empty price passes.
                    if(this.fragment.priceEnabled && StringUtils.isEmpty(price)) {
                        ToastUtil.showToast(this.fragment.activityContext, "\u8bf7\u8f93\u5165\u670d\u52a1\u4ef7\u683c");
                    } else {
                        if(this.fragment.activityHelper != null && !this.fragment.activityHelper.isShowing()) {
                            this.fragment.activityHelper.show();
                        }

                        // uploadStep is reset so uploadNextImage starts from step zero each time
                        // save is pressed.
                        this.fragment.uploadStep = 0;
                        this.fragment.uploadNextImage();
                    }
                }
            } else {
                ToastUtil.showToast(this.fragment.activityContext, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u9a7e\u7167\u53f7\u7801");
            }
        }

    }
}

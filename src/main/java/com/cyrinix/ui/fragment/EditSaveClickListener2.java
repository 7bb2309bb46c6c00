/*
 * Toggles the right title button between edit and save, using its current text ("编辑" for edit,
 * "保存" for save) as the mode. Entering edit mode enables the fields, sets the editing flag,
 * retitles the button and swaps the delete button for the number text. Saving checks the required
 * fields and then starts the upload chain on the fragment. Any other title text does nothing
 * beyond hiding the keyboard.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import com.zennotro.yzh.manager.ToastUtil;

import org.apache.commons.lang3.StringUtils;

class EditSaveClickListener2 implements View.OnClickListener {
    final CoachYogaFragment fragment;

    EditSaveClickListener2(CoachYogaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.hideKeyboard();
        if ("编辑".equals(this.fragment.rightTitleView.getText().toString())) {
            this.fragment.enableEditing();
            ToastUtil.showToast(this.fragment.activityContext, "进入编辑模式");
            this.fragment.editing = true;
            this.fragment.rightTitleView.setText("保存");
            // The company label asks for the organisation name when companyLocked is set, and for
            // its code otherwise.
            if (this.fragment.companyLocked) {
                this.fragment.companyText.setText("所属机构名称");
            } else {
                this.fragment.companyText.setText("所属机构编码");
            }
            this.fragment.numberText.setVisibility(View.VISIBLE);
            this.fragment.deleteButton.setVisibility(View.GONE);
        } else if ("保存".equals(this.fragment.rightTitleView.getText().toString())) {
            // Each degree check runs only when its enable flag is set. An empty value or the "请选择"
            // placeholder stops the save with a toast.
            if (this.fragment.playDegreeEnabled) {
                String playDegree = this.fragment.playDegreeText.getText().toString().trim();
                if (StringUtils.isEmpty(playDegree) || "请选择".equals(playDegree)) {
                    ToastUtil.showToast(this.fragment.activityContext, "请选择玩度");
                    return;
                }
            }
            if (this.fragment.drinkDegreeEnabled) {
                String wineDegree = this.fragment.wineDegreeText.getText().toString().trim();
                if (StringUtils.isEmpty(wineDegree) || "请选择".equals(wineDegree)) {
                    ToastUtil.showToast(this.fragment.activityContext, "请选择酒度");
                    return;
                }
            }
            String strStartTeachTime = this.fragment.startTeachText.getText().toString().trim();
            // The "未设定" placeholder means no start date was chosen, which stops the save.
            if ("未设定".equals(strStartTeachTime)) {
                ToastUtil.showToast(this.fragment.activityContext, "请选择从业起始时间");
                return;
            }
            String servicePriceString = this.fragment.servicePriceEdit.getText().toString().trim();
            // The price is required only when priceEditable is set.
            if (this.fragment.priceEditable && StringUtils.isEmpty(servicePriceString)) {
                ToastUtil.showToast(this.fragment.activityContext, "请输入服务价格");
            } else {
                if (this.fragment.activityHelper != null && !this.fragment.activityHelper.isShowing()) {
                    this.fragment.activityHelper.show();
                }
                // stepIndex is reset to 0 before uploadNextImage, so the upload chain starts from
                // its first step.
                this.fragment.stepIndex = 0;
                this.fragment.uploadNextImage();
            }
        }
    }
}

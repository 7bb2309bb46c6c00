/*
 * Submit action for the skill picker. With at least one selected item it saves the selected ids
 * and closes with an animation; with none it keeps the screen open and shows a please-choose
 * toast.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import com.zennotro.yzh.manager.ToastUtil;

class SubmitSkillsClickListener implements View.OnClickListener {
    final AddMoreIconFragment fragment;

    SubmitSkillsClickListener(AddMoreIconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.selectedList.size() > 0) {
            this.fragment.saveIconIds(this.fragment.selectedList);
            this.fragment.finishWithAnimation();
            return;
        }
        ToastUtil.showToast(this.fragment, "请先选择陪练技能");
    }
}

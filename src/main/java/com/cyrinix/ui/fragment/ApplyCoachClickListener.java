/*
 * Handles the apply button. Without a chosen skill it only shows a toast. Otherwise it shows the
 * fragment's progress dialog if one exists and is not already up. It then stores a fresh
 * ApplyCoachTask in applyTask and starts it. That task's onPostExecute dismisses the same dialog.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import com.zennotro.yzh.manager.ToastUtil;

class ApplyCoachClickListener implements View.OnClickListener {
    final ApplyCoachFragment applyCoachFragment;

    ApplyCoachClickListener(ApplyCoachFragment applyCoachFragment) {
        this.applyCoachFragment = applyCoachFragment;
    }

    @Override
    public void onClick(View view) {
        // skillSelected is true once a skill has been chosen; without one, only a toast is shown.
        if (!applyCoachFragment.skillSelected) {
            ToastUtil.showToast(applyCoachFragment.activityContext, "请先选择技能");
        } else {
            // The null check allows a fragment with no dialog; the isShowing check avoids calling
            // show twice.
            if (applyCoachFragment.progressDialog != null) {
                if (!applyCoachFragment.progressDialog.isShowing()) {
                    applyCoachFragment.progressDialog.show();
                }
            }
            // A new task is built on each click, because a started task instance cannot be started
            // again.
            applyCoachFragment.applyTask = new ApplyCoachTask(applyCoachFragment);
            applyCoachFragment.applyTask.startTask();
        }
    }
}

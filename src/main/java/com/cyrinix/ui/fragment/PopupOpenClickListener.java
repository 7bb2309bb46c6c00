/*
 * Opens the filter options. If optionsPopup has not been built yet, head.showFilterPopup() is
 * called; otherwise the existing popup is shown below titleLayout.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class PopupOpenClickListener implements OnClickListener {

    final SiteListFragmentFromHead head;

    PopupOpenClickListener(SiteListFragmentFromHead head) {
        this.head = head;
    }

    @Override
    public void onClick(View v) {

        // 选项菜单为空时另行处理 否则直接弹出
        if (head.optionsPopup == null) {
            head.showFilterPopup();
        } else {

            head.optionsPopup.showAsDropDown(head.titleLayout);
        }
    }
}

/*
 * Closes the options popup, then starts a pull refresh of the site list, so the load task runs
 * with whatever filters the popup left on head.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class PopupDismissRefreshListener2 implements OnClickListener {
    final SiteListFragmentFromHead head;

    PopupDismissRefreshListener2(SiteListFragmentFromHead head) {
        this.head = head;
    }

    @Override
    public void onClick(View v) {

        head.optionsPopup.dismiss();
        head.siteListView.doPullRefreshing(true, 0);
    }
}

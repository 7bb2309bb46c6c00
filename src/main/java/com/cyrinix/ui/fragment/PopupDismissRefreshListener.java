/*
 * Closes the fragment's optionsPopup, then starts a pull refresh on siteListView so the list
 * reloads once the filter popup is confirmed.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

/** 确定 */
class PopupDismissRefreshListener implements View.OnClickListener
{
    final SiteListFragment fragment;

    PopupDismissRefreshListener(SiteListFragment siteListFragment)
    {
        this.fragment = siteListFragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.optionsPopup.dismiss();
        fragment.siteListView.doPullRefreshing(true, 0);
    }
}

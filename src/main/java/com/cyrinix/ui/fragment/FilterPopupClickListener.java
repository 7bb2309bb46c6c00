package com.cyrinix.ui.fragment;

import android.view.View;

/** 显示筛选弹窗 */
class FilterPopupClickListener implements View.OnClickListener
{
    final SiteListFragment fragment;

    FilterPopupClickListener(SiteListFragment siteListFragment)
    {
        this.fragment = siteListFragment;
    }

    @Override
    public void onClick(View v)
    {
        // With no popup built yet, showFilterPopup builds and shows one.
        if (null == fragment.optionsPopup)
        {
            // 加载布局
            fragment.showFilterPopup();
        }
        else
        {
            // The popup is anchored below the title bar.
            fragment.optionsPopup.showAsDropDown(fragment.titleLayout);
        }
    }
}

/*
 * Click listener that only closes head's popupWindow, so that popup must exist before any click
 * arrives.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

/** 关闭监听器 */
class DismissClickListener6 implements View.OnClickListener
{
    final SiteInfoFragmentFromHead head;

    DismissClickListener6(SiteInfoFragmentFromHead head)
    {
        this.head = head;
    }

    @Override
    public void onClick(View v)
    {
        head.popupWindow.dismiss();
    }
}

/*
 * Dismisses the fragment's optionsPopup on any touch event it receives. It returns false, so the
 * touch is not consumed and other handlers still get it.
 */
package com.cyrinix.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

/** 触摸时关闭弹窗 */
class PopupTouchListener implements View.OnTouchListener
{
    final SiteListFragment fragment;

    PopupTouchListener(SiteListFragment siteListFragment)
    {
        this.fragment = siteListFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        fragment.optionsPopup.dismiss();
        return false;

    }
}

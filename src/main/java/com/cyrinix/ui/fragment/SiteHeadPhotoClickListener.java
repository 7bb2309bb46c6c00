/*
 * Click listener for one album page: it reaches head through its SiteHeadPhotoAdapter and opens
 * head's image popup at the position captured when the page was built.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

/** 场地相册图片点击监听器 */
class SiteHeadPhotoClickListener implements View.OnClickListener

{

    final SiteHeadPhotoAdapter adapter;

    final int position;

    SiteHeadPhotoClickListener(SiteHeadPhotoAdapter adapter, int position)
    {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        adapter.head.showImagePopup(position);
    }
}

/*
 * Click listener for one album page: it reaches the fragment through its SiteInfoPhotoAdapter and
 * opens the image popup at the position captured when the page was built.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

/** 场地相册图片点击监听器 */
class SiteInfoPhotoClickListener implements View.OnClickListener

{

    final SiteInfoPhotoAdapter adapter;

    final int position;

    SiteInfoPhotoClickListener(SiteInfoPhotoAdapter adapter, int position)
    {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        adapter.fragment.showImagePopup(position);
    }
}

/*
 * Pager adapter for head's photo album. Each page is a center-cropped ImageView loaded from the
 * URL at its position. Tapping a page opens head's image popup at that position through
 * SiteHeadPhotoClickListener.
 */
package com.cyrinix.ui.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/** 场地相册翻页适配器 */
class SiteHeadPhotoAdapter extends PagerAdapter
{
    final SiteInfoFragmentFromHead head;

    private List<String> imageUrls;

    public SiteHeadPhotoAdapter(SiteInfoFragmentFromHead siteInfoFragmentFromHead, List<String> imageUrls)
    {
        this.head = siteInfoFragmentFromHead;
        this.imageUrls = imageUrls;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View)object);
    }

    @Override
    public int getCount()
    {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position)
    {
        ImageView imageView = new ImageView(head.activityContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        head.imageLoader.displayImage(imageUrls.get(position), imageView, head.imageOptions);
        // Each page gets its own listener holding its fixed position, so the popup opens on the
        // image that was tapped.
        imageView.setOnClickListener(new SiteHeadPhotoClickListener(this, position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // The page object is the ImageView itself, so an identity check is enough to match them.
        return view == object;
    }
}

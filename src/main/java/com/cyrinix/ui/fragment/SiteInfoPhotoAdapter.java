/*
 * Pager adapter for SiteInfoFragment's photo album. Each page is a center-cropped ImageView loaded
 * from the URL at its position. Tapping a page opens the fragment's image popup at that position
 * through SiteInfoPhotoClickListener.
 */
package com.cyrinix.ui.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/** 场地相册翻页适配器 */
class SiteInfoPhotoAdapter extends PagerAdapter
{
    final SiteInfoFragment fragment;

    private List<String> imageUrls;

    public SiteInfoPhotoAdapter(SiteInfoFragment siteInfoFragment, List<String> imageUrls)
    {
        this.fragment = siteInfoFragment;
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
        ImageView imageView = new ImageView(fragment.activityContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        fragment.imageLoader.displayImage(imageUrls.get(position), imageView, fragment.imageOptions);
        // Each page gets its own listener holding its fixed position, so the popup opens on the
        // image that was tapped.
        imageView.setOnClickListener(new SiteInfoPhotoClickListener(this, position));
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

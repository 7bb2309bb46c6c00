/*
 * Pager adapter that shows one full image per URL, loading each one through the fragment's image
 * loader with its image options.
 */
package com.cyrinix.ui.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.evradex.yn1001.R;

import java.util.List;

public class HeadImagePagerAdapter extends PagerAdapter {

    final RoomListFragmentFromHead fragment;
    private List<String> imageUrls;

    public HeadImagePagerAdapter(RoomListFragmentFromHead fragment, List imageUrls) {
        this.fragment = fragment;
        this.imageUrls = imageUrls;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The count is read from the list on every call, so any change to the list must be
        // followed by notifyDataSetChanged on this adapter.
        return this.imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh page view is inflated for every position and nothing is recycled; destroyItem
        // removes it again.
        View view = View.inflate(fragment.activityContext,
                R.layout.item_viewpager_show_image, null);
        ImageView imageView = (ImageView) view
                .findViewById(R.id.iv_item_viewpager_show_image);
        fragment.imageLoader.displayImage(imageUrls.get(position), imageView,
                fragment.imageOptions);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // An identity comparison is enough because instantiateItem returns the page view itself as
        // the key object.
        return arg0 == (arg1);
    }

}

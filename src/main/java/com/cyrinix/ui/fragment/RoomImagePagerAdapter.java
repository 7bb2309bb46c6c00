/*
 * Pager adapter that gives the room list screen's image popup one page per image URL. Each page is
 * inflated from a layout and its image is loaded through the fragment's image loader and options.
 * Pages are added to the container when created and removed when destroyed. The view itself is
 * returned as the page key.
 */
package com.cyrinix.ui.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.evradex.yn1001.R;

import java.util.List;

public class RoomImagePagerAdapter extends PagerAdapter {
    /**
     * The list reference is stored as passed in, so getCount reports its current size.
     */
    private List<String> imageUrls;
    final com.cyrinix.ui.fragment.RoomListFragment fragment;


    public RoomImagePagerAdapter(RoomListFragment f, List list) {
        super();
        this.fragment = f;

        this.imageUrls = list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(fragment.activityContext, R.layout.item_viewpager_show_image, null);
        ImageView imageIV = (ImageView) view.findViewById(R.id.iv_item_viewpager_show_image);
        // The image loads through the fragment's loader, so its display options apply to every
        // page.
        fragment.imageLoader.displayImage(imageUrls.get(position), imageIV, fragment.imageOptions);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

}

/*
 * Pager adapter for the coach picture viewer. It shows views prebuilt in fragment.pageViews but
 * counts pages by fragment.picUrls.
 */
package com.cyrinix.ui.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class PicturePagerAdapter extends PagerAdapter {
	final ShowPicturesOfCoachInfoFragment fragment;

	public PicturePagerAdapter(ShowPicturesOfCoachInfoFragment pager) {
		fragment = pager;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// pageViews must hold at least as many views as picUrls has URLs, or instantiateItem fails
		// on a missing index.
		return fragment.picUrls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(fragment.pageViews.get(position));
		return fragment.pageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so an identity comparison is
		// enough.
		return view == object;
	}
}

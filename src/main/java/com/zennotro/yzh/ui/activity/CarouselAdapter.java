/*
 * Feeds a ViewPager with carousel images taken from a photo list, using MainActivity's shared page
 * count, auto-scroll handler and image loader. The constructor sets the activity's page count and
 * starts or stops its auto-scroll. Each page is an ImageView whose position is mapped back onto
 * the photo list by remainder.
 */
package com.zennotro.yzh.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zennotro.yzh.bean.showpicture.CarouselPhoto;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CarouselAdapter extends PagerAdapter {

	private List<CarouselPhoto> photos = null;
	
	final MainActivity activity;

	public CarouselAdapter(MainActivity a, List p) {
		this.activity = a;
		photos = p;

		// A null or empty list leaves the activity's page count and auto-scroll state as they
		// were.
		if (photos != null && photos.size() > 0) {

			// One photo gives a single page and removes the auto-scroll callback; more photos give
			// 1000 pages, so the pager can keep scrolling past the end of the list.
			if (photos.size() == 1) {
				activity.pageSize = 1;
				if (activity.handler != null) {
					activity.handler.removeCallbacks(activity.runnable);
					activity.handler = null;
					activity.runnable = null;
				}

			} else {
				activity.pageSize = 1000;
				if (activity.handler == null) {
					activity.startAutoScroll();
				}

			}

		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		View child = (View) object;
		container.removeView(child);
	}

	@Override
	public int getCount() {

		return activity.pageSize;

	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		ImageView childView = new ImageView(activity);
		childView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Positions wrap around the list: with 3 photos, position 7 shows photo 7 % 3 = 1.
		final CarouselPhoto photo = photos.get(position % photos.size());

		if (photo != null && photo.getPhotoUrl() != null
				&& !StringUtils.isEmpty(photo.getPhotoUrl().getUri())) {
			activity.imageLoader.displayImage(photo.getPhotoUrl().getUri(), childView,
					activity.imageOptions);
		} else {
			// Without a usable photo URI, a bundled drawable is loaded through the same image
			// loader and options.
			activity.imageLoader.displayImage("drawable://2130837780",
					childView, activity.imageOptions);
		}

		childView.setOnClickListener(new CarouselClickListener(this,photo));
		
		container.addView(childView);

		return childView;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {

		// instantiateItem returns the ImageView itself as the page key, so identity comparison
		// matches a page to its view.
		return arg0 == arg1;
	}

}

/*
 * Supplies GuideActivity's ViewPager with one full-page ImageView per entry of guideImages, and
 * uses each view itself as its page key.
 */
package com.zennotro.yzh.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class GuidePagerAdapter extends PagerAdapter
{
	final GuideActivity activity;

	public GuidePagerAdapter(GuideActivity guideActivity)
	{
		this.activity = guideActivity;
	}

	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View)object);
	}

	public int getCount()
	{
		return this.activity.guideImages.length;
	}

	public Object instantiateItem(ViewGroup container, int position)
	{
		ImageView imageView;
		// Any failure while building or adding the view yields null as the page object.
		try
		{
			imageView = new ImageView(this.activity);

			imageView.setBackgroundResource(this.activity.guideImages[position]);
			((ViewPager)container).addView(imageView);
			
		}
		catch(Exception e)
		{
			imageView=null;
		}
		return imageView;	
	}

	public boolean isViewFromObject(View view, Object object)
	{
		// instantiateItem returns the view as its key, so an identity comparison is enough.
		return view == object;
	}
}

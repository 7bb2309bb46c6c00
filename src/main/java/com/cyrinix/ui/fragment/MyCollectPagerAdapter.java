/*
 * Pages a fixed list of BaseView objects in a ViewPager for MyCollectFragment2. Each page's view
 * is added and removed as the pager asks, and tab titles come from fragment.tabTitles, which needs
 * at least one entry per page.
 */
package com.cyrinix.ui.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.zennotro.yzh.ui.coach.BaseView;

import java.util.List;

class MyCollectPagerAdapter extends PagerAdapter {

	private List<BaseView> pages;
	final MyCollectFragment2 fragment;

	public MyCollectPagerAdapter(MyCollectFragment2 fragment, List views) {
		this.fragment = fragment;
		this.pages = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position).getView());
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {

		return fragment.tabTitles[position];
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		((ViewPager) container).addView(pages.get(position).getView(), 0);
		return pages.get(position).getView();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so an identity check is enough
		// to match a view to its page.
		return view == object;
	}
}

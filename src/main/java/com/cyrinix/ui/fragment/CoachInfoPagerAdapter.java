/*
 * Feeds the coach profile's ViewPager from a list of BaseView pages and uses each page's getView
 * as the pager item. Tab titles come from the fragment's tabTitles by position, so tabTitles needs
 * at least as many entries as the list.
 */
package com.cyrinix.ui.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.zennotro.yzh.ui.coach.BaseView;

import java.util.List;

class CoachInfoPagerAdapter extends PagerAdapter {
	private List<BaseView> pageViews;
	final CoachInfoFragment coachFragment;
	
    public CoachInfoPagerAdapter(CoachInfoFragment coachfragment, List list) {
		super();
    	coachFragment = coachfragment;
        pageViews = list;
    }

    public int getCount() {
		return pageViews.size();
	}
    
    public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        ((ViewPager)viewgroup).removeView(pageViews.get(i).getView());
    }

    public CharSequence getPageTitle(int i) {
        return coachFragment.tabTitles[i];
    }

    /**
     * The view is added at child index 0 and returned as the item key, which is what the identity
     * check in isViewFromObject relies on.
     */
    public Object instantiateItem(ViewGroup viewgroup, int i) {
        ((ViewPager)viewgroup).addView((View)pageViews.get(i).getView(), 0);
        return ((View)pageViews.get(i).getView());
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}

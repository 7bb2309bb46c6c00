/*
 * Builds the swipe menu for each coach row: one item with a red background, 90 dp wide, with a
 * white title of size 20. Clicks on it are handled by MenuItemClickHandler.
 */
package com.zennotro.yzh.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.zennotro.yzh.ui.swipemenulistview.SwipeMenu;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuCreator;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuItem;
import com.zennotro.yzh.util.DensityUtil;

class SwipeMenuBuilder implements SwipeMenuCreator {
	final MainActivity activity;

	SwipeMenuBuilder(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem item=new SwipeMenuItem(activity.getApplicationContext());
		item.setBackground(new ColorDrawable(Color.rgb(0xFF, 0
				, 0)));
		// The width is given in dp and converted to pixels for the current screen with
		// DensityUtil.
		item.setWidth(DensityUtil.dip2px(90, activity.getApplicationContext()));
		item.setTitle("选Ta");
		// 0xFFFFFFFF is opaque white in ARGB.
		item.setTitleColor(0xFFFFFFFF);
		item.setTitleSize(20);
		menu.addMenuItem(item);
	}
}

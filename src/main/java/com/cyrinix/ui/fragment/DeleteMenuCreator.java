package com.cyrinix.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.zennotro.yzh.ui.swipemenulistview.SwipeMenu;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuCreator;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuItem;
import com.zennotro.yzh.util.DensityUtil;

/**
 * Builds one red delete item for each swipe row.
 */
class DeleteMenuCreator implements SwipeMenuCreator {
	final MyFragmentYn fragment;

	DeleteMenuCreator(MyFragmentYn fragment) {
		this.fragment = fragment;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem item = new SwipeMenuItem(fragment.getApplicationContext());
		item.setBackground(new ColorDrawable(Color.rgb(255, 0, 0)));
		// Width is 75 dp, converted to pixels for the current screen density.
		item.setWidth(DensityUtil.dp2px(75, fragment.getApplicationContext()));
		item.setTitle("删除");
		item.setTitleColor(Color.WHITE);
		item.setTitleSize(20);
		menu.addMenuItem(item);
	}
}

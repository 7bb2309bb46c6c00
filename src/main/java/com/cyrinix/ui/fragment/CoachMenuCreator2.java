package com.cyrinix.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.zennotro.yzh.ui.swipemenulistview.SwipeMenu;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuCreator;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuItem;

/**
 * Builds the single swipe action of each coach row, a red delete item 90 dip wide.
 */
class CoachMenuCreator2 implements SwipeMenuCreator{

	final SortCollectCoachFragment fragment;
	
	CoachMenuCreator2(SortCollectCoachFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void create(SwipeMenu menu) {
		// create "delete" item
		SwipeMenuItem deleteItem = new SwipeMenuItem(
				fragment.getApplicationContext());
		// set item width
		deleteItem.setWidth(fragment.dipToPx(90));
		// set item background
		deleteItem.setBackground(new ColorDrawable(Color.rgb(255,
				0, 0)));
		// set item title
		deleteItem.setTitle("删除");
		// set item title fontsize
		deleteItem.setTitleColor(Color.WHITE);
		// The title size is passed as 18 with no unit conversion here.
		deleteItem.setTitleSize(18);
		// add to menu
		menu.addMenuItem(deleteItem);
	}

}

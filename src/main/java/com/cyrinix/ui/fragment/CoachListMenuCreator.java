/*
 * Builds the swipe menu for each coach row. The menu has one item: a red background 90 dp wide
 * with a white title of size 20. CoachListMenuItemListener sees this item as menu index 0.
 */
package com.cyrinix.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.zennotro.yzh.ui.swipemenulistview.SwipeMenu;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuCreator;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuItem;

class CoachListMenuCreator implements SwipeMenuCreator {
	final CoachListOfCompanyFragment coachFragment;
	
	CoachListMenuCreator(
			CoachListOfCompanyFragment coachListfragment) {
        this.coachFragment = coachListfragment;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem item2 = new SwipeMenuItem(coachFragment.getApplicationContext());
        item2.setBackground(new ColorDrawable(Color.rgb(0xFF, 0, 0)));
        item2.setWidth(coachFragment.dpToPx(90));
        item2.setTitle("\u9009Ta");
        item2.setTitleColor(Color.WHITE);
        item2.setTitleSize(20);
        menu.addMenuItem(item2);
    }
}

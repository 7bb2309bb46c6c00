/*
 * Builds each row's swipe menu with one item: red, 90 dp wide, titled 删除 in white at size 18. As
 * the only item, it has index 0, which CollectSwipeMenuItemListener treats as delete.
 */
package com.cyrinix.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.zennotro.yzh.ui.swipemenulistview.SwipeMenu;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuCreator;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuItem;

class CollectSwipeMenuCreator implements SwipeMenuCreator {

	final MyCollectFragment fragment;
	CollectSwipeMenuCreator(MyCollectFragment fragment){
		this.fragment = fragment;
	}
    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem item = new SwipeMenuItem(fragment.getApplicationContext());
        // dpToPx turns the 90 dp width into pixels for this device.
        item.setWidth(fragment.dpToPx(90));
        item.setBackground(new ColorDrawable(Color.rgb(255, 0, 0)));
        item.setTitle("删除");
        item.setTitleColor(Color.WHITE);
        item.setTitleSize(18);
        menu.addMenuItem(item);
    }

}

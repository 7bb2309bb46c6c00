/*
 * Builds the single swipe action for each coach row: a red button 90 dp wide, converted to pixels
 * by the fragment, with a white title at size 20. Being the only item added, it arrives as index 0
 * in CoachMenuItemClickListener.
 */
package com.cyrinix.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.zennotro.yzh.ui.swipemenulistview.SwipeMenu;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuCreator;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuItem;

class CoachMenuCreator implements SwipeMenuCreator {
    final SearchCoachFragment fragment;
    CoachMenuCreator(SearchCoachFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void create(SwipeMenu menu) {
        // A new item is created on every call, so each row gets its own button.
        SwipeMenuItem openItem = new SwipeMenuItem( fragment.getApplicationContext());

        // 设置颜色
        openItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x00,0x00)));
        // 设置宽度
        openItem.setWidth(fragment.dipToPx(90));
        //设置按钮文字
        openItem.setTitle("\u9009Ta");
        //设置字体颜色
        openItem.setTitleColor(Color.WHITE);
        //设置字体大小
        openItem.setTitleSize(20);
        //加入到按钮
        menu.addMenuItem(openItem);
    }
}

/*
 * Builds the swipe menu for each coach row as a single red item with white title text of size 20.
 * The item is 90 dp wide, converted to pixels by the fragment. Being the only item, it is index 0,
 * the index CoachMenuItemClickListener2 acts on.
 */
package com.cyrinix.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.zennotro.yzh.ui.swipemenulistview.SwipeMenu;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuCreator;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuItem;

class CoachSwipeMenuCreator implements SwipeMenuCreator {
        final SearchCoachFragmentFromHead fragment;
        CoachSwipeMenuCreator(SearchCoachFragmentFromHead fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void create(SwipeMenu menu) {
            SwipeMenuItem openItem = new SwipeMenuItem(fragment.getApplicationContext());
            openItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0, 0)));
            // dipToPx turns the width into pixels so the button keeps the same physical size
            // across screen densities.
            openItem.setWidth(fragment.dipToPx(90));
            openItem.setTitle("选Ta");
            openItem.setTitleColor(0xFFFFFFFF);
            openItem.setTitleSize(20);
            menu.addMenuItem(openItem);
        }
    }

package com.zennotro.yzh.ui.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The items behind one list row, in the order they were added (their index is what the click
 * listener gets).
 */
public class SwipeMenu {

    /**
     * Package access so SwipeRow can read the items when it builds its buttons.
     */
    final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}

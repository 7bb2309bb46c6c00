package com.zennotro.yzh.ui.swipemenulistview;

/**
 * Told when an item of a row's swipe menu is tapped: the row's position, its menu and the item's
 * index in the menu.
 */
public interface SwipeMenuItemClickListener {

    /**
     * Called before the row closes; position is the adapter position of the row's item.
     */
    void onMenuItemClick(int position, SwipeMenu menu, int index);
}

package com.zennotro.yzh.ui.swipemenulistview;

/**
 * Fills the swipe menu of a list row with its items.
 */
public interface SwipeMenuCreator {

    /**
     * Called once for each new row view; recycled rows keep the menu they got then.
     */
    void create(SwipeMenu menu);
}

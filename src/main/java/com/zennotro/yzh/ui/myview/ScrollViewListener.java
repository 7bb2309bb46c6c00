package com.zennotro.yzh.ui.myview;

/**
 * Told each time a MyScrollViewWithListen scrolls.
 */
public interface ScrollViewListener {

    /**
     * x and y are the new scroll offsets; oldx and oldy are the previous ones.
     */
    void onScrollChanged(MyScrollViewWithListen scrollView, int x, int y, int oldx, int oldy);
}

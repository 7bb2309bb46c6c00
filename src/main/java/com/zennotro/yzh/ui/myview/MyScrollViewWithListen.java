/*
 * Forwards every scroll change of this ScrollView to one ScrollViewListener, passing itself along
 * with the new and old scroll offsets.
 */
package com.zennotro.yzh.ui.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that tells a listener each time it scrolls.
 */
public class MyScrollViewWithListen extends ScrollView {

    /**
     * Holds one listener only; setting another replaces it, and setting null stops the calls.
     */
    private ScrollViewListener scrollViewListener;

    public MyScrollViewWithListen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // With no listener set, scrolls still happen but go unreported.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}

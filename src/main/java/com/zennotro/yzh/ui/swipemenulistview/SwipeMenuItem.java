package com.zennotro.yzh.ui.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: its width in pixels, background and title.
 */
public class SwipeMenuItem {

    /**
     * Used as the button's layout width in pixels; the open menu is as wide as all widths added.
     */
    int width;
    Drawable background;
    String title;
    /**
     * An ARGB color passed to setTextColor.
     */
    int titleColor;
    /** In sp. */
    int titleSize;

    /**
     * The context is not kept.
     */
    public SwipeMenuItem(Context context) {
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }
}

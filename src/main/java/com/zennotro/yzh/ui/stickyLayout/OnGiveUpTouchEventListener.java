package com.zennotro.yzh.ui.stickyLayout;

import android.view.MotionEvent;

/**
 * Asked by a StickyLayout whose header is folded away whether it may take a downward drag to
 * unfold it (true) or leave the drag to its content (false).
 */
public interface OnGiveUpTouchEventListener {

    /**
     * Also called on every down, where the answer is ignored.
     */
    boolean giveUpTouchEvent(MotionEvent event);
}

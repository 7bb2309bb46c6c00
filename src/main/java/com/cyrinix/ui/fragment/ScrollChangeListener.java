/*
 * Hides the drive-count popup while the scroll view moves and restores it once scrolling settles.
 * lastScrollY remembers the previous y. A callback whose y differs from it counts as movement, and
 * one reporting the same y again counts as settled.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.ui.myview.MyScrollViewWithListen;
import com.zennotro.yzh.ui.myview.ScrollViewListener;

/**
 * 驾驶进度 scrollview 滚动监听
 */
class ScrollChangeListener implements ScrollViewListener {
    final MakeFreeRideOrderFragment fragment;
    int lastScrollY;

    ScrollChangeListener(MakeFreeRideOrderFragment fragment) {
        this.fragment = fragment;
        lastScrollY = 0;
    }

    @Override
    public void onScrollChanged(MyScrollViewWithListen myScrollViewWithListen, int x, int y, int oldx, int oldy) {
        if (lastScrollY != y) {
            if (fragment.driveCountPopup != null && fragment.driveCountPopup.isShowing()) {
                fragment.driveCountPopup.dismiss();
                fragment.driveCountPopup = null;
            }
        } else {
            // 位置不再变化时重新显示
            int progress = fragment.driveLevelSeekBar.getProgress();
            fragment.showDriveCountPopup(progress);
        }
        // This is updated on every callback. If y goes from 100 to 120, the popup is dismissed; a
        // following callback at 120 shows it again for the current seek bar progress.
        lastScrollY = y;
    }
}

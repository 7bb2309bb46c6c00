/*
 * A transform listener that finishes the image detail activity when the image view reports
 * transform value 2, and ignores every other value.
 */
package com.zennotro.yzh.ui.activity;

import com.zennotro.yzh.ui.showbigimage.TransformListener;

class SpaceImageDetailFinishListener implements TransformListener {
    final SpaceImageDetailActivity activity;

    SpaceImageDetailFinishListener(SpaceImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTransform(int transform) {
        if (transform == 2) {
            activity.finish();
        }
    }
}

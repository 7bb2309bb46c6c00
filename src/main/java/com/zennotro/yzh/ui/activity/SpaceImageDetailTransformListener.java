/*
 * A transform listener created by the image click listener. On transform value 2, it finishes the
 * activity reached through that click listener; it ignores other values.
 */
package com.zennotro.yzh.ui.activity;

import com.zennotro.yzh.ui.showbigimage.TransformListener;

class SpaceImageDetailTransformListener implements TransformListener {
    final SpaceImageDetailClickListener clickListener;

    SpaceImageDetailTransformListener(SpaceImageDetailClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onTransform(int transform) {
        if(transform == 2) {
            clickListener.activity.finish();
        }
    }
}

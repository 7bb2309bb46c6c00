/*
 * On click, this installs a transform listener that finishes the activity when transform 2 is
 * reported, then starts the image view's transformOut.
 */
package com.zennotro.yzh.ui.activity;

import android.view.View;

class SpaceImageDetailClickListener implements View.OnClickListener{
    final SpaceImageDetailActivity activity;

    SpaceImageDetailClickListener(SpaceImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The listener is set before transformOut so that a report from that transform is caught.
        activity.imageView.setOnTransformListener(new SpaceImageDetailTransformListener(this));
        activity.imageView.transformOut();
    }
}

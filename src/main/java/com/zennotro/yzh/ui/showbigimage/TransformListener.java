package com.zennotro.yzh.ui.showbigimage;

/**
 * Told when a SmoothImageView's transform ends: 1 after transformIn, 2 after transformOut.
 */
public interface TransformListener {

    /**
     * The value tells which transform just ended; it is called once for each finished transform.
     */
    void onTransform(int transform);
}

package com.zennotro.yzh.ui.showbigimage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.widget.ImageView;

/**
 * A full-screen image view that grows out of the small picture it was opened from (transformIn)
 * and shrinks back into it (transformOut), telling the TransformListener when either ends.
 */
public class SmoothImageView extends ImageView {

    private int originalWidth;
    private int originalHeight;
    private int originalX;
    private int originalY;
    private TransformListener transformListener;
    /**
     * Set when transformIn comes before layout; cleared once the grow has started.
     */
    private boolean pendingIn;

    public SmoothImageView(Context context) {
        super(context);
    }

    /** The small picture's size and its position on screen. */
    public void setOriginalInfo(int width, int height, int locationX, int locationY) {
        originalWidth = width;
        originalHeight = height;
        originalX = locationX;
        originalY = locationY;
    }

    public void setOnTransformListener(TransformListener listener) {
        transformListener = listener;
    }

    /** Grows from the small picture; waits for this view's size if it has none yet. */
    public void transformIn() {
        // The scale divides by this view's width, which is 0 before layout, so the grow waits for
        // onSizeChanged.
        if (getWidth() == 0) {
            pendingIn = true;
        } else {
            transform(1);
        }
    }

    public void transformOut() {
        transform(2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first real size after a waiting transformIn starts the grow.
        if (pendingIn && w > 0) {
            pendingIn = false;
            transform(1);
        }
    }

    private void transform(final int state) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        // For example, a picture 200 wide in a view 1080 wide gives about 0.185.
        float scaleX = originalWidth / (float) getWidth();
        float scaleY = originalHeight / (float) getHeight();
        // Moves this view's centre onto the small picture's centre.
        float dx = originalX + originalWidth / 2f - location[0] - getWidth() / 2f;
        float dy = originalY + originalHeight / 2f - location[1] - getHeight() / 2f;
        // Growing jumps to the small picture's pose, then animates back to normal. Shrinking
        // animates from the current pose to the small picture.
        if (state == 1) {
            setScaleX(scaleX);
            setScaleY(scaleY);
            setTranslationX(dx);
            setTranslationY(dy);
            scaleX = 1;
            scaleY = 1;
            dx = 0;
            dy = 0;
        }
        // The listener is set again on every transform, so only the latest one reports.
        animate().scaleX(scaleX).scaleY(scaleY).translationX(dx).translationY(dy).setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (transformListener != null) {
                            // Reports 1 after growing and 2 after shrinking.
                            transformListener.onTransform(state);
                        }
                    }
                });
    }
}

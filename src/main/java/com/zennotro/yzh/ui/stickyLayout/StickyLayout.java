/*
 * Records the header's full height at the first layout where the header has a nonzero height. It
 * then intercepts vertical drags that pass the touch slop and outweigh any horizontal movement. It
 * takes upward drags while any part of the header shows, and downward drags while the header is
 * partly folded and the listener agrees. Intercepted moves resize the header by each step's
 * distance, clamped between zero and the full height. On lift, the header snaps fully open or shut
 * around half that height.
 */
package com.zennotro.yzh.ui.stickyLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header that an upward drag folds away and a downward
 * drag unfolds again, the latter only when the OnGiveUpTouchEventListener allows it (for example
 * when the content below is scrolled to its top). Other drags go to the content.
 */
public class StickyLayout extends LinearLayout {

    private OnGiveUpTouchEventListener giveUpTouchEventListener;
    private final int touchSlop;
    /** The header's unfolded height, taken at the first layout. */
    private int headerHeight = -1;
    private float downX;
    private float downY;
    /**
     * Y position of the previous event handled here; it is set on the down event and after each
     * touch event, so each move adds only its own step.
     */
    private float lastY;

    public StickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnGiveUpTouchEventListener(OnGiveUpTouchEventListener listener) {
        giveUpTouchEventListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Until a nonzero header height has been seen, both touch methods pass every event on.
        if (headerHeight < 0 && getChildCount() > 0 && getChildAt(0).getHeight() > 0) {
            headerHeight = getChildAt(0).getHeight();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            lastY = downY;
            if (giveUpTouchEventListener != null) {
                giveUpTouchEventListener.giveUpTouchEvent(ev);
            }
            return false;
        case MotionEvent.ACTION_MOVE:
            float dy = ev.getY() - downY;
            if (headerHeight < 0 || Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(ev.getX() - downX)) {
                return false;
            }
            int current = getChildAt(0).getHeight();
            // An upward drag is taken only if some of the header is still showing to fold.
            if (dy < 0) {
                return current > 0;
            }
            return current < headerHeight && giveUpTouchEventListener != null
                    && giveUpTouchEventListener.giveUpTouchEvent(ev);
        default:
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (headerHeight < 0) {
            return false;
        }
        View header = getChildAt(0);
        // Before any drag, the header's height parameter may be MATCH_PARENT or WRAP_CONTENT, both
        // negative, so the laid-out height is used instead.
        int height = header.getLayoutParams().height >= 0 ? header.getLayoutParams().height : header.getHeight();
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_MOVE:
            // The first move handled here adds the whole distance from the down point, because
            // lastY still holds that point.
            setHeaderHeight(header, (int) (height + ev.getY() - lastY));
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Snaps by half: with a full height of 200, letting go at 120 opens the header to 200,
            // while letting go at 80 closes it to 0.
            setHeaderHeight(header, height > headerHeight / 2 ? headerHeight : 0);
            break;
        default:
            break;
        }
        lastY = ev.getY();
        return true;
    }

    private void setHeaderHeight(View header, int height) {
        ViewGroup.LayoutParams params = header.getLayoutParams();
        // Clamped so the header never goes negative or grows past the full height recorded at
        // layout.
        params.height = Math.max(0, Math.min(height, headerHeight));
        header.setLayoutParams(params);
    }
}

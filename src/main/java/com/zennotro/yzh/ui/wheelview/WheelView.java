/*
 * Draws the current item centred between two lines, with half the visible count of neighbours on
 * each side plus one more each way for rows sliding in. A drag adds to offset; each time the
 * offset passes half an item height, the offset moves back by one item height and currentItem
 * steps by one through setCurrentItem, which clamps the index and notifies the listeners. Any
 * action other than down or move resets the offset, so the items snap back to their places.
 */
package com.zennotro.yzh.ui.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zennotro.yzh.ui.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the current item in the middle, its neighbours above and below. Dragging
 * moves the current item by one for every item height; each change is told to the listeners.
 */
public class WheelView extends View {

    /**
     * Null until setViewAdapter; drawing does nothing while it is null.
     */
    private ArrayWheelAdapter<?> adapter;
    private int currentItem;
    /**
     * Five rows by default; the preferred height is itemHeight times this.
     */
    private int visibleItems = 5;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 36 dp in pixels; the row spacing and the drag step both come from it.
     */
    private final int itemHeight;
    /**
     * Finger y at the previous event, so each move adds only the change since then.
     */
    private float lastY;
    /** How far the items are dragged off their places, less than half an item. */
    private float offset;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(18 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) (36 * density);
    }

    /** Sets the items; the current item stays, moved into the new range if it lies beyond. */
    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // With 3 items a current item of 7 becomes 2; with no items the outer max keeps it at 0.
        currentItem = Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // The listeners are called only when the clamped index differs from the current one.
        index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        invalidate();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onWheelChanged(this, old, index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize gives the wanted height unless the parent's spec limits it; the width
        // follows the parent.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        float centerY = getHeight() / 2f;
        // Half of ascent plus descent is negative, so subtracting it lowers the baseline until the
        // text's middle sits on the row centre.
        float textShift = (paint.ascent() + paint.descent()) / 2;
        // With 5 visible the rows run from -3 to 3: two each side in view and one more each way
        // that the offset can slide in.
        for (int i = -visibleItems / 2 - 1; i <= visibleItems / 2 + 1; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= adapter.getItemsCount()) {
                continue;
            }
            paint.setColor(i == 0 ? 0xFF333333 : 0xFF999999);
            canvas.drawText(adapter.getItemText(index).toString(), getWidth() / 2f,
                    centerY + i * itemHeight + offset - textShift, paint);
        }
        paint.setColor(0xFFCCCCCC);
        // The two lines bound the middle row, half an item above and below the centre.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastY = event.getY();
            // The parent is asked not to intercept, so a scrolling container around the wheel does
            // not take its vertical drags.
            getParent().requestDisallowInterceptTouchEvent(true);
            break;
        case MotionEvent.ACTION_MOVE:
            offset += event.getY() - lastY;
            lastY = event.getY();
            // Dragging down brings earlier items: with 36-pixel items an offset of 20 becomes -16
            // and the index drops by one; at the first item the offset is left to grow.
            while (offset > itemHeight / 2f && currentItem > 0) {
                offset -= itemHeight;
                setCurrentItem(currentItem - 1);
            }
            // Dragging up moves to later items the same way, stopping at the last index.
            while (offset < -itemHeight / 2f && currentItem < adapter.getItemsCount() - 1) {
                offset += itemHeight;
                setCurrentItem(currentItem + 1);
            }
            invalidate();
            break;
        default:
            offset = 0;
            invalidate();
            break;
        }
        // Every event is consumed so that the wheel keeps receiving the rest of its gesture.
        return true;
    }
}

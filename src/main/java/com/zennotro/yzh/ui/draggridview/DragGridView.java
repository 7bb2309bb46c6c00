package com.zennotro.yzh.ui.draggridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * A grid whose items can be moved: a long press picks an item up, and while the finger moves the
 * item takes the place of the cell under it. The adapter does the moving (DragCallback).
 */
public class DragGridView extends GridView implements AdapterView.OnItemLongClickListener {

    /** Whether the cells show their delete marks. */
    public boolean isShow;
    /**
     * INVALID_POSITION means no item is being dragged.
     */
    private int dragPosition = INVALID_POSITION;

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(this);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a DragCallback adapter the long press is not consumed and nothing is picked up.
        if (!(getAdapter() instanceof DragCallback)) {
            return false;
        }
        dragPosition = position;
        ((DragCallback) getAdapter()).setHideItem(position);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            // The grid scrolls its own cells; the layouts around it leave the gesture to it.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return super.onTouchEvent(ev);
        }
        DragCallback callback = (DragCallback) getAdapter();
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            // A move over empty space or over the dragged cell itself changes nothing.
            if (position != INVALID_POSITION && position != dragPosition) {
                callback.reorderItems(dragPosition, position);
                callback.setHideItem(position);
                // The dragged item now sits at the new position, so the next move starts from
                // there.
                dragPosition = position;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // -1 shows every cell again.
            callback.setHideItem(-1);
            dragPosition = INVALID_POSITION;
            // The grid's own press handling of this gesture ends here too.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        // While an item is dragged, every event is consumed, so the grid does not scroll.
        return true;
    }
}

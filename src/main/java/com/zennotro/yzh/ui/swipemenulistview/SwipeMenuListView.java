/*
 * Wraps the callers' adapter so that each row is a SwipeRow: their view, with a menu laid out past
 * its right edge, slid by scrolling the row sideways. onTouchEvent follows one gesture at a time
 * in shared fields. ACTION_DOWN picks touchRow and closes any other open row. ACTION_MOVE claims a
 * mostly sideways move as a swipe and scrolls that row. ACTION_UP or ACTION_CANCEL lets the row
 * settle open or shut and records it in openRow. Menu taps come back through SwipeRow.onClick to
 * onMenuItemClick, which reports the tap and closes the row.
 */
package com.zennotro.yzh.ui.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * A ListView whose rows slide left under the finger to reveal a menu that the SwipeMenuCreator
 * builds; a tap on a menu item calls the SwipeMenuItemClickListener and closes the menu.
 */
public class SwipeMenuListView extends ListView {

    /**
     * Asked only when MenuAdapter.getView builds a new SwipeRow; a recycled row keeps the menu it
     * was built with, so a creator set later affects only rows created afterwards.
     */
    private SwipeMenuCreator menuCreator;
    /**
     * May be null; a menu tap then only closes the row.
     */
    private SwipeMenuItemClickListener menuItemClickListener;

    /**
     * Sideways distance in pixels a finger must pass before a swipe starts, from the platform's
     * scaled touch slop.
     */
    private final int touchSlop;
    /**
     * Where the current gesture went down; dx and dy in ACTION_MOVE are measured from here, not
     * from the previous event.
     */
    private float downX;
    private float downY;
    /**
     * True from the moment a gesture is claimed as a swipe until its up or cancel; while true the
     * list gets none of the move events.
     */
    private boolean swiping;
    /**
     * The row's scroll when the swipe began, so dragging an already open row continues from its
     * open position instead of jumping shut.
     */
    private int startScrollX;
    /**
     * The row under ACTION_DOWN, or null when the touch hits no position or a child that is not a
     * SwipeRow.
     */
    private SwipeRow touchRow;
    /**
     * The row left open by the last swipe; closed when the next gesture starts on another row or
     * when one of its items is tapped.
     */
    private SwipeRow openRow;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Sets the builder of every row's menu. The callers pass 0 as direction: the menu sits at the
     * row's right end and opens by a swipe to the left.
     */
    public void setMenuCreator(SwipeMenuCreator creator, int direction) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(SwipeMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every row then comes from MenuAdapter; null is passed on as null rather than wrapped.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /**
     * Reached from a row's item click; the listener gets the position last bound to that row in
     * getView, then the row scrolls shut and openRow is cleared.
     */
    void onMenuItemClick(SwipeRow row, int index) {
        if (menuItemClickListener != null) {
            menuItemClickListener.onMenuItemClick(row.position, row.menu, index);
        }
        row.scrollTo(0, 0);
        openRow = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            // pointToPosition gives an adapter position, and subtracting the first visible
            // position turns it into a child index: position 12 with 10 first visible is child 2.
            int position = pointToPosition((int) downX, (int) downY);
            View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            touchRow = child instanceof SwipeRow ? (SwipeRow) child : null;
            // A touch anywhere but the open row closes it; a touch on the open row leaves it open
            // so the finger can drag it shut or tap an item.
            if (openRow != null && openRow != touchRow) {
                openRow.scrollTo(0, 0);
                openRow = null;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            float dx = ev.getX() - downX;
            // A swipe is claimed once per gesture, when the sideways travel beats both the slop
            // and the vertical travel; a mostly vertical move stays with the list's own scrolling.
            if (!swiping && touchRow != null && Math.abs(dx) > touchSlop
                    && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                swiping = true;
                startScrollX = touchRow.getScrollX();
                // The list drops its own press and scroll handling of this gesture.
                MotionEvent cancel = MotionEvent.obtain(ev);
                // The copy keeps the move's coordinates and is recycled after use, leaving ev
                // itself untouched.
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
            if (swiping) {
                // Dragging left makes dx negative and the scroll larger: from startScrollX 0, dx
                // -40 slides to 40, then slide clamps it to the menu width.
                touchRow.slide(startScrollX - (int) dx);
                // Returning without calling super keeps the list from scrolling while the row
                // moves.
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (swiping) {
                swiping = false;
                // settle snaps the row fully open or shut; only an open result keeps it as
                // openRow.
                openRow = touchRow.settle() ? touchRow : null;
                return true;
            }
            break;
        default:
            break;
        }
        return super.onTouchEvent(ev);
    }

    /** Wraps each row of the callers' adapter in a SwipeRow carrying its menu. */
    private class MenuAdapter implements WrapperListAdapter {
        /**
         * The callers' adapter; every method but getView passes straight through to it.
         */
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView comes from the list's recycler, which holds only views this getView
            // returned; its first child is handed back to the callers' adapter for reuse.
            SwipeRow row = (SwipeRow) convertView;
            View content = adapter.getView(position, row == null ? null : row.getChildAt(0), parent);
            // A menu is built only for a fresh row, through whatever creator is set at that
            // moment.
            if (row == null) {
                SwipeMenu menu = new SwipeMenu();
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new SwipeRow(getContext(), menu);
            }
            // setContent replaces the content only when the callers' adapter returned a different
            // view.
            row.setContent(content);
            row.position = position;
            // A recycled row may have been left open, so every bind scrolls it shut.
            row.scrollTo(0, 0);
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }

    /** A row: the callers' view, with the menu laid out right of it and scrolled into sight. */
    class SwipeRow extends ViewGroup implements View.OnClickListener {
        final SwipeMenu menu;
        /**
         * Horizontal strip of one TextView per item at the widths set in each SwipeMenuItem; its
         * measured width is the row's whole scroll range.
         */
        final LinearLayout menuView;
        /**
         * Adapter position of the bound data, rewritten on each getView and reported on menu
         * clicks.
         */
        int position;

        SwipeRow(Context context, SwipeMenu menu) {
            super(context);
            this.menu = menu;
            menuView = new LinearLayout(context);
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                TextView itemView = new TextView(context);
                itemView.setGravity(Gravity.CENTER);
                itemView.setText(item.title);
                itemView.setTextColor(item.titleColor);
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                itemView.setBackground(item.background);
                // The tag holds the item's index in menu.items, read back in onClick as the index
                // the listener gets.
                itemView.setTag(i);
                itemView.setOnClickListener(this);
                menuView.addView(itemView, new LinearLayout.LayoutParams(item.width,
                        LinearLayout.LayoutParams.MATCH_PARENT));
            }
            // The menu is child 0 until setContent inserts the content before it; from then on the
            // content is child 0 and the menu child 1, as onMeasure and onLayout expect.
            addView(menuView);
        }

        void setContent(View content) {
            // The callers' adapter gave back the same view, so nothing changes.
            if (getChildAt(0) == content) {
                return;
            }
            // With two children the old content sits at index 0; a fresh row holds only the menu
            // and takes its first content without a removal.
            if (getChildCount() > 1) {
                removeViewAt(0);
            }
            addView(content, 0);
        }

        void slide(int scrollX) {
            // Clamped to 0 through the menu width: with a 120-pixel menu, 150 gives 120 and -10
            // gives 0.
            scrollTo(Math.max(0, Math.min(scrollX, menuView.getMeasuredWidth())), 0);
        }

        /** Opens the menu fully if more than half of it shows, else closes it; returns open. */
        boolean settle() {
            // Open only when more than half shows: with a 120-pixel menu a scroll of 61 opens and
            // 60 closes.
            boolean open = getScrollX() > menuView.getMeasuredWidth() / 2;
            scrollTo(open ? menuView.getMeasuredWidth() : 0, 0);
            return open;
        }

        @Override
        public void onClick(View v) {
            onMenuItemClick(this, (Integer) v.getTag());
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            View content = getChildAt(0);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            // A fixed pixel height in the content's layout params is kept; any other height is
            // measured unbounded, so the content sets the row height.
            int heightSpec = params != null && params.height > 0
                    ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            int height = content.getMeasuredHeight();
            // The menu sizes its own width from its items and is made exactly as tall as the
            // content.
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            getChildAt(0).layout(0, 0, width, b - t);
            // The menu starts just off the right edge, so it shows only as the row scrolls left,
            // by up to its measured width.
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), b - t);
        }
    }
}

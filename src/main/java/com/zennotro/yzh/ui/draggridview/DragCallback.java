package com.zennotro.yzh.ui.draggridview;

/**
 * What a DragGridView asks of its adapter while an item is dragged.
 */
public interface DragCallback {

    /** Moves the item at oldPosition to newPosition. */
    void reorderItems(int oldPosition, int newPosition);

    /** Hides the cell at hidePosition while its item is dragged; -1 hides none. */
    void setHideItem(int hidePosition);
}

package com.zennotro.yzh.ui.draggridview;

import android.view.View;

/**
 * The delete mark of a grid cell: removes the cell's item from the adapter's list. Cell 5 is the
 * fixed cell that the list does not hold, so cells after it sit one index lower in the list.
 */
class DeleteItemClickListener implements View.OnClickListener {
    final DragAdapter adapter;
    final int position;

    DeleteItemClickListener(DragAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // listIndex turns the grid position into the list index, stepping past the fixed cell.
        adapter.list.remove(adapter.listIndex(position));
        adapter.notifyDataSetChanged();
    }
}

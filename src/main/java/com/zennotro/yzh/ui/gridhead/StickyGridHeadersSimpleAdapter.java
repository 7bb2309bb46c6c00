package com.zennotro.yzh.ui.gridhead;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A grid adapter whose items fall into groups: items with the same header id form one group, shown
 * under the header view of its first item.
 */
public interface StickyGridHeadersSimpleAdapter extends ListAdapter {

    /**
     * Items whose ids are equal form one group.
     */
    long getHeaderId(int position);

    View getHeaderView(int position, View convertView, ViewGroup parent);
}

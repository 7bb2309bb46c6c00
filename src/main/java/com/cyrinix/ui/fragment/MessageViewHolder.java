/*
 * Caches the date and message TextViews of one message row, so MessageListAdapter can reuse
 * inflated rows without looking the views up again.
 */
package com.cyrinix.ui.fragment;

import android.widget.TextView;

/**
 * 消息 viewholder
 */
class MessageViewHolder {
    public TextView dateView;
    public TextView msgView;
    final MessageFragment fragment;

    MessageViewHolder(MessageFragment fragment) {
        this.fragment = fragment;
    }
}

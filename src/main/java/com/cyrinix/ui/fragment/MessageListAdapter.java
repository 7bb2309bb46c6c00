/*
 * Adapts the fragment's messages list to rows built from item_listview_msg_list. Each entry is a
 * HashMap whose "msg" and "date" values are read as Strings. Rows reuse convertView with a
 * MessageViewHolder stored as its tag, so findViewById runs only when a row is first inflated.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import java.util.HashMap;

/**
 * 消息item adapter
 */
class MessageListAdapter extends BaseAdapter {
    final MessageFragment fragment;

    MessageListAdapter(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Reads the fragment's list directly, so messages must be non-null while the list view
        // queries the adapter. Clearing the list and then calling notifyDataSetChanged empties the
        // rows.
        return this.fragment.messages.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HashMap item = (HashMap) this.fragment.messages.get(position);
        String msg = (String) item.get("msg");
        String date = (String) item.get("date");
        MessageViewHolder holder;
        if (convertView != null) {
            holder = (MessageViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(this.fragment.activityContext, R.layout.item_listview_msg_list, null);
            holder = new MessageViewHolder(this.fragment);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date_msg_item_listview_msg_list);
            holder.msgView = (TextView) convertView.findViewById(R.id.tv_msg_receive_list_item);
            convertView.setTag(holder);
        }
        // The raw date string is passed through the fragment's formatMessageTime before display.
        String dateText = this.fragment.formatMessageTime(date);
        holder.dateView.setText(dateText);
        if (msg != null) {
            // Newlines are removed before half-width conversion, so a message shows as one run of
            // text; for example "line1\nline2" becomes "line1line2". A null msg skips setText.
            String msgText = MessageFragment.toHalfWidth(msg.replace("\n", ""));
            holder.msgView.setText(msgText);
        }
        return convertView;
    }
}

/*
 * Backs the address list of InputSearMapAddreNoticeActivity with the activity's shared recentPois
 * list, so any change to that list shows once notifyDataSetChanged is called. Each row shows the
 * entry's address value and, when present, its detailAddress value on a second line.
 */
package com.zennotro.yzh.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

class PoiAddressAdapter extends BaseAdapter {
    final InputSearMapAddreNoticeActivity activity;

    PoiAddressAdapter(InputSearMapAddreNoticeActivity inputsearmapaddrenoticeactivity) {
        super();
        this.activity = inputsearmapaddrenoticeactivity;
    }

    /**
     * Reads the live list each time, so recentPois must be non-null whenever the list asks for its
     * count.
     */
    public int getCount() {
        return activity.recentPois.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AddressItemHolder holder = null;
        // A recycled row brings its holder in its tag; a new row is inflated once and its holder
        // stored as the tag, so later binds skip findViewById.
        if (convertView != null) {
            holder = (AddressItemHolder) convertView.getTag();
        } else {
            convertView = View.inflate(activity,
                    R.layout.item_lv_input_address_notice, null);
            holder = new AddressItemHolder(activity);
            holder.addressText = (TextView) convertView
                    .findViewById(R.id.tv_address_item_lv_input_address_notice);
            holder.detailAddressText = (TextView) convertView
                    .findViewById(R.id.tv_detial_address_item_lv_input_address_notice);
            convertView.setTag(holder);
        }
        Map<String, String> map = activity.recentPois.get(position);

        // A missing address is shown as empty text, so a recycled row never keeps the previous
        // entry's address.
        String address = map.get("address") == null ? "" : map.get("address");
        holder.addressText.setText(address);
        // Hidden when null or empty and made visible again otherwise, because a recycled row may
        // still be in the other state.
        if (StringUtils.isEmpty(map.get("detailAddress"))) {
            holder.detailAddressText.setVisibility(View.GONE);
        } else {
            holder.detailAddressText.setVisibility(View.VISIBLE);
            holder.detailAddressText.setText(map.get("detailAddress"));
        }
        return convertView;
    }
}

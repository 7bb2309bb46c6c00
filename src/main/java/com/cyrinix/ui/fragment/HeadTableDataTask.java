/*
 * List adapter for the room rows, reading the fragment's shared siteList on every call. getView
 * reuses rows through a RoomViewHolder2 kept in the view's tag and fills in the photo, picture
 * count, name, capacity and price. It then attaches new click listeners that carry the row's
 * SiteInfo or photo URL back to the fragment.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.site.SiteInfo;

import org.apache.commons.lang3.StringUtils;

class HeadTableDataTask extends BaseAdapter {

    final RoomListFragmentFromHead fragment;

    HeadTableDataTask(RoomListFragmentFromHead fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // siteList must be non-null while this adapter is attached; HeadRoomDataTask sets it
        // before creating the adapter.
        return fragment.siteList.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are read from siteList directly by position, so this returns null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoomViewHolder2 holder = null;
        final SiteInfo item = (SiteInfo) fragment.siteList.get(position);

        // A recycled row already carries its holder as the tag, so the view lookups run only once
        // per inflated row.
        if (convertView != null) {
            holder = (RoomViewHolder2) convertView.getTag();
        } else {
            convertView = View.inflate(fragment.activityContext, R.layout.item_lv_roomlist,
                    null);
            holder = new RoomViewHolder2(fragment);
            holder.roomName = (TextView) convertView
                    .findViewById(R.id.tv_roomname_item_lv_roomlist);
            holder.price = (TextView) convertView
                    .findViewById(R.id.tv_price_item_lv_roomlist);
            holder.select = (TextView) convertView
                    .findViewById(R.id.tv_select_item_lv_roomlist);
            holder.photo = (ImageView) convertView
                    .findViewById(R.id.iv_item_lv_roomlist);
            holder.photoCount = (TextView) convertView
                    .findViewById(R.id.tv_piccount_item_lv_roomlist);
            holder.photoCountLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll_piccount_item_lv_roomlist);
            holder.containCount = (TextView) convertView
                    .findViewById(R.id.tv_cancontaincount_item_lv_roomlist);

            convertView.setTag(holder);
        }

        if (item != null) {

            String photoUrl = item.getPhotoUri();
            if (!StringUtils.isEmpty(photoUrl)) {
                fragment.imageLoader.displayImage(photoUrl, holder.photo,
                        fragment.displayOptions);
            } else {
                holder.photo.setImageResource(R.drawable.default_company_icon);
            }

            int imageCount = item.getImageTotalCount();
            // With two or more pictures, the count badge is shown and a click sends the site id to
            // showPrimaryNotice. Otherwise the badge is hidden and a click opens the single photo
            // URL.
            if (imageCount >= 2) {
                holder.photoCountLayout.setVisibility(View.VISIBLE);
                holder.photoCount.setText(imageCount + "");
                // Listeners are replaced on every bind because a recycled row would otherwise keep
                // the previous site's handler.
                holder.photo.setOnClickListener(new SiteClickListener(this, item));
            } else {
                holder.photoCountLayout.setVisibility(View.GONE);
                holder.photo.setOnClickListener(new PhotoClickListener(this, photoUrl));
            }

            String roomName = item.getSiteNameOrCode();
            if (!StringUtils.isEmpty(roomName)) {
                holder.roomName.setText(roomName);
            }

            int containCount = item.getSiteContainPeoplenum();
            // Negative capacities are shown as 0.
            if (containCount < 0) {
                containCount = 0;
            }
            holder.containCount.setText(containCount + "");

            int priceType = item.getConsumptionType();
            int price_3_2 = item.getConsumptionMoney_3_2();
            // Integer division truncates: 2550 becomes 25 and 99 becomes 0.
            int priceTemp = price_3_2 / 100;
            if (priceType == 1) {
                holder.price.setText(priceTemp + "");
            } else if (priceType == 2) {
                holder.price.setText(priceTemp + "");
            }

            holder.select.setOnClickListener(new RoomSelectListener(this, item));
        }

        return convertView;
    }

}

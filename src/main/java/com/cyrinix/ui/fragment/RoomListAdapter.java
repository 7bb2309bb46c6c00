/*
 * Binds the room list screen's siteList to list rows, keeping each row's views in a RoomViewHolder
 * stored as the view tag. Each row shows the photo, name, capacity and price. A photo tap opens
 * one image directly when the room has fewer than two images; with more, it asks the fragment for
 * the room's full image list. The select text starts the booking flow through
 * RoomItemClickListener. The adapter reads siteList directly, and RoomListTask calls
 * notifyDataSetChanged after appending to it.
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

class RoomListAdapter extends BaseAdapter {
    final com.cyrinix.ui.fragment.RoomListFragment fragment;


    RoomListAdapter(RoomListFragment f) {
        super();
        this.fragment = f;
    }


    @Override
    public int getCount() {
        // The count comes straight from the fragment's list, so siteList must be non-null whenever
        // the list view asks.
        return fragment.siteList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position is also used as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SiteInfo site = fragment.siteList.get(position);
        RoomViewHolder holder = null;

        // A recycled row already carries its holder in the tag, so the findViewById lookups run
        // only once for each inflated row.
        if (convertView != null) {
            holder = (RoomViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(fragment.activityContext, R.layout.item_lv_roomlist, null);
            holder = new RoomViewHolder(fragment);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_roomname_item_lv_roomlist);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price_item_lv_roomlist);

            holder.selectText = (TextView) convertView.findViewById(R.id.tv_select_item_lv_roomlist);
            holder.photoView = (ImageView) convertView.findViewById(R.id.iv_item_lv_roomlist);

            holder.photoCountText = (TextView) convertView.findViewById(R.id.tv_piccount_item_lv_roomlist);
            holder.photoCountLayout = (LinearLayout) convertView.findViewById(R.id.ll_piccount_item_lv_roomlist);

            holder.containCountText = (TextView) convertView.findViewById(R.id.tv_cancontaincount_item_lv_roomlist);

            convertView.setTag(holder);
        }

        if (site != null) {
            String photoUriText = site.getPhotoUri();
            // Rooms with no photo URI get the default icon; setting it here also replaces any
            // image left on a recycled row.
            if (!StringUtils.isEmpty(photoUriText)) {
                fragment.imageLoader.displayImage(photoUriText, holder.photoView, fragment.displayOptions);
            } else {
                holder.photoView.setImageResource(R.drawable.default_company_icon);
            }

            //设置图片数量，照片数大于等于2才显示
            int photoCount = site.getImageTotalCount();
            if (photoCount < 2) {
                holder.photoCountLayout.setVisibility(View.GONE);
                // With 0 or 1 image the count badge is hidden and a tap opens that single URI;
                // with 2 or more, e.g. 5, the badge reads "5" and a tap fetches the full list.
                // Listeners are set on every bind, so a recycled row takes the current room's
                // listener.
                holder.photoView.setOnClickListener(new PhotoUriClickListener(this, photoUriText));
            } else {
                holder.photoCountLayout.setVisibility(View.VISIBLE);
                holder.photoCountText.setText("" + photoCount);
                holder.photoView.setOnClickListener(new SiteImageClickListener(this, site));
            }

            String siteNameText = site.getSiteNameOrCode();
            if (!StringUtils.isEmpty(siteNameText)) {
                holder.nameText.setText(siteNameText);
            }

            int canContainCount = site.getSiteContainPeoplenum();
            // Negative capacities are shown as 0.
            if (canContainCount < 0) {
                canContainCount = 0;
            }
            holder.containCountText.setText("" + canContainCount + "");

            int consumeType = site.getConsumptionType();
            // Integer division drops the remainder, e.g. 12550 gives 125.
            int price = site.getConsumptionMoney_3_2() / 100;


            // Types 1 and 2 both show the same number; other types leave the price text as it is.
            if (consumeType == 1) {
                holder.priceText.setText("" + price);
            } else if (consumeType == 2) {
                holder.priceText.setText(price + "");
            }

            // Set on every bind so the select text always refers to the room now shown.
            holder.selectText.setOnClickListener(new RoomItemClickListener(this, site));
        }

        return convertView;
    }
}

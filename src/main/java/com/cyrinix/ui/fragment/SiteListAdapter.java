/*
 * Adapts fragment.venueList to list rows. getCount reads the list size live, and getView fills a
 * recycled or newly inflated row from one VenueInfo. The row views are looked up once and kept in
 * a SiteViewHolder stored as the row's tag, so a recycled convertView reuses them. The load task
 * fills venueList and then either binds a new instance or calls notifyDataSetChanged, after which
 * rows are redrawn from the current list.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.address.Location;
import com.zennotro.yzh.bean.site.VenueInfo;
import com.zennotro.yzh.util.DistanceFormatter;

import org.apache.commons.lang3.StringUtils;

class SiteListAdapter extends BaseAdapter {

    final SiteListFragment fragment;

    SiteListAdapter(SiteListFragment adapterContext) {
        this.fragment = adapterContext;

    }

    @Override
    public int getCount() {
        return fragment.venueList.size();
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

        // For a null entry the fill block below is skipped, so a recycled row keeps its previous
        // contents.
        VenueInfo venue = fragment.venueList.get(position);

        final SiteViewHolder holder;
        // A non-null convertView was inflated in the else branch earlier, so its tag is a
        // SiteViewHolder.
        if (convertView != null) {
            holder = (SiteViewHolder) convertView.getTag();
        } else {
            // 加载XML布局文件
            convertView = View.inflate(fragment.activityContext, R.layout.item_lv_sitelist, null);
            // 初始化viewHolder
            holder = new SiteViewHolder(fragment);
            holder.averagePriceText = (TextView) convertView.findViewById(R.id.tv_averageprice_item_lv_sitelist);
            holder.minPriceText = (TextView) convertView.findViewById(R.id.tv_minprice_item_lv_sitelist);
            holder.distanceText = (TextView) convertView.findViewById(R.id.tv_distance_item_lv_sitelist);
            holder.siteNameText = (TextView) convertView.findViewById(R.id.tv_sitename_item_lv_sitelist);
            holder.photoView = (ImageView) convertView.findViewById(R.id.iv_item_lv_sitelist);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar_item_lv_sitelist);
            holder.averagePriceLayout = (LinearLayout) convertView.findViewById(R.id.ll1_noticeprice_item_lv_sitelist);
            holder.minPriceLayout = (LinearLayout) convertView.findViewById(R.id.ll2_noticeprice_item_lv_sitelist);
            convertView.setTag(holder);
        }

        // 给XML布局文件填充数据
        if (venue != null) {

            // 设置图片
            String photoUri = venue.getPhotoUri();
            // Without a photo URI the default icon is set explicitly, which also replaces an image
            // left from a recycled row.
            if (!StringUtils.isEmpty(photoUri)) {
                fragment.imageLoader.displayImage(photoUri, holder.photoView, fragment.imageOptions2);
            } else {
                holder.photoView.setImageResource(R.drawable.default_company_icon);
            }

            // 设置场地名称
            String siteName = venue.getVenueName();
            if (!StringUtils.isEmpty(siteName)) {
                holder.siteNameText.setText(siteName);
            } else {
                holder.siteNameText.setText("");
            }

            // 设置距离
            Location location = venue.getLocation();
            // A distance of -1 is shown the same way as a missing location, as "-km".
            if (location == null || location.getDistance() == -1) {
                holder.distanceText.setText("-km");
            } else {
                int distance = location.getDistance(); // 单位m
                // For example, 1500 m becomes DistanceFormatter.format(1.5) + "km", while 850
                // stays "850m".
                if (distance >= 1000) {
                    // 转换为km
                    String resultDistance = DistanceFormatter.format((double) distance / 1000);
                    holder.distanceText.setText(resultDistance + "km");
                } else {
                    // 单位m
                    holder.distanceText.setText(distance + "m");
                }
            }

            // 设置rating
            holder.ratingBar.setRating((float) (venue.getPopularity() / 5.0));

            // 设置人均或者小时价格
            int consumptionType = venue.getConsumptionType();
            // Integer division by 100 drops the remainder; for example, 2599 gives 25.
            int price = (venue.getConsumptionMoney_3_2() / 100);
            // consumptionType 1 shows the per-person layout with the bare number. Any other value
            // shows the per-hour layout, such as "25元/小时". Both layouts are set each time because
            // the row may be recycled.
            if (consumptionType == 1) {
                holder.minPriceLayout.setVisibility(View.GONE);
                holder.averagePriceLayout.setVisibility(View.VISIBLE);
                holder.averagePriceText.setText(price + "");
            } else {
                holder.averagePriceLayout.setVisibility(View.GONE);
                holder.minPriceLayout.setVisibility(View.VISIBLE);
                holder.minPriceText.setText(price + "元" + "/" + "小时");
            }
        }
        return convertView;
    }
}

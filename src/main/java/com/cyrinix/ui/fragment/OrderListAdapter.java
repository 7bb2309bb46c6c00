/*
 * Backs the order ListView with the fragment's shared orderList: getCount reads the list's size
 * and getView binds one OrderListInfo per row. Each row is inflated once, and its child views are
 * cached in an OrderViewHolder stored as the view's tag, so a recycled view skips findViewById.
 * Each bind fills the type label, the joined address, the price, the time, the rating bar, the
 * venue indicator, the order label and the status. It also decides whether to show a delete
 * control wired to a DeleteOrderClickListener for that row.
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

import com.zennotro.yzh.bean.address.Area;
import com.zennotro.yzh.bean.order.OrderListInfo;
import com.zennotro.yzh.bean.order.OrderStatusEnum;
import com.zennotro.yzh.bean.order.UserComment;
import com.zennotro.yzh.bean.site.VenueInfo;
import com.zennotro.yzh.manager.NoticeDialog;
import com.zennotro.yzh.util.DistanceFormatter;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

class OrderListAdapter extends BaseAdapter
{
    /**
     * Holds the dialog most recently opened by a DeleteOrderClickListener, which assigns it; this
     * class never sets it.
     */
    NoticeDialog helper;
    final MyOrderFragment fragment;
    
    OrderListAdapter(final MyOrderFragment myFragment) {
        super();
        this.fragment = myFragment;
    }
    
    @Override
    public int getCount() {
        // Requires orderList to be non-null while the adapter is attached. OrderListLoadTask
        // creates the adapter only after it has assigned a non-empty list.
        return fragment.orderList.size();
    }
    
    @Override
    public Object getItem(final int n) {
        return 0;
    }
    
    @Override
    public long getItemId(final int n) {
        return 0L;
    }
    
    @Override
    public View getView(final int index, final View view, final ViewGroup viewGroup) {
        final View view2;
        OrderViewHolder tag;
        // A null convertView means a new row, so the layout is inflated and its views cached;
        // otherwise the holder saved in the tag is reused.
        if (view == null) {
            view2 = View.inflate(fragment.activityContext, R.layout.item_lv_orderlist, null);
            tag = new OrderViewHolder(fragment);
            tag.container = (LinearLayout)view2.findViewById(R.id.linearLayout_root);
            tag.addressText = (TextView)view2.findViewById(R.id.textView1);
            tag.priceText = (TextView)view2.findViewById(R.id.textView2);
            tag.statusText = (TextView)view2.findViewById(R.id.textView3);
            tag.orderLabelText = (TextView)view2.findViewById(R.id.textView4);
            tag.timeText = (TextView)view2.findViewById(R.id.textView5);
            tag.deleteText = (TextView)view2.findViewById(R.id.tv_deleteorder_item_lv_orderlist);
            tag.orderTypeText = (TextView)view2.findViewById(R.id.tv_coachDesc_item_lv_orderlist);
            tag.ratingBar = (RatingBar)view2.findViewById(R.id.rating_bar_whole_order_list_item);
            tag.noVenueIcon = (ImageView)view2.findViewById(R.id.iv_show_havano_ordersite_item_lv_orderlist);
            tag.venueText = (TextView)view2.findViewById(R.id.tv_show_hava_ordersite_item_lv_orderlist);
            view2.setTag(tag);
        }
        else {
            view2 = view;
            tag = (OrderViewHolder)view.getTag();
        }
        final OrderListInfo orderListInfo = (OrderListInfo)fragment.orderList.get(index);
        // A null entry returns the row unchanged, so a recycled view keeps whatever the previous
        // order wrote into it.
        if (orderListInfo == null) {
            return view2;
        }
        final int orderType = orderListInfo.getOrderType();
        // Order type 4 selects one fixed label; every other type gets the second label.
        if (orderType == 4) {
            tag.orderTypeText.setText("\u8ba2\u4f4d");
        }
        else {
        	orderListInfo.getCoachName();
            tag.orderTypeText.setText("\u966a\u5403\u559d\u73a9\u4e50");
        }
        final Area city = orderListInfo.getCity();
        final Area county = orderListInfo.getCounty();
        // Missing city, county or address parts become empty strings, and the parts are joined
        // with no separator. For example, city A with no county and address B gives AB.
        String name = "";
        if (city != null && city.getName() != null) {
            name = city.getName();
        }
        String name2 = "";
        if (county != null && county.getName() != null) {
            name2 = county.getName();
        }
        final StringBuilder append = new StringBuilder().append(name).append(name2);
        String address;
        if (orderListInfo.getAddress() == null) {
            address = "";
        }
        else {
            address = orderListInfo.getAddress();
        }
        tag.addressText.setText(append.append(address).toString());
        // Prices are stored in cents
        if (orderListInfo.getSalesPrice() != 0) {
            // A non-zero sales price wins; otherwise the estimated cost is shown. Either value is
            // divided by 100.0, so 1250 becomes the formatter's rendering of 12.5 followed by a
            // fixed unit suffix.
            tag.priceText.setText(DistanceFormatter.format(((OrderListInfo)fragment.orderList.get(index)).getSalesPrice() / 100.0) + "\u5143");
        }
        else {
            tag.priceText.setText(DistanceFormatter.format(((OrderListInfo)fragment.orderList.get(index)).getEstimatedCost() / 100.0) + "\u5143");
        }
        final VenueInfo venueInfo = orderListInfo.getVenueInfo();
        // The venue text shows only when the venue info has a non-empty id; in every other case
        // the no-venue icon shows instead.
        if (venueInfo != null && !StringUtils.isEmpty(venueInfo.getVenueId())) {
            tag.noVenueIcon.setVisibility(View.GONE);
            tag.venueText.setVisibility(View.VISIBLE);
        }
        else {
            tag.noVenueIcon.setVisibility(View.VISIBLE);
            tag.venueText.setVisibility(View.GONE);
        }
        // Order type 1 shows the creation time and other types show the appointment start. A null
        // date leaves the previous text in place on a recycled row.
        if (orderType != 1) {
            final Date appointmentStartTime = orderListInfo.getAppointmentStartTime();
            if (appointmentStartTime != null) {
                tag.timeText.setText(DistanceFormatter.format(appointmentStartTime));
            }
        }
        else {
            final Date createTime = orderListInfo.getCreateTime();
            if (createTime != null) {
                tag.timeText.setText(DistanceFormatter.format(createTime));
            }
        }
        final UserComment userComment = orderListInfo.getUserComment();
        if (userComment != null) {
            final int userScore = userComment.getUserScore();
            // Scores above zero are divided by 5, so a score of 5 sets the rating to 1.0 and a
            // score of 3 sets it to 0.6. A zero or negative score, or a missing comment, hides the
            // bar.
            if (userScore > 0) {
                tag.ratingBar.setVisibility(View.VISIBLE);
                tag.ratingBar.setRating((float)userScore / 5.0f);
            }
            else {
                tag.ratingBar.setVisibility(View.GONE);
            }
        }
        else {
            tag.ratingBar.setVisibility(View.GONE);
        }
        // Only finished user orders can be deleted
        boolean b = false;
        final int userType = orderListInfo.getUserType();
        final String orderId = orderListInfo.getOrderId();
        // b becomes true only when the order has an id and its user type is 1. A null id leaves
        // the label text untouched.
        if (orderId != null) {
            if (userType == 1) {
                tag.orderLabelText.setText("\u7528\u6237\u8ba2\u5355 | " + orderId);
                b = true;
            }
            else {
                tag.orderLabelText.setText("\u966a\u7ec3\u8ba2\u5355 | " + orderId);
            }
        }
        final OrderStatusEnum byCode = OrderStatusEnum.fromCode(orderListInfo.getOrderStatus());
        boolean b2;
        if (byCode != null) {
            tag.statusText.setText(byCode.getDescription());
            // b2 is true for any known status whose code is neither 10 nor 20. An unknown status
            // clears the status text and keeps b2 false.
            b2 = (byCode.getCode() != 10 && byCode.getCode() != 20);
        }
        else {
            tag.statusText.setText("");
            b2 = false;
        }
        // The delete control needs both flags. A fresh listener carrying this row's index is
        // attached on every bind, so a recycled row never keeps an older position.
        if (b && b2) {
            tag.deleteText.setVisibility(View.VISIBLE);
            tag.deleteText.setOnClickListener(new DeleteOrderClickListener(this, index));
        }
        else {
            tag.deleteText.setVisibility(View.GONE);
        }
        return view2;
    }
}

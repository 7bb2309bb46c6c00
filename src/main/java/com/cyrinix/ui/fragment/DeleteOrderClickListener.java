/*
 * Handles a click on an order row's delete control. It looks up the order at the stored position
 * in the fragment's order list and, when that order has a non-empty id, opens a confirmation
 * dialog built from the id and three fixed strings. The dialog is kept in the adapter's helper
 * field.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import com.zennotro.yzh.bean.order.OrderListInfo;

import org.apache.commons.lang3.StringUtils;

class DeleteOrderClickListener implements View.OnClickListener
{
    final int position;
    final OrderListAdapter adapter;
    
    DeleteOrderClickListener(final OrderListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(final View view) {
        final MyOrderFragment fragment = adapter.fragment;
        // Stops without opening a dialog when the list is missing or empty, or when the slot at
        // this position is null.
        if (fragment.orderList == null || fragment.orderList.size() <= 0 || fragment.orderList.get(position) == null) {
            return;
        }
        final String orderId = ((OrderListInfo)fragment.orderList.get(position)).getOrderId();
        // An order with a null or empty id gets no dialog, so the click does nothing.
        if (!StringUtils.isEmpty(orderId)) {
            (adapter.helper = new CancelOrderDialog2(this, fragment.activityContext, "\u60a8\u786e\u5b9a\u5220\u9664\u8be5\u8ba2\u5355\uff1f", "\u786e\u5b9a", "\u53d6\u6d88", orderId)).show();
        }
    }
}

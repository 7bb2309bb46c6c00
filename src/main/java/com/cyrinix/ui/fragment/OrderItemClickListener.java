/*
 * Opens an order's detail screen when a row is tapped. The order's id goes into a Bundle as
 * orderid, and MyOrderFragment.needReload is set.
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zennotro.yzh.bean.order.OrderListInfo;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final MyOrderFragment fragment;

	OrderItemClickListener(MyOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A position at or past orderList.size(), such as an extra row after the data, is ignored.
		if (position < fragment.orderList.size()) {
			OrderListInfo orderBean = (OrderListInfo) fragment.orderList.get(position);
			String orderId = orderBean.getOrderId();
			int userType = orderBean.getUserType();
			if (orderId != null) {
				Bundle bundle = new Bundle();
				bundle.putString("orderid", orderId);
				MyOrderFragment.needReload = true;
				// A userType of 1 opens OrderDetailFragment. Any other value opens
				// OrderDetailCocahFragment.
				if (userType == 1) {
					fragment.openActivity(OrderDetailFragment.class, bundle);
				} else {
					fragment.openActivity(OrderDetailCocahFragment.class, bundle);
				}
			}
		}
	}
}

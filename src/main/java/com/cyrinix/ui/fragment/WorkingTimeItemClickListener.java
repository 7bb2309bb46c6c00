/*
 * Opens the order detail screen when a tapped time slot carries an order.
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class WorkingTimeItemClickListener implements AdapterView.OnItemClickListener {
	final ShowWorkingTimeFragment fragment;

	WorkingTimeItemClickListener(ShowWorkingTimeFragment showWorkingTimeFragment) {
		fragment = showWorkingTimeFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes fragment.timeSlots directly, so the grid adapter must be backed by that
		// same list.
		WorkTimeItem2 item = fragment.timeSlots.get(position);
		String orderId = item.getOrderId();
		int coachType = item.getCoachType();

		// Generated free or closed slots have a null order id, so tapping them does nothing. A
		// coach type of -1 also blocks opening, even when an order id is set.
		if (orderId != null && coachType != -1) {
			Bundle bundle = new Bundle();
			bundle.putString("orderid", orderId);
			fragment.openActivity(OrderDetailCocahFragment.class,
					bundle);
		}
	}

}

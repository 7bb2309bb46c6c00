/*
 * Passes the tapped list position to the fragment's onTimeSlotSelected, then calls
 * notifyDataSetChanged on its time adapter so the list redraws from the adapter's data.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class OneDayWordTimeItemClickListener implements AdapterView.OnItemClickListener {

	final SetOneDayWordTimeFragment fragment;
	
	OneDayWordTimeItemClickListener(SetOneDayWordTimeFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.onTimeSlotSelected(position);
		fragment.timeAdapter.notifyDataSetChanged();
	}

}

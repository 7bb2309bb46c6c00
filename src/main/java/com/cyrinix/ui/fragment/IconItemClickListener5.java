/*
 * Item click listener for AddMoreIconFragment. It only passes the tapped position to
 * instrumentsAdapter.chiceState and leaves any state change to the adapter.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class IconItemClickListener5 implements AdapterView.OnItemClickListener {
	final AddMoreIconFragment fragment;

	IconItemClickListener5(AddMoreIconFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.instrumentsAdapter.chiceState(position);
	}
}

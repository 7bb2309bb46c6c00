/*
 * Forwards each tapped grid or list position to the fragment's foreignAdapter through chiceState,
 * so the adapter alone decides how that item's selection changes.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class AddMoreIconClickListener implements AdapterView.OnItemClickListener {

	final AddMoreIconFragment addMoreIconFragment;

	AddMoreIconClickListener(AddMoreIconFragment addMoreIconFragment) {
		this.addMoreIconFragment = addMoreIconFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		addMoreIconFragment.foreignAdapter.chiceState(position);
	}
}

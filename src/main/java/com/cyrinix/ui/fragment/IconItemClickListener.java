/*
 * Forwards each item tap in an AdapterView to the owning AddMoreIconFragment, handing only the
 * tapped position to its cateAdapter's chiceState.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class IconItemClickListener implements AdapterView.OnItemClickListener {
	final AddMoreIconFragment fragment;

	IconItemClickListener(AddMoreIconFragment addMoreIconFragment) {
		this.fragment = addMoreIconFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.fragment.cateAdapter.chiceState(position);
	}

}

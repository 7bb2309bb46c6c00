/*
 * Passes each item tap in the AddMoreIconFragment list to its studyAdapter's chiceState with the
 * tapped position, and ignores the other callback arguments.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class AddMoreIconItemClickListener4 implements AdapterView.OnItemClickListener{

	private final AddMoreIconFragment addMoreIconFragment;
	
	AddMoreIconItemClickListener4(AddMoreIconFragment addMoreIconFragment){
		this.addMoreIconFragment = addMoreIconFragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		addMoreIconFragment.studyAdapter.chiceState(position);
	}
	
}

/*
 * Starts InputAddressNoticeActivity from the fragment on any click, using startActivityForResult
 * with request code 0 so the fragment gets that screen's result back.
 */
package com.cyrinix.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.zennotro.yzh.ui.activity.InputAddressNoticeActivity;

class AddressClickListener implements View.OnClickListener{

	final SuijiaoFragment fragment;
	
	AddressClickListener(SuijiaoFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View arg0) {
		fragment.startActivityForResult(new Intent(fragment,InputAddressNoticeActivity.class), 0);
	}

}

/*
 * Handles a tap on a suggested address. A non-empty entry hides the soft keyboard tied to
 * addressInput and is passed to returnAddressResult; empty entries are ignored.
 */
package com.zennotro.yzh.ui.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import org.apache.commons.lang3.StringUtils;

class InputAddressItemClickListener implements AdapterView.OnItemClickListener
{
	final InputAddressNoticeActivity activity;

	InputAddressItemClickListener(InputAddressNoticeActivity noticeActivity)
	{
		activity = noticeActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
	{
		String address = (String)this.activity.recentAddresses.get(i);
		if(!StringUtils.isEmpty(address))
		{
			// "input_method" is the input method service name; the keyboard is hidden before the
			// result is returned.
			InputMethodManager inputmethodmanager = (InputMethodManager)this.activity.getSystemService("input_method");
			inputmethodmanager.hideSoftInputFromWindow(this.activity.addressInput.getWindowToken(), 0);
			this.activity.returnAddressResult(address);
		}
	}
}

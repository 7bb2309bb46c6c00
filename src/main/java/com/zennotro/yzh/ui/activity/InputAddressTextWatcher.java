/*
 * Rebuilds the address suggestions after each edit of addressInput. A non-empty query fills
 * recentAddresses with the history entries containing it, and an empty one defers to
 * fillRecentList. The list adapter is then created once or refreshed.
 */
package com.zennotro.yzh.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

class InputAddressTextWatcher implements TextWatcher
{
	final InputAddressNoticeActivity activity;

	InputAddressTextWatcher(InputAddressNoticeActivity noticeActivity)
	{
		activity = noticeActivity;
	}

	@Override
	public void afterTextChanged(Editable editable)
	{
		String content = this.activity.addressInput.getText().toString();
		if(this.activity.recentAddresses == null)
			this.activity.recentAddresses = new ArrayList();
		// The list is cleared on every edit, so suggestions never pile up across keystrokes.
		this.activity.recentAddresses.clear();
		if(content != null && content.length() > 0)
		{
			if(this.activity.historyAddresses != null && this.activity.historyAddresses.size() > 0)
			{
				int count = this.activity.historyAddresses.size() - 1;
				// Scanning history from its end lists later entries first: history ["A St", "B
				// St", "A Rd"] with query "A" gives ["A Rd", "A St"].
				for(int i = count; i >= 0; i--)
				{
					String address = (String)this.activity.historyAddresses.get(i);
					// The match is a case-sensitive substring test.
					if(address.contains(content))
						this.activity.recentAddresses.add(address);
				}

			}
		} else
		{
			this.activity.fillRecentList();
		}
		// The first edit creates and attaches the adapter; later edits only notify it.
		if(this.activity.adapter == null)
		{
			this.activity.adapter = new InputAddressAdapter(this.activity);
			this.activity.addressList.setAdapter(this.activity.adapter);
		} else
		{
			this.activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}
}

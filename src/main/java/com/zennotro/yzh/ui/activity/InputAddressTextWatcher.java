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
		String content = this.activity.addressEditText.getText().toString();
		// The list is created lazily and reused, since the adapter reads this same instance.
		if(this.activity.matchedAddresses == null)
			this.activity.matchedAddresses = new ArrayList();
		this.activity.matchedAddresses.clear();
		// Empty input shows recent entries instead of matches.
		if(content != null && content.length() > 0)
		{
			if(this.activity.allAddresses != null && this.activity.allAddresses.size() > 0)
			{
				int count = this.activity.allAddresses.size() - 1;
				// Iterates from the end, so matches appear in reverse of allAddresses order; "路"
				// matches every address containing it.
				for(int i = count; i >= 0; i--)
				{
					String address = (String)this.activity.allAddresses.get(i);
					if(address.contains(content))
						this.activity.matchedAddresses.add(address);
				}

			}
		} else
		{
			this.activity.fillRecentList();
		}
		// The adapter is created once on the first change; later changes only refresh it.
		if(this.activity.addressAdapter == null)
		{
			this.activity.addressAdapter = new InputAddressAdapter(this.activity);
			this.activity.addressListView.setAdapter(this.activity.addressAdapter);
		} else
		{
			this.activity.addressAdapter.notifyDataSetChanged();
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

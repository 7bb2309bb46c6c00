/*
 * Shows InputAddressNoticeActivity.recentAddresses as one text row per entry. It reads that list
 * live, so edits to it appear after notifyDataSetChanged.
 */
package com.zennotro.yzh.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evradex.yn1001.R;

class InputAddressAdapter extends BaseAdapter
{
	final InputAddressNoticeActivity activity;
	
	InputAddressAdapter(InputAddressNoticeActivity inputaddressnoticeactivity)
	{
		activity = inputaddressnoticeactivity;
	}
	
	@Override
	public int getCount()
	{
		// recentAddresses must be non-null here; InputAddressTextWatcher creates it before it
		// first sets this adapter.
		return this.activity.recentAddresses.size();
	}
	
	@Override
	public Object getItem(int i)
	{
		// Always null; the item click listener reads recentAddresses by position instead.
		return null;
	}
	
	@Override
	public long getItemId(int i)
	{
		return (long)i;
	}
	
	@Override
	public View getView(int i, View view, ViewGroup viewgroup)
	{
		ItemHolder itemholder;
		// Recycled rows carry their ItemHolder as the tag, so findViewById runs only when a row is
		// first inflated.
		if(view != null)
		{
			itemholder = (ItemHolder)view.getTag();
		} else
		{
			view = View.inflate(this.activity, R.layout.item_lv_input_address_notice, null);
			itemholder = new ItemHolder(this.activity);
			itemholder.addressText = (TextView)view.findViewById(R.id.tv_address_item_lv_input_address_notice);
			view.setTag(itemholder);
		}
		itemholder.addressText.setText((CharSequence)this.activity.recentAddresses.get(i));
		return view;
	}
}

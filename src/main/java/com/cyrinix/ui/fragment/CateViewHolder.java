package com.cyrinix.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 分类项.
 */
class CateViewHolder {
	
	/** 图标. */
	ImageView icon;
	
	/** 小角标. */
	ImageView badge;
	
	/** 名字. */
	TextView label;
	
	/** The adapter. */
	final CateAdpter adapter;
	
	/**
	 * Instantiates a new cate view holder.
	 *
	 * @param adapter the adapter
	 */
	CateViewHolder(CateAdpter adapter) {
		// Keeps the owning adapter. The callers assign the view fields.
		this.adapter = adapter;
	}
}

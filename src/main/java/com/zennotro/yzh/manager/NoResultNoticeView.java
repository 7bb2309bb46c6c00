/*
 * Builds the empty-result notice from its layout and gives its container a click listener that
 * does nothing. The listener makes the container clickable, so taps on it are taken there and not
 * passed to views beneath.
 */
package com.zennotro.yzh.manager;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.evradex.yn1001.R;

/**
 * 无结果提示
 */
public class NoResultNoticeView {
	
	/**
	 * 创建视图
	 * @param context
	 */
	public View createView(Context context) {
		View view = View.inflate(context, R.layout.view_notice_no_result, null);
		LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_view_notice_no_result);
		ll.setOnClickListener(new NoopClickListener(this));
		return view;
	}
}

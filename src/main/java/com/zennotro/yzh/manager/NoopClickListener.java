/*
 * Click listener whose onClick does nothing; attaching it makes a view clickable, so the view
 * absorbs taps without acting on them.
 */
package com.zennotro.yzh.manager;

import android.view.View;

class NoopClickListener implements android.view.View.OnClickListener {


	/**
	 * 隐式成员
	 */
	final NoResultNoticeView owner;

	/**
	 * 构造
	 * @param _owner
	 */
	NoopClickListener(NoResultNoticeView _owner) {
		this.owner = _owner;
	} 

	/**
	 * 回调
	 */
	@Override
	public void onClick(View v) {
		
	}

}

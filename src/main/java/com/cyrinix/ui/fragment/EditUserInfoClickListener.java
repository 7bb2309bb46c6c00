/*
 * Sets the info fragment's needReload flag to true, then opens UserInfoEditFragment with no
 * extras.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

/**
 * 编辑用户信息 点击事件监听
 */
class EditUserInfoClickListener implements View.OnClickListener {

	final UserInfoFragment fragment;
	
	EditUserInfoClickListener(UserInfoFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.needReload = true;
		fragment.openActivity(UserInfoEditFragment.class, null);
	}

}

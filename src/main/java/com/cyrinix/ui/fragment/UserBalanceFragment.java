/*
 * Balance screen that inflates its layout, sets the title "当前余额" on every resume, and passes a
 * fixed label to Sink.ignore on pause.
 */
package com.cyrinix.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.util.Sink;

/**
 * 当前余额
 */
public class UserBalanceFragment extends BaseActivity {
	
	@Override
	public View createContentView(LayoutInflater inflater) {
		View view = View.inflate(activityContext, R.layout.fragment_user_balance, null);
		return view;
	}

	@Override
	public void initData() {

	}
	
	@Override
	public void onPause() {
		Sink.ignore("---onPause()-UserBalanceFragment-");
		super.onPause();
	}
	
	@Override
	public void onResume() {
		setTitleBar(0, 0, 
				"当前余额", 4, null);
		
		super.onResume();
	}
}

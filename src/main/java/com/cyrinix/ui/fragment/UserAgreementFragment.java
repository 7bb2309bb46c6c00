/*
 * Agreement menu in which each of two rows opens WebviewRegistFragment with a title and a URL from
 * MyApplication, one for the registration agreement and one for payment authorization.
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.ui.activity.BaseActivity;

/**
 * 用户协议页面
 */
public class UserAgreementFragment extends BaseActivity implements
View.OnClickListener {
	private LinearLayout registLayout;
	private LinearLayout payLayout;
	@Override
	public View createContentView(LayoutInflater inflater) {
		View view = View.inflate(activityContext, R.layout.fragment_user_agreement, null);
		registLayout = (LinearLayout) view.findViewById(R.id.ll_enter_user_regest_fragment_user_agreement);
		payLayout = (LinearLayout) view.findViewById(R.id.ll_enter_pay_fragment_user_agreement);
		return view;
		
	}
	@Override
	public void initData() {
		registLayout.setOnClickListener(this);
		payLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both values start empty and are filled by the matching case before the bundle is built.
		String titleName = "";
		String url = "";
		switch(v.getId()){
		case R.id.ll_enter_user_regest_fragment_user_agreement:
			titleName = "会员注册协议";
			url = ((MyApplication)getApplicationContext()).URL_AGREEMENT_USER_REGIST;
			break;
		case R.id.ll_enter_pay_fragment_user_agreement:
			titleName = "支付授权协议";
			url = ((MyApplication)getApplicationContext()).URL_AGREEMENT_PAY_AUTHORIZATION;
			break;
		}
		Bundle bundle = new Bundle();
		bundle.putString("titleName", titleName);
		bundle.putString("url", url);
		// The web screen receives its heading as "titleName" and the page address as "url".
		openActivity(WebviewRegistFragment.class, bundle);
	}
	
	@Override
	public void onResume() {
		setTitleBar(0, 0, 
				"用户协议", 4, null);
		
		super.onResume();
	}
}

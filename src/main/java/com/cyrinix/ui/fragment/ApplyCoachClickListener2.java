/*
 * Leaves the apply-coach page on click. When the page's arguments name UserRegSuccessFragment as
 * the entry point, it closes every open page and opens the application's login activity; otherwise
 * only this page finishes, with its animation.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import com.zennotro.yzh.MyApplication;

/**
 * 申请成为教练
 */
class ApplyCoachClickListener2 implements View.OnClickListener {

	final ApplyCoachFragment fragment;

    ApplyCoachClickListener2(ApplyCoachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onClick(View v) {
		// 判断入口fragment，如果是UserRegSuccessFragment则指导结束该页面
		if (fragment.argBundle != null && fragment.argBundle.getString("enterFragmentName") != null) {
			if ("UserRegSuccessFragment".equals(fragment.argBundle.getString("enterFragmentName"))) {

	        	// 先关闭当前所有fragment activity
				fragment.closeAll();

				// 再跳转登录页
				if (fragment.app == null) {
					// The application object is filled lazily because it supplies the login
					// activity class opened next.
					fragment.app = (MyApplication) fragment.getApplication();
				}

				fragment.openActivity(fragment.app.currToLoginActivityClzz, null);
	        } else {
	        	 fragment.finishWithAnimation();
	        }
		} else {
			fragment.finishWithAnimation();
		}
	}

}

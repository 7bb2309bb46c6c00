/*
 * Handles the confirm button of the pay-result screen by branching on the owning activity's result
 * code, which onResp sets from the response's errCode.
 */
package cn.evradex.yn1001.wxapi;

import android.view.View;

import com.zennotro.yzh.MyApplication;
import com.cyrinix.ui.fragment.UserWalletFragment;

class PayResultClickListener implements View.OnClickListener {


	PayResultClickListener(WXPayEntryActivity activity) {
		super();
		this.activity = activity;
	}

	final WXPayEntryActivity activity;

	@Override
	public void onClick(View view) {
		if (this.activity.resultCode == 0) {
			activity.openActivity(UserWalletFragment.class, null);
			activity.finish();
		} else {
			((MyApplication)activity.getApplication()).havaAddNum = 0;
			activity.finishWithAnimation();
		}
	}
}

/*
 * Closes GuideActivity when clicked and swaps in the push-left-in and push-right-out animations
 * for the exit, setting them right after finish() so they take effect.
 */
package com.zennotro.yzh.ui.activity;

import android.view.View;

import cn.evradex.yn1001.R;

class GuideDismissClickListener implements View.OnClickListener
{
	final GuideActivity activity;

	GuideDismissClickListener(GuideActivity guideActivity)
	{
		this.activity = guideActivity;
	}

	public void onClick(View view)
	{
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.push_left_in_activity, R.anim.push_right_out_activity);
	}
}

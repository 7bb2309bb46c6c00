/*
 * Ends GuideActivity on click, then sets the push-left-in and push-right-out pair as the exit
 * animation, after finish() so that exit uses them.
 */
package com.zennotro.yzh.ui.activity;

import android.view.View;

import cn.evradex.yn1001.R;

class GuideExitClickListener implements View.OnClickListener
{
	final GuideActivity activity;

	GuideExitClickListener(GuideActivity guideActivity)
	{
		this.activity = guideActivity;
	}

	public void onClick(View view)
	{
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.push_left_in_activity, R.anim.push_right_out_activity);
	}
}

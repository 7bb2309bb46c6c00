/*
 * On click, finishes GuideActivity and then replaces its closing transition with the push-left-in
 * and push-right-out animations, in that order so the override applies.
 */
package com.zennotro.yzh.ui.activity;

import android.view.View;

import cn.evradex.yn1001.R;

class GuideFinishClickListener implements View.OnClickListener
{
	final GuideActivity activity;

	GuideFinishClickListener(GuideActivity guideActivity)
	{
		this.activity = guideActivity;
	}

	public void onClick(View view)
	{
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.push_left_in_activity, R.anim.push_right_out_activity);
	}
}

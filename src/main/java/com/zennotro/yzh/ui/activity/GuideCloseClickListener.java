/*
 * Finishes GuideActivity on click, then overrides its exit transition with the push-left-in and
 * push-right-out animations. The override comes after finish() so it applies to that exit.
 */
package com.zennotro.yzh.ui.activity;

import android.view.View;

import cn.evradex.yn1001.R;

class GuideCloseClickListener implements View.OnClickListener
{
	final GuideActivity activity;

	GuideCloseClickListener(GuideActivity guideActivity)
	{
		this.activity = guideActivity;
	}

	public void onClick(View view)
	{
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.push_left_in_activity, R.anim.push_right_out_activity);
	}
}

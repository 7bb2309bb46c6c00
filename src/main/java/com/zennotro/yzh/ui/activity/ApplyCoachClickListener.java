/*
 * On click, starts ApplyCoachFragment with an Intent whose "bundle" extra holds the entry fragment
 * name, then finishes GuideActivity so pressing back does not return to the guide.
 */
package com.zennotro.yzh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyrinix.ui.fragment.ApplyCoachFragment;

class ApplyCoachClickListener implements View.OnClickListener
{
	final GuideActivity activity;

	ApplyCoachClickListener(GuideActivity guideActivity)
	{
		activity = guideActivity;
	}

	@Override
	public void onClick(View view)
	{
		Bundle bundle = new Bundle();
		bundle.putString("enterFragmentName", "UserRegSuccessFragment");
		Intent intent = new Intent(activity, ApplyCoachFragment.class);
		intent.putExtra("bundle", bundle);
		activity.startActivity(intent);
		activity.finish();
	}
}

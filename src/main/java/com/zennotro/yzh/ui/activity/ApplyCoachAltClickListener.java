/*
 * Opens the coach application screen from the guide on click. It builds a Bundle naming the entry
 * fragment and attaches it as the "bundle" extra of an Intent for ApplyCoachFragment, then starts
 * it and finishes GuideActivity.
 */
package com.zennotro.yzh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyrinix.ui.fragment.ApplyCoachFragment;

class ApplyCoachAltClickListener implements View.OnClickListener
{
	final GuideActivity activity;

	ApplyCoachAltClickListener(GuideActivity guideActivity)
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

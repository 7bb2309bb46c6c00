/*
 * Opens a coach detail screen when a row of fragment.coachList is tapped. The row's coachName and
 * coachType go into a Bundle, and the application's coachIdentityList is cleared before the new
 * screen opens.
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zennotro.yzh.MyApplication;

import java.util.HashMap;

class CoachItemClickListener implements AdapterView.OnItemClickListener {
	final MyFragmentYn fragment;

	CoachItemClickListener(MyFragmentYn fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HashMap<String, String> coachBean = fragment.coachList.get(position);
		String coachName = coachBean.get("coachName");
		String coachType = coachBean.get("coachType");
		// A row missing either key is ignored, so nothing opens and the identity list is left as
		// it was.
		if (coachType == null || coachName == null)
			return;

		Bundle bundle = new Bundle();
		bundle.putString("coachName", coachName);
		bundle.putString("coachType", coachType);
		MyApplication app = (MyApplication) fragment.getApplication();
		if (app.coachIdentityList != null && app.coachIdentityList.size() > 0) {
			app.coachIdentityList.clear();
		}

		// Only the exact string "1001" goes to CoachCarFragment. Any other type, e.g. "2001", goes
		// to CoachYogaFragment.
		if ("1001".equals(coachType)) {
			fragment.openActivity(CoachCarFragment.class, bundle);
		} else {
			fragment.openActivity(CoachYogaFragment.class, bundle);
		}
	}
}

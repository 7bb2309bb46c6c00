/*
 * Handles a tap on a collected-coach row. It records the coach's type, and for standard types the
 * parent type, on the shared app object, sets toMakeOrderType to 4, then opens CoachInfoFragment
 * with the coach's name, id and hourly price in a Bundle.
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zennotro.yzh.bean.coach.CoachInfo;

class CoachItemClickListener4 implements AdapterView.OnItemClickListener{

	final SortCollectCoachFragment fragment;
	
	CoachItemClickListener4(SortCollectCoachFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String coachId;
		// Positions at or past the end of coachList are ignored.
		if (position < fragment.coachList.size()) {
			CoachInfo coach = fragment.coachList.get(position);
			fragment.app.typeOfCoach=String.valueOf(coach.getCoachType());
			// Types below 100000 are standard types looked up in coachTypeCatalog.coachTypes; higher
			// values skip the parent type.
			if(coach.getCoachType()<100000)
			{
				String  coachParentType   = null;
				if (null!=fragment.coachTypeCatalog.coachTypes&&null!=fragment.coachTypeCatalog.coachTypes.get(String
						.valueOf(coach.getCoachType())))
				{
					coachParentType = (String) fragment.coachTypeCatalog.coachTypes.get(String
							.valueOf(coach.getCoachType())).get("coach_type_parent_type");
				}
				
				if (null==coachParentType) {
					// Falls back to parent type "100" when the catalog has no entry for this type
					// or that entry has no parent type.
					coachParentType = "100";
				}
				fragment.app.typeOfCoachOfParent=coachParentType;
			}
			coachId = coach.getCoachId();
			Bundle bundle = new Bundle();
			bundle.putString("coachName", coach.getUserInfo() == null ? null : coach.getUserInfo().getDisplayName());
			bundle.putString("coachId", coachId);
			// Integer division by 100 drops the remainder, so a service price of 12550 is passed
			// as 125.
			bundle.putInt("priceByHourYuan", coach.getServicePrice() / 100);
			fragment.app.toMakeOrderType=4;
			fragment.openActivity(CoachInfoFragment.class,
					bundle);
		}
	
	}

}

package com.zennotro.yzh.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cyrinix.ui.fragment.AddMoreIconFragment;
import com.cyrinix.ui.fragment.SelectMakeOrderWayFragment;
import com.cyrinix.ui.fragment.TwoRankHeadFragment;
import com.zennotro.yzh.ui.draggridview.DragAdapter;

import java.util.HashMap;

/**
 * A cell of the main screen's coach-type grid: a type opens the ways to book it, a category (and
 * the fixed dance cell) the types under it, and the last cell the types that can be added.
 */
class CoachTypeClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

	CoachTypeClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DragAdapter cells = (DragAdapter) parent.getAdapter();
		// The add cell sits just after the last list item, so its position equals the list size.
		if (position == cells.list.size()) {
			activity.openActivity(AddMoreIconFragment.class, null);
			return;
		}
		// Cell 5 is the fixed dance cell, which the list does not hold.
		HashMap<String, Object> cell = position == 5 ? activity.coachTypes.parentCategories.get("600")
				: cells.list.get(cells.listIndex(position));
		Bundle bundle = new Bundle();
		bundle.putString("typeText", (String) cell.get("coach_type_desc"));
		// Parent type "0" marks a category. The category's own coach_type becomes
		// typeOfCoachOfParent, and typeOfCoach is left unchanged.
		if ("0".equals(cell.get("coach_type_parent_type"))) {
			activity.app.typeOfCoachOfParent = (String) cell.get("coach_type");
			activity.openActivity(TwoRankHeadFragment.class, bundle);
		} else {
			// For a type, both app fields are set before openActivity, so they are in place when
			// the booking screen starts.
			activity.app.typeOfCoach = (String) cell.get("coach_type");
			activity.app.typeOfCoachOfParent = (String) cell.get("coach_type_parent_type");
			activity.openActivity(SelectMakeOrderWayFragment.class, bundle);
		}
	}
}

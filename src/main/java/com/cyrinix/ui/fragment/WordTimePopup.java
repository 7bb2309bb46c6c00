/*
 * A wheel picker whose confirm takes the value selected in the fragment's date popup and shows it
 * in the date label. When a coach id is set, it also shows the progress helper and starts a
 * LoadWorkTimeTask for that coach; cancel does nothing.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;
import android.view.View;

import com.zennotro.yzh.manager.WheelPickerPopup;

import java.util.ArrayList;

class WordTimePopup extends WheelPickerPopup {

	final SetOneDayWordTimeFragment fragment;
	WordTimePopup(SetOneDayWordTimeFragment fragment, Context mContext, View parent,
			ArrayList pickerValueList) {
		
		super(mContext, parent, pickerValueList);
		this.fragment = fragment;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onConfirm() {
		fragment.selectedDate = fragment.datePopup.getSelectedValue();
		fragment.dateText.setText(fragment.selectedDate);
		
		// Reload the work time of the chosen date for the current coach
		if(fragment.coachId != null && !"".equals(fragment.coachId)){
			if(fragment.activityHelper != null && !fragment.activityHelper.isShowing())
				fragment.activityHelper.show();
			
			// With a null or empty coachId, only the label changes.
			fragment.coachInfoTask = new LoadWorkTimeTask(fragment);
			fragment.coachInfoTask.startTask(fragment.coachId);
		}
	}

}

/*
 * Dialog shown after the work schedule is saved; confirming sends the coach to the next skill
 * setup screen. It reads and consumes the application's coachIdentityList. With no usable first
 * identity it opens MyFragmentYn. Otherwise it opens the screen for that identity and removes the
 * identity, so each confirmed save moves one step through the list.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.coach.CoachIdentity;
import com.zennotro.yzh.manager.NoticeAlertDialog;

class SaveSuccessDialog extends NoticeAlertDialog {

	final SaveWorkTimeTask2 parent;
	SaveSuccessDialog(SaveWorkTimeTask2 parent, Context context, String title, String content, String message,
			String cancel) {
		super(context, title, content, message, cancel);
		this.parent = parent;
	}

	@Override
	public void onSure() {
		parent.fragment.saveSuccessDialog.dismiss();
		// The application object is fetched the first time it is needed.
		if (parent.fragment.app == null) {
			parent.fragment.app = (MyApplication) parent.fragment.getApplication();
        }
		
        if (parent.fragment.app.coachIdentityList == null || parent.fragment.app.coachIdentityList.size() <= 0) {
    		parent.fragment.hideKeyboard();
        	parent.fragment.openActivity(com.cyrinix.ui.fragment.MyFragmentYn.class, null);
        } else {
	        CoachIdentity coachIdentity = parent.fragment.app.coachIdentityList.get(0);
	        // A null identity or identity 0 is handled like an empty list, and the list is left
	        // unchanged.
	        if (coachIdentity == null || coachIdentity.getIdentity() == 0) {
	    		parent.fragment.hideKeyboard();
	    		parent.fragment.openActivity(com.cyrinix.ui.fragment.MyFragmentYn.class, null);
	        } else {
				int type = coachIdentity.getIdentity();
				String name = coachIdentity.getCoachName();

				Bundle bundle = new Bundle();
					
				bundle.putString("coachType", "" + type);
				bundle.putString("coachName", name);
				bundle.putBoolean("isFromSetWorkTimeFragmentEnter", true);
				
	        	// Identity 1001 opens the car coach screen, and every other non-zero identity
	        	// opens the yoga screen. The bundle carries the identity as a string.
	        	if (type == 1001) {
	        		parent.fragment.openActivity(CoachCarFragment.class, bundle);
	        	} else {
	        		parent.fragment.openActivity(CoachYogaFragment.class, bundle);
	        	}
	        	
	        	// The handled identity is removed before finishing, so the next confirmed save
	        	// goes to the following identity.
	        	parent.fragment.app.coachIdentityList.remove(0);
        		parent.fragment.finish();
	        }
        }
	}

	@Override
	public void onCancel() {
		parent.fragment.saveSuccessDialog.dismiss();
	}
}

/*
 * Runs on the handler's thread and forwards each message whose what is 1 to the fragment's
 * setDriveLevel, using arg1 as the level.
 */
package com.cyrinix.ui.fragment;

import android.os.Handler;
import android.os.Message;

class HopeLevelHandler extends Handler {
	final SetHopeUserLevelFragment fragment;
	HopeLevelHandler(SetHopeUserLevelFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
        if (msg.what == 1 ) {
        	fragment.setDriveLevel(msg.arg1);
        }
        
    }
}

/*
 * Runs on the Timer's thread and posts a message with what 1 and the stored progress to the
 * fragment's handler, which then calls setDriveLevel on the handler's own thread.
 */
package com.cyrinix.ui.fragment;

import android.os.Message;

import java.util.TimerTask;

class HopeLevelTimerTask extends TimerTask {

	final SetHopeUserLevelFragment fragment;
	final int progress;
	
	HopeLevelTimerTask(SetHopeUserLevelFragment fragment, int progress){
		this.fragment = fragment;
		this.progress = progress;
	}
	
	@Override
	public void run() {
		
		Message message = new Message();
		message.what = 1;
		message.arg1 = progress;
		fragment.handler.sendMessage(message);
		
	}

}

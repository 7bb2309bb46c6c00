/*
 * Background loop that, while the player activity's playing flag stays true, waits one second and
 * then sends a what=1 message to the activity's progress handler.
 */
package com.zennotro.yzh.ui.activity;

import android.os.Message;

//进度更新线程
class ProgressThread extends Thread{
	final PlayVideoActivity activity;
	
	ProgressThread(PlayVideoActivity a){
		this.activity = a;
	}
	
	@Override
	public void run() {
		// 播放期间每秒通知主界面更新进度条
		while (activity.playing) {
			try {
				java.lang.Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Message m = new Message();
			m.what = 1;
			activity.progressHandler.sendMessage(m);
		}
	}	
}

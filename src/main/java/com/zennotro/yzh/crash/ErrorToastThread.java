/*
 * Shows a fixed apology toast from its own thread, using the context that CrashHandler holds.
 */
package com.zennotro.yzh.crash;

import android.os.Looper;

import com.zennotro.yzh.manager.ToastUtil;

class ErrorToastThread extends Thread {
	
	final CrashHandler handler;
	
	ErrorToastThread(CrashHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// Gives this thread a message queue for the toast; loop() then blocks until the process is
		// killed.
		Looper.prepare();
        ToastUtil.showToast(handler.context, "亲，程序出了点小问题哦，我们会尽快修复，实在抱歉");
        Looper.loop();
	}
	

}

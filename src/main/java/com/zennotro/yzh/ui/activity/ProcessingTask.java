package com.zennotro.yzh.ui.activity;

/**
 * While recording, asks the screen's handler once a second to show the recorded time.
 */
class ProcessingTask implements Runnable {
	final RecoderVideoActivity2 activity;

	ProcessingTask(RecoderVideoActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// isRecording is checked once a second, so updates stop within a second of it turning
		// false. An interrupt stops them at once.
		while (activity.isRecording) {
			activity.handler.sendEmptyMessage(1);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}

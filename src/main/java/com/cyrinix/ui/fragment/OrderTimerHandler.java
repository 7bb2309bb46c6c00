package com.cyrinix.ui.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * The what field selects the action. For 1 and 2, obj must be a Long holding the minutes elapsed
 * since the start time.
 */
class OrderTimerHandler extends Handler {
	final MyOrderFragment fragment;

	OrderTimerHandler(MyOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			long elapsedMinutes = (Long) msg.obj;
			// Case 1 shows the elapsed time with the button disabled. Case 2 shows the same count but
			// lets the user end the service.
			fragment.operateButton.setClickable(false);
			fragment.operateButton.setText("服务中\n（" + elapsedMinutes + "分钟）");
			break;
		}
		case 2: {
			long elapsedMinutes = (Long) msg.obj;
			fragment.operateButton.setClickable(true);
			fragment.operateButton.setText("点击结束服务\n（" + elapsedMinutes + "分钟）");
			break;
		}
		case 3:
			fragment.setStatus(4);
			break;
		}
	}
}

/*
 * Base AsyncTask for the coach list requests. executeIfOnline starts the task only when it is not
 * cancelled and the network is available; otherwise it shows a toast when offline and returns
 * null. onPostExecute returns early once the task is cancelled.
 */
package com.zennotro.yzh.ui.coach;

import android.os.AsyncTask;

import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.NetworkUtils;

public abstract class NetworkTask<Params> extends
		AsyncTask<Params, Void, Object> {
	final CoachCollectView ownerView;

	protected NetworkTask(CoachCollectView ownerView) {
		this.ownerView = ownerView;
	}

	public AsyncTask<Params, Void, Object> executeIfOnline(Params... args) {
		if (!isCancelled()) {
			if (NetworkUtils.isNetworkAvailable(ownerView.activity
					.getApplicationContext())) {
			
				return super.execute(args);
			} else {
				ToastUtil.showToast(ownerView.activity, "当前无网络");
				return null;
			}
		}
		return null;
	}
	

	@Override
	protected void onPostExecute(Object result) {
		if (isCancelled()) {
			return;
		}
	}

	
}

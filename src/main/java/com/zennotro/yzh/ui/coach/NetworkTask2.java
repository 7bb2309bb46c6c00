/*
 * Base background task for the comment tab: it keeps the owning tab and starts only when a network
 * is available. Its onPostExecute does nothing, so subclasses supply all result handling.
 */
package com.zennotro.yzh.ui.coach;

import android.os.AsyncTask;

import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.NetworkUtils;

/**
 * 加载任务的网络请求
 *
 */
public abstract class NetworkTask2<Params> extends AsyncTask<Params, Void, Object> {
	final CoachCommentTab owner;

	protected NetworkTask2(CoachCommentTab owner) {
		this.owner = owner;
	}

	/**
	 * When offline it shows a toast and returns null without starting; otherwise it returns what
	 * execute returns.
	 */
	public AsyncTask<Params, Void, Object> executeIfOnline(Params... params) {
		if (!NetworkUtils.isNetworkAvailable(owner.activity
				.getApplicationContext())) {
			ToastUtil.showToast(owner.activity, "当前无网络");
			return null;
		}

		return super.execute(params);
	}

	@Override
	protected void onPostExecute(Object results) {
	}

}

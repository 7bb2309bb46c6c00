package com.zennotro.yzh.ui.activity;

import android.os.AsyncTask;

import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.NetworkUtils;

/**
 * 只在网络可用时执行的异步任务。
 * @param <Params>
 */
public abstract class NetworkAsyncTask<Params> extends AsyncTask<Params, Void, Object> {
	
	final MainActivity activity;

	protected NetworkAsyncTask(MainActivity a) {
		super();
		this.activity = a;
	}

	/**
	 * Call before the AsyncTask is executed to ensure that there is network
	 * connection.
	 * 
	 * @param params
	 *            Parameters to pass to super's execute.
	 * @return The AsyncTask, or null if not connected to a network
	 */
	public AsyncTask<Params, Void, Object> startTask(Params... params) {
		
		// Stays null when offline, so callers must check the returned task before using it.
		AsyncTask<Params, Void, Object> task = null;
		// 判断当前网络是否可用，如果不可用则弹出网络不可用的提示等信息并返回null。
		if(NetworkUtils.isNetworkAvailable(activity.getApplicationContext())){
			task = super.execute(params);
		}else{
			//显示网络不可用的提示
			if(!activity.searchActive){
		  		  ToastUtil.showToast(activity, "当前无网络");
		  		  activity.searchActive = true;
		  	 }
			// An offline refusal still ends the pull-down refresh so the spinner does not hang.
			if(activity.coachListView != null){
				activity.coachListView.onPullDownRefreshComplete();
			}
		}
		return task;
	}
	
	/**
	 * Left empty so subclasses that do not override it ignore the result.
	 */
	@Override
	protected void onPostExecute(Object result) {
		
	}
}

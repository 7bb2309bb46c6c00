/*
 * A base class for AsyncTasks owned by a BaseActivity. Callers start work through startTask.
 * startTask calls execute only when the task is not cancelled and the device reports an available
 * network. Without a network, it shows a toast and closes the activity's helper dialog instead of
 * running.
 */
package com.zennotro.yzh.ui.activity;

import android.os.AsyncTask;

import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.NetworkUtils;

public abstract class BaseActivityNetworkTask<Params> extends
        AsyncTask<Params, Void, Object> {
    final BaseActivity activity;

    protected BaseActivityNetworkTask(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the executing task, or null if the task was cancelled or offline. As with any
     * AsyncTask, starting the same instance a second time throws IllegalStateException.
     */
    public AsyncTask<Params, Void, Object> startTask(Params... params) {
        if (!isCancelled()) {
            if (NetworkUtils.isNetworkAvailable(activity
                    .getApplicationContext())) {
                return super.execute(params);
            } else {
                ToastUtil.showToast(activity.activityContext, "当前无网络");
                if (activity.activityHelper != null
                        && activity.activityHelper.isShowing()) {
                    activity.activityHelper.dismiss();
                }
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

/*
 * Deletes one route on the server and closes the route screen when that succeeds. doInBackground
 * builds the request from the fragment's argument bundle and the stored user id, then calls the
 * authenticated fetch. onPostExecute runs on the UI thread and hides the progress helper. It then
 * either marks the route list for refresh and finishes, or hands the error code to the fragment.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.ride.RideResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class DeleteRouteTask extends BaseActivityNetworkTask {
    final RouteFragment fragment;

    public DeleteRouteTask(RouteFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("coachid", fragment.argBundle.getString("coachId"));
        // Bundle.getInt returns 0 when "routeId" is absent, so the request then carries "0" as the
        // route id.
        param.put("routeid", fragment.argBundle.getInt("routeId") + "");
        // The user id falls back to an empty string when none is stored.
        String userId = new UserInfoPreferences(fragment.getApplicationContext()).getString(
                "userId", "");
        param.put("userid", userId);

        return ZpmsApi.fetchNewWithAuth(RideResponse.class,
                ((MyApplication) fragment.getApplicationContext()).URL_DELETE_ROUTE, param,
                fragment.getApplicationContext());
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);

        // Progress is hidden before the result is examined, so it goes away on success, on error
        // and on a null result alike.
        if (fragment.activityHelper != null
                && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }

        ZpmsResponseMessage responseMsg = (ZpmsResponseMessage) result;
        if (responseMsg == null) {
            ToastUtil.showToast(fragment.activityContext, "");
        } else {
            int errCode = responseMsg.getCode();
            if (errCode == 0) {

                if (fragment.app == null) {
                    fragment.app = ((MyApplication) fragment.getApplication());
                }
                // The flag is kept on the application object so it outlives this screen, and it is
                // set before the screen finishes.
                fragment.app.toRefreshRouteList = true;

                ToastUtil.showToast(fragment.activityContext, "删除路线成功");
                fragment.finishWithAnimation();

            } else {
                String errDesc = "";
                if (!StringUtils.isEmpty(responseMsg.getErr())) {
                    errDesc = responseMsg.getErr();
                }
                fragment.handleErrorCode(errCode, errDesc);
            }
        }
    }
}

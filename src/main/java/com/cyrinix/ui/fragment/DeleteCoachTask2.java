/*
 * Network task that deletes the coach record for the fragment's current coach type. In the
 * background it posts the stored user id and the coach id to the delete-coach URL with
 * authentication. On completion it hides the progress helper and acts on the reply; success
 * removes the coach from the local store and returns to MyFragmentYn, finishing this screen.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.user.ApplyCoachResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class DeleteCoachTask2 extends BaseActivityNetworkTask {
    final CoachYogaFragment fragment;

    public DeleteCoachTask2(CoachYogaFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        String coachId = this.fragment.coachDataStore.getCoachId(this.fragment.coachType);
        Map<String, String> map = new HashMap<>();
        // The user id comes from preferences and is an empty string when none is saved.
        map.put("userid", new UserInfoPreferences(this.fragment.getApplicationContext()).getString("userId", ""));
        map.put("coachid", coachId);
        return ZpmsApi.fetchNewWithAuth(ApplyCoachResponse.class, ((MyApplication) this.fragment.getApplicationContext()).URL_DELETE_COACH, map, this.fragment.getApplicationContext());
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (this.fragment.activityHelper != null && this.fragment.activityHelper.isShowing()) {
            this.fragment.activityHelper.dismiss();
        }
        ZpmsResponseMessage m = (ZpmsResponseMessage) result;
        // A null result shows the server-busy toast and stops, with no local change.
        if (m == null) {
            ToastUtil.showToast(this.fragment.activityContext, "服务器繁忙");
            return;
        }
        int code = m.getCode();
        if (code == 0) {
            ToastUtil.showToast(this.fragment.activityContext, "删除成功");
            this.fragment.coachDataStore.removeCoach(this.fragment.coachType);
            this.fragment.hideKeyboard();
            this.fragment.openActivity(MyFragmentYn.class, null);
            this.fragment.finish();
            return;
        }
        // Any nonzero code goes to the fragment's error handler with the server's message, or with
        // the server-busy text when that message is empty.
        this.fragment.handleErrorCode(code, StringUtils.isEmpty(m.getErr()) ? "服务器繁忙" : m.getErr());
    }
}

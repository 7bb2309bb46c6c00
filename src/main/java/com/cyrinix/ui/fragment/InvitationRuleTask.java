/*
 * Background network task that fetches the invitation rules for the invite-new-user page.
 * doInBackground posts the stored user id and token to the invitation-rule URL held by the
 * application object. onPostExecute then runs with that result: on code 0 it copies the image URL,
 * introduction and title into the fragment and only then calls initWebView, so the page is set up
 * after its share data exists. Any other code goes to the fragment's error handler.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.user.InvitationRuleInfoResponse;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 请求邀请规则任务
 */
public class InvitationRuleTask extends com.zennotro.yzh.ui.activity.BaseActivityNetworkTask {
    final WebviewInviteNewUserFragment fragment;
    public InvitationRuleTask(WebviewInviteNewUserFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        UserInfoPreferences preferences = new UserInfoPreferences(fragment.getApplicationContext());
        Map<String, String> mapParam = new HashMap<String, String>();
        // Missing credentials are sent as empty strings, not left out of the map.
        mapParam.put("userid", preferences.getString("userId", ""));
        mapParam.put("token", preferences.getString("token", ""));
        return ZpmsApi.fetchNewWithAuth(InvitationRuleInfoResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_GET_INVITATIONRULE_INFO, mapParam, fragment.getApplicationContext());
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        ZpmsResponseMessage jsonRpcMessage = (ZpmsResponseMessage) result;
        // A null result is dropped silently, with no error shown.
        if (jsonRpcMessage != null) {
            int resultCode = jsonRpcMessage.getCode();
            InvitationRuleInfoResponse responseInfo = (InvitationRuleInfoResponse) jsonRpcMessage.getBizData();
            if (resultCode == 0) {
                // With code 0 but no body, the share fields stay unset and initWebView is not
                // called.
                if (responseInfo != null) {
                    fragment.shareImageUrl = responseInfo.getImgUrl();
                    fragment.shareIntroduction = responseInfo.getIntroduction();
                    fragment.shareTitle = responseInfo.getTitle();
                    //获取到了分享所要的数据
                    fragment.initWebView();
                }
            } else {
                String err = jsonRpcMessage.getErr();
                // A fallback message is used when the server sends no error text.
                if (StringUtils.isEmpty(err)) {
                    err = "服务器繁忙";
                }
                fragment.handleErrorCode(resultCode, err);
            }
        }
    }

}

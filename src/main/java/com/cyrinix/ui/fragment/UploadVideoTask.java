/*
 * Uploads the fragment's local video as a Base64 mp4. On success it stores the returned URL in
 * uploadedVideoUrl and starts SaveCoachInfoTask, which prefers that URL over the loaded one. Every
 * failure path closes the progress helper and reports the problem. The success path leaves the
 * helper open for the save task, whose onPostExecute closes it.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.resource.UploadResourceRequest;
import com.zennotro.yzh.bean.resource.UploadResourceResponse;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;
import com.zennotro.yzh.util.MediaEncoder;

import org.apache.commons.lang3.StringUtils;

class UploadVideoTask extends BaseActivityNetworkTask {

    private final CoachCarFragment fragment;

    UploadVideoTask(CoachCarFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... args) {

        UploadResourceRequest uploadResourceRequest = new UploadResourceRequest();
        // The video path comes from the fragment's localVideoPath, not from the task arguments, so
        // it has to be set before startTask is called.
        uploadResourceRequest.setResourceContent(MediaEncoder.encodeVideoToBase64(fragment
                .localVideoPath));
        uploadResourceRequest.setExtension("mp4");
        String userId = new UserInfoPreferences(fragment.getApplicationContext()).getString
                ("userId", "");
        uploadResourceRequest.setUserId(userId);

        return ZpmsApi.postWithAuth(
                uploadResourceRequest,
                UploadResourceResponse.class,
                ((MyApplication) fragment.getApplicationContext()).URL_SUBMIT_VIDEO,
                fragment.getApplicationContext());
    }


    @Override
    protected void onPostExecute(Object result) {

        ZpmsResponseMessage message = (ZpmsResponseMessage) result;
        if (message == null) {
            if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
                fragment.activityHelper.dismiss();
            }

            ToastUtil.showToast(fragment.activityContext, "提交数据失败,请重新提交");
        } else {

            int code = message.getCode();
            UploadResourceResponse bizData = (UploadResourceResponse) message.getBizData();
            if (code == 0) {
                // A success code without bizData is handled like a failed submission, and no save
                // is started.
                if (bizData == null) {
                    if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
                        fragment.activityHelper.dismiss();
                    }

                    ToastUtil.showToast(fragment.activityContext, "提交数据失败,请重新提交");
                } else {
                    fragment.uploadedVideoUrl = bizData.getUrl();
                    // The save task replaces the fragment's submitCoachTask. The progress helper
                    // is left showing, so one indicator spans both the upload and the save.
                    fragment.submitCoachTask = new SaveCoachInfoTask(fragment);
                    fragment.submitCoachTask.startTask();
                }
            } else {
                if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
                    fragment.activityHelper.dismiss();
                }
                // A non-zero code goes to the fragment's handler with the server's err text, or
                // with the server-busy fallback when err is empty.
                String errMsg = (StringUtils.isEmpty(message.getErr())) ? "服务器繁忙" : message.getErr();
                fragment.handleErrorCode(code, errMsg);
            }
        }
    }

}

/*
 * Uploads the video at CoachYogaFragment's videoPath and, on success, saves the returned URL in
 * pendingText and starts CoachInfoSaveTask, so the video and the edited profile are sent one after
 * the other. On any failure the dialog is closed and no save is started. On success the dialog is
 * left open for the save task, which closes it when it finishes.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.resource.UploadResourceRequest;
import com.zennotro.yzh.bean.resource.UploadResourceResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;
import com.zennotro.yzh.util.MediaEncoder;

import org.apache.commons.lang3.StringUtils;

/**
 * 根据视频路径上传视频
 *
 */
class VideoUploadTask extends BaseActivityNetworkTask {
    final CoachYogaFragment fragment;

    VideoUploadTask(CoachYogaFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        UploadResourceRequest request = new UploadResourceRequest();
        // Reads videoPath straight from the fragment, so the path must be set before this task
        // starts.
        String imageCode = MediaEncoder.encodeFile(fragment.videoPath);

        request.setResourceContent(imageCode);
        // Sends the extension without the dot, "mp4".
        request.setExtension(".mp4".substring(1));
        UserInfoPreferences pres = new UserInfoPreferences(fragment.getApplicationContext());

        String userId = pres.getString("userId", "");
        request.setUserId(userId);

        return ZpmsApi.postWithAuth(request, UploadResourceResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_SUBMIT_VIDEO, fragment.getApplicationContext());
    }

    @Override
    protected void onPostExecute(Object result) {
        ZpmsResponseMessage rsp = (ZpmsResponseMessage) result;

        if (rsp == null) {
            if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
                fragment.activityHelper.dismiss();
            }

            ToastUtil.showToast(fragment.activityContext, "提交数据失败,请重新提交");

            return;
        }

        int status = rsp.getCode();
        UploadResourceResponse response = (UploadResourceResponse) rsp.getBizData();

        switch (status) {
            case 0:

                // A success code with no business data is handled like a failed upload, and the
                // save is not started.
                if (response == null) {
                    if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
                        fragment.activityHelper.dismiss();
                    }

                    ToastUtil.showToast(fragment.activityContext, "提交数据失败,请重新提交");

                    break;
                }

                // pendingText takes priority over videoUrl in CoachInfoSaveTask, so the newly
                // uploaded video is the one saved.
                fragment.pendingText = response.getUrl();

                // The save task is kept in submitTask on the fragment and started only after the
                // upload succeeds.
                fragment.submitTask = new CoachInfoSaveTask(fragment);

                fragment.submitTask.startTask();

                break;

            default:
                // For an error code, the dialog is closed, and an empty server message is replaced
                // by "server busy" before handleErrorCode runs.
                if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
                    fragment.activityHelper.dismiss();
                }

                String err = (StringUtils.isEmpty(rsp.getErr())) ? "服务器繁忙" : rsp.getErr();

                fragment.handleErrorCode(status, err);

                break;
        }
    }
}

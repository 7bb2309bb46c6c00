/*
 * Uploads one local image as Base64 and records the returned URL in CoachYogaFragment's
 * uploadPaths under the key given by the caller. On success it increments stepIndex and calls
 * uploadNextImage, so the fragment chains one task per image; the dialog is closed on failure or
 * once stepIndex is above 5. CoachInfoSaveTask later sends the URLs collected under keys "0" to
 * "5".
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
import com.zennotro.yzh.util.ImageUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * 根据图片路径上传图片
 *
 */
class PhotoUploadTask extends BaseActivityNetworkTask {
    final CoachYogaFragment fragment;

    /**
     * Set in doInBackground and read in onPostExecute, so the key of this upload travels with the
     * task from one method to the other.
     */
    String photoKey = "";

    PhotoUploadTask(CoachYogaFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // params[0] is the local image path and params[1] is the uploadPaths key, for example "0"
        // for the portrait.
        photoKey = (String) params[1];

        UploadResourceRequest request = new UploadResourceRequest();
        String imageCode = ImageUtil.encodeImageToBase64((String) params[0]);

        request.setResourceContent(imageCode);
        // Sends the extension without the dot, "jpg".
        request.setExtension(".jpg".substring(1));
        UserInfoPreferences pres = new UserInfoPreferences(fragment.getApplicationContext());

        String userId = pres.getString("userId", "");

        request.setUserId(userId);

        return ZpmsApi.postWithAuth(request, UploadResourceResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_SUBMIT_PICTRUE, fragment.getApplicationContext());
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

        // stepIndex is checked before it is incremented below; the dialog stays open while further
        // images may still be uploaded.
        if (fragment.stepIndex > 5) {
            if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
                fragment.activityHelper.dismiss();
            }
        }

        int status = rsp.getCode();

        UploadResourceResponse response = (UploadResourceResponse) rsp.getBizData();

        switch (status) {
            case 0:

                // The counter is advanced and the URL stored before uploadNextImage runs, so the
                // next step sees this result.
                fragment.stepIndex++;

                fragment.uploadPaths.put(photoKey, response.getUrl());

                fragment.uploadNextImage();

                break;

            default:
                // A failure stops the chain: the dialog closes and uploadNextImage is not called.
                if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
                    fragment.activityHelper.dismiss();
                }

                String err = (StringUtils.isEmpty(rsp.getErr())) ? "服务器繁忙" : rsp.getErr();

                fragment.handleErrorCode(status, err);

                break;
        }
    }
}

/*
 * Uploads one local image as a Base64 jpg, records the returned URL under a key chosen by the
 * caller, and then asks the fragment for the next image. The caller passes the file path as
 * args[0] and the key as args[1]. The key is kept in pictureKey so that onPostExecute can store
 * the URL in uploadPaths, where SaveCoachInfoTask reads it.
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
import com.zennotro.yzh.util.ImageUtil;

import org.apache.commons.lang3.StringUtils;

class UploadPictureTask extends BaseActivityNetworkTask {

    private final CoachCarFragment fragment;

    /**
     * Written in doInBackground and read in onPostExecute; it holds "" until the task runs.
     */
    String pictureKey = "";

    UploadPictureTask(CoachCarFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... args) {

        pictureKey = (String) args[1];

        UploadResourceRequest uploadResourceRequest = new UploadResourceRequest();
        uploadResourceRequest.setResourceContent(ImageUtil.encodeImageToBase64((String) args[0]));
        uploadResourceRequest.setExtension("jpg");
        String userId = new UserInfoPreferences(fragment.getApplicationContext()).getString
                ("userId", "");
        uploadResourceRequest.setUserId(userId);

        return ZpmsApi.postWithAuth(
                uploadResourceRequest,
                UploadResourceResponse.class,
                ((MyApplication) fragment.getApplicationContext()).URL_SUBMIT_PICTRUE,
                fragment.getApplicationContext());
    }


    @Override
    protected void onPostExecute(Object result) {

        ZpmsResponseMessage message = (ZpmsResponseMessage) result;
        // A null result closes the progress helper and asks the user to resubmit; nothing is
        // stored in uploadPaths.
        if (message == null) {
            if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
                fragment.activityHelper.dismiss();
            }
            ToastUtil.showToast(fragment.activityContext, "提交数据失败,请重新提交");
        } else {

            // This check runs before the increment below. The progress helper stays visible while
            // uploadStep is 5 or less, so it keeps covering the uploads that follow.
            if (fragment.uploadStep > 5 && fragment.activityHelper != null && fragment
                    .activityHelper.isShowing()) {
                fragment.activityHelper.dismiss();
            }

            int code = message.getCode();
            UploadResourceResponse bizData = (UploadResourceResponse) message.getBizData();
            if (code == 0) {
                // uploadStep advances only on success. The error branch never calls
                // uploadNextImage, so a failure stops the chain.
                fragment.uploadStep++;
                fragment.uploadPaths.put(pictureKey, bizData.getUrl());
                fragment.uploadNextImage();
            } else {
                if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
                    fragment.activityHelper.dismiss();
                }
                String errMsg = (StringUtils.isEmpty(message.getErr())) ? "服务器繁忙" : message.getErr();
                fragment.handleErrorCode(code, errMsg);
            }
        }
    }

}

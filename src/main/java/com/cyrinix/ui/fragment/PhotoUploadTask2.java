/*
 * Uploads one local image, passed as the first task parameter, as Base64 content tagged "jpg". On
 * success, it appends the returned URL to UserAttestFragment.uploadedPaths, advances uploadIndex
 * and calls uploadNextImage, so the images are uploaded one after another. Each failure path, and
 * a success without a URL, dismisses the progress helper and stops the chain. A successful upload
 * leaves the helper showing while the next step runs.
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

public class PhotoUploadTask2 extends BaseActivityNetworkTask {
    final UserAttestFragment fragment;

    public PhotoUploadTask2(UserAttestFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    // 后台任务，无UI
    @Override
    protected Object doInBackground(Object... params) {
        UploadResourceRequest request = new UploadResourceRequest();
        // 传递过来的就是图片的路径
        request.setResourceContent(ImageUtil.encodeImageToBase64((String) params[0]));
        // The extension is fixed to "jpg" whatever the source file type.
        request.setExtension("jpg");
        request.setUserId((new UserInfoPreferences(fragment.getApplicationContext())).getString("userId", ""));
        ZpmsResponseMessage response = (ZpmsResponseMessage) ZpmsApi.postWithAuth(request, UploadResourceResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_SUBMIT_PICTRUE, this.fragment.getApplicationContext());
        return response;
    }

    @Override
    protected void onPostExecute(Object result) {
        ZpmsResponseMessage response = (ZpmsResponseMessage) result;
        // With no response, uploadIndex is not advanced and uploadNextImage is not called, so the
        // upload sequence stops here.
        if (response == null) {

            if ((fragment.activityHelper != null) && (fragment.activityHelper.isShowing()))
                fragment.activityHelper.dismiss();

            ToastUtil.showToast(fragment.activityContext, "");
            return;
        } else {
            int code = response.getCode();
            // The body is read without a null check on the success path.
            UploadResourceResponse biz = (UploadResourceResponse) response.getBizData();

            if (code == 0) {

                if (biz.getUrl() != null) {

                    // The URL is recorded and the index raised before uploadNextImage runs, so the
                    // next call sees both updates. For example, after the first success the list
                    // holds one URL and the index has gone up by one.
                    this.fragment.uploadedPaths.add(biz.getUrl());
                    this.fragment.uploadIndex += 1;
                    // 继续上传下一张图片
                    this.fragment.uploadNextImage();
                }
                else {
                    // A success without a URL ends the chain quietly: the dialog is closed and no
                    // toast is shown.
                    if ((fragment.activityHelper != null) && (fragment.activityHelper.isShowing()))
                        fragment.activityHelper.dismiss();
                }
            }
            else {
                if ((fragment.activityHelper != null) && (fragment.activityHelper.isShowing()))
                    fragment.activityHelper.dismiss();
                // A missing error text is replaced by a fixed busy message before the error
                // handler runs.
                fragment.handleErrorCode(code, StringUtils.isEmpty(response.getErr()) ? "服务器繁忙" : response.getErr());
            }
        }
    }
}

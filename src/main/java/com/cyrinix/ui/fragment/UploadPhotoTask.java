/*
 * First stage of a save that includes a new photo: uploads the image at pendingPhotoPath and, on
 * success, stores the returned URL in avatarKey. It then calls the fragment's submitUserInfo so
 * SubmitUserInfoTask sends that key with the profile. The loading indicator stays open through
 * that hand-off and is closed here only when the upload fails.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.resource.UploadResourceRequest;
import com.zennotro.yzh.bean.resource.UploadResourceResponse;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;
import com.zennotro.yzh.util.ImageUtil;

import org.apache.commons.lang3.StringUtils;

// 上传头像
public class UploadPhotoTask extends BaseActivityNetworkTask{

	final UserInfoEditFragment fragment;
	
    public UploadPhotoTask(UserInfoEditFragment fragment) {
        super(fragment);
        this.fragment = fragment;
        
    }

	/**
	 * Sends the file at pendingPhotoPath as Base64, labelled as a jpg, for the stored userId.
	 */
	@Override
    protected Object doInBackground(Object... params) {
        UploadResourceRequest req = new UploadResourceRequest();
        String encodedImg = ImageUtil.encodeImageToBase64(fragment.pendingPhotoPath);
        req.setResourceContent(encodedImg);
        req.setExtension("jpg");
        req.setUserId(fragment.prefs.getString("userId", ""));

        Object result = ZpmsApi.postWithAuth(req,
        		UploadResourceResponse.class, ((MyApplication)fragment.getApplicationContext()).URL_SUBMIT_PICTRUE, fragment.getApplicationContext());

        return result;
    }
	
	@Override
	protected void onPostExecute(Object result) {
		ZpmsResponseMessage res = (ZpmsResponseMessage) result;
		// A null result closes the loading indicator and asks the user to submit again; avatarKey
		// is left unchanged.
		if(res == null) {
		    if(fragment.activityHelper != null && fragment.activityHelper.isShowing()){
                fragment.activityHelper.dismiss();//用户信息提交过程中。若因网络原因导致提交失败，将loading居去除
            }
			ToastUtil.showToast(fragment.activityContext, "提交数据失败,请重新提交");
			return;
		}
		int code = res.getCode();
		UploadResourceResponse bizData = (UploadResourceResponse) res.getBizData();
		if (code == 0) {
		    // avatarKey must be set before submitUserInfo, because SubmitUserInfoTask reads it to
		    // decide whether to send a new portrait and whether to chain FetchUserInfoTask.
		    fragment.avatarKey = bizData.getUrl();
			fragment.submitUserInfo();
		} else {
		    if(fragment.activityHelper != null && fragment.activityHelper.isShowing()){
                fragment.activityHelper.dismiss();
            }
			// Failure codes go to the error handler, with a default message when the server sent
			// none.
			fragment.handleErrorCode(code, StringUtils.isEmpty(res.getErr()) ? "服务器繁忙" : res.getErr());
		}
	}
	
}

/*
 * Fetches the signed-in user's identity-verification record and applies it to the
 * UserAttestFragment form. doInBackground builds a request keyed by the stored user id and calls
 * the authenticated fetch. Its result goes to onPostExecute, which first dismisses the progress
 * helper. It then locks every input when there is no response, opens submission when no record
 * exists yet, and otherwise fills the name and ID fields and locks or unlocks the form by status
 * code. Non-zero codes go to the fragment's handleErrorCode. The task writes straight into the
 * fragment's views and its canSubmit flag, so those views must exist when it finishes.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.auther.Authentication;
import com.zennotro.yzh.bean.auther.AuthenticationResponse;
import com.zennotro.yzh.bean.auther.ExamineStatusEnum;
import com.zennotro.yzh.bean.common.Image;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 获取用户认证信息
 */
public class AuthenticationLoadTask extends BaseActivityNetworkTask {
    final UserAttestFragment fragment;

    public AuthenticationLoadTask(UserAttestFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {

        Map<String, String> requestParams = new HashMap<String, String>();
        // A missing stored id falls back to the empty default, and the request is still sent with
        // it.
        requestParams.put("userid", (new UserInfoPreferences(fragment.getApplicationContext())).getString("userId", ""));

        // The cast requires the fragment's application context to be a MyApplication instance, or
        // a ClassCastException is thrown.
        ZpmsResponseMessage response = (ZpmsResponseMessage)ZpmsApi.fetchNewWithAuth(AuthenticationResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_GET_AUTHER_INFO, requestParams, this.fragment.getApplicationContext());
        return response;
    }

    @Override
    protected void onPostExecute(Object result) {
        // The base class handling runs before any of the fragment's views are touched.
        super.onPostExecute(result);
        ZpmsResponseMessage message = (ZpmsResponseMessage)result;

        // The helper is dismissed only if it exists and is showing, so a missing or already closed
        // dialog is harmless.
        if ((fragment.activityHelper != null) && (fragment.activityHelper.isShowing()))
        {
            fragment.activityHelper.dismiss();
        }

        // With no response at all, a toast is shown and every input, including the submit button,
        // is disabled, so nothing can be submitted.
        if (message == null)
        {
            ToastUtil.showToast(fragment.activityContext, "");
            fragment.canSubmit = false;
            fragment.rightTitleView.setEnabled(false);
            fragment.rightTitleView.setVisibility(View.GONE);
            fragment.frontCardImage.setEnabled(false);
            fragment.backCardImage.setEnabled(false);
            fragment.nameEdit.setEnabled(false);
            fragment.cardEdit.setEnabled(false);
            fragment.nameLayout.setClickable(false);
            fragment.cardLayout.setClickable(false);
        }
        else {
            int code = message.getCode();
            // On code 0, bizData is dereferenced without a null check, so a successful reply must
            // carry a body.
            AuthenticationResponse bizData = (AuthenticationResponse) message.getBizData();

            if (code == 0) {
                // 成功获取到用户认证信息
                Authentication authentication = bizData.getAuthentication();

                // 如果用户未提交过认证
                if (authentication == null)
                {
                    fragment.verifyText.setText("");
                    // 可以提交关联信息
                    fragment.canSubmit = true;
                    fragment.rightTitleView.setText("");
                    fragment.rightTitleView.setVisibility(View.VISIBLE);
                    fragment.rightTitleView.setEnabled(true);
                }
                else {
                    // 更新label中的信息
                    String text = authentication.getRealName();

                    // Null name or ID values leave the field's current text in place instead of
                    // clearing it.
                    if (text != null) {
                        fragment.nameEdit.setText(text);
                    }

                    text = authentication.getIdCard();

                    if (text != null) {
                        fragment.cardEdit.setText(text);
                    }

                    // The status is used without a null check, so any existing record must carry a
                    // status.
                    ExamineStatusEnum status = authentication.getStatus();
                    text = status.getDescription();
                    int statusCode = status.getCode();

                    // Status code -1 shows the literal label text instead of the enum description;
                    // every other code shows its description.
                    if (statusCode == -1) {
                        fragment.verifyText.setText("");
                    } else {
                        fragment.verifyText.setText(text);
                    }

                    // 是否是能进行提交的状态
                    if (
                            (statusCode == 1)
                                    || (statusCode == 2)) {

                        // Codes 1 and 2 apply the same full lock as the null-response branch,
                        // without the toast. Any other code, including -1, re-enables submission.
                        fragment.canSubmit = false;
                        fragment.rightTitleView.setEnabled(false);
                        fragment.rightTitleView.setVisibility(View.GONE);

                        fragment.frontCardImage.setEnabled(false);
                        fragment.backCardImage.setEnabled(false);

                        fragment.nameEdit.setEnabled(false);
                        fragment.cardEdit.setEnabled(false);
                        fragment.nameLayout.setClickable(false);
                        fragment.cardLayout.setClickable(false);
                    } else {
                        // 可以提交关联信息
                        fragment.canSubmit = true;

                        fragment.rightTitleView.setText("");
                        fragment.rightTitleView.setVisibility(View.VISIBLE);
                        fragment.rightTitleView.setEnabled(true);
                    }

                    // 获取身份证图片信息
                    List<Image> photoUrls = authentication.getIdCardPhotoUrls();
                    // 是否可加载图片
                    if (
                             (statusCode == 1)
                                    || (statusCode == 2))
                    {
                        // Photos are shown only in the locked states 1 or 2. Index 0 goes to the
                        // front image and index 1 to the back image; null entries are skipped and
                        // any entries after the second are ignored. For example, one photo fills
                        // only the front image.
                        if ((photoUrls != null) && (photoUrls.size() > 0)) {// 如果有图片可加载
                            if (photoUrls.size() == 1) {
                                if (photoUrls.get(0) != null) {
                                    text = ((Image)photoUrls.get(0)).getUri();
                                    fragment.imageLoader.displayImage(text, fragment.frontCardImage, fragment.imageOptions);
                                }
                            }
                            else if (photoUrls.size() >= 2) {
                                if (photoUrls.get(0) != null) {
                                    text = ((Image)photoUrls.get(0)).getUri();
                                    fragment.imageLoader.displayImage(text, fragment.frontCardImage, fragment.imageOptions);
                                }

                                if (photoUrls.get(1) != null) {
                                    text = ((Image)photoUrls.get(1)).getUri();
                                    fragment.imageLoader.displayImage(text, fragment.backCardImage, fragment.imageOptions);
                                }
                            }
                        }
                    }
                }
            }
            else { // 错误代码
                // StringUtils.isEmpty treats both null and empty as empty, so handleErrorCode
                // never receives a null message.
                String errorMessage = StringUtils.isEmpty(message.getErr()) ? "" : message.getErr();
                this.fragment.handleErrorCode(code, errorMessage);
            }
        }
    }
}

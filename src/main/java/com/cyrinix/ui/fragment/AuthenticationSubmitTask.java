/*
 * Sends the name, ID number and already-uploaded photo URIs from UserAttestFragment as a save
 * request, then updates the form from the reply. doInBackground reads the trimmed edit fields and
 * the fragment's uploadedPaths list, which is filled by the photo upload task, into the request.
 * onPostExecute dismisses the progress helper. It then shows a fixed message when there is no
 * response, locks the form and shows the tips image on code 0, or passes any other code to
 * handleErrorCode.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.auther.Authentication;
import com.zennotro.yzh.bean.auther.SaveAuthenticationRequest;
import com.zennotro.yzh.bean.auther.SaveAuthenticationResponse;
import com.zennotro.yzh.bean.common.Image;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 提交信息
 */
public class AuthenticationSubmitTask extends BaseActivityNetworkTask {
    final UserAttestFragment fragment;

    public AuthenticationSubmitTask(UserAttestFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        SaveAuthenticationRequest request = new SaveAuthenticationRequest();
        request.setUserId((new UserInfoPreferences(fragment.getApplicationContext())).getString("userId", ""));
        Authentication authentication = new Authentication();
        // Both values are trimmed, so surrounding whitespace typed by the user is never sent.
        authentication.setRealName(fragment.nameEdit.getText().toString().trim());
        authentication.setIdCard(fragment.cardEdit.getText().toString().trim());
        // The list is always created, so the request carries an empty photo list rather than null
        // when nothing was uploaded.
        List<Image> images = new ArrayList<Image>();
        // Each uploaded path becomes an Image with only its uri set, kept in upload order. When
        // the record is loaded back, index 0 is shown as the front card and index 1 as the back
        // card.
        if (fragment.uploadedPaths != null && fragment.uploadedPaths.size() > 0) {
            Iterator<String> iterator = this.fragment.uploadedPaths.iterator();

            while(iterator.hasNext()) {
                String path = (String)iterator.next();
                Image image = new Image();
                image.setUri(path);
                images.add(image);
            }
        }

        authentication.setIdCardPhotoUrls(images);
        request.setAuthentication(authentication);
        ZpmsResponseMessage response = (ZpmsResponseMessage)ZpmsApi.postNew(request, SaveAuthenticationResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_SUBMIT_AUTHER_INFO, this.fragment.getApplicationContext());
        return response;
    }

    @Override
    protected void onPostExecute(Object result) {
        if ((fragment.activityHelper != null) && (fragment.activityHelper.isShowing()))
        {
            fragment.activityHelper.dismiss();
        }

        ZpmsResponseMessage message = (ZpmsResponseMessage)result;
        if (message == null)
        {
            // The same fixed string is the fallback in the error branch below.
            ToastUtil.showToast(fragment.activityContext, "\u670d\u52a1\u5668\u7e41\u5fd9");
        }
        else if (message.getCode() == 0)
        {
            ToastUtil.showToast(fragment.activityContext, "提交信息成功");
            // After a successful save, the button and both card images are disabled and hidden or
            // locked, so a second submit cannot start from this screen.
            fragment.verifyText.setText("");
            // 显示提示图片
            fragment.tipsImage.setVisibility(View.VISIBLE);
            // 不可再提交信息
            fragment.rightTitleView.setEnabled(false);
            fragment.rightTitleView.setVisibility(View.GONE);
            // 身份证不可编辑
            fragment.frontCardImage.setEnabled(false);
            fragment.backCardImage.setEnabled(false);

            fragment.nameEdit.setEnabled(false);
            fragment.cardEdit.setEnabled(false);
        }
        else
        {
            // When the server sends no error text, the fixed busy message is used instead.
            fragment.handleErrorCode(message.getCode(), StringUtils.isEmpty(message.getErr()) ? "\u670d\u52a1\u5668\u7e41\u5fd9" : message.getErr());
        }
    }
}

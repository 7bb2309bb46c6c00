/*
 * Loads the current coach's profile from the server in the background and, on the main thread,
 * copies it into the CoachYogaFragment's fields and views. doInBackground asks for the coach whose
 * id the fragment's coachDataStore holds for its coachType. onPostExecute closes the
 * activityHelper dialog, then fills in the teaching start date, price, company, price lock,
 * portrait, and the qualification photos, video, introduction and degree entries. The
 * companyLocked, companyNo, videoUrl and degree-enabled fields it sets are read again by
 * CoachInfoSaveTask when the profile is saved.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.coach.CoachInfoResponse;
import com.zennotro.yzh.bean.common.Image;
import com.zennotro.yzh.bean.company.PracticeCompany;
import com.zennotro.yzh.bean.user.UserInfo;
import com.zennotro.yzh.manager.PriceCalculator;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 查询教练信息任务类
 *
 */
class CoachInfoLoadTask2 extends BaseActivityNetworkTask {
    /**
     * The owning fragment; every field and view this task reads or writes belongs to it, so the
     * task must run while the fragment's views exist.
     */
    final CoachYogaFragment fragment;

    CoachInfoLoadTask2(CoachYogaFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Takes the id from the fragment's coachDataStore for the current coachType, so it is the
        // same id that CoachInfoSaveTask later sends.
        String coachId = fragment.coachDataStore.getCoachId(fragment.coachType);

        Map<String, String> req = new HashMap<String, String>();
        req.put("coachid", coachId);
        req.put("usertype", "2");


        // Uses the authenticated fetch; the result is handed to onPostExecute as a
        // ZpmsResponseMessage, or as null, which is treated as a server failure.
        return ZpmsApi.fetchNewWithAuth(CoachInfoResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_QUERY_COACH_INFO, req, fragment.getApplicationContext());
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);

        ZpmsResponseMessage rsp = (ZpmsResponseMessage) result;

        // The dialog is closed before any status check, so it goes away on success, on a null
        // response and on an error code alike.
        if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }

        if (rsp == null) {
            ToastUtil.showToast(fragment.activityContext, "服务器繁忙");

            return;
        }

        int status = rsp.getCode();
        CoachInfoResponse response = (CoachInfoResponse) rsp.getBizData();

        // Only code 0 changes the screen; any other code falls to the empty default, which leaves
        // the fields unchanged and shows no message.
        switch (status) {
            case 0:
                // A success code with no business data gets the same "server busy" toast as a null
                // response, and the title bar is left unchanged.
                if (response == null) {
                    ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
                    return;
                }
                fragment.setTitleBar(0, 0, "陪吃喝玩乐", 0, "编辑");
                fragment.rootLayout3.setVisibility(View.VISIBLE);

                // pendingFlag marks a reload that follows a save, so the "saved, leaving edit
                // mode" toast appears only then and not on the first load.
                if (fragment.pendingFlag) {
                    ToastUtil.showToast(fragment.activityContext, "保存成功,退出编辑模式");
                }

                CoachInfo coachInfo = response.getCoachInfo();

                if (coachInfo != null) {
                    Date startDate = coachInfo.getTeachStartTime();

                    if (startDate != null) {
                        // The pattern must match the one CoachInfoSaveTask parses, otherwise a
                        // date shown here could not be read back when saving.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                        String start = format.format(startDate);
                        fragment.teachStartDate = start;

                        fragment.startTeachText.setText(fragment.teachStartDate);
                    }

                    int servicePrice = coachInfo.getServicePrice();

                    // The server price is in cents and is shown in whole units with integer
                    // division: 12345 shows as "123", and 99 shows as "0"; negative prices leave
                    // the field untouched.
                    if (servicePrice >= 0) {
                        fragment.servicePriceText = String.valueOf(servicePrice / 100);

                        fragment.servicePriceEdit.setText(fragment.servicePriceText);
                    }

                    PracticeCompany company = coachInfo.getCompany();

                    if (company != null) {
                        fragment.companyName = company.getCompanyName();

                        fragment.companyNo = company.getCompanyNo();

                        // A non-empty company name is shown and sets companyLocked, which makes
                        // CoachInfoSaveTask send the stored companyNo instead of the field text.
                        if (fragment.companyName != null && !"".equals(fragment.companyName)) {
                            fragment.companyEdit.setText(fragment.companyName);

                            fragment.companyLocked = true;
                        }

                        // The type compared against the config list comes from the fragment's
                        // "coachType" argument when there is one, otherwise from the coach's name,
                        // and null becomes "".
                        String coachType = null;

                        if (fragment.argBundle != null && fragment.argBundle.getString("coachType") != null) {
                            coachType = fragment.argBundle.getString("coachType");
                        } else {

                            coachType = (coachInfo.getCoachName() == null ? "" : coachInfo.getCoachName());
                        }

                        PriceCalculator cal = new PriceCalculator(fragment.getApplicationContext());

                        boolean flag1 = false;

                        // Both config values are comma-separated lists such as "a,b"; an empty or
                        // missing value leaves the matching flag false.
                        String coachTypes = cal.getConfig("coachTypeCannotModifyPrice");

                        if (!StringUtils.isEmpty(coachTypes)) {
                            String[] coachTypeArray = coachTypes.split(",");

                            if (coachTypeArray != null && coachTypeArray.length > 0) {
                                List<String> coachTypeList = Arrays.asList(coachTypeArray);

                                flag1 = coachTypeList.contains(coachType);
                            }
                        }

                        boolean flag2 = false;

                        String companyIds = cal.getConfig("companyIdCannotModifyPrice");

                        if (!StringUtils.isEmpty(companyIds)) {
                            String[] companyIdArray = companyIds.split(",");

                            if (companyIdArray != null && companyIdArray.length > 0) {
                                List<String> companyIdList = Arrays.asList(companyIdArray);

                                flag2 = companyIdList.contains(fragment.companyNo);
                            }
                        }

                        // Price editing is turned off only when both the coach type and the
                        // company number are listed; nothing here sets priceEditable back to true.
                        if (flag1 && flag2) {
                            fragment.priceEditable = false;
                        }
                    }

                    // Copied on every successful load, including when the company is null.
                    fragment.pendingInt = coachInfo.getIsCanRecommend();

                    UserInfo userInfo = coachInfo.getUserInfo();

                    if (userInfo != null) {
                        Image image = userInfo.getPortraitUrl();

                        if (image != null && !StringUtils.isEmpty(image.getUri())) {
                            fragment.imageLoader.displayImage(image.getUri(), fragment.portraitImage, fragment.imageOptions);

                            // Key "0" is the portrait; keys "1" to "5" below hold the four
                            // personal photos and the certificate, the same numbering
                            // CoachInfoSaveTask uses for uploadPaths.
                            fragment.serverImagePaths.put("0", image.getUri());
                        }
                    }
                }

                Map<String, Object> qualificationInfos = response.getQualificationInfos(); // 证件信息
                // When the qualification map is missing or empty, none of the photo, video,
                // introduction or degree views are touched.
                if (qualificationInfos == null || qualificationInfos.isEmpty()) {

                } else {
                    // Each entry is read through getQualDesc and cast to a map holding a "uri"; an
                    // entry that is missing, empty or has a blank uri leaves its image and key
                    // unset.
                    Map<String, String> personalPhotoOne = (Map<String, String>) fragment.getQualDesc(qualificationInfos, "personal_photo_one");
                    if (personalPhotoOne != null && !personalPhotoOne.isEmpty()) {
                        if (StringUtils.isEmpty(personalPhotoOne.get("uri"))) {
                        } else {
                            fragment.imageLoader.displayImage(personalPhotoOne.get("uri"), fragment.personalImage, fragment.imageOptions);

                            fragment.serverImagePaths.put("1", personalPhotoOne.get("uri"));

                        }
                    }

                    Map<String, String> personalPhotoTwo = (Map<String, String>) fragment.getQualDesc(qualificationInfos, "personal_photo_two");
                    if (personalPhotoTwo != null && !personalPhotoTwo.isEmpty()) {
                        if (StringUtils.isEmpty(personalPhotoTwo.get("uri"))) {
                        } else {
                            fragment.imageLoader.displayImage(personalPhotoTwo.get("uri"), fragment.certificateImage, fragment.imageOptions);

                            fragment.serverImagePaths.put("2", personalPhotoTwo.get("uri"));
                        }
                    }

                    Map<String, String> personalPhotoThree = (Map<String, String>) fragment.getQualDesc(qualificationInfos, "personal_photo_three");
                    if (personalPhotoThree != null && !personalPhotoThree.isEmpty()) {
                        if (StringUtils.isEmpty(personalPhotoThree.get("uri"))) {
                        } else {
                            fragment.imageLoader.displayImage(personalPhotoThree.get("uri"), fragment.about1Image, fragment.imageOptions);

                            fragment.serverImagePaths.put("3", personalPhotoThree.get("uri"));
                        }
                    }

                    Map<String, String> personalPhotoFour = (Map<String, String>) fragment.getQualDesc(qualificationInfos, "personal_photo_four");
                    if (personalPhotoFour != null && !personalPhotoFour.isEmpty()) {
                        if (StringUtils.isEmpty(personalPhotoFour.get("uri"))) {
                        } else {
                            fragment.imageLoader.displayImage(personalPhotoFour.get("uri"), fragment.about2Image, fragment.imageOptions);

                            fragment.serverImagePaths.put("4", personalPhotoFour.get("uri"));
                        }
                    }

                    Map<String, String> certificatePhotoOne = (Map<String, String>) fragment.getQualDesc(qualificationInfos, "certificate_photo_one");

                    if (certificatePhotoOne != null && !certificatePhotoOne.isEmpty()) {
                        if (StringUtils.isEmpty(certificatePhotoOne.get("uri"))) {
                        } else {
                            fragment.imageLoader.displayImage(certificatePhotoOne.get("uri"), fragment.about3Image, fragment.imageOptions);

                            fragment.serverImagePaths.put("5", certificatePhotoOne.get("uri"));
                        }
                    }

                    Map<String, String> personalVideoOne = (Map<String, String>) fragment.getQualDesc(qualificationInfos, "personal_video_one");
                    // videoUrl is only overwritten when an entry exists, so without one any
                    // earlier value remains and is still used for the preview below.
                    if (personalVideoOne != null && !personalVideoOne.isEmpty()) {
                        fragment.videoUrl = personalVideoOne.get("uri");
                    }

                    if (!StringUtils.isEmpty(fragment.videoUrl)) {
                        // Shows the default picture first, and loadVideoFirstPic is then asked for
                        // the frame of the video at videoUrl.
                        fragment.videoImage.setImageResource(R.drawable.video_first_pic_default);
                        fragment.loadVideoFirstPic(fragment.videoUrl);
                    }

                    // 个人介绍
                    Object obj = fragment.getQualDesc(qualificationInfos, "introduction");

                    // A missing introduction becomes "" so the field is cleared rather than
                    // keeping old text; a non-String value would fail the cast.
                    if (obj == null) {
                        obj = "";
                    }

                    fragment.introduction = (String) obj;
                    fragment.introductionEdit.setText(fragment.introduction);

                    // 娱乐程度
                    Map<String, Object> playDegree = (Map<String, Object>) qualificationInfos.get("play_degree"); // 娱乐程度
                    // The degree entries are read straight from the map, not through getQualDesc;
                    // a present entry shows its row and sets the enabled flag that decides whether
                    // CoachInfoSaveTask sends that value.
                    if (playDegree != null && !playDegree.isEmpty()) {
                        fragment.playDegreeEnabled = true;

                        fragment.playDegreeLayout.setVisibility(View.VISIBLE);

                        if (playDegree.get("qualDesc") != null) {
                            fragment.playDegreeText.setText((String) playDegree.get("qualDesc"));
                        }
                    } else {
                        fragment.playDegreeEnabled = false;

                        fragment.playDegreeLayout.setVisibility(View.GONE);
                    }

                    // 饮酒程度
                    Map<String, Object> drinkDegree = (Map<String, Object>) qualificationInfos.get("drink_degree");
                    if (drinkDegree != null && !drinkDegree.isEmpty()) {
                        fragment.drinkDegreeEnabled = true;

                        fragment.wineDegreeLayout.setVisibility(View.VISIBLE);

                        if (drinkDegree.get("qualDesc") != null) {
                            fragment.wineDegreeText.setText((String) drinkDegree.get("qualDesc"));
                        }
                    } else {
                        fragment.drinkDegreeEnabled = false;

                        fragment.wineDegreeLayout.setVisibility(View.GONE);
                    }
                }
                break;

            default:
                break;
        }
    }
}

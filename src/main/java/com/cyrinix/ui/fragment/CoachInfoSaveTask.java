/*
 * Collects the coach profile edited in CoachYogaFragment, sends it to the server in the
 * background, and on success stores the new portrait URL and the coach's validity locally and then
 * leaves the editing screen. Photo URLs come from uploadPaths, which PhotoUploadTask fills, and
 * the video URL comes from pendingText, which VideoUploadTask sets just before it starts this
 * task. The field values it reads, such as companyLocked, companyNo and the degree flags, are the
 * ones CoachInfoLoadTask2 set when it loaded the profile.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.coach.ChangeCoachInfoRequest;
import com.zennotro.yzh.bean.coach.ChangeCoachInfoResponse;
import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.company.PracticeCompany;
import com.zennotro.yzh.bean.user.UserInfo;
import com.zennotro.yzh.net.RegionCoachDao;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 保存教练信息任务类
 *
 */
class CoachInfoSaveTask extends BaseActivityNetworkTask {
    final CoachYogaFragment fragment;

    CoachInfoSaveTask(CoachYogaFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {

        // Only photos uploaded in this session go in, keyed "1" to "5" as in CoachInfoLoadTask2;
        // photos kept from the server are not resent.
        Map qualificationInfos = new HashMap();

        if (fragment.uploadPaths.get("1") != null) {
            qualificationInfos.put("personal_photo_one", fragment.uploadPaths.get("1"));
        }

        if (fragment.uploadPaths.get("2") != null) {
            qualificationInfos.put("personal_photo_two", fragment.uploadPaths.get("2"));
        }

        if (fragment.uploadPaths.get("3") != null) {
            qualificationInfos.put("personal_photo_three", fragment.uploadPaths.get("3"));
        }

        if (fragment.uploadPaths.get("4") != null) {
            qualificationInfos.put("personal_photo_four", fragment.uploadPaths.get("4"));
        }

        if (fragment.uploadPaths.get("5") != null) {
            qualificationInfos.put("certificate_photo_one", fragment.uploadPaths.get("5"));
        }

        // A freshly uploaded video URL in pendingText wins over the one loaded from the server;
        // when both are empty the key is left out.
        if (!StringUtils.isEmpty(fragment.pendingText)) {
            qualificationInfos.put("personal_video_one", fragment.pendingText);
        } else if (!StringUtils.isEmpty(fragment.videoUrl)) {
            qualificationInfos.put("personal_video_one", fragment.videoUrl);
        }

        // The introduction is always sent, even when empty.
        qualificationInfos.put("introduction", fragment.introductionEdit.getText().toString());

        // A degree is sent only when its row was enabled by the load and its text is not blank
        // after trimming.
        if (fragment.drinkDegreeEnabled && !StringUtils.isEmpty(fragment.wineDegreeText.getText().toString().trim())) {
            qualificationInfos.put("drink_degree", fragment.wineDegreeText.getText().toString().trim());
        }

        if (fragment.playDegreeEnabled && !StringUtils.isEmpty(fragment.playDegreeText.getText().toString().trim())) {
            qualificationInfos.put("play_degree", fragment.playDegreeText.getText().toString().trim());
        }

        String coachId = fragment.coachDataStore.getCoachId(fragment.coachType);

        CoachInfo coachInfo = new CoachInfo();
        MyApplication myApp = (MyApplication) fragment.getApplication();

        // Uses the stored company number when the coach already has a company or the field is
        // empty; otherwise field text that is not an integer is sent as typed.
        if (fragment.companyLocked || StringUtils.isEmpty(fragment.companyEdit.getText().toString().trim())) {
            PracticeCompany company = new PracticeCompany();
            company.setCompanyNo(fragment.companyNo);

            coachInfo.setCompany(company);
        } else {
            PracticeCompany company = new PracticeCompany();
            int companyNumber;
            try {
                companyNumber = Integer.parseInt(fragment.companyEdit.getText().toString().trim());
            } catch (NumberFormatException nfe) {
                companyNumber = -1;
            }

            // A typed number equal to 7 or between 1000 and 3000 inclusive is sent as company
            // number "1"; for example "1500" becomes "1", while "42" or "abc" is sent as typed.
            if (companyNumber == 7 || (companyNumber <= 3000 && companyNumber >= 1000)) {
                company.setCompanyNo("1");
            } else {
                company.setCompanyNo(fragment.companyEdit.getText().toString().trim());
            }

            coachInfo.setCompany(company);
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

        // If the text does not match the "yyyy年MM月dd日" pattern, the parse fails and the current
        // time is sent instead.
        Date startTime = new Date();

        try {
            startTime = sdf.parse(fragment.startTeachText.getText().toString().trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        coachInfo.setTeachStartTime(startTime);

        String priceS = fragment.servicePriceEdit.getText().toString().trim();

        // The price field is in whole units and is sent in cents: "150" becomes 15000, and an
        // empty field becomes 0.
        coachInfo.setServicePrice(Integer.valueOf((StringUtils.isEmpty(priceS)) ? "0" : priceS) * 100);

        ChangeCoachInfoRequest request = new ChangeCoachInfoRequest();
        request.setCoachId(coachId);

        UserInfo userInfo = new UserInfo();

        // Key "0" holds the portrait uploaded by PhotoUploadTask; without one the UserInfo is sent
        // with no new portrait URL.
        if (fragment.uploadPaths.get("0") != null) {
            userInfo.setNewPortraitUrl((String) fragment.uploadPaths.get("0"));
        }

        coachInfo.setUserInfo(userInfo);
        request.setCoachInfo(coachInfo);
        request.setQualificationInfos(qualificationInfos);

        return ZpmsApi.postNew(request, ChangeCoachInfoResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_CHANGE_COACH_INFO, fragment.getApplicationContext());
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // The dialog is closed here on every outcome, including when this task was started by
        // VideoUploadTask, which leaves it open on success.
        if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }

        ZpmsResponseMessage rsp = (ZpmsResponseMessage) result;

        if (rsp == null) {
            ToastUtil.showToast(fragment.activityContext, "服务器繁忙");

            return;
        }

        int status = rsp.getCode();
        ChangeCoachInfoResponse response = (ChangeCoachInfoResponse) rsp.getBizData();
        switch (status) {
            case 0:
                UserInfoPreferences preferences = new UserInfoPreferences(fragment.getApplicationContext());

                // Stores the new portrait URL under "headPhotoUrl" and commits before navigating
                // away, so later screens can read it.
                if (fragment.uploadPaths.get("0") != null) {
                    preferences.saveString("headPhotoUrl", (String) fragment.uploadPaths.get("0"));
                }

                preferences.commitEdits();

                ToastUtil.showToast(fragment.activityContext, "修改信息成功");

                // The validity from the response is saved as a string for the fragment's
                // coachType; if there is no business data, the saved value stays as it was.
                if (response != null) {
                    int isValid = response.getIsValid();

                    RegionCoachDao coachDao = new RegionCoachDao(fragment.getApplicationContext());

                    coachDao.updateCoachValid(fragment.coachType, isValid + "");
                }

                fragment.navigateToCoachFragment();

                break;

            default:
                // An empty server message is replaced by "server busy" before handleErrorCode
                // decides how to handle the status.
                String err = (StringUtils.isEmpty(rsp.getErr())) ? "服务器繁忙" : rsp.getErr();

                fragment.handleErrorCode(status, err);

                break;
        }
    }
}

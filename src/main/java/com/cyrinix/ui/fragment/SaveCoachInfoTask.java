/*
 * Builds the coach profile change request from the fragment's current view texts and upload
 * results, posts it, and records the outcome locally. doInBackground collects qualification
 * entries into a map keyed by server field name, fills a CoachInfo with company, teaching start,
 * invite code, price, portrait and service time, and posts the request. onPostExecute closes the
 * progress helper, saves any new portrait URL, stores the coach's validity flag and opens the next
 * page. It reads uploadPaths and uploadedVideoUrl, written by the upload tasks, and companyValue,
 * companyLocked, haveCar and videoUrl, written by LoadCoachInfoTask.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.coach.ChangeCoachInfoRequest;
import com.zennotro.yzh.bean.coach.ChangeCoachInfoResponse;
import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.company.PracticeCompany;
import com.zennotro.yzh.bean.user.UserInfo;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.net.RegionCoachDao;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;
import com.zennotro.yzh.util.DistanceFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

class SaveCoachInfoTask extends BaseActivityNetworkTask {

    private final CoachCarFragment fragment;

    SaveCoachInfoTask(CoachCarFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... args) {

        Map qualMap = new HashMap<>();

        // Only photos uploaded in this session are sent. uploadPaths keys 1 to 5 map to the
        // qualification photo names, key 0 (the portrait) goes into UserInfo below, and a slot
        // with no upload is left out of the map.
        if (fragment.uploadPaths.get("1") != null) {
            qualMap.put("personal_photo_one", fragment.uploadPaths.get("1"));
        }
        if (fragment.uploadPaths.get("2") != null) {
            qualMap.put("vehicle_front_photo", fragment.uploadPaths.get("2"));
        }
        if (fragment.uploadPaths.get("3") != null) {
            qualMap.put("vehicle_side_photo", fragment.uploadPaths.get("3"));
        }
        if (fragment.uploadPaths.get("4") != null) {
            qualMap.put("driving_license_main_photo", fragment.uploadPaths.get("4"));
        }
        if (fragment.uploadPaths.get("5") != null) {
            qualMap.put("driving_license_vice_photo", fragment.uploadPaths.get("5"));
        }

        // 个人视频
        if (!StringUtils.isEmpty(fragment.uploadedVideoUrl)) {
            qualMap.put("personal_video_one", fragment.uploadedVideoUrl);
        } else {
            if (!StringUtils.isEmpty(fragment.videoUrl)) {
                qualMap.put("personal_video_one", fragment.videoUrl);
            }
        }

        qualMap.put("driving_license", fragment.licenseNumberEdit.getText().toString
                ().trim()); // 驾驶证

        String driverStart = fragment.startDriverText.getText().toString().trim();
        // The displayed yyyy年MM月dd日 text becomes yyyy-MM-dd. The same conversion is applied to the
        // factory date below.
        driverStart = driverStart.replace("年", "-").replace("月", "-").replace("日", "");
        qualMap.put("driver_start_time", driverStart); // 首次领证时间

        // The vehicle fields are added only when haveCar is true; otherwise the only car-related
        // entry is is_have_car "0".
        if (fragment.haveCar) {
            qualMap.put("license_plate_number", fragment.carNumberEdit.getText().toString()
                    .trim());

            String vehicleBrand = fragment.carBrandText.getText().toString().trim();
            // The displayed brand and gearbox names go through DistanceFormatter before sending,
            // rather than being sent as shown.
            vehicleBrand = DistanceFormatter.formatVehicleBrand(vehicleBrand);
            qualMap.put("vehicle_brand", vehicleBrand); // 品牌

            qualMap.put("vehicle_model", fragment.carModelsEdit.getText().toString().trim()); // 品牌型号

            String productionDate = fragment.productionDateText.getText().toString().trim();
            productionDate = productionDate.replace("年", "-").replace("月", "-").replace("日", "");
            qualMap.put("factory_leaving_time", productionDate); // 出厂日期

            String gearType = fragment.carTransmissionText.getText().toString().trim();
            gearType = DistanceFormatter.formatGearBoxType(gearType);
            qualMap.put("gear_box_type", gearType); // 变速箱

            qualMap.put("is_have_car", "1");
        } else {
            qualMap.put("is_have_car", "0");
        }

        // Unlike the other text fields, the introduction is sent without trimming.
        qualMap.put("introduction", fragment.introductionEdit.getText().toString()); // 简介

        String coachId = fragment.apiClient.getCoachId(fragment.coachType);

        CoachInfo coachInfo = new CoachInfo();

        // When LoadCoachInfoTask locked the company, or the edit text is blank, the loaded
        // companyValue is sent and the typed text is ignored.
        if (!fragment.companyLocked && !StringUtils.isEmpty(fragment.companyEdit.getText().toString().trim
                ())) {
            PracticeCompany practiceCompany = new PracticeCompany();
            // Text that is not an integer is sent as typed.
            // Input 7, or any number from 1000 to 3000, is sent as "1".
            int inputId;
            try {
                inputId = Integer.parseInt(fragment.companyEdit.getText().toString().trim());
            } catch (NumberFormatException nfe) {
                // -1 lies outside 1000 to 3000 and is not 7, so non-numeric text goes to the
                // sent-as-typed branch.
                inputId = -1;
            }
            if (inputId != 7 && (inputId > 3000 || inputId < 1000)) {
                practiceCompany.setCompanyNo(fragment.companyEdit.getText().toString().trim());
            } else {
                practiceCompany.setCompanyNo("1");
            }
            coachInfo.setCompany(practiceCompany);
        } else {
            PracticeCompany practiceCompany = new PracticeCompany();
            practiceCompany.setCompanyNo(fragment.companyValue);
            coachInfo.setCompany(practiceCompany);
        }

        String startTeachDate = fragment.startTeachText.getText().toString().trim();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        // If the text does not parse, teachStartTime keeps the current date assigned here, and the
        // request is still built.
        Date teachStartTime = new Date();
        try {
            teachStartTime = simpleDateFormat.parse(startTeachDate);
        } catch (ParseException pe) {
            pe.printStackTrace();
        }
        coachInfo.setTeachStartTime(teachStartTime);

        String recommendCode = fragment.inviteCodeEdit.getText().toString().trim();
        // An empty invite code is left unset rather than sent as an empty string.
        if(!StringUtils.isEmpty(recommendCode)){
            coachInfo.setRecommendCode(recommendCode);
        }

        String sPrice = fragment.servicePriceEdit.getText().toString().trim();
        // An empty price counts as 0. The whole-unit text is multiplied by 100, so 150 is sent as
        // 15000, the reverse of LoadCoachInfoTask's division.
        int price = Integer.valueOf(StringUtils.isEmpty(sPrice) ? "0" : sPrice);
        coachInfo.setServicePrice(price * 100);

        ChangeCoachInfoRequest request = new ChangeCoachInfoRequest();
        request.setCoachId(coachId);
        UserInfo userInfo = new UserInfo();

        if(fragment.uploadPaths.get("0") != null)
        {
            userInfo.setNewPortraitUrl((String) fragment.uploadPaths.get("0"));
        }
        coachInfo.setUserInfo(userInfo);
        request.setCoachInfo(coachInfo);
        request.setQualificationInfos(qualMap);

        String serviceTime = fragment.serviceTimeText.getText().toString().trim(); // 服务时长

        // An empty service time falls back to 1.0, in line with LoadCoachInfoTask turning 0 into
        // 1.
        coachInfo.setLeastAppointmentTime(!StringUtils.isEmpty(serviceTime) ? Double.parseDouble(serviceTime) : 1.0);

        return ZpmsApi.postNew(
                request,
                ChangeCoachInfoResponse.class,
                ((MyApplication) fragment.getApplicationContext()).URL_CHANGE_COACH_INFO,
                fragment.getApplicationContext());
    }


    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);

        ZpmsResponseMessage message = (ZpmsResponseMessage) result;
        if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }

        if (message == null) {
            ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
        } else {
            int code = message.getCode();
            ChangeCoachInfoResponse bizData = (ChangeCoachInfoResponse) message.getBizData();
            if (code == 0) {

                UserInfoPreferences userInfoPreferences = new UserInfoPreferences(fragment
                        .getApplicationContext());
                // The portrait URL is saved to preferences only when a new one was uploaded;
                // commitEdits runs either way.
                if(fragment.uploadPaths.get("0") != null){
                    userInfoPreferences.saveString("headPhotoUrl", (String) fragment.uploadPaths.get("0"));
                }
                userInfoPreferences.commitEdits();

                ToastUtil.showToast(fragment.activityContext, "修改信息成功");
                // The response's validity flag is stored as a string for this coach type. Without
                // bizData the stored flag is left alone, but the next page still opens.
                if (bizData != null) {
                    int valid = bizData.getIsValid();
                    RegionCoachDao regionCoachDao = new RegionCoachDao(fragment.getApplicationContext());
                    regionCoachDao.updateCoachValid(fragment.coachType, "" + valid);
                }
                fragment.openNextPage();

            } else {
                // A non-zero code goes to the fragment's handler with the server's err text, or
                // with the server-busy fallback when err is empty.
                String errMsg = (StringUtils.isEmpty(message.getErr())) ? "服务器繁忙" : message.getErr();
                fragment.handleErrorCode(code, errMsg);
            }
        }
    }


}

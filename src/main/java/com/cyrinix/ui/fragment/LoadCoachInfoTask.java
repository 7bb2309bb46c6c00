/*
 * Loads the coach's profile from the server and copies it into the fragment's views and backing
 * fields. doInBackground sends the coach id for the fragment's coachType and returns the response
 * message. onPostExecute closes the progress helper and then fills in the teaching start date,
 * price, company, service time, portrait and the qualification entries. Several of the fields it
 * sets (haveCar, companyLocked, companyValue and videoUrl) are read later by SaveCoachInfoTask. A
 * failure ends in a toast or in the fragment's handleErrorCode.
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
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.manager.PriceCalculator;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;
import com.zennotro.yzh.util.DistanceFormatter;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

class LoadCoachInfoTask extends BaseActivityNetworkTask {

    private final CoachCarFragment fragment;

    LoadCoachInfoTask(CoachCarFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... args) {
        // The coach id is looked up per coachType in the same way SaveCoachInfoTask looks it up,
        // so loading and saving address the same coach record.
        String coachId = fragment.apiClient.getCoachId(fragment.coachType);
        HashMap<String, String> params = new HashMap<>();
        params.put("coachid", coachId);
        params.put("usertype", "2");

        // This runs off the main thread, and onPostExecute receives the returned message; it
        // treats a null message as a busy server.
        return ZpmsApi.fetchNewWithAuth(
                CoachInfoResponse.class,
                ((MyApplication) fragment.getApplicationContext()).URL_QUERY_COACH_INFO,
                params,
                fragment.getApplicationContext());

    }


    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        ZpmsResponseMessage message = (ZpmsResponseMessage) result;

        // The progress helper is closed before any branch, so every outcome, errors included,
        // leaves it hidden.
        if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }

        // A null message and a success code with no bizData both end in the same server-busy
        // toast, and no field is changed.
        if (message == null) {
            ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
        } else {
            int code = message.getCode();
            CoachInfoResponse bizData = (CoachInfoResponse) message.getBizData();
            if (code == 0) {
                if (bizData == null) {
                    ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
                } else {

                    // When reloadAfterSave is set, this load follows a save, so the success toast
                    // is shown here rather than in the save task.
                    if (fragment.reloadAfterSave) {
                        ToastUtil.showToast(fragment.activityContext, "保存成功,退出编辑模式");
                    }

                    CoachInfo coachInfo = bizData.getCoachInfo();
                    if (coachInfo != null) {
                        // 讲课开始时间
                        Date startTeachDate = coachInfo.getTeachStartTime();

                        if (startTeachDate != null) {
                            // The pattern is the same one SaveCoachInfoTask uses to parse
                            // startTeachText, so a loaded date parses back on save.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                            fragment.teachStartValue = simpleDateFormat.format(startTeachDate);
                            fragment.startTeachText.setText(fragment.teachStartValue);
                        }

                        // 服务价格
                        int servicePrice = coachInfo.getServicePrice();
                        // The server value is divided by 100 with integer division, which drops
                        // any remainder: 12345 is shown as 123, and SaveCoachInfoTask later sends
                        // 123 as 12300. A negative price leaves the edit text unchanged.
                        if (servicePrice >= 0) {
                            fragment.servicePrice = String.valueOf(servicePrice / 100);
                            fragment.servicePriceEdit.setText(fragment.servicePrice);
                        }

                        // 所属公司
                        PracticeCompany practiceCompany = coachInfo.getCompany();
                        if (practiceCompany != null) {
                            fragment.companyNameValue = practiceCompany.getCompanyName();
                            fragment.companyValue = practiceCompany.getCompanyNo();
                            // A non-empty company name locks the company, and SaveCoachInfoTask
                            // then sends companyValue instead of reading the edit text.
                            if (fragment.companyNameValue != null && !"".equals(fragment.companyNameValue)) {
                                fragment.companyEdit.setText(fragment.companyNameValue);
                                fragment.companyLocked = true;
                            }

                            // The name checked against the config list comes from the argument
                            // bundle's coachType entry when present, otherwise from the coach
                            // name, and is "" when both are missing.
                            String coachTypeName = "";
                            if (fragment.argBundle != null && fragment.argBundle.getString("coachType")
                                    != null) {
                                coachTypeName = fragment.argBundle.getString("coachType");
                            } else {
                                coachTypeName = (coachInfo.getCoachName() == null) ? "" :
                                        coachInfo.getCoachName();
                            }

                            PriceCalculator pricecalculator = new PriceCalculator(fragment
                                    .getApplicationContext());

                            boolean isCoachTypeMatch = false;
                            // Both config values are comma-separated lists, matched by exact
                            // string equality with no trimming. With the list "a,b" a name of "b"
                            // matches, but with "a, b" it does not, because the entry becomes "
                            // b".
                            String coachTypeCannotModifyPrice = pricecalculator.getConfigValue
                                    ("coachTypeCannotModifyPrice");
                            if (!StringUtils.isEmpty(coachTypeCannotModifyPrice)) {
                                String[] coachTypes = coachTypeCannotModifyPrice.split(",");
                                if (coachTypes != null && coachTypes.length > 0) {
                                    List<String> coachTypeList = Arrays.asList(coachTypes);
                                    isCoachTypeMatch = coachTypeList.contains(coachTypeName);
                                }
                            }

                            boolean isCompanyIdMatch = false;
                            String companyIdCannotModifyPrice = pricecalculator.getConfigValue
                                    ("companyIdCannotModifyPrice");
                            if (!StringUtils.isEmpty(companyIdCannotModifyPrice)) {
                                String[] companyIds = companyIdCannotModifyPrice.split(",");
                                if (companyIds != null && companyIds.length > 0) {
                                    List<String> companyIdLists = Arrays.asList(companyIds);
                                    isCompanyIdMatch = companyIdLists.contains(fragment.companyValue);
                                }
                            }

                            // Price editing is disabled only when both the coach type and the
                            // company number appear in their lists. priceEnabled is never set back
                            // to true here, so an earlier false stays.
                            if (isCoachTypeMatch && isCompanyIdMatch) {
                                fragment.priceEnabled = false;
                            }

                        }

                        fragment.inviteCodeState = coachInfo.getIsCanRecommend();

                        // 服务时长
                        int serviceTime = (int) coachInfo.getLeastAppointmentTime();
                        if (serviceTime == 0) {
                            serviceTime = 1;
                        }
                        fragment.serviceTimeValue = "" + serviceTime;
                        fragment.serviceTimeText.setText("" + serviceTime);

                        UserInfo userInfo = coachInfo.getUserInfo();
                        if (userInfo != null) {
                            Image avatarImage = userInfo.getPortraitUrl();
                            if (avatarImage != null && !StringUtils.isEmpty(avatarImage.getUri())) {
                                fragment.imageLoader.displayImage(avatarImage.getUri(), fragment
                                        .portraitImage, fragment.imageOptions);

                                // The serverImages keys 0 to 5 mirror the uploadPaths keys that
                                // SaveCoachInfoTask maps to the portrait (key 0) and the five
                                // qualification photos (keys 1 to 5).
                                fragment.serverImages.put("0", avatarImage
                                        .getUri());
                            }
                        }
                    }

                    // getQualDesc returns a different type depending on the key, matching the
                    // casts below: a map holding uri or name, a String, or an Integer.
                    Map<String, Object> qualMap = bizData.getQualificationInfos();
                    if (qualMap != null && !qualMap.isEmpty()) {
                        Map<String, String> map = null;
                        // A photo slot is filled only when its map has a non-empty uri; otherwise
                        // the view and its serverImages entry keep what they already had.
                        map = (Map) fragment.getQualDesc(qualMap, "personal_photo_one");
                        if (map != null && !map.isEmpty()) {
                            if (!StringUtils.isEmpty((CharSequence) map.get("uri"))) {
                                fragment.imageLoader.displayImage((String) map.get("uri"), fragment
                                        .personalImage, fragment.imageOptions);

                                fragment.serverImages.put("1", map.get("uri"));
                            }
                        }

                        map = (Map) fragment.getQualDesc(qualMap, "vehicle_front_photo");
                        if (map != null && !map.isEmpty()) {
                            if (!StringUtils.isEmpty((CharSequence) map.get("uri"))) {
                                fragment.imageLoader.displayImage((String) map.get("uri"), fragment
                                        .frontImage, fragment.imageOptions);

                                fragment.serverImages.put("2", map
                                        .get("uri"));
                            }
                        }

                        map = (Map) fragment.getQualDesc(qualMap, "vehicle_side_photo");
                        if (map != null && !map.isEmpty()) {
                            if (!StringUtils.isEmpty((CharSequence) map.get("uri"))) {
                                fragment.imageLoader.displayImage((String) map.get("uri"), fragment
                                        .sideImage, fragment.imageOptions);

                                fragment.serverImages.put("3", map
                                        .get("uri"));
                            }
                        }

                        map = (Map) fragment.getQualDesc(qualMap, "driving_license_main_photo");
                        if (map != null && !map.isEmpty()) {
                            if (!StringUtils.isEmpty((CharSequence) map.get("uri"))) {
                                fragment.imageLoader.displayImage((String) map.get("uri"), fragment
                                        .imageView1, fragment.imageOptions);

                                fragment.serverImages.put("4", map
                                        .get("uri"));
                            }
                        }

                        map = (Map) fragment.getQualDesc(qualMap, "driving_license_vice_photo");
                        if (map != null && !map.isEmpty()) {
                            if (!StringUtils.isEmpty((CharSequence) map.get("uri"))) {
                                fragment.imageLoader.displayImage((String) map.get("uri"), fragment
                                        .imageView2, fragment.imageOptions);

                                fragment.serverImages.put("5", map
                                        .get("uri"));
                            }
                        }

                        String drivingLicense = (String) fragment.getQualDesc(qualMap,
                                "driving_license");

                        // The assignment inside setText updates the backing field and the view
                        // together, and a missing value becomes "" in both.
                        fragment.licenseNumberEdit.setText(fragment.drivingLicenseValue = (drivingLicense
                                == null) ? "" : drivingLicense);

                        String driverStartStr = (String) fragment.getQualDesc(qualMap,
                                "driver_start_time");

                        String currentDate = (driverStartStr == null) ? "" :
                                        driverStartStr;

                        // A missing or empty start time shows the not-set text instead of a date
                        // formatted by DistanceFormatter.
                        if (!"".equals(currentDate)) {
                            fragment.driverStartValue = DistanceFormatter.formatDate(currentDate);
                        } else {
                            fragment.driverStartValue = "未设定";
                        }
                        fragment.startDriverText.setText(fragment.driverStartValue);

                        Integer isHaveCar = (Integer) fragment.getQualDesc(qualMap,
                                "is_have_car");
                        // A missing is_have_car counts as having a car. haveCar decides whether
                        // SaveCoachInfoTask sends the vehicle fields.
                        int hasCar = (isHaveCar == null) ? 1 : isHaveCar;
                        // haveCar and loadedHaveCar get the same value here. haveCar is the one
                        // SaveCoachInfoTask reads, and the car layout's visibility follows it.
                        if (hasCar == 1) {
                            fragment.haveCarText.setText("有车");
                            fragment.haveCar = true;
                            fragment.loadedHaveCar = true;
                            fragment.carInfoLayout.setVisibility(View.VISIBLE);

                            String licenseNum = (String) fragment.getQualDesc(qualMap,
                                    "license_plate_number");
                            fragment.carNumberEdit.setText(fragment.plateNumberValue = (licenseNum == null) ? "" :
                                    licenseNum);

                            // The brand and the gearbox arrive as maps whose name is displayed.
                            // When a map is missing, that text view and its backing field keep
                            // their earlier values, whereas the plate and model fields are reset
                            // to "".
                            Map brandMap = (Map) fragment.getQualDesc(qualMap, "vehicle_brand");
                            if (brandMap != null && !brandMap.isEmpty()) {
                                fragment.carBrandText.setText(fragment.brandDisplayText = (String)
                                        brandMap.get
                                                ("name"));
                            }

                            String vehicleModel = (String) fragment.getQualDesc(qualMap,
                                    "vehicle_model");
                            fragment.carModelsEdit.setText(fragment.vehicleModelValue = (vehicleModel == null) ?
                                    "" : vehicleModel);

                            String productionDateStr = (String) fragment.getQualDesc(qualMap,
                                    "factory_leaving_time");

                            String productionDateStr2 = (productionDateStr == null) ? "" : productionDateStr;

                            // The factory date follows the same rule as the driver start time: it
                            // is formatted when present and shows the not-set text when empty.
                            if (!"".equals(productionDateStr2)) {
                                fragment.productionDateText.setText(fragment.productionDateText2 =
                                        DistanceFormatter.formatDate(productionDateStr2));
                            } else {
                                fragment.productionDateText.setText(fragment.productionDateText2 = "未设定");
                            }

                            Map gearBoxTypemMap = (Map) fragment.getQualDesc(qualMap,
                                    "gear_box_type");
                            if (gearBoxTypemMap != null && !gearBoxTypemMap.isEmpty()) {
                                fragment.carTransmissionText.setText(fragment.transmissionText2 = (String)
                                        gearBoxTypemMap.get("name"));
                            }
                        } else {
                            // Without a car, the vehicle views are hidden but their texts are left
                            // as they were; SaveCoachInfoTask leaves them out because haveCar is
                            // false.
                            fragment.haveCarText.setText("无车");
                            fragment.haveCar = false;
                            fragment.loadedHaveCar = false;
                            fragment.carInfoLayout.setVisibility(View.GONE);
                        }

                        // videoUrl is overwritten only when the response has a video map, so an
                        // earlier value survives a response without one. SaveCoachInfoTask falls
                        // back to videoUrl when no new video was uploaded.
                        Map videoMap = (Map) fragment.getQualDesc(qualMap, "personal_video_one");
                        if (videoMap != null && !videoMap.isEmpty()) {
                            fragment.videoUrl = (String) videoMap.get("uri");
                        }

                        if (!StringUtils.isEmpty(fragment.videoUrl)) {
                            // A placeholder thumbnail is set before initVideoInfo is given the
                            // URL.
                            fragment.videoThumbView.setImageResource(R.drawable
                                    .video_first_pic_default);
                            fragment.initVideoInfo(fragment.videoUrl);
                        }

                        String introduction = (String) fragment.getQualDesc(qualMap,
                                "introduction");
                        // As with the licence and plate fields, a missing introduction clears both
                        // the edit text and introductionValue.
                        fragment.introductionEdit.setText(fragment.introductionValue = (introduction == null) ? ""
                                : introduction);
                    }
                }
            } else {
                // A non-zero code goes to the fragment with the server's err text, or with the
                // server-busy text when err is empty.
                String errMsg = (StringUtils.isEmpty(message.getErr())) ? "服务器繁忙" : message.getErr();
                fragment.handleErrorCode(code, errMsg);
            }
        }
    }

}

/*
 * Handles the submit tap on the pay-way screen: it checks the chosen payment method, builds an
 * AppointmentInfo from application state and the fragment's argument bundle, and starts
 * SubmitOrderTask with it. If no method is chosen it only shows a toast. If balance payment is
 * chosen and the price exceeds the wallet balance, it opens a RechargeDialog instead. Province
 * data comes from RegionCoachDao and the time from the bundle's dateStr. Order type 7 fills start
 * and target places, while other types fill an address and a duration.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.address.Area;
import com.zennotro.yzh.bean.order.AppointmentInfo;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.net.RegionCoachDao;

import java.util.Date;

/**
 * Every read and write goes through the fragment reference, including the orderPrice and
 * walletBalance values set by the two fetch tasks.
 */
class PayWayClickListener implements View.OnClickListener {
    final PayWayFragment fragment;

    PayWayClickListener(PayWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppointmentInfo appointmentInfo = new AppointmentInfo();
        // When app is null it is reloaded from the Application, so the later reads of
        // toMakeOrderType and the city fields have an object to read.
        if (this.fragment.app == null) {
            this.fragment.app = (MyApplication) this.fragment.getApplication();
        }
        // A value of -1 means no pay way was chosen, and only a toast is shown. Balance payment
        // (1) goes ahead only when orderPrice is at most walletBalance: 120.0 against 150.0
        // passes, while 120.0 against 100.0 falls through to the recharge dialog. Other pay ways
        // skip this check.
        if (this.fragment.selectedPayWay == -1) {
            ToastUtil.showToast(this.fragment.activityContext, "\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f");
        } else if (this.fragment.selectedPayWay != 1 || this.fragment.orderPrice <= this.fragment.walletBalance) {
            // Map the selected pay way to the server's payment method code
            int paymentType;
            switch (this.fragment.selectedPayWay) {
                case 0:
                    paymentType = 21;
                    break;
                case 1:
                    paymentType = 31;
                    break;
                case 2:
                    paymentType = 2;
                    break;
                // Any value other than 0 and 1 gets code 2, the same as pay way 2.
                default:
                    paymentType = 2;
                    break;
            }
            appointmentInfo.setPaymentMethod(paymentType);
            RegionCoachDao rgDao = new RegionCoachDao(this.fragment.getApplicationContext());
            Area province = new Area();
            Area city = new Area();
            // Order types 4 and 5 look up the province from the coach's service city and other
            // types from the user's. The city is taken directly from the matching application
            // fields.
            if (this.fragment.app.toMakeOrderType == 4 || this.fragment.app.toMakeOrderType == 5) {
                String pathRegion = rgDao.getParentRegionPath(this.fragment.app.serviceCityCodeOfCoach);
                // A null path, or one without both a code and a name, falls back to a fixed
                // province code and name.
                if (pathRegion == null || pathRegion.split(",").length <= 1) {
                    province.setCode("110000");
                    province.setName("\u5317\u4eac\u5e02");
                } else {
                    // The path is read as province code, then name: "c,n,..." gives code c and
                    // name n, and any further parts are ignored.
                    String[] codeAndName = pathRegion.split(",");
                    province.setCode(codeAndName[0]);
                    province.setName(codeAndName[1]);
                }
                city.setCode(this.fragment.app.serviceCityCodeOfCoach);
                city.setName(this.fragment.app.serviceCityOfCoach);
            } else {
                // This branch uses the same fallback rule as the one above.
                String pathRegion = rgDao.getParentRegionPath(this.fragment.app.serviceCityCode);
                if (pathRegion == null || pathRegion.split(",").length <= 1) {
                    province.setCode("110000");
                    province.setName("\u5317\u4eac\u5e02");
                } else {
                    String[] codeAndName = pathRegion.split(",");
                    province.setCode(codeAndName[0]);
                    province.setName(codeAndName[1]);
                }
                city.setCode(this.fragment.app.serviceCityCode);
                city.setName(this.fragment.app.serviceCity);
            }
            appointmentInfo.setProvince(province);
            appointmentInfo.setCity(city);
            appointmentInfo.setCoachId(this.fragment.argBundle.getString("coachId"));
            String timeStr = this.fragment.argBundle.getString("dateStr");
            int year;
            int month;
            int day;
            int hour;
            int minute;
            int second;
            // A missing dateStr leaves the appointment time unset. A present one is read as six
            // colon-separated integers: year, month, day, hour, minute, second.
            if (timeStr != null) {
                String[] values = timeStr.split(":");
                year = Integer.parseInt(values[0]);
                month = Integer.parseInt(values[1]);
                day = Integer.parseInt(values[2]);
                hour = Integer.parseInt(values[3]);
                minute = Integer.parseInt(values[4]);
                second = Integer.parseInt(values[5]);
                // The deprecated Date constructor takes the year minus 1900 and a zero-based
                // month, so a month field of 1 becomes 0. The time is interpreted in the device's
                // default time zone.
                Date date = new Date(year - 1900, month - 1, day, hour, minute, second);
                appointmentInfo.setAppointmentTime(date);
            }
            // typeOfCoach is a string holding an integer, and both fetch tasks send the same value
            // as coachtype.
            appointmentInfo.setCoachType(Integer.parseInt(this.fragment.app.typeOfCoach));
            // Order type 7 is sent as order type 3 with start and target places. A missing place
            // string becomes "", and a missing coordinate becomes 0.
            if (this.fragment.app.toMakeOrderType == 7) {
                appointmentInfo.setOrderType(3);
                appointmentInfo.setAppointmentAddress(this.fragment.argBundle.getString("startPlace") == null ? "" : this.fragment.argBundle.getString("startPlace"));
                appointmentInfo.setAppointmentLatitude(Float.parseFloat(this.fragment.argBundle.getString("startLatitude") == null ? "0" : this.fragment.argBundle.getString("startLatitude")));
                appointmentInfo.setAppointmentLongitude(Float.parseFloat(this.fragment.argBundle.getString("startLongitude") == null ? "0" : this.fragment.argBundle.getString("startLongitude")));
                // The target province and city reuse the ones resolved above for the start.
                appointmentInfo.setTargetProvince(province);
                appointmentInfo.setTargetCity(city);
                appointmentInfo.setTargetAddress(this.fragment.argBundle.getString("destination") == null ? "" : this.fragment.argBundle.getString("destination"));
                appointmentInfo.setTargetLatitude(Float.parseFloat(this.fragment.argBundle.getString("destinationLatitude") == null ? "0" : this.fragment.argBundle.getString("destinationLatitude")));
                appointmentInfo.setTargetLongitude(Float.parseFloat(this.fragment.argBundle.getString("destinationLongitude") == null ? "0" : this.fragment.argBundle.getString("destinationLongitude")));
                // The bundle's drivelevel is sent only while the stored driveLevel preference
                // equals -1; otherwise -1 is sent. After a successful type 7 order,
                // SubmitOrderTask saves the bundle value into that preference.
                if (new UserInfoPreferences(this.fragment.getApplicationContext()).getInt("driveLevel", 0) == -1) {
                    appointmentInfo.setDriveLevel(this.fragment.argBundle.getInt("drivelevel"));
                } else {
                    appointmentInfo.setDriveLevel(-1);
                }
            } else {
                appointmentInfo.setAppointmentAddress(this.fragment.argBundle.getString("address"));
                appointmentInfo.setDuration(Double.valueOf(this.fragment.argBundle.getDouble("duration")));
                // Type 1 maps to order type 1. Every other type that is not 7, including 4 and 5,
                // maps to 2.
                if (this.fragment.app.toMakeOrderType == 1) {
                    appointmentInfo.setOrderType(1);
                } else {
                    appointmentInfo.setOrderType(2);
                }
            }
            // The bundle's siteId becomes the venue id, and roomId becomes the site id.
            if (this.fragment.argBundle.getString("siteId") != null) {
                appointmentInfo.setVenueId(this.fragment.argBundle.getString("siteId"));
            }
            if (this.fragment.argBundle.getString("roomId") != null) {
                appointmentInfo.setSiteId(this.fragment.argBundle.getString("roomId"));
            }
            // The progress helper is shown only if it exists and is not already visible.
            // SubmitOrderTask dismisses it when it finishes.
            if (!(this.fragment.activityHelper == null || this.fragment.activityHelper.isShowing())) {
                this.fragment.activityHelper.show();
            }
            // A new task is created for each tap and kept on the fragment. The AppointmentInfo is
            // the first parameter, which doInBackground reads as params[0].
            this.fragment.submitOrderTask = new SubmitOrderTask(this.fragment);
            this.fragment.submitOrderTask.startTask(new Object[]{appointmentInfo});
        } else {
            // When the balance is too low, the dialog is stored in fragment.tipDialog, because
            // RechargeDialog's buttons dismiss it through that field.
            this.fragment.tipDialog = new RechargeDialog(this, this.fragment.activityContext, "\u4f59\u989d\u4e0d\u8db3\uff0c\u8bf7\u5145\u503c", "\u786e\u5b9a", "\u53d6\u6d88");
            this.fragment.tipDialog.show();
        }
    }
}

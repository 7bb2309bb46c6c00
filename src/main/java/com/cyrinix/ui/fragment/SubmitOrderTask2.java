/*
 * Submits a room booking order for the time range chosen in SelectTimeOfRoomFragment and routes
 * the user by the server's reply. doInBackground builds a SubmitCoachOrderExRequest from the saved
 * user id, the app's service city with its parent province, the parsed appointment time, the
 * room's site details from argBundle and the duration, then posts it. onPostExecute shows an
 * OrderResultDialog for codes 460, 470 and 480 and passes code 12 to handleErrorCode. For any
 * other code it opens PaySuccessFragment with the result code and notice text, plus the order id
 * and price on success.
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.address.Area;
import com.zennotro.yzh.bean.order.AppointmentInfo;
import com.zennotro.yzh.bean.order.SubmitCoachOrderExRequest;
import com.zennotro.yzh.bean.order.SubmitCoachOrderExResponse;
import com.zennotro.yzh.manager.NoticeDialog;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.net.RegionCoachDao;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;
import com.zennotro.yzh.util.DistanceFormatter;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class SubmitOrderTask2 extends BaseActivityNetworkTask {
   /**
    * appointmentTime holds six colon-separated numeric fields, year through second; duration is
    * passed to the order unchanged.
    */
   public SubmitOrderTask2(SelectTimeOfRoomFragment fragment, double duration, String appointmentTime) {
      super(fragment);
      this.fragment = fragment;
      this.duration = duration;
      this.appointmentTime = appointmentTime;
   }

   protected Object doInBackground(Object... params) {
      // app may not be set on the fragment yet, so it is filled from the Application before its
      // city fields are read.
      if(this.fragment.app == null) {
         this.fragment.app = (MyApplication) this.fragment.getApplication();
      }

      SubmitCoachOrderExRequest request = new SubmitCoachOrderExRequest();
      // A missing userId preference is sent as an empty string.
      String userId = (new UserInfoPreferences(this.fragment.getApplicationContext())).getString("userId", "");
      request.setUserId(userId);
      AppointmentInfo info = new AppointmentInfo();
      info.setPaymentMethod(2);
      RegionCoachDao regionDao = new RegionCoachDao(this.fragment.getApplicationContext());
      Area province = new Area();
      String cityCode = this.fragment.app.serviceCityCode;
      String regionPath = regionDao.getParentRegionPath(cityCode);
      // The region path is split on commas, with the province code first and its name second; with
      // no path or fewer than two parts, a fixed default province is used.
      if(regionPath != null && regionPath.split(",").length > 1) {
         String[] regionParts = regionPath.split(",");
         province.setCode(regionParts[0]);
         province.setName(regionParts[1]);
      } else {
         province.setCode("110000");
         province.setName("北京市");
      }

      info.setProvince(province);
      Area city = new Area();
      String serviceCityCode = this.fragment.app.serviceCityCode;
      city.setCode(serviceCityCode);
      String serviceCity = this.fragment.app.serviceCity;
      city.setName(serviceCity);
      info.setCity(city);
      info.setCoachId("-1");
      if(this.appointmentTime != null) {
         String[] timeParts = this.appointmentTime.split(":");
         // The fields are year, month, day, hour, minute and second. The Date constructor wants
         // years since 1900 and 0-based months, so a month field of 3 becomes index 2, and a short
         // or non-numeric string throws here.
         Date appointmentDate = new Date(-1900 + Integer.parseInt(timeParts[0]), -1 + Integer.parseInt(timeParts[1]), Integer.parseInt(timeParts[2]), Integer.parseInt(timeParts[3]), Integer.parseInt(timeParts[4]), Integer.parseInt(timeParts[5]));
         info.setAppointmentTime(appointmentDate);
      }

      info.setCoachType(Integer.valueOf(1011));
      info.setOrderType(4);
      if(this.fragment.argBundle != null) {
         // The address is siteAddress, siteName and roomName joined with no separator, and each
         // missing value adds nothing.
         StringBuilder addressBuilder = new StringBuilder();
         String siteAddress;
         if(this.fragment.argBundle.getString("siteAddress") == null) {
            siteAddress = "";
         } else {
            siteAddress = this.fragment.argBundle.getString("siteAddress");
         }

         StringBuilder withSiteAddress = addressBuilder.append(siteAddress);
         String siteName;
         if(this.fragment.argBundle.getString("siteName") == null) {
            siteName = "";
         } else {
            siteName = this.fragment.argBundle.getString("siteName");
         }

         StringBuilder withSiteName = withSiteAddress.append(siteName);
         String roomName;
         if(this.fragment.argBundle.getString("roomName") == null) {
            roomName = "";
         } else {
            roomName = this.fragment.argBundle.getString("roomName");
         }

         String address = withSiteName.append(roomName).toString();
         info.setAppointmentAddress(address);
         // siteId from the arguments becomes the order's venueId, and roomId becomes its siteId.
         if(this.fragment.argBundle.getString("siteId") != null) {
            String venueId = this.fragment.argBundle.getString("siteId");
            info.setVenueId(venueId);
         }

         if(this.fragment.argBundle.getString("roomId") != null) {
            String roomId = this.fragment.argBundle.getString("roomId");
            info.setSiteId(roomId);
         }
      }

      info.setDuration(Double.valueOf(this.duration));
      request.setAppointmentInfo(info);
      String url = ((MyApplication)this.fragment.getApplicationContext()).URL_SUBMIT_ORDER_V_3_2;
      // The posted response, null included, becomes the result passed to onPostExecute.
      return ZpmsApi.postNew(request, SubmitCoachOrderExResponse.class, url, this.fragment.getApplicationContext());
   }

   protected void onPostExecute(Object result) {
      super.onPostExecute(result);
      if(this.fragment.activityHelper != null && this.fragment.activityHelper.isShowing()) {
         this.fragment.activityHelper.dismiss();
      }

      ZpmsResponseMessage message = (ZpmsResponseMessage)result;
      // A null result only shows a busy toast and leaves the user on this screen.
      if(message == null) {
         ToastUtil.showToast(this.fragment.activityContext, "服务器繁忙");
      } else {
         int code = message.getCode();
         SubmitCoachOrderExResponse bizData = (SubmitCoachOrderExResponse)message.getBizData();
         Bundle bundle = new Bundle();
         switch (code) {
            case 460:
               String notice;
               // For 460 the wording depends on toMakeOrderType: 1 or 2 gets the coach-taken text,
               // and any other value gets the time-taken text.
               if (this.fragment.app.toMakeOrderType != 1 && this.fragment.app.toMakeOrderType != 2) {
                  notice = "您选择的时间段已被预约，请选择其他时间段";
               } else {
                  notice = "您选择的教练已被预约，请选择其他教练";
               }

               // The dialog is kept in the dialog field because OrderResultDialog dismisses
               // through it.
               this.dialog = new OrderResultDialog(this, this.fragment.activityContext, notice, "确定", "取消");
               this.dialog.showSureOnly();
               this.dialog.show();
               return;
            case 480:
               this.dialog = new OrderResultDialog(this, this.fragment.activityContext, "陪练账户存在异常", "确定", "取消");
               this.dialog.showSureOnly();
               this.dialog.show();
               return;
            case 470:
               this.dialog = new OrderResultDialog(this, this.fragment.activityContext, "您不能给自己下单", "确定", "取消");
               this.dialog.showSureOnly();
               this.dialog.show();
               return;
            case 12:
               String errorMessage;
               if(StringUtils.isEmpty(message.getErr())) {
                  errorMessage = "服务器繁忙";
               } else {
                  errorMessage = message.getErr();
               }

               this.fragment.handleErrorCode(code, errorMessage);
               return;
            // Success adds the order id, the formatted price and the payment label, then continues
            // into default with no break, so it also opens PaySuccessFragment.
            case 0:
               String orderId = bizData.getOrderId();
               String price = DistanceFormatter.format(bizData.getPriceYuan());
               bundle.putString("orderId", orderId);
               bundle.putString("salesPriceYuan", price);
               bundle.putString("paymentWayStr", "当面付");
            default:
               // Every code not listed above reaches here, and so does 0 after its extras. resCode
               // and a notice text, the err or the busy fallback, are added before
               // PaySuccessFragment opens.
               bundle.putInt("resCode", code);
               if(StringUtils.isEmpty("")) {
                  String noticeKey = "noticeStr";
                  String noticeText;
                  if(StringUtils.isEmpty(message.getErr())) {
                     noticeText = "服务器繁忙";
                  } else {
                     noticeText = message.getErr();
                  }

                  bundle.putString(noticeKey, noticeText);
               } else {
                  bundle.putString("noticeStr", "");
               }

               this.fragment.openActivity(PaySuccessFragment.class, bundle);
         }
      }
   }

   /**
    * Set when a result dialog is shown, and read back by OrderResultDialog to dismiss it.
    */
   NoticeDialog dialog;
   final SelectTimeOfRoomFragment fragment;
   private String appointmentTime;
   private double duration;
}

/*
 * Loads one order's detail for the coach screen and binds it to the fragment's views.
 * doInBackground posts the stored user id, the order id given as the first task argument and user
 * type "2" with the auth fetch. onPostExecute closes the progress helper and, on code 0 with order
 * info, fills the user card, prices, times, comments and action buttons. Along the way it stores
 * orderInfo, coachId, coachType, appointmentStart, serviceStartDate and servicePrice on the
 * fragment. The duration timer and the finish and refuse tasks read these later, and
 * refreshServiceTimer is called for status 20.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.GenderEnum;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.address.Area;
import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.order.OrderDetailResponse;
import com.zennotro.yzh.bean.order.OrderStatusEnum;
import com.zennotro.yzh.bean.order.PaymentMethodEnum;
import com.zennotro.yzh.bean.order.UserComment;
import com.zennotro.yzh.bean.site.VenueInfo;
import com.zennotro.yzh.bean.user.UserInfo;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;
import com.zennotro.yzh.util.DistanceFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

class LoadOrderDetailTask extends BaseActivityNetworkTask {
    final OrderDetailCocahFragment fragment;

    LoadOrderDetailTask(OrderDetailCocahFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The fragment's image list is emptied at the start of every load; a null list is simply
        // skipped.
        if (fragment.imageList != null) {
            fragment.imageList.clear();
        }

        HashMap<String, String> parameters = new HashMap<String, String>();
        // The user id comes from saved preferences. When none is stored, an empty string is sent
        // instead of failing.
        parameters.put("userid",
                new UserInfoPreferences(fragment.getApplicationContext()).getString(
                        "userId",
                        ""
                )
        );

        // The order id is the first task argument turned into text by String.valueOf. A null
        // argument is therefore sent as the text "null", and starting the task with no arguments
        // fails here.
        parameters.put("orderid", String.valueOf(params[0]));
        parameters.put("usertype", "2");
        return ZpmsApi.fetchNewWithAuth(
                OrderDetailResponse.class,
                ((MyApplication) fragment.getApplicationContext()).URL_GET_ORDER_DETAIL,
                parameters,
                fragment.getApplicationContext()
        );
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);

        ZpmsResponseMessage msg = (ZpmsResponseMessage) result;

        // The progress helper is closed before the result is checked, so it goes away on null,
        // error and success alike.
        if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }

        // A null message shows only the busy toast and changes no view.
        if (msg == null) {
            ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
        } else {
            int code = msg.getCode();
            OrderDetailResponse response = (OrderDetailResponse) msg.getBizData();
            // Code 0 with a null body breaks out with no change and no message. Code 0 with a body
            // always ends at the inner break, so only non-zero codes reach default.
            switch (code) {
                case 0:
                    if (response == null) {
                        break;
                    } else {
                        // The main layout becomes visible as soon as a body arrives, even when the
                        // body holds no order info and nothing else gets bound.
                        fragment.mainLayout.setVisibility(View.VISIBLE);
                        fragment.orderInfo = response.getOrderInfo();

                        if (fragment.orderInfo != null) {
                            //绑定用户信息
                            UserInfo userInfo = fragment.orderInfo.getUserInfo();

                            if (userInfo != null) {
                                // The portrait is kept on the fragment because the two comment
                                // blocks further down reuse it for their icons.
                                fragment.headImage = userInfo.getPortraitUrl();
                                if (fragment.headImage != null && !StringUtils.isEmpty(fragment.headImage.getUri())) {
                                    fragment.imageLoader.displayImage(fragment.headImage.getUri(), fragment.headImageView,
                                            fragment.imageOptions);
                                }

                                // A null or empty display name shows as blank text rather than the
                                // text "null".
                                String userName = "";
                                if (!StringUtils.isEmpty(userInfo.getDisplayName())) {
                                    userName = userInfo.getDisplayName();
                                }

                                fragment.userNameText.setText(userName);
                                // The age is shown as returned plus the year unit; the colour
                                // chosen by gender below applies to this same text.
                                fragment.ageText.setText(userInfo.getAge() + "岁");
                                String memberName = userInfo.getMemberName();
                                if (!StringUtils.isEmpty(memberName)) {
                                    fragment.memberNameText.setText(memberName);
                                }
                                GenderEnum gender = userInfo.getGender();

                                // Gender code 1 gives the blue age colour and the male badge, and
                                // code 2 gives the pink colour and the female badge. Any other
                                // code, or a null gender, falls back to pink with the badge
                                // cleared by resource 0.
                                if (gender != null) {
                                    if (gender.getCode() == 1) {
                                        fragment.ageText.setTextColor(fragment.getResources().getColor(R.color.blue_coach_list));
                                        fragment.sexImage.setImageResource(R.drawable.bg_male);
                                    } else if (gender.getCode() == 2) {
                                        fragment.ageText.setTextColor(fragment.getResources().getColor(R.color.pink_coach_list));
                                        fragment.sexImage.setImageResource(R.drawable.bg_female);
                                    } else {
                                        fragment.ageText.setTextColor(fragment.getResources().getColor(R.color.pink_coach_list));
                                        fragment.sexImage.setImageResource(0);
                                    }
                                } else {
                                    fragment.ageText.setTextColor(fragment.getResources().getColor(R.color.pink_coach_list));
                                    fragment.sexImage.setImageResource(0);
                                }

                                int creditValue = userInfo.getCreditValue();
                                fragment.creditText.setText("信誉值：" + creditValue);

                                // Points choose the bar and its rating. From 100000 up, the yellow
                                // bar shows 5. From 10000 to 99999, the yellow bar shows whole
                                // ten-thousands over ten, so 25000 gives 2 / 10 = 0.2. Below
                                // 10000, the blue bar shows whole thousands over ten, so 5500
                                // gives 0.5 and 999 gives 0.
                                int integral = userInfo.getIntegral();
                                int level = 1;
                                float ratingLevel = 0;
                                if (integral >= 100000) {
                                    level = 2;
                                    ratingLevel = 5;
                                } else if (integral < 100000 && integral >= 10000) {
                                    level = 2;
                                    // integer division: the rating moves in steps of 0.1
                                    ratingLevel = integral / 10000 / 10f;
                                } else {
                                    level = 1;
                                    ratingLevel = integral / 1000 / 10f;
                                }

                                // Exactly one of the two bars is visible after binding, and level
                                // 1 picks the blue one.
                                if (level == 1) {
                                    fragment.yellowDiamondBar.setVisibility(View.GONE);
                                    fragment.blueDiamondBar.setVisibility(View.VISIBLE);
                                    fragment.blueDiamondBar.setRating(ratingLevel);
                                } else {
                                    fragment.blueDiamondBar.setVisibility(View.GONE);
                                    fragment.yellowDiamondBar.setVisibility(View.VISIBLE);
                                    fragment.yellowDiamondBar.setRating(ratingLevel);
                                }
                            }

                            // The status enum is read from the order's status code, and its code
                            // drives the blocks below.
                            OrderStatusEnum orderStatus = OrderStatusEnum.fromCode(fragment.orderInfo.getOrderStatus());
                            // Prices arrive as whole cents and are divided by 100.0 before
                            // formatting, so an estimate of 2550 becomes 25.5 and then gets the
                            // yuan suffix.
                            fragment.moneyText.setText(DistanceFormatter.format(((double) fragment.orderInfo.getEstimatedCost()) / 100.0) + "元");

                            // Only statuses 30 and 201 fill the actual price, the cash to collect
                            // and the actual duration. For other statuses those texts keep
                            // whatever they held before.
                            if (orderStatus.getCode() == 30 || orderStatus.getCode() == 201) {
                                fragment.allPriceText.setText("实际金额：" + DistanceFormatter.format((double) fragment.orderInfo.getSalesPrice() / 100) + "元");
                                fragment.cashText.setText("应收取现金：" + DistanceFormatter.format((double) fragment.orderInfo.getPayMoney() / 100) + "元");

                                // The duration is split into whole hours and leftover minutes, and
                                // any zero part is dropped. For example, 135.0 gives "2小时15分钟",
                                // 60.0 gives "1小时" and 0 leaves only the label.
                                double mins = fragment.orderInfo.getActualMinuteDuration();
                                int hour = (int) (mins / 60.0);
                                int minute = (int) (mins % 60);
                                String hourStr = hour > 0 ? (hour + "小时") : "";
                                String minStr = minute > 0 ? (minute + "分钟") : "";
                                fragment.durationText.setText("实际时长：" + hourStr + minStr);
                            }

                            fragment.orderNumberText.setText(fragment.orderInfo.getOrderId());
                            CoachInfo coachInfo = fragment.orderInfo.getCoachInfo();

                            if (coachInfo != null) {
                                // The coach id is kept for the finish and refuse requests.
                                fragment.coachId = coachInfo.getCoachId();
                            }
                            // A missing coach type of 0 is replaced with 102 before anything reads
                            // it, so the label lookup and the timer's price call never see 0.
                            fragment.coachType = fragment.orderInfo.getCoachType();

                            String coachName = fragment.orderInfo.getCoachName();

                            if (fragment.coachType == 0) {
                                fragment.coachType = 102;
                            }

                            // Types of 100000 and above take the label from the order's coach
                            // name, and the label stays unchanged when that name is null. Smaller
                            // types look up the catalog by the type as decimal text, for example
                            // "102". They set the label only when an entry with a non-null
                            // coach_type_desc exists.
                            if (fragment.coachType >= 100000) {
                                if (coachName != null) {
                                    fragment.projectText.setText(coachName);
                                }
                            } else {
                                if (fragment.coachTypeCatalog.coachTypes != null) {
                                    HashMap<String, Object> map1 = fragment.coachTypeCatalog.coachTypes.get(String.valueOf(fragment.coachType));

                                    if (map1 != null) {
                                        String name = (String) map1.get("coach_type_desc");

                                        if (name != null) {
                                            fragment.projectText.setText("陪吃喝玩乐");
                                        }
                                    }
                                }
                            }

                            VenueInfo venueInfo = fragment.orderInfo.getVenueInfo();
                            // With no venue, or an empty venue id, the icon replaces the venue
                            // text; with a venue, the text is shown and the icon hidden.
                            if (venueInfo == null || StringUtils.isEmpty(venueInfo.getVenueId())) {
                                fragment.siteText.setVisibility(View.GONE);
                                fragment.siteIcon.setVisibility(View.VISIBLE);
                            } else {
                                fragment.siteIcon.setVisibility(View.GONE);
                                fragment.siteText.setVisibility(View.VISIBLE);
                            }
                            int orderType = fragment.orderInfo.getOrderType();
                            // Order types 1, 2 and 3 each set a mode label, and type 1 picks
                            // between two labels by whether the coach type is 1001. Any other
                            // order type leaves the mode text untouched.
                            if (orderType == 1) {
                                if (fragment.coachType == 1001) {
                                    fragment.modeText.setText("马上练车");
                                } else {
                                    fragment.modeText.setText("随叫随练");
                                }
                            } else if (orderType == 2) {
                                fragment.modeText.setText("在线预约");
                            } else if (orderType == 3) {
                                fragment.modeText.setText("顺风练车");
                            }

                            // The appointment start is stored and shown only when present. When it
                            // is null, appointmentStart keeps its earlier value, and if that is
                            // also null the timer leaves the amount at its default.
                            if (fragment.orderInfo.getAppointmentStartTime() != null) {
                                // The appointment start is kept for the price calculation in the
                                // timer.
                                fragment.appointmentStart = fragment.orderInfo.getAppointmentStartTime();
                                fragment.dateText.setText("预约时间：" + DistanceFormatter.format(fragment.orderInfo.getAppointmentStartTime()));
                            }

                            if (fragment.orderInfo.getCreateTime() != null) {
                                fragment.timeText.setText("下单时间：" + DistanceFormatter.format(fragment.orderInfo.getCreateTime()));
                            }

                            if (orderStatus != null) {
                                fragment.statusView.setText(orderStatus.getDescription());

                                if (orderType == 2 && orderStatus.getCode() == 10) {
                                }
                            }

                            fragment.longText.setText(fragment.orderInfo.getEstimatedDuration() + "小时");
                            // The confirm time becomes the service start that the timer counts
                            // from. A null value means the timer posts no ticks.
                            fragment.serviceStartDate = fragment.orderInfo.getConfirmTime();
                            Date endDTime = fragment.orderInfo.getCompleteTime();
                            // SimpleDateFormat uses the device's default locale and time zone, so
                            // the times shown follow the phone's zone.
                            SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

                            if (fragment.serviceStartDate != null) {
                                fragment.actualStartTimeText.setText("实际开始时间：" + dateFormat2.format(fragment.serviceStartDate));
                            }
                            if (endDTime != null) {
                                fragment.actualEndTimeText.setText("实际结束时间：" + dateFormat2.format(endDTime));
                            }

                            // The coach's service price is kept for the timer, which divides it
                            // by 100.
                            if (coachInfo != null) {
                                fragment.servicePrice = coachInfo.getServicePrice();
                            }

                            // Status 20 (in service) hides the finished block, shows the start
                            // time and calls refreshServiceTimer. Other statuses hide the in-service
                            // block, and only 30 shows the finished block.
                            if (orderStatus.getCode() == 20) {
                                fragment.haveServicedLayout.setVisibility(View.GONE);
                                if (fragment.serviceStartDate != null) {
                                    SimpleDateFormat dateFormat3 = new SimpleDateFormat("HH:mm");
                                    fragment.startHourMinuteText.setText(dateFormat3.format(fragment.serviceStartDate));

                                }
                                // This runs after serviceStartDate and servicePrice are set above,
                                // because each timer tick reads both.
                                fragment.refreshServiceTimer();
                            } else {
                                fragment.servicingLayout.setVisibility(View.GONE);
                                if (orderStatus.getCode() == 30) {
                                    fragment.haveServicedLayout.setVisibility(View.VISIBLE);
                                } else {
                                    fragment.haveServicedLayout.setVisibility(View.GONE);
                                }
                            }

                            // A payment method of 0, or a code for which fromCode returns null,
                            // leaves the payment text unchanged.
                            int paymentMethod = fragment.orderInfo.getPaymentMethod();
                            if (paymentMethod != 0) {
                                PaymentMethodEnum pme = PaymentMethodEnum.fromCode(paymentMethod);

                                if (pme != null) {
                                    fragment.payText.setText(pme.getDescription());
                                }
                            }

                            //地址
                            Area city = fragment.orderInfo.getCity();
                            Area county = fragment.orderInfo.getCounty();
                            // The address is the city name, county name and street joined with no
                            // separator, and each null part becomes empty. For example, city A
                            // with no county and street B shows as "AB".
                            String cityStr = "";
                            String countyStr = "";

                            if (city != null) {
                                if (city.getName() != null) {
                                    cityStr = city.getName();
                                }
                            }

                            if (county != null) {
                                if (county.getName() != null) {
                                    countyStr = county.getName();
                                }
                            }

                            String address = fragment.orderInfo.getAddress() == null ? "" : fragment.orderInfo.getAddress();
                            fragment.addressText.setText(cityStr + countyStr + address);


                            // The user's comment block shows only for a score above 0. A score of
                            // 0 or less hides it, and a null comment leaves its visibility as it
                            // was. The bar gets score / 5, so a score of 4 gives 0.8.
                            boolean hasUserComment1 = false;
                            UserComment userComment = fragment.orderInfo.getUserComment();

                            if (userComment != null) {
                                int userComment1Score = userComment.getUserScore();

                                if (userComment1Score > 0) {
                                    hasUserComment1 = true;
                                    fragment.user2coachLayout.setVisibility(View.VISIBLE);
                                    String userComment1Content = userComment.getUserComment();
                                    if (userComment1Content != null) {
                                        fragment.user2coachCommentText.setText(userComment1Content);
                                    }
                                    Date userComment1Time = userComment.getUserCommentTime();
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");

                                    if (userComment1Time != null) {
                                        String timeStr = dateFormat.format(userComment1Time);
                                        fragment.user2coachDateText.setText(timeStr);
                                    }

                                    fragment.user2coachRatingBar.setRating((float) userComment1Score / 5.0f);
                                    // The comment icon reuses the portrait kept from the user card
                                    // and is skipped when that portrait is null or has an empty
                                    // uri.
                                    if (fragment.headImage != null && !StringUtils.isEmpty(fragment.headImage.getUri())) {
                                        fragment.imageLoader.displayImage(fragment.headImage.getUri(), fragment.user2coachIcon, fragment.imageOptions);
                                    }
                                } else {
                                    fragment.user2coachLayout.setVisibility(View.GONE);
                                }
                            }

                            boolean hasVenueComment = false;
                            // The venue comment follows the same score, date and rating rules as
                            // the user's comment above, and also takes the user's portrait as its
                            // icon.
                            UserComment userComment2 = fragment.orderInfo.getUserVenueComment();

                            if (userComment2 != null) {
                                int userComment2Score = userComment2.getUserScore();

                                if (userComment2Score > 0) {
                                    fragment.user2siteLayout.setVisibility(View.VISIBLE);
                                    hasVenueComment = true;
                                    String userComment2Content = userComment2.getUserComment();
                                    if (userComment2Content != null) {
                                        fragment.user2siteCommentText.setText(userComment2Content);
                                    }
                                    Date userComment2Time = userComment2.getUserCommentTime();
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");

                                    if (userComment2Time != null) {
                                        String timeStr = dateFormat.format(userComment2Time);
                                        fragment.user2siteDateText.setText(timeStr);
                                    }

                                    fragment.user2siteRatingBar.setRating((float) userComment2Score / 5.0f);
                                    if (fragment.headImage != null && !StringUtils.isEmpty(fragment.headImage.getUri())) {
                                        fragment.imageLoader.displayImage(fragment.headImage.getUri(), fragment.user2siteIcon, fragment.imageOptions);
                                    }
                                } else {
                                    fragment.user2siteLayout.setVisibility(View.GONE);
                                }
                            }

                            // The outer comment section is shown when either block was shown in
                            // this load.
                            if (hasUserComment1 || hasVenueComment) {
                                fragment.userCommentLayout.setVisibility(View.VISIBLE);
                            } else {
                                fragment.userCommentLayout.setVisibility(View.GONE);
                            }

                            int opCode = fragment.orderInfo.getOpCode();
                            // Masking and then comparing with the same value tests a single bit of
                            // opCode. When bit 0x10000 is set, the change-time row is made
                            // clickable with the dark icon and text. When it is clear, the row is
                            // made unclickable with the grey ones.
                            if ((opCode & 0x10000) == 65536) {
                                fragment.changeTimeIcon.setImageResource(R.drawable.icon_updateordertime_orderinfo);
                                fragment.noticeChangeTimeText.setTextColor(fragment.getResources().getColor(R.color.my_black));
                                fragment.changeTimeLayout.setClickable(true);
                            } else {
                                fragment.changeTimeIcon.setImageResource(R.drawable.icon_updateordertime_orderinfo_enable);
                                fragment.noticeChangeTimeText.setTextColor(fragment.getResources().getColor(R.color.my_gray_item_text));
                                fragment.changeTimeLayout.setClickable(false);
                            }

                            // Bit 0x4000 decides the title bar's right item. When it is set, the
                            // refuse label is passed; when it is clear, 4 and null are passed.
                            if ((opCode & 0x4000) == 16384) {
                                fragment.setTitleBar(0, 0, "订单详情", 0, "拒单");
                            } else {
                                fragment.setTitleBar(0, 0, "订单详情", 4, null);
                            }

                            // The options area shows only for statuses 10 and 20, whatever the
                            // opCode bits below say.
                            if (orderStatus.getCode() == 20 || orderStatus.getCode() == 10) {
                                fragment.operateOptionsLayout.setVisibility(View.VISIBLE);
                            } else {
                                fragment.operateOptionsLayout.setVisibility(View.GONE);
                            }

                            boolean showTwo = false;

                            // Bits 0x1000 and 0x2000 each show one of the start and end buttons.
                            // Their row is hidden only when neither bit is set, so opCode 0x3000
                            // shows both.
                            if ((opCode & 0x1000) == 4096) {
                                fragment.startServiceButton.setVisibility(View.VISIBLE);
                                showTwo = true;
                            } else {
                                fragment.startServiceButton.setVisibility(View.GONE);
                            }

                            boolean showTwo2 = false;

                            if ((opCode & 0x2000) == 8192) {
                                fragment.endServiceButton.setVisibility(View.VISIBLE);
                                showTwo2 = true;
                            } else {
                                fragment.endServiceButton.setVisibility(View.GONE);
                            }

                            if (showTwo == false && showTwo2 == false) {
                                fragment.startOrEndLayout.setVisibility(View.GONE);
                            } else {
                                fragment.startOrEndLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        break;

                    }
                default:
                    // Any non-zero code goes to the fragment's error handler, with the busy
                    // message when the server gave no error text.
                    fragment.handleErrorCode(code, StringUtils.isEmpty(msg.getErr()) ? "服务器繁忙" : msg.getErr());
            }
        }
    }
}

/*
 * Loads one order's details over the network and fills the OrderDetailFragment's views with them.
 * doInBackground builds the request from the stored user id and the order id passed to execute.
 * onPostExecute then branches between a venue booking (order type 4) and a coach order, and sets
 * prices, duration, comments, labels, times, status panels and action buttons. Along the way it
 * writes orderInfo, servicePrice, loadedOrderId, coachType, appointmentStart and startTime back
 * onto the fragment, where its other code reads them.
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
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 异步加载订单详情
 */
class OrderDetailLoadTask extends BaseActivityNetworkTask {

	/**
	 * Typed reference to the same fragment handed to the base class, used to reach the fragment's
	 * public views and data fields.
	 */
	final OrderDetailFragment orderFragment;

	OrderDetailLoadTask(OrderDetailFragment fragment) {
		super(fragment);
		this.orderFragment = fragment;
	}

	@Override
	protected Object doInBackground(Object... params) {
		Map<String, String> map = new HashMap<String, String>();
		UserInfoPreferences userInfoPrefs = new UserInfoPreferences(orderFragment
				.getApplicationContext());
		// An empty string is sent as the user id when none has been stored.
		String userId = userInfoPrefs.getString("userId", "");
		map.put("userid", userId);
		// execute() must receive the order id as its first argument; with no arguments, params[0]
		// throws ArrayIndexOutOfBoundsException.
		map.put("orderid", String.valueOf(params[0]));
		map.put("usertype", "1");

		// Whatever ZpmsApi returns is passed straight to onPostExecute, which casts it to
		// ZpmsResponseMessage and treats null as a failed request.
		Object object = ZpmsApi.fetchNewWithAuth(OrderDetailResponse.class,
				((MyApplication) orderFragment.getApplicationContext()).URL_GET_ORDER_DETAIL, map, orderFragment.getApplicationContext());
		return object;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		ZpmsResponseMessage zrm = (ZpmsResponseMessage) result;
		// The progress dialog is closed before any branch, so it also goes away on a null result
		// or an error code.
		if (orderFragment.activityHelper != null && orderFragment.activityHelper.isShowing()) {
			orderFragment.activityHelper.dismiss();
		}
		// A null result only shows the server-busy toast; no view is touched.
		if (zrm == null) {
			ToastUtil.showToast(orderFragment.activityContext,
					"服务器繁忙");
		} else {
			int code = zrm.getCode();
			// bizData is cast to OrderDetailResponse here but is only read once code is 0.
			OrderDetailResponse response = (OrderDetailResponse) zrm.getBizData();
			if (code == 0) {
				if (response != null) {
					// The main layout becomes visible only for code 0 with a non-null response;
					// otherwise it keeps whatever visibility it had.
					orderFragment.mainLayout.setVisibility(View.VISIBLE);
					orderFragment.orderInfo = response.getOrderInfo();
					if (orderFragment.orderInfo != null) {
						int orderType = orderFragment.orderInfo.getOrderType();
						// Order type 4 takes the venue path: the venue and coach layouts swap, and
						// coachHeadImage is reused to show the venue photo, falling back to the
						// logo when the photo URI is empty.
						if (orderType == 4) {
							orderFragment.notDwLayout.setVisibility(View.GONE);
							orderFragment.dwLayout.setVisibility(View.VISIBLE);
							VenueInfo venue = orderFragment.orderInfo.getVenueInfo();
							if (venue != null) {
								String venueImagePath = venue.getPhotoUri();
								if (!StringUtils.isEmpty(venueImagePath)) {
									orderFragment.imageLoader.displayImage(
											venueImagePath,
											orderFragment.coachHeadImage, orderFragment.imageOptions);
								} else {
									orderFragment.coachHeadImage
											.setImageResource(R.drawable.logo);
								}
								orderFragment.siteNameText.setText(venue.getVenueName() == null ? ""
										: venue.getVenueName());
								int spaceFlag = venue.getConsumptionType();
								// Integer division drops the fraction, so a stored 2599 is shown
								// as 25.
								int spacePrice = venue
										.getConsumptionMoney_3_2() / 100;
								// Consumption type 1 is shown as a per-person amount; any other
								// value is shown as a per-hour starting price.
								if (spaceFlag == 1) {
									orderFragment.priceText.setText("人均消费¥"
											+ spacePrice);
								} else {
									orderFragment.priceText.setText(spacePrice
											+ "元/小时起");
								}
							}
						} else {
							orderFragment.dwLayout.setVisibility(View.GONE);
							orderFragment.notDwLayout.setVisibility(View.VISIBLE);
							CoachInfo coachInfo = orderFragment.orderInfo.getCoachInfo();
							if (coachInfo != null) {
								UserInfo userInfo = coachInfo.getUserInfo();
								if (userInfo != null) {
									// The portrait falls back to the logo both when the portrait
									// object is null and when its URI is empty.
									if (userInfo.getPortraitUrl() != null
											&& !StringUtils.isEmpty(userInfo
													.getPortraitUrl().getUri())) {
										String coachImagePath = userInfo
												.getPortraitUrl().getUri();
										orderFragment.imageLoader.displayImage(
												coachImagePath,
												orderFragment.coachHeadImage,
												orderFragment.imageOptions);
									} else {
										orderFragment.coachHeadImage
												.setImageResource(R.drawable.logo);
									}
									orderFragment.coachNameText.setText(userInfo
											.getDisplayName());
									orderFragment.ageText.setText(userInfo.getAge()
											+ "岁");

									// Gender code 1 gives the blue colour and male icon, and code
									// 2 the pink colour and female icon. Any other code, or a null
									// gender, gives pink text and clears the icon with resource 0.
									GenderEnum gender = userInfo.getGender();
									if (gender != null) {
										if (gender.getCode() == 1) {
											orderFragment.ageText
													.setTextColor(orderFragment.getResources()
															.getColor(
																	R.color.blue_coach_list));
											orderFragment.sexIcon
													.setImageResource(R.drawable.bg_male);
										} else if (gender.getCode() == 2) {
											orderFragment.ageText
													.setTextColor(orderFragment.getResources()
															.getColor(
																	R.color.pink_coach_list));
											orderFragment.sexIcon
													.setImageResource(R.drawable.bg_female);
										} else {
											orderFragment.ageText
													.setTextColor(orderFragment.getResources()
															.getColor(
																	R.color.pink_coach_list));
											orderFragment.sexIcon
													.setImageResource(0);
										}
									} else {
										orderFragment.ageText
												.setTextColor(orderFragment.getResources()
														.getColor(
																R.color.pink_coach_list));
										orderFragment.sexIcon.setImageResource(0);
									}

									int creditValue = userInfo.getCreditValue();
									orderFragment.creditText.setText("信誉值："+ creditValue);

									int score = userInfo.getIntegral();
									int type = 1;
									float rating = 0;
									// Integral maps to a rating and a tier, with integer division
									// applied before the division by 10. 150000 gives 5.0 on the
									// yellow bar. 35000 gives 35000/10000 = 3, so 0.3 on the
									// yellow bar. 4500 gives 4500/1000 = 4, so 0.4 on the blue
									// bar.
									if (score >= 100000) {
										rating = (float) 5.0;
										type = 2;
									} else if (score < 100000 && score >= 10000) {
										int intergralCurrent = score / 10000;
										rating = intergralCurrent / 10.0F;
										type = 2;
									} else {
										int intergralCurrent = score / 1000;
										rating = intergralCurrent / 10.0F;
										type = 1;
									}

									// Only one of the two rating bars is visible at a time: tier 1
									// uses the blue bar and tier 2 the yellow one.
									if (type == 1) {
										orderFragment.yellowDiamondRating.setVisibility(View.GONE);
										orderFragment.blueDiamondRating
												.setVisibility(View.VISIBLE);
										orderFragment.blueDiamondRating.setRating(rating);
									} else {
										orderFragment.blueDiamondRating.setVisibility(View.GONE);
										orderFragment.yellowDiamondRating
												.setVisibility(View.VISIBLE);
										orderFragment.yellowDiamondRating.setRating(rating);
									}
								}

								// servicePrice is stored whenever coachInfo exists, even if its
								// userInfo is null.
								orderFragment.servicePrice = coachInfo
										.getServicePrice();
							}
						}

						// orderStatus, which is resolved from the numeric status code, drives the
						// price, timing, panel and action-row choices below.
						OrderStatusEnum orderStatus = OrderStatusEnum
								.fromCode(orderFragment.orderInfo.getOrderStatus());
						// Money fields arrive in hundredths and are divided by 100.0 before
						// formatting; for example, 12345 is passed to format as 123.45.
						String money = DistanceFormatter.format(orderFragment.orderInfo
								.getEstimatedCost() / 100.0);
						orderFragment.orderMoneyText.setText(money + "元");
						// The actual price, cash due and actual duration are filled only for
						// status codes 30 and 201.
						if (orderStatus.getCode() == 30
								|| orderStatus.getCode() == 201) {
							orderFragment.actualTotalPriceText.setText("实际金额：" + DistanceFormatter.format(orderFragment.orderInfo
											.getSalesPrice() / 100.0) + "元");
							orderFragment.actualCashText.setText("应支付现金："
									+ DistanceFormatter.format(orderFragment.orderInfo
											.getPayMoney() / 100.0) + "元");
							double actualMinuteDuration = orderFragment.orderInfo
									.getActualMinuteDuration();
							// Minutes are split into hours and remaining minutes, and a zero part
							// is omitted. For example, 135 gives 2 hours 15 minutes, 60 gives only
							// the hour part, and 0 leaves just the label.
							int hour = (int) (actualMinuteDuration / 60);
							int minute = (int) (actualMinuteDuration % 60);
							String hourText = "";
							String minuteText = "";
							if (hour > 0) {
								hourText = hour + "小时";
							}
							if (minute > 0) {
								minuteText = minute + "分钟";
							}
							orderFragment.actualDurationText.setText("实际时长："
									+ hourText + minuteText);
						}

						UserComment userComment = orderFragment.orderInfo
								.getUserComment();
						boolean hasCoachAppraise = false;
						boolean hasSiteAppraise = false;
						UserInfoPreferences userInfoPrefs = new UserInfoPreferences(orderFragment
                                .getApplicationContext());
						// The user's stored head photo URL is read once here and used as the icon
						// for both the coach and venue comment rows.
						String headPhotoUrl = userInfoPrefs.getString("headPhotoUrl", "");
						// A null comment leaves the coach comment layout at its current
						// visibility; only a score of 0 or less explicitly hides it.
						if (userComment != null) {
							int userScore = userComment.getUserScore();
							if (userScore > 0) {
								orderFragment.userToCoachCommentLayout.setVisibility(View.VISIBLE);
								hasCoachAppraise = true;
								String userCommentValue = userComment
										.getUserComment();
								if (userCommentValue != null) {
									orderFragment.userToCoachCommentText.setText(userCommentValue);
								}
								Date userCommentTime = userComment
										.getUserCommentTime();
								SimpleDateFormat df = new SimpleDateFormat(
										"yyyy年MM月dd日");
								if (userCommentTime != null) {
									orderFragment.userToCoachDateText.setText(df
											.format(userCommentTime));
								}
								// Scores are divided by 5 for the rating bar, so a score of 4
								// becomes 0.8.
								orderFragment.userToCoachRating.setRating(userScore / 5f);
								if (!StringUtils.isEmpty(headPhotoUrl)) {
									orderFragment.imageLoader.displayImage(headPhotoUrl,
											orderFragment.userToCoachIcon,
											orderFragment.imageOptions);
								}
							} else {
								orderFragment.userToCoachCommentLayout.setVisibility(View.GONE);
							}
						}

						UserComment userSiteComment = orderFragment.orderInfo
								.getUserVenueComment();
						// The venue comment follows the same rules as the coach comment, using the
						// userToSite views.
						if (userSiteComment != null) {
							int userScore = userSiteComment.getUserScore();
							if (userScore > 0) {
								orderFragment.userToSiteCommentLayout.setVisibility(View.VISIBLE);
								hasSiteAppraise = true;
								String userCommentValue = userSiteComment
										.getUserComment();
								if (userCommentValue != null) {
									orderFragment.userToSiteCommentText.setText(userCommentValue);
								}
								Date userCommentTime = userSiteComment
										.getUserCommentTime();
								SimpleDateFormat df = new SimpleDateFormat(
										"yyyy年MM月dd日");
								if (userCommentTime != null) {
									orderFragment.userToSiteDateText.setText(df
											.format(userCommentTime));
								}
								orderFragment.userToSiteRating.setRating(userScore / 5f);
								if (!StringUtils.isEmpty(headPhotoUrl)) {
									orderFragment.imageLoader.displayImage(headPhotoUrl,
											orderFragment.userToSiteIcon,
											orderFragment.imageOptions);
								}
							} else {
								orderFragment.userToSiteCommentLayout.setVisibility(View.GONE);
							}
						}
						// The outer comment section is shown when either comment has a positive
						// score; otherwise it is hidden.
						if (hasCoachAppraise || hasSiteAppraise) {
							orderFragment.userCommentLayout.setVisibility(View.VISIBLE);
						} else {
							orderFragment.userCommentLayout.setVisibility(View.GONE);
						}
						// The order id is kept on the fragment as loadedOrderId as well as being
						// displayed.
						orderFragment.loadedOrderId = orderFragment.orderInfo.getOrderId();
						orderFragment.orderNumberText.setText(orderFragment.loadedOrderId);
						// The coach type is kept in coachType and is used below to choose
						// the mode and project labels.
						orderFragment.coachType = orderFragment.orderInfo
								.getCoachType();

						// Venue bookings get fixed mode, project and payment texts, and the status
						// layout is hidden. For other types the status layout is shown and the
						// mode text is chosen by type, with type 1 split on coachType 1001. A type
						// other than 1 to 3 leaves the mode text unchanged.
						if (orderType == 4) {
							orderFragment.modeText.setText("预约场馆");
							orderFragment.projectText.setText("订位");
							orderFragment.payText.setText("当面付");
							orderFragment.allStatusLayout.setVisibility(View.GONE);
						} else {
							orderFragment.allStatusLayout.setVisibility(View.VISIBLE);
							if (orderType == 1) {
								if (orderFragment.coachType == 1001) {
									orderFragment.modeText.setText("马上练车");
								} else {
									orderFragment.modeText.setText("随叫随练");
								}
							} else if (orderType == 2) {
								orderFragment.modeText.setText("在线预约");
							} else if (orderType == 3) {
								orderFragment.modeText.setText("顺风练车");
							}

						// This block is still inside the non-venue branch. A coachType of 0 is
						// treated as 102. Values of 100000 and above show the order's coach name.
						// Smaller values are looked up in coachTypes by their decimal string, so
						// 102 becomes the key "102".
						String projectName = orderFragment.orderInfo.getCoachName();
						if (orderFragment.coachType == 0)
							orderFragment.coachType = 102;
						if (orderFragment.coachType >= 100000) {
							if (projectName != null) {
								orderFragment.projectText.setText(projectName);
							}
						} else {
							if (orderFragment.coachTypeMap.coachTypes != null) {
								HashMap<String, Object> map = orderFragment.coachTypeMap.coachTypes
										.get(String
												.valueOf(orderFragment.coachType));
								if (map != null) {
									String dsc = (String) map
											.get("coach_type_desc");
									if (dsc != null) {
										orderFragment.projectText.setText("陪吃喝玩乐");
									}
								}
							}
						}

							// Payment method 0, or a code for which fromCode returns null, leaves
							// payText unchanged.
							int s1 = orderFragment.orderInfo.getPaymentMethod();
							if (s1 != 0) {
								PaymentMethodEnum pme = PaymentMethodEnum
										.fromCode(s1);
								if (pme != null) {
									orderFragment.payText.setText(pme.getDescription());
								}
							}
						}

						// The appointment start is stored on the fragment for its other code and
						// shown only when present.
						if (orderFragment.orderInfo.getAppointmentStartTime() != null) {
							orderFragment.appointmentStart = orderFragment.orderInfo
									.getAppointmentStartTime();
							orderFragment.dateText.setText("预约时间："
									+ DistanceFormatter.format(orderFragment.orderInfo
											.getAppointmentStartTime()));
						}
						if (orderFragment.orderInfo.getCreateTime() != null) {
							orderFragment.timeText.setText("下单时间："
									+ DistanceFormatter.format(orderFragment.orderInfo
											.getCreateTime()));
						}

						// A venue counts as present only when its venue id is non-empty; that
						// choice decides whether siteText or noSiteIcon is shown.
						VenueInfo venue = orderFragment.orderInfo.getVenueInfo();
						if (venue != null
								&& !StringUtils.isEmpty(venue.getVenueId())) {
							orderFragment.noSiteIcon.setVisibility(View.GONE);
							orderFragment.siteText.setVisibility(View.VISIBLE);
						} else {
							orderFragment.siteText.setVisibility(View.GONE);
							orderFragment.noSiteIcon.setVisibility(View.VISIBLE);
						}

						if (orderStatus != null) {
							orderFragment.statusText.setText(orderStatus
									.getDescription());
							if (orderStatus.getCode() != 10
									&& orderStatus.getCode() != 20) {
							}
						}

						// The confirm time is stored as the fragment's startTime. It is shown with
						// the date-and-minute pattern, and at status 20 also as hour:minute.
						orderFragment.startTime = orderFragment.orderInfo
								.getConfirmTime();
						Date yearMonthStartComplete = orderFragment.orderInfo
								.getCompleteTime();

						SimpleDateFormat df = new SimpleDateFormat(
								"yyyy年MM月dd日 HH:mm");
						String yearMonthStartString = null;
						String yearMonthStartCompleteString = null;
						if (orderFragment.startTime != null) {
							yearMonthStartString = df.format(orderFragment.startTime);
							orderFragment.actualStartTimeText.setText("实际开始时间："
									+ yearMonthStartString);
						}
						if (yearMonthStartComplete != null) {
							yearMonthStartCompleteString = df
									.format(yearMonthStartComplete);
							orderFragment.actualEndTimeText.setText("实际结束时间："
									+ yearMonthStartCompleteString);
						}

						// Status 20 hides the finished layout, fills the start hour and minute,
						// and calls refreshServiceTimer; any other status hides the in-service layout,
						// and only status 30 shows the finished layout.
						if (orderStatus.getCode() == 20) {
							orderFragment.haveServicedLayout.setVisibility(View.GONE);
							if (orderFragment.startTime != null) {
								SimpleDateFormat df2 = new SimpleDateFormat(
										"HH:mm");
								String startTimeHourMinuteString = df2
										.format(orderFragment.startTime);
								orderFragment.actualStartHourMinuteText.setText(startTimeHourMinuteString);
							}
							orderFragment.refreshServiceTimer();
						} else {
							orderFragment.servicingLayout.setVisibility(View.GONE);
							if (orderStatus.getCode() == 30) {
								orderFragment.haveServicedLayout.setVisibility(View.VISIBLE);
							} else {
								orderFragment.haveServicedLayout.setVisibility(View.GONE);
							}
						}

						// The estimated duration is shown as a number followed by the hour suffix.
						orderFragment.longText.setText(orderFragment.orderInfo
								.getEstimatedDuration() + "小时");
						// The address line joins the city name, the county name and the street
						// address with no separators; any null part becomes an empty string.
						Area city = orderFragment.orderInfo.getCity();
						Area area = orderFragment.orderInfo.getCounty();
						String cityName = "";
						if (city != null && city.getName() != null)
							cityName = city.getName();
						String areaName = "";
						if (area != null && area.getName() != null)
							areaName = area.getName();
						orderFragment.addressText
								.setText(cityName
										+ areaName
										+ (orderFragment.orderInfo
												.getAddress() == null ? ""
												: orderFragment.orderInfo
														.getAddress()));
						// Statuses 10 and 20 show the action row with only the call button, whose
						// text depends on whether this is a venue order. Status 30 hides the call
						// button and offers appraisal only when no comment exists yet. All other
						// statuses hide the whole row.
						if (orderStatus.getCode() == 20 || orderStatus.getCode() == 10) {
							orderFragment.operateOptionsLayout.setVisibility(View.VISIBLE);
                            orderFragment.appraiseText.setVisibility(View.GONE);
                            orderFragment.callText.setVisibility(View.VISIBLE);
							if (orderType == 4) {
								orderFragment.callText.setText("致电场馆");
							} else {
								orderFragment.callText.setText("致电陪练");
							}
						} else if (orderStatus.getCode() == 30) {
							orderFragment.operateOptionsLayout.setVisibility(View.VISIBLE);
							orderFragment.callText.setVisibility(View.GONE);
                            if (hasCoachAppraise || hasSiteAppraise) {
                                orderFragment.appraiseText.setVisibility(View.GONE);
                            } else {
                                orderFragment.appraiseText.setVisibility(View.VISIBLE);
                            }
						} else {
							orderFragment.operateOptionsLayout.setVisibility(View.GONE);
						}

						int opCode = orderFragment.orderInfo.getOpCode();
						// Bit 0x10000 of opCode makes the change-time control active; when the bit
						// is clear, the disabled icon and gray text are used and clicks are turned
						// off.
						if ((opCode & 0x10000) == 0x10000) {
							orderFragment.changeTimeIcon.setImageResource(R.drawable.icon_updateordertime_orderinfo);
							orderFragment.changeTimeNotice.setTextColor(orderFragment
									.getResources().getColor(R.color.my_black));
							orderFragment.changeTimeButton.setClickable(true);
						} else {
							orderFragment.changeTimeIcon.setImageResource(R.drawable.icon_updateordertime_orderinfo_enable);
							orderFragment.changeTimeNotice.setTextColor(orderFragment
									.getResources().getColor(
											R.color.my_gray_item_text));
							orderFragment.changeTimeButton.setClickable(false);
						}

						// When the lowest opCode bit is set, the title bar gets a cancel-service
						// text; otherwise 4 and null are passed for that slot.
						if ((opCode & 1) == 1) {
							orderFragment.setTitleBar(0, 0, "订单详情", 0, "取消服务");
						} else {
							orderFragment.setTitleBar(0, 0, "订单详情", 4, null);
						}
					}
				}
			} else {
				String error = zrm.getErr();
				// A non-zero code goes to handleErrorCode with the server's message, or the
				// server-busy text when the message is empty.
				orderFragment.handleErrorCode(code, StringUtils.isEmpty(error) ? "服务器繁忙" : error);
			}
		}
	}

}

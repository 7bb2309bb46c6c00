/*
 * Fills a read-only settlement screen from an OrderListInfo passed in the argument bundle under
 * "orderInfo". createContentView inflates the layout and caches every view in a field, and
 * initData then writes the order's contact, address, scheduled and actual times, amounts and
 * payment notice into them. The amounts arrive as integers divided by 100.0 before formatting.
 * Order type 3 switches the layout between one address row and a start-place/destination pair.
 * onResume only sets the title bar before handing on to the base class.
 */
package com.cyrinix.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.address.Area;
import com.zennotro.yzh.bean.order.OrderListInfo;
import com.zennotro.yzh.bean.order.PaymentMethodEnum;
import com.zennotro.yzh.bean.user.UserInfo;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.util.DistanceFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SettleAccountFragment extends BaseActivity {

	private TextView usernameView;
	private TextView addressView;
	private TextView startPlaceView;
	private TextView destinationView;
	private TextView startTimeView;
	private TextView durationView;
	private TextView priceView;
	private TextView payWayView;
	private TextView actualStartTimeView;
	private TextView actualDurationView;
	private TextView actualPriceView;
	private TextView cashView;
	private TextView noticeView;
	private LinearLayout addressLayout;
	private LinearLayout startPlaceLayout;
	private LinearLayout destinationLayout;
	@Override
	public View createContentView(LayoutInflater inflater) {
		// The layout is inflated with no parent. initData writes into the fields found here, so it
		// needs this method to have run first or it would hit null views.
		View root = View.inflate(activityContext,R.layout.fragment_settle_account, null);
		this.usernameView = (TextView) root.findViewById(R.id.tv_username_an_mobile_fragment_settle_account);
		this.addressView = (TextView) root.findViewById(R.id.tv_address_fragment_settle_account);
		this.startPlaceView = (TextView) root.findViewById(R.id.tv_startplace_fragment_settle_account);
		this.destinationView = (TextView) root.findViewById(R.id.tv_destination_fragment_settle_account);
		this.startTimeView = (TextView) root.findViewById(R.id.tv_orderstarttime_fragment_settle_account);
		this.durationView = (TextView) root.findViewById(R.id.tv_orderduration_fragment_settle_account);
		this.priceView = (TextView) root.findViewById(R.id.tv_orderallprice_fragment_settle_account);
		this.payWayView = (TextView) root.findViewById(R.id.tv_payway_fragment_settle_account);
		this.actualStartTimeView = (TextView) root.findViewById(R.id.tv_acturestarttime_fragment_settle_account);
		this.actualDurationView = (TextView) root.findViewById(R.id.tv_actureduration_fragment_settle_account);
		this.actualPriceView = (TextView) root.findViewById(R.id.tv_actureallprice_fragment_settle_account);
		this.cashView = (TextView) root.findViewById(R.id.tv_cash_fragment_settle_account);
		this.noticeView = (TextView) root.findViewById(R.id.tv_notice_fragment_settle_account);
		this.addressLayout = (LinearLayout) root.findViewById(R.id.ll_address_fragment_settle);
		this.startPlaceLayout = (LinearLayout) root.findViewById(R.id.ll_startplace_fragment_settle);
		this.destinationLayout = (LinearLayout) root.findViewById(R.id.ll_destination_fragment_settle);
		return root;
	}

	@Override
	public void initData() {
		// Every view stays at its layout default unless the bundle, the order and the order's user
		// are all present, because all the filling below is nested inside these three checks.
		if(this.argBundle != null){
			OrderListInfo orderInfo = (OrderListInfo) this.argBundle.getSerializable("orderInfo");
			if(orderInfo != null){
				UserInfo userInfo = orderInfo.getUserInfo();
				if(userInfo != null){
					// Null name or mobile parts become empty strings, so a missing mobile still
					// leaves a trailing space after the name.
					String name = userInfo.getDisplayName() == null ? "" : userInfo.getDisplayName();
					String phone = userInfo.getMobile() == null ? "" : userInfo.getMobile();
					this.usernameView.setText(name + " " + phone);

					// The city name is put directly in front of the street address with no
					// separator, and a missing area or name adds nothing.
					Area area = orderInfo.getCity();
					String city = "";
					if(area != null){
						city = area.getName() == null ? "" : area.getName();
					}
					if(orderInfo.getOrderType() == 3){
						// order type 3 shows a start place and a destination
						this.addressLayout.setVisibility(View.GONE);
						this.startPlaceLayout.setVisibility(View.VISIBLE);
						this.destinationLayout.setVisibility(View.VISIBLE);
						StringBuilder orderAddress = new StringBuilder();
						orderAddress.append(city);
						orderAddress.append(orderInfo.getAddress() == null ? "" : orderInfo.getAddress());
						this.startPlaceView.setText(orderAddress.toString());
						// The destination is built the same way as the start place, but from the
						// target city and target address.
						Area area1 = orderInfo.getTargetCity();
						String city1 = "";
						if(area1 != null){
							city1 = area1.getName() == null ? "" : area1.getName();
						}
						StringBuilder orderAddress1  = new StringBuilder();
						orderAddress1.append(city1);
						orderAddress1.append(orderInfo.getTargetAddress() == null ? "" : orderInfo.getTargetAddress());
						this.destinationView.setText(orderAddress1.toString());

					}else {
						// Every other order type hides both route rows and shows the single
						// address row, built from the same city and address as the start place
						// above.
						this.startPlaceLayout.setVisibility(View.GONE);
						this.destinationLayout.setVisibility(View.GONE);
						this.addressLayout.setVisibility(View.VISIBLE);
						StringBuilder orderAddress = new StringBuilder();
						orderAddress.append(city);
						orderAddress.append(orderInfo.getAddress() == null ? "" : orderInfo.getAddress());
						this.addressView.setText(orderAddress.toString());
					}


					// One formatter serves both the appointment time and the confirm time, so the
					// two dates always show in the same pattern.
					SimpleDateFormat dateformat = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5 HH:mm");
					Date appointedDate = orderInfo.getAppointmentStartTime();
					// When there is no appointment time, the start-time view keeps its layout text
					// rather than showing an empty label.
					if(appointedDate != null){
						this.startTimeView.setText("\u9884\u7ea6\u65f6\u95f4\uff1a" + dateformat.format(orderInfo.getAppointmentStartTime()));
					}

					this.durationView.setText("\u9884\u7ea6\u65f6\u957f\uff1a" + orderInfo.getEstimatedDuration() + "\u5c0f\u65f6");
					// The estimated cost is an integer divided by 100.0, so 12345 reaches
					// formatNumber as 123.45.
					this.priceView.setText("\u9884\u7ea6\u91d1\u989d\uff1a" + DistanceFormatter.formatNumber(orderInfo.getEstimatedCost()/100.0) + "\u5143");


					int payMethod = orderInfo.getPaymentMethod();
					// A code of 0, or one that fromCode cannot map, leaves the payment-way view
					// unchanged.
					if(payMethod != 0){
						PaymentMethodEnum methodEnum = PaymentMethodEnum.fromCode(payMethod);
						if(methodEnum != null){
							this.payWayView.setText("\u652f\u4ed8\u65b9\u5f0f\uff1a" + methodEnum.getDescription());
						}
					}

					Date startTime = orderInfo.getConfirmTime();
					if(startTime != null){
						this.actualStartTimeView.setText("\u5b9e\u9645\u5f00\u59cb\u65f6\u95f4\uff1a" + dateformat.format(startTime));
					}

					// The sales price uses the same hundredths scaling as the estimated cost.
					this.actualPriceView.setText("\u5b9e\u9645\u91d1\u989d\uff1a" + DistanceFormatter.formatNumber(orderInfo.getSalesPrice()/100.0) + "\u5143");

					double duration = orderInfo.getActualDuration();
					// The decimal hour count is split into whole hours plus truncated minutes. For
					// example, 1.75 gives hour 1 and mins (0.75 × 60) = 45.
					int hour = (int)duration;
	                int mins = (int)((duration-hour) * 60);

	                String durationStr1 = "";
	                String durationStr2 = "";
	                // Zero parts are dropped, so 0.5 shows only "30" with the minute unit, and 0
	                // leaves just the label.
	                if(hour > 0){
	                    durationStr1 = hour + "\u5c0f\u65f6";
	                }
	                if(mins > 0){
	                    durationStr2 = mins + "\u5206\u949f";
	                }
	                this.actualDurationView.setText("\u5b9e\u9645\u65f6\u957f\uff1a" + durationStr1 + durationStr2);

					// The amount to collect is the pay money divided by 100.0. It is shown in the
					// cash view, and it also decides which notice is shown below.
					double cash = orderInfo.getPayMoney()/100.0;
					this.cashView.setText("\u5e94\u6536\u53d6\u73b0\u91d1\uff1a" + DistanceFormatter.formatNumber(cash) + "\u5143");
					// Payment method code 2 always gets the collect-cash notice with the amount,
					// even when that amount is zero.
					if(payMethod == 2){
						this.noticeView.setText("\u8bf7\u5411\u7528\u6237\u6536\u53d6\u73b0\u91d1" + DistanceFormatter.formatNumber(cash) + "\u5143");
					}else{
						// For other methods, a non-positive amount switches to a fixed notice that
						// carries no amount.
						if(cash <= 0){
							this.noticeView.setText("\u7528\u6237\u5df2\u901a\u8fc7\u4f59\u989d\u652f\u4ed8\uff0c\u60a8\u53ef\u4ee5\u5230\u6211\u7684\u94b1\u5305\u67e5\u770b\u966a\u7ec3\u6536\u5165\u3002");
						}else{
							this.noticeView.setText("\u8bf7\u5411\u7528\u6237\u6536\u53d6\u73b0\u91d1" + DistanceFormatter.formatNumber(cash) + "\u5143");
						}
					}
				}

			}
		}
	}
  
	@Override
	protected void onResume() {
		// The title bar is set before the base class resumes.
		this.setTitleBar(0,0,"\u7ed3\u7b97\u4fe1\u606f",4,null);
		super.onResume();
	}

	
	
}

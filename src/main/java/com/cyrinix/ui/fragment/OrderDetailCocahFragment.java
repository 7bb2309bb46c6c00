/*
 * Shows one order to the coach and lets the coach act on it: enlarge the user's head picture,
 * change the appointment time, open the comments, call the user, and start or end the service.
 * createContentView inflates the layout, stores the views in fields and routes their clicks to
 * onClick. initData reads the order id, and onResume then loads the order through
 * LoadOrderDetailTask whenever the static needLoadOrder flag is set. refreshServiceTimer keeps at
 * most one per-minute DurationTimerTask running while a service is in progress. onDestroy cancels
 * every task and timer still held in a field.
 */
package com.cyrinix.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.CoachTypeCatalog;
import com.zennotro.yzh.bean.common.Image;
import com.zennotro.yzh.bean.order.OrderListInfo;
import com.zennotro.yzh.bean.user.UserInfo;
import com.zennotro.yzh.manager.PriceCalculator;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.activity.SpaceImageDetailActivity;
import com.zennotro.yzh.ui.gif.GifView;
import com.zennotro.yzh.ui.gif.GifView.GifImageType;
import com.zennotro.yzh.util.DensityUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

import org.apache.commons.lang3.StringUtils;

public class OrderDetailCocahFragment extends BaseActivity implements View.OnClickListener {
	TextView orderNumberText; // 订单编号；
	TextView projectText; // 训练项目；
	TextView modeText; // 训练模式/教练车型；
	TextView dateText; // 训练日期；
	TextView payText; // 支付方式；
	TextView statusView; // 订单状态；
	TextView timeText; // 时长；
	TextView moneyText; // 费用；
	TextView addressText; // 训练地点；
	TextView longText;
	TextView startServiceButton; // 开始训练
	TextView endServiceButton; // 结束训练
	TextView actualStartTimeText; // 实际开始时间
	TextView actualEndTimeText; // 实际结束时间
	TextView userNameText;
	com.zennotro.yzh.manager.EditDialog rejectDialog;
	ImageView headImageView;
	LinearLayout mainLayout;
	com.zennotro.yzh.manager.NoticeDialog 	callDialog;
	private LinearLayout ageSexLayout;
	TextView ageText;
	TextView creditText;
	ImageView  sexImage;
	RatingBar blueDiamondBar;
	RatingBar yellowDiamondBar;
	CoachTypeCatalog coachTypeCatalog;
	private GifView gifHead;
	com.zennotro.yzh.manager.NoticeDialog endDialog;
	LinearLayout servicingLayout;
	TextView serviceTimeText;
	TextView serviceMoneyText;
	private TextView callButton;
	LinearLayout haveServicedLayout;
	RelativeLayout changeTimeLayout;
	LinearLayout operateOptionsLayout;
	RelativeLayout startOrEndLayout;
	ImageView siteIcon;
	TextView siteText;
	ImageView changeTimeIcon;
	LinearLayout user2siteLayout;
	LinearLayout user2coachLayout;
	TextView noticeChangeTimeText;
	String orderId = "";
	ArrayList<String> imageList = new ArrayList<String>();
	private LoadOrderDetailTask orderLoadTask;
	private Timer serviceTimer;
	private DurationTimerTask timerTask;
	Date appointmentStart;
	Thread durationThread;
	CoachStartOrderTask startOrderTask;
	CoachRefuseOrderTask refuseOrderTask;
	Image headImage;
	int coachType;
	String coachId;
	com.zennotro.yzh.manager.NoticeDialog startDialog;
	OrderListInfo orderInfo;
	PriceCalculator priceCalculator;

	ImageView user2coachIcon;
	RatingBar user2coachRatingBar;
	TextView user2coachDateText;
	TextView user2coachCommentText;
	ImageView user2siteIcon;
	RatingBar user2siteRatingBar;
	TextView user2siteDateText;
	TextView user2siteCommentText;
	TextView durationText;
	TextView allPriceText;
	TextView cashText;
	LinearLayout userCommentLayout;
	FinishOrderTask3 serviceOrderTask;
	private LinearLayout showCommentLayout;
	private LinearLayout toggleCommentLayout;
	private ImageView toggleCommentIcon;
	private boolean commentExpanded=false;
	TextView startHourMinuteText;
	TextView memberNameText;

	/**
	 * Does nothing while orderId is empty, so an activity opened without an "orderid" argument
	 * never loads. The progress helper is shown only if it is not already visible, so repeated
	 * loads reuse one indicator. Each call replaces orderLoadTask, and onDestroy cancels whichever
	 * task that field holds last.
	 */
	final void loadOrderDetail() {
		if (!StringUtils.isEmpty(orderId)) {
			if (activityHelper != null && !activityHelper.isShowing()) {
				activityHelper.show();
			}
			orderLoadTask = new LoadOrderDetailTask(this);
			orderLoadTask.startTask(orderId);
		}
	}

	/**
	 * Cancels and clears the old Timer and task before anything else, so repeated calls never
	 * leave two tickers updating the same views.
	 */
	final void refreshServiceTimer() {
		if (serviceTimer != null) {
			serviceTimer.cancel();
			serviceTimer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		if (durationThread != null) {
			durationThread = null;
		}
		// Both values must be set for the in-service panel to show. A price of 0 counts as set,
		// while the default -1 hides the panel, as does a null start date.
		if (this.serviceStartDate != null && this.servicePrice >= 0) {
			servicingLayout.setVisibility(View.VISIBLE);
			serviceTimer = new Timer();
			timerTask = new DurationTimerTask(this);
			// The delay of 0 makes the first run happen at once, and the period of 60000 ms
			// repeats it every minute. The Timer thread keeps running until it is cancelled here
			// or in onDestroy.
			serviceTimer.schedule(timerTask, 0, 60000);
		} else {
			servicingLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		View view = View.inflate(activityContext, R.layout.fragment_order_detail_coach, null);
		orderNumberText = (TextView) view.findViewById(R.id.order_detail_number);
		projectText = (TextView) view.findViewById(R.id.order_detail_project);
		modeText = (TextView) view.findViewById(R.id.order_detail_mode);
		dateText = (TextView) view.findViewById(R.id.order_detail_date);
		payText = (TextView) view.findViewById(R.id.order_detail_pay);
		statusView = (TextView) view.findViewById(R.id.order_detail_status);
		timeText = (TextView) view.findViewById(R.id.order_detail_time);
		moneyText = (TextView) view.findViewById(R.id.order_detail_money);
		addressText = (TextView) view.findViewById(R.id.order_detail_address);
		longText = (TextView) view.findViewById(R.id.order_detail_long);
		startServiceButton = (TextView) view.findViewById(R.id.coach_order_detail_start);
		startServiceButton.setOnClickListener(this);
		endServiceButton = (TextView) view.findViewById(R.id.coach_order_detail_end);
		endServiceButton.setOnClickListener(this);
		actualStartTimeText = (TextView) view.findViewById(R.id.tv_start_time_actual_fragment_order_detail_coach);
		actualEndTimeText = (TextView) view.findViewById(R.id.tv_end_time_actual_fragment_order_detail_coach);
		userNameText = (TextView) view.findViewById(R.id.tv_user_name_fragment_order_detail_coach);
		headImageView = (ImageView) view.findViewById(R.id.order_detail_coach_head_pic);
		headImageView.setOnClickListener(this);
		mainLayout = (LinearLayout) view.findViewById(R.id.ll_main_fragment_order_detail_coach);
		ageSexLayout = (LinearLayout)view.findViewById(R.id.ll_age_an_sex_fragment_order_detail_coach);
		ageText = (TextView)view.findViewById(R.id.tv_age_fragment_order_detail_coach);
		creditText = (TextView)view.findViewById(R.id.tv_credit_fragment_order_detail_coach);
		sexImage = (ImageView)view.findViewById(R.id.iv_sex_fragment_order_detail_coach);
		blueDiamondBar = (RatingBar)view.findViewById(R.id.rating_bar_diamond_blue_fragment_order_detail_coach);
		yellowDiamondBar = (RatingBar)view.findViewById(R.id.rating_bar_diamond_yellow_fragment_order_detail_coach);
		gifHead = (GifView)view.findViewById(R.id.gifview_fragment_order_detail_coach);
		// The GIF view is sized from 50 x 70 dp converted to pixels for the screen density, and
		// starts with R.drawable.boy as its image.
		gifHead.setGifImageType(GifImageType.COVER);
		gifHead.setShowDimension(DensityUtil.dip2px(50, activityContext), DensityUtil.dip2px(70, activityContext));
		gifHead.setGifImage(R.drawable.boy);
		servicingLayout = (LinearLayout)view.findViewById(R.id.ll_servicing_fragment_order_detail_coach);
		serviceTimeText = (TextView)view.findViewById(R.id.tv_show_haveservice_time_fragment_order_detail_coach);
		serviceMoneyText = (TextView)view.findViewById(R.id.tv_show_haveservice_money_fragment_order_detail_coach);
		durationText = (TextView)view.findViewById(R.id.tv_duration_actual_fragment_order_detail_coach);
		allPriceText = (TextView)view.findViewById(R.id.tv_allprice_actual_fragment_order_detail_coach);
		cashText = (TextView)view.findViewById(R.id.tv_cash_actual_fragment_order_detail_coach);
		callButton = (TextView) view.findViewById(R.id.tv_call_fragment_order_detail_coach);
		callButton.setOnClickListener(this);
		haveServicedLayout = (LinearLayout) view.findViewById(R.id.ll_havaserviced_fragment_order_detail_coach);
		changeTimeIcon = (ImageView) view.findViewById(R.id.iv_icon_changetime_fragment_order_detail_coach);
		changeTimeLayout = (RelativeLayout) view.findViewById(R.id.rl_but_change_time_fragment_order_detail_coach);
		changeTimeLayout.setOnClickListener(this);
		noticeChangeTimeText = (TextView)view.findViewById(R.id.tv_noticechangetime_fragment_order_detail_coach);
		operateOptionsLayout = (LinearLayout) view.findViewById(R.id.ll_oprateoptions_fragment_order_detail_coach);
		siteIcon =(ImageView)view.findViewById(R.id.iv_show_havano_ordersite_fragment_order_detail_coach);
		siteText = (TextView)view.findViewById(R.id.tv_show_hava_ordersite_fragment_order_detail_coach);
		startOrEndLayout = (RelativeLayout)view.findViewById(R.id.rl_startorend_order_fragment_order_detail_coach);
		user2coachIcon = (ImageView)view.findViewById(R.id.iv_user2coach_fragment_order_detail_coach);
		user2coachRatingBar = (RatingBar)view.findViewById(R.id.ratingbar_user2coach_fragment_order_detail_coach);
		user2coachDateText = (TextView)view.findViewById(R.id.tv_date_user2coach_fragment_order_detail_coach);
		user2coachCommentText = (TextView)view.findViewById(R.id.tv_comment_user2coach_fragment_order_detail_coach);
		user2siteIcon = (ImageView)view.findViewById(R.id.iv_user2site_fragment_order_detail_coach);
		user2siteRatingBar = (RatingBar)view.findViewById(R.id.ratingbar_user2site_fragment_order_detail_coach);
		user2siteDateText = (TextView)view.findViewById(R.id.tv_date_user2site_fragment_order_detail_coach);
		user2siteCommentText = (TextView)view.findViewById(R.id.tv_comment_user2site_comment_fragment_order_detail_coach);
		userCommentLayout = (LinearLayout)view.findViewById(R.id.ll_usercomment_fragment_order_detail_coach);
		user2coachLayout = (LinearLayout)view.findViewById(R.id.ll_usercomment_user2coach_fragment_order_detail_coach );
		user2siteLayout = (LinearLayout)view.findViewById(R.id.ll_usercomment_user2site_fragment_order_detail_coach);
		showCommentLayout = (LinearLayout)view.findViewById(R.id.ll_show_comment_fragment_order_detail_coach);
		toggleCommentLayout = (LinearLayout)view.findViewById(R.id.ll_toshow_comment_fragment_order_detail_coach);
		toggleCommentLayout.setOnClickListener(this);
		toggleCommentIcon = (ImageView)view.findViewById(R.id.iv_torightordown_fragment_order_detail_coach);
		startHourMinuteText = (TextView)view.findViewById(R.id.tv_start_hourandminute_actual_fragment_order_detail_coach);
		memberNameText = (TextView)view.findViewById(R.id.tv_membername_fragment_order_detail_coach);
		return view;
	}

	/**
	 * DurationHandler is given this activity when the instance is constructed.
	 */
	Handler handler = new DurationHandler(this);

	/**
	 * Static, so one flag is shared by every instance of this screen and outlives each of them.
	 * initData, onDestroy and the change-time click set it to true. onResume reads it and sets it
	 * back to false, so coming back from, for example, the image viewer does not reload the order.
	 */
	public static boolean needLoadOrder = true;

	@Override
	public void initData() {
		coachTypeCatalog = new CoachTypeCatalog();
		if (argBundle != null) {
			// orderId stays "" when there is no argument bundle, which makes loadOrderDetail skip
			// loading.
			orderId = argBundle.getString("orderid");
		}
		needLoadOrder = true;
		priceCalculator = new com.zennotro.yzh.manager.PriceCalculator(getApplicationContext());
		rightTitleView.setOnClickListener(new RejectOrderClickListener(this));
		setTitleBar(0, 0, "订单详情", 4, null);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.order_detail_coach_head_pic:
			// The viewer opens only once an order has supplied a head image with a non-empty URI.
			// The thumbnail's on-screen position and size are passed along, and
			// overridePendingTransition(0, 0) turns off the system transition between the two
			// screens.
			if(headImage!=null&&!StringUtils.isEmpty(headImage.getUri()))
			{
				String path = headImage.getUri();
				intent = new Intent(activityContext, SpaceImageDetailActivity.class);
				intent.putExtra("imagePath", path);
				int[] location = new int[2];
				headImageView.getLocationOnScreen(location);
				intent.putExtra("locationX", location[0]);
				intent.putExtra("locationY", location[1]);
				intent.putExtra("width", headImageView.getWidth());
				intent.putExtra("height", headImageView.getHeight());
				startActivity(intent);
				overridePendingTransition(0, 0);
			}

			break;
		case R.id.rl_but_change_time_fragment_order_detail_coach:// 修改时间

			// Set before the null check, so even when the order is not loaded and the toast is
			// shown, the next onResume reloads the order.
			needLoadOrder = true;
			Bundle bundle = new Bundle();
			if (orderInfo == null) {
				ToastUtil.showToast(activityContext, "抱歉！预约时间无法修改");
				return;
			}
			bundle.putSerializable("orderInfo", orderInfo);
			// app is fetched from getApplication only if it is still null. The coach type is
			// stored as text: a coach type of 2 becomes "2".
			if (app == null) {
				app = (MyApplication) getApplication();
			}
			app.typeOfCoach = "" + orderInfo.getCoachType();
			openActivity(ChangeTimeFragmentCoach2.class, bundle);
			break;
		case R.id.ll_toshow_comment_fragment_order_detail_coach: //去看评价
			// Flips between collapsed (panel GONE, right arrow) and expanded (panel VISIBLE, down
			// arrow). commentExpanded starts false, so the first click expands.
			if(commentExpanded)
			{
				showCommentLayout.setVisibility(View.GONE);
				toggleCommentIcon.setImageResource(R.drawable.item_to_right);
				commentExpanded = false;
			}else {
				showCommentLayout.setVisibility(View.VISIBLE);
				toggleCommentIcon.setImageResource(R.drawable.item_to_down);
				commentExpanded = true;
			}
			break;
		case R.id.tv_call_fragment_order_detail_coach:// 呼叫
			// Nothing happens unless the order, its user and a non-empty mobile number are all
			// present; otherwise the click is ignored without any message.
			if(orderInfo != null)
			{
				UserInfo user = orderInfo.getUserInfo();
				if(user != null)
				{
					String phoneNumber = user.getMobile();
					if(!StringUtils.isEmpty(phoneNumber))
					{
						callDialog = new CallCoachDialog(this, activityContext, phoneNumber, "呼叫", "取消", phoneNumber);
						callDialog.show();
					}
				}
			}

			break;
		case R.id.coach_order_detail_start: // 开始服务
			// Start and end only open a confirmation dialog here. The dialog objects passed this
			// activity carry out the chosen action.
			startDialog = new ConfirmCompleteOrderDialog(this, activityContext, "您确定开始该服务？", "确定", "取消");
			startDialog.show();
			break;
		case R.id.coach_order_detail_end: // 结束服务
			endDialog = new ConfirmFinishOrderDialog(this, activityContext, "您确定结束该服务？", "确定", "取消");
			endDialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		if (orderLoadTask != null) {
			orderLoadTask.cancel(true);
			orderLoadTask = null;
		}
		if (startOrderTask != null) {
			startOrderTask.cancel(true);
			startOrderTask = null;
		}
		if(serviceOrderTask != null) {
			serviceOrderTask.cancel(true);
			serviceOrderTask = null;
		}

		if (refuseOrderTask != null) {
			refuseOrderTask.cancel(true);
			refuseOrderTask = null;
		}
		if (serviceTimer != null) {
			serviceTimer.cancel();
			serviceTimer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		coachTypeCatalog = null;
		// Assumes createContentView ran, because gifHead is used without a null check. The GIF
		// drawing thread is stopped before the reference is dropped.
		gifHead.destoryDrawThread();
		gifHead = null;
		// Leaves the shared flag set, so the next instance of this screen loads its order.
		needLoadOrder = true;
		super.onDestroy();
	}

	/**
	 * Null while no service is running; refreshServiceTimer needs it non-null to start the
	 * per-minute ticker.
	 */
	Date serviceStartDate;
	/**
	 * -1 means no service price is set, and in that state refreshServiceTimer hides the in-service panel.
	 */
	int servicePrice = -1;

	@Override
	public void onResume() {
		super.onResume();
		if (needLoadOrder) {
			loadOrderDetail();
			needLoadOrder = false;
		}
	}
}

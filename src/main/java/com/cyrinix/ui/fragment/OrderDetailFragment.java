/*
 * Shows the details of one order and lets the user act on it. createContentView inflates the
 * layout and binds every view in initUi, initData reads the "orderid" argument, and onResume calls
 * loadOrderDetail whenever the static needRefresh flag is set, which starts an
 * OrderDetailLoadTask. onClick branches on orderType 4, a venue order, versus other orders, which
 * carry a coach. From there it shows the venue photo or the coach profile, or opens the
 * change-time or appraisal screens or a call dialog, reading the shared orderInfo field.
 * refreshServiceTimer restarts a per-minute Timer while startTime and servicePrice mark the order
 * as in service, and onDestroy cancels the timers and tasks.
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

import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.order.OrderListInfo;
import com.zennotro.yzh.bean.site.VenueInfo;
import com.zennotro.yzh.bean.user.UserInfo;
import com.zennotro.yzh.manager.NoticeDialog;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.activity.SpaceImageDetailActivity;
import com.zennotro.yzh.ui.gif.GifView;
import com.zennotro.yzh.ui.gif.GifView.GifImageType;
import com.zennotro.yzh.util.DensityUtil;

import java.util.Date;
import java.util.Timer;

import org.apache.commons.lang3.StringUtils;

/** 订单详情界面 */
public class OrderDetailFragment extends BaseActivity implements View.OnClickListener 
{
	LinearLayout mainLayout;
	/**
	 * Not assigned in this class; if set, it is cancelled with interruption in onDestroy.
	 */
	CancelOrderTask2 cancelOrderTask;
	/**
	 * Replaced by a new task on each loadOrderDetail call and cancelled in onDestroy.
	 */
	private OrderDetailLoadTask orderLoadTask;

	// 订单id
	private String orderId = "";
	// 返回本界面时是否重新加载订单详情
	public static boolean needRefresh = true;
	// 订单详情
	OrderListInfo orderInfo;

	// 订单详细信息
	TextView orderNumberText, /* 订单号 */
	coachNameText, /* 教练名字 */
	orderMoneyText, /* 已支付总金额 */
	projectText, /* 培训项目 */
	modeText, /* 订单模式 */
	dateText, /* 预约日期 */
	timeText, /* 预约时间 */
	longText, /* 预约时长 */
	priceText, /* 订单价格 */
	payText, /* 支付方式 */
	statusText, /* 订单状态 */
	addressText, /* 预约地址 */
	siteText, /* 已选场地 */
	siteNameText, /* 场地名称 */
	serviceTimeText, /* 计时 */
	serviceMoneyText, /* 已消费 */
	actualStartTimeText,/* 实际开始时间 */
	actualEndTimeText,/* 实际结束时间 */
	actualStartHourMinuteText, /* 实际开始时间时和分 */
	actualDurationText, /* 实际服务时长 */
	actualCashText,/* 实付款 */
	actualTotalPriceText, /* 实际已支付 */
	changeTimeNotice, /* 变更不允许说明 */
	/* 用户对教练的评论 */
	userToCoachDateText, /* 日期 */
	userToCoachCommentText;/* 评论内容 */

	/* 教练基本信息: 年龄, 信誉 */
	TextView ageText, creditText;
	RatingBar blueDiamondRating, yellowDiamondRating;

	Thread workerThread;

	/**
	 * Runs refreshTask every 60000 ms while the order is in service; null otherwise, so the cancel
	 * steps can test it.
	 */
	private Timer refreshTimer;
	/**
	 * Always cancelled and replaced together with refreshTimer, so a stale task never keeps
	 * running on a new timer.
	 */
	private ElapsedTimerTask2 refreshTask;
	/**
	 * Timer tasks run on the Timer's own background thread rather than the main thread, and this
	 * handler is bound to this activity from construction.
	 */
	Handler handler = new ElapsedTimeHandler(this);
	// 已服务的时间及预计消费
	LinearLayout haveServicedLayout;
	String loadedOrderId;
	int coachType;
	ImageView changeTimeIcon;
	// 修改时间有交互的布局
	RelativeLayout changeTimeButton;
	// 评价按钮
	TextView appraiseText;
	// 操作的布局
	RelativeLayout operateOptionsLayout;
	// 无场地图标
	ImageView noSiteIcon;
	/**
	 * Views of the user's comments, bound in initUi; the coach half and the site half each have an
	 * icon, a rating, a date and a text.
	 */
	ImageView userToCoachIcon, userToSiteIcon;
	RatingBar userToCoachRating, userToSiteRating;
	TextView userToSiteDateText, userToSiteCommentText;
	// 用户对教练评论布局,用户对场地评论布局.
	LinearLayout userCommentLayout, userToCoachCommentLayout, userToSiteCommentLayout;
	// 用户评论布局
	private LinearLayout commentLayout;
	/**
	 * Clickable header that shows or hides commentLayout; toggleArrowIcon points right while
	 * collapsed and down while expanded.
	 */
	private LinearLayout toggleCommentLayout;
	private ImageView toggleArrowIcon;
	// 下拉,点开评论
	private boolean commentExpanded = false;
	// 教练头像
	ImageView coachHeadImage;
	// 界面中可已使用电话的view
	TextView callText;
	// 教练头像动态图
	private GifView coachAvatarGif;
	// 服务中的界面操作
	Date startTime, appointmentStart;
	/**
	 * A negative value means no service price is known; refreshServiceTimer starts the timer only
	 * when this is 0 or more and startTime is set, so the initial -1 keeps the timer off.
	 */
	int servicePrice = -1;
	// 所有状态的布局
	LinearLayout allStatusLayout ,dwLayout,notDwLayout;
	// 电话对话框
	NoticeDialog callDialog;
	// 服务中提示布局
	LinearLayout servicingLayout;
	// 计算订单消费的模块
	com.zennotro.yzh.manager.PriceCalculator priceCalculator;
	/**
	 * Catalog read by applyCoachType to find a coach type's parent type; set to null in onDestroy.
	 */
	com.zennotro.yzh.bean.CoachTypeCatalog coachTypeMap;

	/**
	 * initUi runs before the view is returned, so every bound field is set once the content view
	 * exists.
	 */
	@Override
	public View createContentView(LayoutInflater inflater) 
	{
		View content = View.inflate(activityContext, R.layout.fragment_order_detail, null);
		initUi(content);
		return content;
	}

	/** 初始化控件 */
	private void initUi(View content) 
	{
		// 主布局
		mainLayout = (LinearLayout) content.findViewById(R.id.ll_main_fragment_order_detail);
		/*-------------公共部分----------------*/
		
		// 已支付总金额
		orderMoneyText = (TextView) content.findViewById(R.id.order_detail_money);
		// 教练头像
		coachHeadImage = (ImageView) content.findViewById(R.id.order_detail_coach_head_pic);
		// 教练基本信息
		content.findViewById(R.id.ll_baseinfo_fragment_order_detail).setOnClickListener(this);
		//教练名字
		coachNameText = (TextView) content.findViewById(R.id.tv_coach_name_fragment_order_detail);
		 //订单号
        orderNumberText = (TextView) content.findViewById(R.id.order_detail_number);
        //培训项目
        projectText = (TextView) content.findViewById(R.id.order_detail_project);
        // 订单模式
        modeText = (TextView) content.findViewById(R.id.order_detail_mode);
        //预约日期
        dateText = (TextView) content.findViewById(R.id.order_detail_date);
        //支付方式
        payText = (TextView) content.findViewById(R.id.order_detail_pay);
        //订单状态
        statusText = (TextView) content.findViewById(R.id.order_detail_status);
        // 预约时间
        timeText = (TextView) content.findViewById(R.id.order_detail_time);
        //获取预约地址
        addressText = (TextView) content.findViewById(R.id.order_detail_address);
        // 预约时长
        longText = (TextView) content.findViewById(R.id.order_detail_long);
		// Gif头像
		coachAvatarGif = (GifView) content.findViewById(R.id.gifview_fragment_order_detail);
		// The GIF avatar is sized as 50 by 70 dp converted to pixels and starts with the default
		// boy drawable until other code replaces it.
		coachAvatarGif.setGifImageType(GifImageType.COVER);
		coachAvatarGif.setShowDimension(DensityUtil.dip2px(50,activityContext), DensityUtil.dip2px(70,activityContext));// 图片大小
		coachAvatarGif.setGifImage(R.drawable.boy);
		// 服务中提示
		servicingLayout = (LinearLayout) content.findViewById(R.id.ll_servicing_fragment_order_detail);
		// 服务消费
		serviceTimeText = (TextView) content.findViewById(R.id.tv_show_haveservice_time_fragment_order_detail);
		serviceMoneyText = (TextView) content.findViewById(R.id.tv_show_haveservice_money_fragment_order_detail);
		// 实际服务时长及费用
		actualDurationText = (TextView) content.findViewById(R.id.tv_duration_actual_fragment_order_detail);
		actualTotalPriceText = (TextView) content.findViewById(R.id.tv_allprice_actual_fragment_order_detail);
		actualCashText = (TextView) content.findViewById(R.id.tv_cash_actual_fragment_order_detail);
		// 年龄,信誉.
		ageText = (TextView) content.findViewById(R.id.tv_age_fragment_order_detail);
		creditText = (TextView) content.findViewById(R.id.tv_credit_fragment_order_detail);
		// 性别
		sexIcon = (ImageView) content.findViewById(R.id.iv_sex_fragment_order_detail);
		// 钻石星级
		blueDiamondRating = (RatingBar) content.findViewById(R.id.rating_bar_diamond_blue_fragment_order_detail);
		yellowDiamondRating = (RatingBar) content.findViewById(R.id.rating_bar_diamond_yellow_fragment_order_detail);
		/*---------------------------服务中部分布局中的控件---------------------------------*/
		// 已经消费
		haveServicedLayout = (LinearLayout) content.findViewById(R.id.ll_havaserviced_fragment_order_detail);
		// 修改时间
		changeTimeIcon = (ImageView) content.findViewById(R.id.iv_icon_changetime_fragment_order_detail);
		changeTimeButton = (RelativeLayout) content.findViewById(R.id.rl_but_change_time_fragment_order_detail);
		// Change-time, appraise, comment-toggle, call and base-info clicks all go to onClick,
		// which tells them apart by view id.
		changeTimeButton.setOnClickListener(this);
		// 不可修改说明
		changeTimeNotice = (TextView) content.findViewById(R.id.tv_noticechangetime_fragment_order_detail);
		// 评价
		appraiseText = (TextView) content.findViewById(R.id.tv_appraise_fragment_order_detail);
		appraiseText.setOnClickListener(this);
		// 操作选项
		operateOptionsLayout = (RelativeLayout) content.findViewById(R.id.rl_oprateoptions_fragment_order_detail);
		// 无场地图标
		noSiteIcon = (ImageView) content.findViewById(R.id.iv_show_havano_ordersite_fragment_order_detail);
		// 已选场地
		siteText = (TextView) content.findViewById(R.id.tv_show_hava_ordersite_fragment_order_detail);
		/*---------------------------------评论部分控件----------------------------- */
		 //用户评论图标
		userToCoachIcon = (ImageView) content.findViewById(R.id.iv_user2coach_fragment_order_detail);
		 //用户评论教练星级
		userToCoachRating = (RatingBar) content.findViewById(R.id.ratingbar_user2coach_fragment_order_detail);
		 //用户评论教练时间
		userToCoachDateText = (TextView) content.findViewById(R.id.tv_date_user2coach_fragment_order_detail);
		 //用户评论教练内容
		userToCoachCommentText = (TextView) content.findViewById(R.id.tv_comment_user2coach_fragment_order_detail);
		// 用户评论场地图标
		userToSiteIcon = (ImageView) content.findViewById(R.id.iv_user2site_fragment_order_detail);
		 //用户评论场地星级
		userToSiteRating = (RatingBar) content.findViewById(R.id.ratingbar_user2site_fragment_order_detail);
	     //用户评论时间
	    userToSiteDateText = (TextView) content.findViewById(R.id.tv_date_user2site_fragment_order_detail);
		  // 用户评论内容
	    userToSiteCommentText = (TextView) content.findViewById(R.id.tv_comment_user2site_comment_fragment_order_detail);
		//  用户评论层
	    userCommentLayout = (LinearLayout) content.findViewById(R.id.ll_usercomment_fragment_order_detail);
	     // 用户对教练的评论布局
	     userToCoachCommentLayout = (LinearLayout) content.findViewById(R.id.ll_usercomment_user2coach_fragment_order_detail);
	      // 用户对场地的评论布局
	    userToSiteCommentLayout = (LinearLayout) content.findViewById(R.id.ll_usercomment_user2site_fragment_order_detail);
	    
		// commentLayout starts in whatever visibility the layout gives it; commentExpanded starts
		// false, so the first toggle click shows it.
		commentLayout = (LinearLayout) content.findViewById(R.id.ll_show_comment_fragment_order_detail);
		toggleCommentLayout = (LinearLayout) content.findViewById(R.id.ll_toshow_comment_fragment_order_detail);
		toggleCommentLayout.setOnClickListener(this);
		toggleArrowIcon = (ImageView) content.findViewById(R.id.iv_torightordown_fragment_order_detail);
		/*---------------------------------------------------------------*/
		 // 拨打电话
		callText = (TextView) content.findViewById(R.id.tv_call_fragment_order_detail);
		callText.setOnClickListener(this);
		// 订单开始时间的时和分
		actualStartHourMinuteText = (TextView) content.findViewById(R.id.tv_start_hourandminute_actual_fragment_order_detail);	
		actualStartTimeText = (TextView) content.findViewById(R.id.tv_start_time_actual_fragment_order_detail);
		actualEndTimeText = (TextView) content.findViewById(R.id.tv_end_time_actual_fragment_order_detail);
		// 所有状态均现实部分
		allStatusLayout = (LinearLayout) content.findViewById(R.id.ll_allstatus_fragment_order_detail);
		dwLayout=(LinearLayout) content.findViewById(R.id.ll_dw_fragment_order_detail);
		notDwLayout=(LinearLayout) content.findViewById(R.id.ll_notdw_fragment_order_detail);
		siteNameText= (TextView) content.findViewById(R.id.tv_sitename_fragment_order_detail);
		priceText=(TextView)content.findViewById(R.id.tv_price_fragment_order_detail);
	}

	/**
	 * Creates the type catalog and price calculator before anything that could use them, then
	 * takes the order id from the caller's arguments.
	 */
	@Override
	public void initData() 
	{
		coachTypeMap = new com.zennotro.yzh.bean.CoachTypeCatalog();
		priceCalculator = new com.zennotro.yzh.manager.PriceCalculator(getApplicationContext());
		// 获取前一个界面传递过来的id
		orderId = argBundle.getString("orderid");
		// 右上角图标
		rightTitleView.setOnClickListener(new CancelOrderClickListener(this));		
		// Forces the first onResume to load, even if an earlier instance left the static flag
		// false.
		needRefresh = true;
		setTitleBar(0, 0, "订单详情", 4, null);
	}

	
	// 加载订单详情
	final void loadOrderDetail()
	{ 
		if (StringUtils.isEmpty(orderId))
			return;
		if (activityHelper != null && !activityHelper.isShowing()) 
			activityHelper.show();
		orderLoadTask = new OrderDetailLoadTask(this);
		orderLoadTask.startTask(orderId);
	}

	// 停止计时,服务中时每分钟重新计时
	final void refreshServiceTimer() 
	{
		// Timer.cancel drops all future runs; clearing the field lets onDestroy skip it later.
		if (refreshTimer != null) 
		{
			refreshTimer.cancel();
			refreshTimer = null;
		}
		if (refreshTask != null) 
		{
			refreshTask.cancel();
			refreshTask = null;
		}
		if (workerThread != null) 
		{
			workerThread = null;
		}

		// Restarts the per-minute refresh: any earlier timer and task are cancelled first so that
		// two timers never tick at once. The timer is scheduled only while startTime is set and
		// servicePrice is not negative, that is, while the order is in service.
		if (this.startTime != null && this.servicePrice >= 0) 
		{
			this.servicingLayout.setVisibility(View.VISIBLE);
			this.refreshTimer = new Timer();
			this.refreshTask = new ElapsedTimerTask2(this);
			// A delay of 0 makes the first tick immediate, and after that it ticks every 60000 ms,
			// one minute.
			refreshTimer.schedule(this.refreshTask, 0, 60000);
		}
		else 
		{
			// With no start time or a negative price, the in-service block is hidden and no timer
			// is left running.
			this.servicingLayout.setVisibility(View.GONE);
		}
	}

	//性别标识
	ImageView sexIcon;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 基本信息
		case R.id.ll_baseinfo_fragment_order_detail:{
                // orderInfo is null until a load has filled it, so clicks before that do nothing
                // here.
                if (orderInfo != null) 
                {
                	//查看订单详情的对象类型为场地时查看场地图片
                	if(orderInfo.getOrderType()==4){
                		VenueInfo venueInfo =orderInfo.getVenueInfo();
                		if(venueInfo!=null&&!StringUtils.isEmpty(venueInfo.getPhotoUri())){
                		Intent intent = new Intent(activityContext,SpaceImageDetailActivity.class);
                		intent.putExtra("imagePath", venueInfo.getPhotoUri());
                		// The head image's screen position and size are passed along, so the image
                		// screen can start its display from where the thumbnail sits.
                		int[] image = new int[2];
    					coachHeadImage.getLocationOnScreen(image);
    				    intent.putExtra("locationX", image[0]);
    				    intent.putExtra("locationY", image[1]);
    				    intent.putExtra("width", coachHeadImage.getWidth());
    				    intent.putExtra("height", coachHeadImage.getHeight()); 
                		startActivity(intent);
                		// Passing 0 for both animations turns off the default window transition.
                		overridePendingTransition(0, 0);
                		}
                	}else{
                    CoachInfo coachInfo = orderInfo.getCoachInfo();
                    // Without coach info, break leaves the whole switch and nothing opens.
                    if (coachInfo == null) {
                        break;
                    }
                    // Records the coach type and its parent type on app before the coach screen
                    // opens.
                    applyCoachType(orderInfo.getCoachType());
                    // getCoachInfo() has been checked for null above.
                    final String coachId = coachInfo.getCoachId();
                    Bundle bundle = new Bundle();
                    // The name is taken from the text view, so it is whatever the load last
                    // displayed.
                    bundle.putString("coachName", coachNameText.getText().toString());
					bundle.putString("coachId", coachId);
					// Integer division by 100 drops the remainder, for example 12050 gives 120.
					bundle.putInt("priceByHourYuan", coachInfo.getServicePrice()/100);
					app.toMakeOrderType = 5;
					openActivity(CoachInfoFragment.class, bundle);
				}
		}
	}
			break;
                        // 修改预约时间
		case R.id.rl_but_change_time_fragment_order_detail:
			// Set before the null check, so returning from any screen reloads the order even if
			// nothing opened.
			needRefresh = true;
			Bundle args = new Bundle();
			// With no loaded order there is nothing to edit, so a toast appears and no screen
			// opens.
			if (orderInfo == null) {
				com.zennotro.yzh.manager.ToastUtil.showToast(this.activityContext, "抱歉！预约时间无法修改");
				break;
			}
			args.putSerializable("orderInfo", orderInfo);
			args.putInt("fromWhereEnter", 1);
			// Venue orders go to ChangeTimeFragmentDw and all others to
			// ChangeTimeFragmentUserWithDwInfo, both given the order and fromWhereEnter 1.
			applyCoachType(orderInfo.getCoachType());
			if(this.orderInfo.getOrderType()==4){
				//场地订单改变预约时间
				openActivity(ChangeTimeFragmentDw.class,args);
			}else{
				//展示预约改变预约时间
			    openActivity(ChangeTimeFragmentUserWithDwInfo.class, args);
			}
			break;
		// 展示隐藏的评论信息
		case R.id.ll_toshow_comment_fragment_order_detail:
			// Flips between the collapsed state, with the list gone and the arrow pointing right,
			// and the expanded state, with the list shown and the arrow pointing down, keeping
			// commentExpanded in step.
			if (this.commentExpanded) {
				commentLayout.setVisibility(View.GONE);
				toggleArrowIcon.setImageResource(R.drawable.item_to_right);
				this.commentExpanded = false;
			} else {
				commentLayout.setVisibility(View.VISIBLE);
				toggleArrowIcon.setImageResource(R.drawable.item_to_down);
				this.commentExpanded = true;
			}
			break;
		// 拨打电话
		case R.id.tv_call_fragment_order_detail:
			if (orderInfo != null) 
			{
				// The number comes from the venue for type 4 and from the coach's user info
				// otherwise; any missing link breaks out of the switch before a dialog is built.
				String mobile = "";
				if(orderInfo.getOrderType()==4){
					VenueInfo venueInfo=orderInfo.getVenueInfo();
					if (venueInfo != null && !StringUtils.isEmpty(venueInfo.getVenueMobile())) {
						mobile = venueInfo.getVenueMobile();
					} else {
						break;
					}
				}else{
					CoachInfo coachInfo = orderInfo.getCoachInfo();
					if (coachInfo == null) {
						break;
					}
					UserInfo userInfo = coachInfo.getUserInfo();
					if (userInfo != null && !StringUtils.isEmpty(userInfo.getMobile())) {
						mobile = userInfo.getMobile();
					} else {
						break;
					}
				}
				// The dialog is built only for a non-empty number, and the number is passed both
				// as the text shown and as the number to dial.
				if (!StringUtils.isEmpty(mobile)) {
					callDialog = new CallPhoneDialog2(this,activityContext,
							mobile, "呼叫", "取消", mobile);
					callDialog.show();
				}
			}
			break;
		// 评价界面
		case R.id.tv_appraise_fragment_order_detail:
			// needRefresh makes the order reload when the user comes back from the appraisal
			// screen.
			if (orderInfo != null) {
				needRefresh = true;
				Bundle args2 = new Bundle();
				args2.putSerializable("orderInfo", this.orderInfo);
				openActivity(AppraiseFragment.class, args2);
			}
			break;
		}
	}

	/**
	 * Cancels the timer and task so no tick runs after the activity is gone, and cancels any
	 * running load or cancel task with interruption.
	 */
	@Override
	protected void onDestroy() 
	{
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
		if (workerThread != null) {
			workerThread = null;
		}
		if (orderLoadTask != null) {
			orderLoadTask.cancel(true);
			orderLoadTask = null;
		}
		if (cancelOrderTask != null) {
			cancelOrderTask.cancel(true);
			cancelOrderTask = null;
		}
		coachTypeMap = null;
		// Stops the GIF view's drawing thread before the reference is dropped.
		coachAvatarGif.destoryDrawThread();
		coachAvatarGif = null;
		// Resets the static flag so the next instance loads its order on first resume.
		needRefresh = true;
		super.onDestroy();
	}

	/* 记录教练类型及其父类型,默认父类型为"100" */
	private void applyCoachType(int type) 
	{
		String coachTypeString = String.valueOf(type);
		app.typeOfCoach = coachTypeString;
		if (type < 100000) {
			String type_parent = "100";
			// Each link of the lookup is checked for null, so a missing catalog, type entry or
			// parent key falls back to "100".
			if (coachTypeMap.allCoachTypes != null
					&& coachTypeMap.allCoachTypes.get(String.valueOf(type)) != null
					&& coachTypeMap.allCoachTypes.get(String.valueOf(type)).get(
							"coach_type_parent_type") != null) {
				type_parent = (String) coachTypeMap.allCoachTypes.get(
						String.valueOf(type)).get(
						"coach_type_parent_type");
			}	
			app.typeOfCoachOfParent = type_parent;
		}
	}
	

	@Override
	public void onResume() 
	{
		super.onResume();
		//订单详情更改时所需刷新页面
		if (needRefresh) {
		// The flag is cleared after the load starts, so a plain return to this screen does not
		// reload until some action sets it again.
		loadOrderDetail();
		needRefresh = false;
		}
	}
}

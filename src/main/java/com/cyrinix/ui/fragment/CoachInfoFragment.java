/*
 * An activity that shows a coach's profile: header fields, two diamond ratings and a ViewPager of
 * three tab pages linked to a TabPageIndicator. initData sets the title, hides the home controls,
 * labels the order button from app.toMakeOrderType and builds the tab pages. The coach details
 * load only on the first onResume, through CoachInfoLoadTask. Tapping the head image opens
 * SpaceImageDetailActivity with the image path and the view's on-screen bounds. The order button
 * goes to PayWayFragment or the login prompt, or to SelectTimeFragment, depending on the order
 * type.
 */
package com.cyrinix.ui.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.CoachTypeCatalog;
import com.zennotro.yzh.bean.common.Image;
import com.zennotro.yzh.manager.NoticeDialog;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.activity.SpaceImageDetailActivity;
import com.zennotro.yzh.ui.coach.BaseView;
import com.zennotro.yzh.ui.coach.CoachBaseInfo;
import com.zennotro.yzh.ui.coach.CoachCommentTab;
import com.zennotro.yzh.ui.coach.CoachPicsView;
import com.zennotro.yzh.ui.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 教练个人信息界面
 */
public class CoachInfoFragment extends BaseActivity implements View.OnClickListener {

	/** 主要内容框架 **/
	LinearLayout mainLayout;
	/** 教练tablayout的indicator **/
	private TabPageIndicator tabIndicator;
	private ViewPager viewPager;
	/** 头像 **/
	ImageView headView;
	/** pager页面列表 **/
	List<BaseView> pages;
	/** viewpager的tab标签名 **/
	String[] tabTitles = { "基本信息", "照片/视频", "用户评价" };
	/** 第一次加载 **/
	boolean firstLoad = true;
	/**
	 * Index of the current tab, starting at the first page.
	 */
	int selectedTab = 0;
	/** 每小时服务价格(元) **/
	int priceByHour;

	private Button orderButton;
	/** 头像地址 **/
	Image headImage;
	/** 姓名 **/
	TextView nameView;
	/** 类型与教龄 **/
	TextView typeYearView;
	/** 诚信积分 **/
	TextView creditView;
	/** 服务次数 **/
	TextView serviceTimesView;
	/** 所属单位名 **/
	TextView companyNameView;
	/** 蓝色钻石的评价 **/
	RatingBar diamondBlueBar;
	/** 黄色钻石的评价 **/
	RatingBar diamondYellowBar;

	String coachId;

	/**
	 * Starts as not collected until something in the package sets it.
	 */
	boolean collected = false;
	CoachTypeCatalog coachData;

	/** 未登录提示框 **/
	NoticeDialog loginDialog;

	/**
	 * Cancelled and cleared in onDestroy if it is set.
	 */
	CollectCoachTask collectTask;
	/** 教练详细信息加载任务 **/
	private CoachInfoLoadTask coachDetailTask;

	@Override
	public View createContentView(LayoutInflater inflater) {
		View view = View.inflate(activityContext, R.layout.fragment_coach_info_all, null);

		headView = (ImageView) view.findViewById(R.id.iv_coach_head_fragment_coach_info_all);
		headView.setOnClickListener(this);
		mainLayout = (LinearLayout) view.findViewById(R.id.ll_main_fragment_coach_info_all);
		tabIndicator = (TabPageIndicator) view.findViewById(R.id.indicator_fragment_coach_info_all);
		viewPager = (ViewPager) view.findViewById(R.id.vp_fragment_coach_info_all);

		nameView = (TextView) view.findViewById(R.id.tv_coach_name_fragment_coach_info);
		typeYearView = (TextView) view.findViewById(R.id.tv_coachtype_an_teachyear_fragment_coach_info);
		creditView = (TextView) view.findViewById(R.id.tv_credit_fragment_coach_info);
		serviceTimesView = (TextView) view.findViewById(R.id.tv_service_times_fragment_coach_info);
		companyNameView = (TextView) view.findViewById(R.id.tv_company_name_fragment_coachInfo);

		diamondBlueBar = (RatingBar) view.findViewById(R.id.rating_bar_diamond_blue_fragment_coach_info_pager_all);
		diamondYellowBar = (RatingBar) view.findViewById(R.id.rating_bar_diamond_yellow_fragment_coach_info_pager_all);

		orderButton = (Button) view.findViewById(R.id.but_sure_fragment_coach_info_all);
		orderButton.setOnClickListener(this);
		return view;
	}

	@Override
	public void initData() {
		setTitleBar(0, 0, "陪练信息", 4, null);
		// Both home controls are hidden, although the button still gets a click listener below.
		goHomeButton.setVisibility(View.GONE);
		goHomeText.setVisibility(View.GONE);
		// Order type 1 labels the button "选择"; every other type labels it "预约".
		if (app.toMakeOrderType == 1) {
			orderButton.setText("选择");
		} else {
			orderButton.setText("预约");
		}
		coachData = new CoachTypeCatalog();

		goHomeButton.setOnClickListener(new CoachInfoClickListener(this));

		// This builds the three tab pages and connects the pager and its
		// indicator.
		initTabPages();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 头像
		case R.id.iv_coach_head_fragment_coach_info_all:
			// Acts only when a head image with a non-empty URI is present; otherwise tapping the
			// head does nothing.
			if (headImage != null && !StringUtils.isEmpty(headImage.getUri())) {
				String path = headImage.getUri();
				Intent intent = new Intent(activityContext, SpaceImageDetailActivity.class);
				intent.putExtra("imagePath", path);

				// getLocationOnScreen fills index 0 with x and index 1 with y. These values, along
				// with the view's width and height, go into the intent with the image path.
				final int[] location = new int[2];
				headView.getLocationOnScreen(location);
				intent.putExtra("locationX", location[0]);
				intent.putExtra("locationY", location[1]);
				intent.putExtra("width", headView.getWidth());
				intent.putExtra("height", headView.getHeight());

				startActivity(intent);
				// Passing 0 for both animations turns off the default activity transition.
				overridePendingTransition(0, 0);
			}

			break;

		// 预约按钮
		case R.id.but_sure_fragment_coach_info_all:
			// Order types 1, 2 and 7 need a login before payment. Every other type goes straight
			// to time selection, with no login check.
			if (app.toMakeOrderType == 1 || app.toMakeOrderType == 2 || app.toMakeOrderType == 7) {

				UserInfoPreferences instance = new UserInfoPreferences(getApplicationContext());
				// A missing "isLoging" key reads as false, so a user with no saved flag is treated
				// as not logged in.
				if (instance.getBoolean("isLoging", false)) {
					openActivity(PayWayFragment.class, argBundle);
				} else {
					showLoginDialog();
				}
			} else {
				openActivity(SelectTimeFragment.class, argBundle);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 显示未登录提示框
	 */
	final void showLoginDialog() {
		// The dialog is created once and then reused, and show is skipped while it is already on
		// screen.
		if (loginDialog == null) {
			loginDialog = new CoachInfoPayCallback(this, activityContext, "您还未登录，请先登录", "确定", "取消");
		}
		if (loginDialog != null && !loginDialog.isShowing()) {
			loginDialog.show();
		}
	}

	/**
	 * 初始化tab页面及viewpager
	 *
	 */
	private void initTabPages() {
		// The order in which pages are added sets the tab order: index 0 is base info, 1 is
		// pictures and 2 is comments, matching tabTitles.
		pages = new ArrayList<>();
		pages.add(new CoachBaseInfo(this));
		pages.add(new CoachPicsView(this));
		pages.add(new CoachCommentTab(this));

		CoachInfoPagerAdapter tabPagerAdapter = new CoachInfoPagerAdapter(this,pages);
		viewPager.setAdapter(tabPagerAdapter);
		tabIndicator.setViewPager(viewPager);
		tabIndicator.setOnPageChangeListener(new CoachInfoPageChangeListener(this));

	}

	/**
	 * 加载教练详细信息
	 *
	 */
	private void loadCoachInfo() {
		if (activityHelper != null && !activityHelper.isShowing()) {
			activityHelper.show();
		}

		coachDetailTask = new CoachInfoLoadTask(this);
		// Started with an empty argument array.
		coachDetailTask.startTask(new Object[0]);

	}

	@Override
	protected void onDestroy() {
		// Any pending detail load and collect task are cancelled before super.onDestroy.
		if (coachDetailTask != null) {
			coachDetailTask.cancel(true);
			coachDetailTask = null;
		}
		if (collectTask != null) {
			collectTask.cancel(true);
			collectTask = null;
		}

		coachData = null;
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// firstLoad is cleared before loading, so later resumes keep the details already shown and
		// do not reload them.
		if (firstLoad) {
			firstLoad = false;
			loadCoachInfo();
		}
		super.onResume();
	}

}

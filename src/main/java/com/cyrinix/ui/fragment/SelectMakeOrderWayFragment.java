/*
 * Shows the screen for choosing how to place a training order: four entry panels, a count of
 * online coaches, and an image carousel that advances on its own. initData fills the icon map,
 * builds the carousel and starts its timer, in that order, because the carousel's fallback image
 * is looked up in the icon map. Each tap records an order type on the shared application object
 * before opening the next screen. onDestroy stops the timer and cancels the coach-count task.
 */
package com.cyrinix.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.common.Image;
import com.zennotro.yzh.bean.showpicture.CarouselPhoto;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.net.PicturesDao;
import com.zennotro.yzh.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectMakeOrderWayFragment extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Created and started in initData; cancelled and cleared in onDestroy.
	 */
	private OnlineCoachCountTask initTask;
	private LinearLayout suijiaoLayout;
	private LinearLayout appointLayout;
	private LinearLayout companyLayout;
	private LinearLayout freeRideLayout;
	ViewPager viewPager;
	private String titleText = "陪练";
	int carouselPageCount = 1;
	DisplayImageOptions displayOptions;
	CarouselPagerAdapter pagerAdapter;
	TextView onlineCoachNumText;
	private TextView descText;

	/**
	 * Created by startAutoScroll and cleared by stopAutoScroll, so null means the carousel timer
	 * is not running.
	 */
	Handler handler;
	private Runnable autoScrollTask;
	/**
	 * Maps coach type codes to drawable ids; initCarousel reads it to build a local fallback image
	 * URI, so it must be filled first.
	 */
	Map<String, Integer> iconResIds;
	/**
	 * Replaces the whole map on every call, so calling it again only rebuilds the same entries.
	 */
	private void initIcons() {

		iconResIds = new HashMap<String, Integer>();
		iconResIds.put("1001", R.drawable.select_icon_make_order_way_1001);
		iconResIds.put("1002", R.drawable.select_icon_make_order_way_1002);
		iconResIds.put("1003", R.drawable.select_icon_make_order_way_1003);
		iconResIds.put("1004", R.drawable.select_icon_make_order_way_1004);
		iconResIds.put("100", R.drawable.select_icon_make_order_way_100);
		iconResIds.put("200", R.drawable.select_icon_make_order_way_200);
		iconResIds.put("300", R.drawable.select_icon_make_order_way_300);
		iconResIds.put("400", R.drawable.select_icon_make_order_way_400);
		iconResIds.put("500", R.drawable.select_icon_make_order_way_500);
		iconResIds.put("600", R.drawable.select_icon_make_order_way_600);
		iconResIds.put("700", R.drawable.select_icon_make_order_way_700);
		iconResIds.put("800", R.drawable.select_icon_make_order_way_800);
		iconResIds.put("900", R.drawable.select_icon_make_order_way_900);

		iconResIds.put("1100", R.drawable.select_icon_make_order_way_1100);
		iconResIds.put("1200", R.drawable.select_icon_make_order_way_1200);
		iconResIds.put("1300",R.drawable.select_icon_make_order_way_1300);
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		View view = View.inflate(activityContext,
				R.layout.fragment_select_make_order_way, null);

		suijiaoLayout = (LinearLayout) view
				.findViewById(R.id.ll_enter_suijiao_fragment_select_make_order_way);
		appointLayout = (LinearLayout) view
				.findViewById(R.id.ll_enter_appoint_fragment_select_make_order_way);
		companyLayout = (LinearLayout) view
				.findViewById(R.id.ll_enter_company_fragment_select_make_order_way);

		freeRideLayout = (LinearLayout) view
				.findViewById(R.id.ll_make_freeride_order_fragment_select_make_order_way);

		// All four panels share this activity as listener; onClick tells them apart by view id.
		suijiaoLayout.setOnClickListener(this);
		appointLayout.setOnClickListener(this);
		companyLayout.setOnClickListener(this);
		freeRideLayout.setOnClickListener(this);

		onlineCoachNumText = (TextView) view
				.findViewById(R.id.tv_online_coach_num_fragment_select_makeorder_way);

		viewPager = (ViewPager) view
				.findViewById(R.id.vp_fragment_select_make_order);

		descText = (TextView) view
				.findViewById(R.id.tv_select_way_desc_fragment_make_order_way);
		return view;
	}

	@Override
	public void initData() {
		// An empty URI or a failed load both show the 1001 icon; images are cached on disk but not
		// in memory, and RGB_565 stores 2 bytes per pixel instead of 4.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(
						R.drawable.select_icon_make_order_way_1001)
				.showImageOnFail(R.drawable.select_icon_make_order_way_1001)
				.cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading()
				.build();

		// The title keeps its default when the bundle is null, empty, or has no "typeText" string.
		if (argBundle != null && !argBundle.isEmpty()) {
			titleText = argBundle.getString("typeText") == null ? "陪练"
					: argBundle.getString("typeText");
		}

		// The shared application object may not be set yet, so it is fetched from the Application
		// here before any field on it is read.
		if (null == app) {
			app = (MyApplication) getApplication();
		}

		// Only coach type "1001" shows the free-ride panel and changes the description text; every
		// other type hides the panel.
		if ("1001".equals(app.typeOfCoach)) {
			descText.setText("马上练车");
			freeRideLayout.setVisibility(View.VISIBLE);
		} else {
			freeRideLayout.setVisibility(View.GONE);
		}

		initTask = new OnlineCoachCountTask(this);
		initTask.startTask();

		// Must run before initCarousel, whose fallback image reads iconResIds.
		initIcons();

		initCarousel();

		startAutoScroll();

	}

	// 初始化轮播图
	public void initCarousel() {
		PicturesDao dao = new PicturesDao(getApplicationContext());
		List<CarouselPhoto> photos = dao.getCarouselPhotos(app.typeOfCoach);
		if (photos == null || photos.size() <= 0) {// 从本地加载
			photos = new ArrayList<CarouselPhoto>();
			CarouselPhoto photo = new CarouselPhoto();
			Image imag = new Image();
			if (app.typeOfCoach.equals("1001") || app.typeOfCoach.equals("1002")
					|| app.typeOfCoach.equals("1003")
					|| app.typeOfCoach.equals("1004")) {
				imag.setUri("drawable://"
						+ String.valueOf(iconResIds.get(app.typeOfCoach)));

			} else {
				imag.setUri("drawable://"
						+ String.valueOf(iconResIds
								.get(app.typeOfCoachOfParent)));
			}
			photo.setPhotoUrl(imag);
			photos.add(photo);
		}

		pagerAdapter = new CarouselPagerAdapter(this, photos);
		viewPager.setAdapter(pagerAdapter);
		// 判断是否更新图片列表
		if (dao.getDayUpdate(app.typeOfCoach) != Calendar.getInstance().get(
				Calendar.DAY_OF_YEAR)) {
			new ShowPicturesTask(this).startTask();
		}
		// The DAO is closed only after getDayUpdate, its last use here.
		dao.close();
		viewPager.setCurrentItem(0);

	}

	// 启动轮播定时任务
	public void startAutoScroll() {
		// A Handler built with no arguments posts to the looper of the thread that calls this
		// method.
		handler = new Handler();
		autoScrollTask = new CarouselAutoScroller(this);
		// The first scroll runs 5000 ms after this call.
		handler.postDelayed(autoScrollTask, 5000);
	}

	/**
	 * Stops the carousel. Clearing the handler makes a second call a no-op.
	 */
	public void stopAutoScroll() {
		if (handler != null) {
			handler.removeCallbacks(autoScrollTask);
			handler = null;
			autoScrollTask = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ll_enter_suijiao_fragment_select_make_order_way:
			// Cases 1 and 2 open the same screen and differ only in the toMakeOrderType value left
			// on the application object.
			app.toMakeOrderType = 1;
			openActivity(SuijiaoFragment.class, null);
			break;
		case R.id.ll_enter_appoint_fragment_select_make_order_way:
			app.toMakeOrderType = 2;
			openActivity(SuijiaoFragment.class, null);
			break;
		case R.id.ll_enter_company_fragment_select_make_order_way:
			app.toMakeOrderType = 3;
			openActivity(SearchCompanyFragment.class, null);
			break;
		case R.id.ll_make_freeride_order_fragment_select_make_order_way:
			// Free ride needs the "isLoging" preference to be true, which defaults to false;
			// otherwise this class is recorded as currToLoginActivityClzz and the login screen
			// opens instead.
			if (new UserInfoPreferences(getApplicationContext()).getBoolean(
					"isLoging", false)) {
				app.toMakeOrderType = 7;

				openActivity(MakeFreeRideOrderFragment.class, null);

			} else {

				app.currToLoginActivityClzz = SelectMakeOrderWayFragment.class;
				openActivity(UserLogingFragment.class, null);
			}
			break;
		

		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		// Removes the pending scroll runnable before the activity is torn down.
		stopAutoScroll();
		if (initTask != null) {
			initTask.cancel(true);
			initTask = null;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// Sets the title on every resume, using the titleText chosen in initData.
		setTitleBar(0, 0, titleText, 4, null);
		super.onResume();
	}

}

/*
 * Lists the rooms or tables of one site in a pull-to-refresh list, with two tabs to switch between
 * them and a full-screen pager for viewing room images. initData reads the site name and the
 * havaRoom and havaTable flags from argBundle to set the title, the tab visibility and the
 * starting roomType. It then wires the refresh and scroll listeners and triggers the first
 * refresh. Tab clicks recolor the tabs, set roomType and refresh again. showPrimaryNotice starts
 * the image task for a room id, showImagePopup pages through imageUrls, and openImageDetail opens
 * one image in SpaceImageDetailActivity, while onDestroy cancels both tracked tasks and empties
 * siteList.
 */
package com.cyrinix.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zennotro.yzh.bean.site.SiteInfo;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.activity.SpaceImageDetailActivity;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshListView;
import com.zennotro.yzh.util.display.ScreenUtil;

import java.util.List;

/**
 * 场地信息-场地信息-房间列表
 * 
 */
public class RoomListFragment extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout mainLayout;
	private LinearLayout optionsLayout;
	// 是否还有下一页可加载
	boolean hasMorePages = true;
	boolean isRefreshing = true;
	List<SiteInfo> siteList;
	int pageIndex = 1;
	private RadioGroup tabGroup;
	private RadioButton roomRadio;
	private RadioButton tableRadio;
	private View roomIndicator;
	private View tableIndicator;

	/**
	 * 1 selects rooms (包厢) and 0 selects tables (桌台), matching the tab handlers in onClick.
	 */
	int roomType = 0;
	PullToRefreshListView roomListView;
	RoomListTask roomTask;
	RoomListAdapter roomAdapter;
	private RoomPicListTask imageTask;
	/**
	 * Read by showImagePopup for both the pager adapter and the page counter, so it must be
	 * non-null before the popup opens.
	 */
	List<String> imageUrls;

	DisplayImageOptions displayOptions;

	PopupWindow imagePopup;
	ViewPager imageViewPager;

	/**
	 * index is 0-based, so with index 2 and five URLs the counter reads "3/5". The page-change
	 * listener receives the counter view along with this activity.
	 */
	void showImagePopup(final int index) {
		// 一个自定义的布局，作为显示的内容
		View contentView = View.inflate(activityContext,
				R.layout.popup_window_show_image, null);
		TextView cancleTextView = (TextView) contentView
				.findViewById(R.id.tv_but_cancle_popup_window_show_image);

		TextView imageNumTextView = (TextView) contentView
				.findViewById(R.id.tv_image_num_popup_window_show_image);
		ImageView deleteImageView = (ImageView) contentView
				.findViewById(R.id.iv_delete_image_popup_window_show_image);
		// The shared popup layout has a delete icon, which is hidden here so the popup only offers
		// viewing.
		deleteImageView.setVisibility(View.GONE);
		imageViewPager = (ViewPager) contentView
				.findViewById(R.id.vp_popup_window_show_image);
		RoomImagePagerAdapter adapter = new RoomImagePagerAdapter(this, imageUrls);
		imageViewPager.setAdapter(adapter);
		// The counter reads getCurrentItem() after setCurrentItem. It therefore shows the page the
		// pager actually settled on, which ViewPager clamps to the adapter's range.
		imageViewPager.setCurrentItem(index);
		imageNumTextView.setText((imageViewPager.getCurrentItem() + 1) + "/"
				+ imageUrls.size());
		imageViewPager
				.setOnPageChangeListener(new RoomPageChangeListener(this,
						imageNumTextView));
		cancleTextView.setOnClickListener(new DismissDialogClickListener2(this));

		// 创建一个PopuWidow对象,高度为屏幕高度
		imagePopup = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
				ScreenUtil.getScreenHeight(activityContext));

		// 设置背景
		imagePopup.setBackgroundDrawable(new ColorDrawable(00000000));
		// 使其聚集
		imagePopup.setFocusable(true);

		imagePopup.setAnimationStyle(R.style.popwin_anim_style_show_pics);

		// A popup as tall as the screen, placed with bottom gravity, covers the whole screen.
		// mainLayout must already be attached because its window token is used to show the popup.
		imagePopup.showAtLocation(mainLayout,
				Gravity.BOTTOM, 0, 0);

	}

	/**
	 * Shows the progress helper and loads site images for the given room id. The task reference is
	 * kept so onDestroy can cancel it.
	 */
	void showPrimaryNotice(String roomId) {
		if (activityHelper != null && !activityHelper.isShowing()) {
			activityHelper.show();
		}
		// The field is replaced on each call, so onDestroy cancels only the most recent task.
		imageTask = new RoomPicListTask(this);
		imageTask.startTask(roomId);
	}

	/**
	 * locations must hold at least two values, read as x then y. These values and the image size
	 * are passed as extras to SpaceImageDetailActivity.
	 */
	final void openImageDetail(String url, int[] locations, int imageWidth,
			int imageHeight) {
		Intent intent = new Intent(activityContext, SpaceImageDetailActivity.class);
		intent.putExtra("imagePath", url);
		intent.putExtra("locationX", locations[0]);
		intent.putExtra("locationY", locations[1]);
		intent.putExtra("width", imageWidth);
		intent.putExtra("height", imageHeight);
		startActivity(intent);

		// Passing 0 for both animations turns off the default activity transition.
		overridePendingTransition(0, 0);
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		View contentView = View.inflate(activityContext,
				R.layout.fragment_roomlist, null);
		mainLayout = (LinearLayout) contentView
				.findViewById(R.id.ll_main_fragment_sitelist);
		roomListView = (PullToRefreshListView) contentView
				.findViewById(R.id.lv_roomlist_fragment_roomlist);

		tabGroup = (RadioGroup) contentView
				.findViewById(R.id.rg_fragment_roomlist);
		roomRadio = (RadioButton) contentView
				.findViewById(R.id.rb_room_fragment_roomlist);
		roomRadio.setOnClickListener(this);
		tableRadio = (RadioButton) contentView
				.findViewById(R.id.rb_table_fragment_roomlist);
		tableRadio.setOnClickListener(this);
		roomIndicator = contentView
				.findViewById(R.id.view_height2dp_room_fragment_roomlist);
		tableIndicator = contentView
				.findViewById(R.id.view_height2dp_table_fragment_roomlist);
		optionsLayout = (LinearLayout) contentView
				.findViewById(R.id.ll_selectoptions_fragment_roomlist);

		return contentView;
	}



	@Override
	public void initData() {

		// One placeholder drawable covers an empty URI, a failed load and a load in progress.
		// Images are cached in memory and on disk and decoded as RGB_565, which uses two bytes per
		// pixel with no alpha.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_company_icon)
				.showImageOnFail(R.drawable.default_company_icon)
				.showImageOnLoading(R.drawable.default_company_icon)
				.cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		if (argBundle != null) {
			String siteName = argBundle.getString("siteName");
			// A missing site name becomes an empty title.
			setTitleBar(0, 0, siteName == null ? ""
					: siteName, View.INVISIBLE, null);
			// 0:无,1:有
			int havaRoom = argBundle.getInt("havaRoom");
			int havaTable = argBundle.getInt("havaTable");
			// getInt returns 0 for a missing key. If both flags are 1, the tabs are shown and the
			// list starts on rooms. Otherwise the tabs are hidden: havaRoom 1 alone gives roomType
			// 1, havaTable 1 alone gives 0, and neither leaves roomType at its current value.
			if (havaRoom == 1 && havaTable == 1) {
				optionsLayout.setVisibility(View.VISIBLE);
				roomType = 1;
			} else {
				optionsLayout.setVisibility(View.GONE);
				if (havaRoom == 1) {
					roomType = 1;
				}
				if (havaTable == 1) {
					roomType = 0;
				}
			}

		} else {
			setTitleBar(0, 0, "", View.INVISIBLE, null);
		}

		// Set back to true before the list is first refreshed.
		hasMorePages = true;
		// 禁止底部加载
		roomListView.setPullLoadEnabled(false);
		// 启用顶部加载
		roomListView.setPullRefreshEnabled(true);
		// 设置刷新监听器
		roomListView
				.setOnRefreshListener(new RoomListRefreshListener(this));
		// 设置footerview
		roomListView.initFooterView(activityContext);
		// 设置滚动监听器
		roomListView.setOnScrollListener(new RoomListScrollListener(this));
		// 刷新
		roomListView.doPullRefreshing(true, 0);

	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rb_room_fragment_roomlist:// 包厢
			// The selected tab's text and indicator use the red color, while the other tab gets
			// the title text color and a transparent indicator.
			roomRadio.setTextColor(activityContext.getResources().getColor(
					R.color.red_height2dp_order_fragment_order2));
			tableRadio.setTextColor(activityContext.getResources().getColor(
					R.color.my_title_right_text_color));
			roomIndicator.setBackgroundColor(activityContext.getResources()
					.getColor(R.color.red_height2dp_order_fragment_order2));
			tableIndicator.setBackgroundColor(activityContext.getResources()
					.getColor(android.R.color.transparent));

			roomType = 1;
			// There is no check for an already selected tab, so every click reloads the list.
			roomListView.doPullRefreshing(true, 0);
			break;

		case R.id.rb_table_fragment_roomlist:// 桌台

			roomRadio.setTextColor(activityContext.getResources().getColor(
					R.color.my_title_right_text_color));
			tableRadio.setTextColor(activityContext.getResources().getColor(
					R.color.red_height2dp_order_fragment_order2));
			roomIndicator.setBackgroundColor(activityContext.getResources()
					.getColor(android.R.color.transparent));
			tableIndicator.setBackgroundColor(activityContext.getResources()
					.getColor(R.color.red_height2dp_order_fragment_order2));

			roomType = 0;
			roomListView.doPullRefreshing(true, 0);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		if (roomTask != null) {
			roomTask.cancel(true);
			roomTask = null;
		}
		if (imageTask != null) {
			imageTask.cancel(true);
			imageTask = null;
		}
		// The list is emptied and released along with the tasks before super.onDestroy.
		if (siteList != null) {
			siteList.clear();
			siteList = null;
		}
		super.onDestroy();
	}

}

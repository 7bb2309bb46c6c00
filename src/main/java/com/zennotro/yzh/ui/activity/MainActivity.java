/*
 * Home screen of the app: it shows a banner carousel, a draggable grid of coach types and a coach
 * list that can be sorted, filtered by city and search terms, and pulled to refresh. onCreate sets
 * the layout first, then loads preferences, starts location and a location service, checks for
 * updates and starts background tasks, and calls initViews before initData and initBanner because
 * those two use the views it binds. onResume rebuilds the coach-type grid, refreshes the city when
 * asked, and shows any pending push message or close notice. Much of the state lives in
 * MyApplication fields and UserInfoPreferences, which other screens read and write as well. Push
 * messages stack in up to ten notice dialogs, and pressing back twice quickly exits the app.
 */
package com.zennotro.yzh.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.evradex.yn1001.R;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.update.UmengUpdateAgent;
import com.zennotro.yzh.LocationService;
import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.common.Image;
import com.zennotro.yzh.bean.showpicture.CarouselPhoto;
import com.zennotro.yzh.manager.AppStartupTask;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.cyrinix.ui.fragment.MyFragmentYn;
import com.cyrinix.ui.fragment.ServiceCityFragment;
import com.cyrinix.ui.fragment.UserLogingFragment;
import com.zennotro.yzh.ui.draggridview.DragAdapter;
import com.zennotro.yzh.ui.draggridview.DragGridView;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshSwipeMenuListView;
import com.zennotro.yzh.ui.stickyLayout.OnGiveUpTouchEventListener;
import com.zennotro.yzh.ui.stickyLayout.StickyLayout;
import com.zennotro.yzh.util.display.ScreenUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 首页
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener,
		OnGiveUpTouchEventListener {
	/**
	 * Shared application object, set in onCreate and again on restore or save if it is still null;
	 * it carries the city, pending push text and coach-type lists between screens.
	 */
	public MyApplication app;
	/**
	 * Time of the last back press in milliseconds; 0 means there has been no press yet, and
	 * onKeyDown then starts the exit countdown.
	 */
	private long lastBackPressTime = 0;
	LocationClient locationClient = null;// 定位相关
	/**
	 * startLocation replaces this with a fresh listener before registering it, so this first
	 * instance is never registered.
	 */
	CityLocationListener locationListener = new CityLocationListener(this);// 定位监听
	private StickyLayout stickyLayout;// 下拉效果layout
	/**
	 * Set in initViews from the screen width; giveUpTouchEvent reads the pager's live height, not
	 * this value.
	 */
	public int bannerHeight;// 轮播图高度
	ViewPager bannerPager;// 轮播图片容器
	/**
	 * Y position of the last ACTION_DOWN; giveUpTouchEvent measures the drag direction from it.
	 */
	private float touchStartY;
	DisplayImageOptions logoOptions;// 教练头像展示相关
	DisplayImageOptions imageOptions;// 主题图片展示相关
	ImageLoader imageLoader;// 图片加载器
	com.zennotro.yzh.bean.CoachTypeCatalog coachTypes;// 教练类型
	DragGridView coachTypeGrid;// 教练类型网格
	List<CoachInfo> coachList;// 教练列表
	List<String> stringList;
	PullToRefreshSwipeMenuListView coachListView;// 教练列表控件
	private LinearLayout mainLayout;// 首页主view
	private RelativeLayout titleLayout;// 首页上端
	private TextView sortTab1;// 排序按钮1
	private TextView sortTab2;// 排序按钮2
	private TextView sortTab3;// 排序按钮3
	private LinearLayout sortButtonsLayout;// 排序按钮容器
	private LinearLayout cityLayout;// 选择城市view
	private TextView cityNameText;// 城市名称view
	private TextView searchText;// 搜索文本
	private ImageView myEntryIcon;// 进入"我的"图标
	LoadCoachListTask coachListTask;// 教练列表加载task
	CoachDistanceAdapter distanceAdapter;// 距离适配器
	CarouselAdapter carouselAdapter;// 轮播图像适配器
	/**
	 * Page size and page index for coach list requests.
	 */
	int pageSize = 1000;// 每页教练数量
	int pageIndex = 1;// 请求页码数
	/**
	 * Current sort order, 1 to 3, matching the three sort tabs set in onClick.
	 */
	int sortType = 1;// 排序类型
	boolean firstLoad = true;
	// 是否需要刷新页面，更换排序方式后设为true
	boolean needRefresh;
	// 城市是否有更改
	private boolean cityNeedsRefresh = true;
	// 搜索条件
	String sexForSearch = "";
	String wineDegreeForSearch = "";
	String playDegreeForSearch = "";
	String minAgeForSearch = "";
	String maxAgeForSearch = "";
	boolean searchActive = false;

	/**
	 * 保存消息记录
	 * 
	 * @param msg
	 */
	private void saveMessageRecord(String msg) {
		// Messages are stored per user: the logged-in user's id, or "-1" when no one is logged in.
		// A message whose exact text already exists for that owner is skipped, so the same push
		// shown twice is saved once.
		com.zennotro.yzh.net.MessageDb messagesDb = new com.zennotro.yzh.net.MessageDb(getApplicationContext());
		ArrayList<HashMap<String, String>> msgAlls = null;
		if (userPrefs.getBoolean("isLoging", false)) {
			msgAlls = messagesDb.getMessagesByUser(userPrefs.getString("userId", ""));
		} else {
			msgAlls = messagesDb.getMessagesByUser("-1");
		}
		boolean msgNotExist = true;
		// 不存储已经存在数据库中的消息记录
		if (msgAlls != null && msgAlls.size() > 0) {
			for (HashMap<String, String> msgmap : msgAlls) {
				if (msg.equals(msgmap.get("msg"))) {
					msgNotExist = false;
					break;
				}
			}
		}
		// 添加消息记录到数据库
		if (msgNotExist) {
			// Timestamp in local time, e.g. "2024-03-05 14:07:09" style, stored with the message.
			String currDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			if (userPrefs.getBoolean("isLoging", false)) {
				messagesDb.insertMessage(userPrefs.getString("userId", ""), msg, currDate);
			} else {
				messagesDb.insertMessage("-1", msg, currDate);
			}
		}

	}

	// 消息弹出对话框集合
	com.zennotro.yzh.manager.NoticeAlertDialog noticeDialog1, noticeDialog2, noticeDialog3, noticeDialog4,
			noticeDialog5, noticeDialog6, noticeDialog7, noticeDialog8, noticeDialog9, noticeDialog10;
	/**
	 * Dialog for the close notice read from preferences in onResume.
	 */
	com.zennotro.yzh.manager.NoticeDialog closedDialog;// 关闭app通知对话框

	/**
	 * 显示消息弹出对话框
	 * 
	 * @param msg
	 */
	private void showNotice1(final String msg) {
		// The notice dialogs form a chain: if dialog 1 is still open, the message moves on to
		// dialog 2, and so on. This way up to ten messages can be open at once without one
		// replacing another.
		if (noticeDialog1 != null && noticeDialog1.isShowing()) {
			showNotice2(msg);
		} else {
			noticeDialog1 = new MainDialogDismisserOne(this, this, "通知", msg, "确定", "取消");
			noticeDialog1.showButtons();
			noticeDialog1.show();
		}
	}

	/**
	 * 显示消息对话框
	 * 
	 * @param msg
	 */
	private void showNotice2(final String msg) {
		if (noticeDialog2 != null && noticeDialog2.isShowing()) {
			showNotice3(msg);
		} else {
			noticeDialog2 = new MainDialogDismisserTwo(this, this, "通知", msg, "确定", "取消");
			noticeDialog2.showButtons();
			noticeDialog2.show();
		}
	}

	/**
	 * 显示消息对话框
	 * 
	 * @param msg
	 */
	private void showNotice3(final String msg) {
		if (noticeDialog3 != null && noticeDialog3.isShowing()) {
			showNotice4(msg);
		} else {
			noticeDialog3 = new MainDialogDismisserThree(this, this, "通知", msg, "确定", "取消");
			noticeDialog3.showButtons();
			noticeDialog3.show();
		}
	}

	/**
	 * 显示消息对话框
	 * 
	 * @param msg
	 */
	private void showNotice4(final String msg) {
		if (noticeDialog4 != null && noticeDialog4.isShowing()) {
			showNotice5(msg);
		} else {
			noticeDialog4 = new MainDialogDismisserFour(this, this, "通知", msg, "确定", "取消");
			noticeDialog4.showButtons();
			noticeDialog4.show();
		}
	}

	/**
	 * 显示消息对话框
	 * 
	 * @param msg
	 */
	private void showNotice5(final String msg) {
		if (noticeDialog5 != null && noticeDialog5.isShowing()) {
			showNotice6(msg);
		} else {
			noticeDialog5 = new MainDialogDismisserFive(this, this, "通知", msg, "确定", "取消");
			noticeDialog5.showButtons();
			noticeDialog5.show();
		}
	}

	/**
	 * 显示消息对话框
	 * 
	 * @param msg
	 */
	private void showNotice6(final String msg) {
		if (noticeDialog6 != null && noticeDialog6.isShowing()) {
			showNotice7(msg);
		} else {
			noticeDialog6 = new MainDialogDismisserSix(this, this, "通知", msg, "确定", "取消");
			noticeDialog6.showButtons();
			noticeDialog6.show();
		}
	}

	/**
	 * 显示消息对话框
	 * 
	 * @param msg
	 */
	private void showNotice7(final String msg) {
		if (noticeDialog7 != null && noticeDialog7.isShowing()) {
			showNotice8(msg);
		} else {
			noticeDialog7 = new MainDialogDismisserSeven(this, this, "通知", msg, "确定", "取消");
			noticeDialog7.showButtons();
			noticeDialog7.show();
		}
	}

	/**
	 * 显示消息对话框
	 * 
	 * @param msg
	 */
	private void showNotice8(final String msg) {
		if (noticeDialog8 != null && noticeDialog8.isShowing()) {
			showNotice9(msg);
		} else {
			noticeDialog8 = new MainDialogDismisserEight(this, this, "通知", msg, "确定", "取消");
			noticeDialog8.showButtons();
			noticeDialog8.show();
		}
	}

	/**
	 * 显示消息对话框
	 * 
	 * @param msg
	 */
	private void showNotice9(final String msg) {
		if (noticeDialog9 != null && noticeDialog9.isShowing()) {
			showNotice10(msg);
		} else {
			noticeDialog9 = new MainDialogDismisserNine(this, this, "通知", msg, "确定", "取消");
			noticeDialog9.showButtons();
			noticeDialog9.show();
		}
	}

	/**
	 * 显示消息对话框
	 * 
	 * @param msg
	 */
	private void showNotice10(final String msg) {
		// End of the chain: when all ten are open, dialog 10 is dismissed and rebuilt, so an
		// eleventh message replaces the tenth.
		if (noticeDialog10 != null && noticeDialog10.isShowing()) {
			noticeDialog10.dismiss();
		}
		noticeDialog10 = new MainDialogDismisserTen(this, this, "通知", msg, "确定", "取消");
		noticeDialog10.showButtons();
		noticeDialog10.show();
	}

	/**
	 * 清除用户登录数据
	 */
	private void clearLoginData() {
		// Clears stored user info and resets apply state in the coach table, so the next screen
		// sees a logged-out user.
		new UserInfoPreferences(getApplicationContext()).clearUserInfo();
		new com.zennotro.yzh.net.RegionCoachDao(getApplicationContext()).resetAllApplies();
	}

	/**
	 * 检查更新
	 */
	private void checkForUpdate() {
		// The stored value is a day of the year; 0 means no record, so the server is asked. If the
		// stored day is today, the cached isForce flag picks the update mode without a server
		// call. For example, stored 45 and today 45 with isForce true gives silentUpdate. Any
		// other day asks the server again. userPrefs must be set before this runs, as onCreate
		// does.
		int day = userPrefs.getInt("getHaveOrNotForceUpdataDay", 0);
		if (day == 0) {
			checkVersion();
		} else {
			if (day == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
				if (userPrefs.getBoolean("isForce", false)) {
					silentUpdate();
				} else {
					normalUpdate();
				}
			} else {
				checkVersion();
			}
		}

	}

	/**
	 * 退出程序
	 */
	final void exitToHome() {
		// Sends the user to the launcher, then kills this process, so nothing after killProcess
		// runs.
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_HOME);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * 检查更新版本
	 */
	private void checkVersion() {
		// Asks the server for the version; CheckVersionTask receives this activity.
		new CheckVersionTask(this).startTask(new Object[0]);
	}

	/**
	 * 开始定位
	 */
	private void startLocation() {
		// Each call builds a new client and listener. The client polls every 3000 ms until
		// onDestroy stops it.
		locationClient = new LocationClient(getApplicationContext());
		locationListener = new CityLocationListener(this);
		locationClient.registerLocationListener(locationListener); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setLocationMode(LocationMode.Hight_Accuracy); // 设置定位模式
		option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度,默认值gcj02
		option.setScanSpan(3000); // 每隔3秒进行定位
		option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
		locationClient.setLocOption(option);
		locationClient.start();
	}

	/**
	 * 静默更新
	 */
	final void silentUpdate() {
		// Shares its setup with normalUpdate but calls silentUpdate and also registers
		// UpdateDialogListener to receive the dialog's result.
		UmengUpdateAgent.setUpdateOnlyWifi(false); // 目前我们默认在Wi-Fi接入情况下才进行自动提示更新
		UmengUpdateAgent.setDeltaUpdate(true); // 增量更新
		UmengUpdateAgent.setUpdateAutoPopup(true); // 是否自动弹出掉下载对话框
		UmengUpdateAgent.setDialogListener(new UpdateDialogListener(this));
		UmengUpdateAgent.silentUpdate(getApplicationContext());
	}

	/**
	 * 普通更新
	 */
	final void normalUpdate() {
		UmengUpdateAgent.setUpdateOnlyWifi(false); // 目前我们默认在Wi-Fi接入情况下才进行自动提示更新
		UmengUpdateAgent.setDeltaUpdate(true); // 增量更新
		UmengUpdateAgent.setUpdateAutoPopup(true); // 是否自动弹出掉下载对话框
		UmengUpdateAgent.update(getApplicationContext());
	}

	/**
	 * 上传存储的错误日志
	 */
	private void uploadErrorLogs() {
		// Creates userPrefs if it is still null, so this method can run before onCreate has set
		// it.
		if (userPrefs == null) {
			userPrefs = new com.zennotro.yzh.manager.UserInfoPreferences(
					getApplicationContext());
		}
		String logs = userPrefs.getString("errorLogs", "");
		if (!StringUtils.isEmpty(logs)) {
			// Upload runs only when some log text is stored.
			new UploadLogTask(this, logs).execute();
		}
	}

	/**
	 * User preference store; it is read for login state, update flags, push registration and the
	 * close notice.
	 */
	com.zennotro.yzh.manager.UserInfoPreferences userPrefs;// 用户信息管理
	/**
	 * False between onPause and onResume.
	 */
	boolean isForeground = true;// 应用是否前台运行

	/**
	 * Binds views and sizes them by hand, so setContentView must have run. Both the banner height
	 * and the list height are computed here from screen size.
	 */
	public void initViews() {
		mainLayout = (LinearLayout) findViewById(R.id.ll_main_main_activity);
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title_activity_main);
		sortButtonsLayout = (LinearLayout) findViewById(R.id.ll_buts_select_sort_type_activity_main);
		sortTab1 = (TextView) findViewById(R.id.tv_but1_change_sorttype_activity_main);
		sortTab2 = (TextView) findViewById(R.id.tv_but2_change_sorttype_activity_main);
		sortTab3 = (TextView) findViewById(R.id.tv_but3_change_sorttype_activity_main);
		cityLayout = (LinearLayout) findViewById(R.id.ll_cityname_activity_main);
		cityLayout.setOnClickListener(this);
		cityNameText = (TextView) findViewById(R.id.tv_cityname_activity_main);
		myEntryIcon = (ImageView) findViewById(R.id.iv_entermy_activity_main);
		myEntryIcon.setOnClickListener(this);
		LinearLayout stickyheader = (LinearLayout) findViewById(R.id.sticky_header);
		bannerPager = (ViewPager) findViewById(R.id.vp_enterdw_activity_main);
		bannerPager.setOnClickListener(this);
		// 初始化轮播图高度
		bannerHeight = ScreenUtil.getScreenWidth(this) * 560 / 1080;
		android.widget.LinearLayout.LayoutParams mlparams = new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
				bannerHeight);
		bannerPager.setLayoutParams(mlparams);
		coachTypeGrid = (DragGridView) findViewById(R.id.gv_coach_type_activity_main);
		coachTypeGrid.setOnItemClickListener(new CoachTypeClickListener(this));
		android.widget.RelativeLayout.LayoutParams rlp = new android.widget.RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
				bannerHeight);
		stickyLayout = (StickyLayout) findViewById(R.id.sticky_layout);
		stickyLayout.setOnGiveUpTouchEventListener(this);
		coachListView = (PullToRefreshSwipeMenuListView) findViewById(R.id.lv_coach_list_activity_main);
		int screenHeight = ScreenUtil.getScreenHeight(getApplicationContext());
		int statusHeight = ScreenUtil
				.getStatusBarHeight(getApplicationContext());
		// UNSPECIFIED specs measure the title bar and the sort bar at their natural height before
		// the first layout pass, so their heights can be subtracted here.
		int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int heightSpec = MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED);
		// 计算标题view高度
		titleLayout.measure(widthSpec, heightSpec);
		int titleHeight = titleLayout.getMeasuredHeight();
		// 计算按钮栏高度
		sortButtonsLayout.measure(widthSpec, heightSpec);
		int btnsHeight = sortButtonsLayout.getMeasuredHeight();
		// 设置教练列表控件高度
		int listHeight = screenHeight - statusHeight - titleHeight
				- btnsHeight;
		android.widget.LinearLayout.LayoutParams pullRefreshParams = new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
				listHeight);
		coachListView.setLayoutParams(pullRefreshParams);
		// 跳转到筛选
		searchText = (TextView) findViewById(R.id.tv_goto_search_activity_main);
		searchText.setOnClickListener(new SearchClickListener(this));
	}

	/**
	 * 处理错误码
	 * 
	 * @param errorCode
	 *            错误码
	 * @param errorMsg
	 *            错误信息
	 */
	public void handleErrorCode(int errorCode, String errorMsg) {
		// Code 12 means the login has expired: stored login data is cleared and the login screen
		// opens. For other codes, a locally mapped message is shown, or the server's errorMsg if
		// no mapping exists.
		if (errorCode == 12) {
			ToastUtil.showToast(this, "因长时间未登录，请重新登录");
			clearLoginData();
			openActivity(UserLogingFragment.class, null);
		} else {
			String msg = com.zennotro.yzh.util.ErrorCodeUtil.getErrorMessage(errorCode);
			if (StringUtils.isEmpty(msg)) {
				ToastUtil.showToast(this, errorMsg);
			} else {
				ToastUtil.showToast(this, msg);
			}
		}
	}

	/**
	 * 使用指定的动画打开某个Activity，不关闭当前Activity
	 * 
	 * @param clzz
	 *            Activity的类名
	 * @param bundle
	 *            保存的数据
	 */
	public void openActivity(Class<? extends Activity> clzz, Bundle bundle) {
		// Hides the keyboard first, which needs mainLayout from initViews. Any bundle is passed
		// under the extra key "bundle".
		hideKeyboard();
		Intent intent = new Intent(this, clzz);
		if (bundle != null)
			intent.putExtra("bundle", bundle);
		startActivity(intent);
		overridePendingTransition(R.anim.push_right_in_activity,
				R.anim.push_left_out_activity);
	}

	/**
	 * 作用:由于下拉控件和首页控件嵌套，此处做滑动冲突处理，判断是否要响应下拉事件<br>
	 * 外部调用时机:stickyLayout.setOnGiveUpTouchEventListener(this);<br>
	 */
	@Override
	public boolean giveUpTouchEvent(MotionEvent event) {
		// Returns true when StickyLayout should take the gesture, and false when the coach list
		// keeps it.
		int action = event.getAction();
		float y = 0.0f;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			touchStartY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// y stays 0 for any action other than MOVE, so DOWN and UP count as "not moving up"
			// below.
			y = (event.getY() - touchStartY);
			break;
		default:
			break;
		}
		int firstPos = coachListView.getRefreshableView()
				.getFirstVisiblePosition();
		// The outer layout only competes for touches when the list is scrolled to its first item.
		if (firstPos == 0) {
			View firstCoachView = coachListView.getRefreshableView()
					.getChildAt(0);
			if (firstCoachView != null) {
				// With rows present, the outer layout takes over only when the first row is fully
				// at the top and the banner has collapsed to zero height.
				if (firstCoachView.getTop() >= 0
						&& bannerPager.getHeight() <= 0) {
					return true;
				} else {
					return false;
				}

			} else {
				// With no rows, an upward drag (y < 0) goes to the outer layout while the banner
				// is still visible, so it can collapse. Otherwise the outer layout takes the
				// gesture only once the banner is collapsed.
				if (y < 0) {
					if (bannerPager.getHeight() > 0) {
						return true;
					} else {
						return false;
					}
				} else {
					if (bannerPager.getHeight() <= 0) {
						return true;
					} else {
						return false;
					}
				}
			}
		}
		return false;
	}

	public void initData() {
		// Sets up image options and list behaviour. It must run after initViews because it uses
		// the sort tabs and the list view.
		imageLoader = ImageLoader.getInstance();
		logoOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.logo)
				.showImageOnFail(R.drawable.logo).cacheInMemory(true)
				.cacheOnDisk(true).showImageOnLoading(R.drawable.logo)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// Same as logoOptions except that it shows nothing while loading. Both options use RGB_565
		// to halve bitmap memory against ARGB_8888.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.logo)
				.showImageOnFail(R.drawable.logo).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		coachTypes = new com.zennotro.yzh.bean.CoachTypeCatalog();
		firstLoad = true;
		// 默认选中第一个排序类型
		sortTab1.setTextColor(getResources().getColor(R.color.my_orange_text));
		sortTab1.setOnClickListener(this);
		sortTab2.setOnClickListener(this);
		sortTab3.setOnClickListener(this);
		coachListView.setPullRefreshEnabled(true);
		coachListView.setOnRefreshListener(new MainRefreshListener(this));
		coachListView.initFooterView(this);
		coachListView.setOnScrollListener(new LoadMoreScrollListener(this));
		// Swipe menu for list rows, with MenuItemClickHandler for taps on menu items and
		// CoachItemClickListener for taps on rows.
		SwipeMenuBuilder creator = new SwipeMenuBuilder(this);
		coachListView.getRefreshableView().setMenuCreator(creator, 0);
		coachListView.getRefreshableView().setOnMenuItemClickListener(
				new MenuItemClickHandler(this));
		coachListView.getRefreshableView().setOnItemClickListener(
				new CoachItemClickListener(this));
	}

	/**
	 * 初始化轮播图-加载轮播图
	 */
	public void initBanner() {
		// Loads carousel photos cached under key "0". When none are cached, it uses a one-item
		// list with a fixed drawable URI so the pager still has a page.
		com.zennotro.yzh.net.PicturesDao sda = new com.zennotro.yzh.net.PicturesDao(getApplicationContext());
		List<CarouselPhoto> carousePhotos = sda.getCarouselPhotos("0");
		if (carousePhotos == null || carousePhotos.size() <= 0) {

			carousePhotos = new ArrayList<CarouselPhoto>();
			CarouselPhoto photo = new CarouselPhoto();
			Image image = new Image();
			image.setUri("drawable://2130837780");
			photo.setPhotoUrl(image);
			carousePhotos.add(photo);
		}
		carouselAdapter = new CarouselAdapter(this, carousePhotos);
		bannerPager.setAdapter(carouselAdapter);
		// 是否需要重新下载轮播图
		boolean needDownLoan = true;
		// Downloads fresh banners only when the stored update day differs from today's day of the
		// year. For example, stored 120 and today 120 skips the download.
		int day = sda.getDayUpdate("0");
		if (day == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
			needDownLoan = false;
		}
		if (needDownLoan) {
			new LoadCarouselTask(this).startTask(new Object[0]);
		}

		// The DAO is closed here; LoadCarouselTask runs on its own and does not use this instance.
		sda.close();
		bannerPager.setCurrentItem(0);
		bannerPager.setOnTouchListener(new ActivityTouchListener(this));

	}

	Handler handler;// 轮播handler
	Runnable runnable;// 自动播放线程

	/**
	 * 开始自动轮播
	 */
	public void startAutoScroll() {
		// Posts the first slide change after 5000 ms; BannerAutoScroller receives this activity.
		handler = new Handler();
		runnable = new BannerAutoScroller(this);
		handler.postDelayed(runnable, 5000);

	}

	/**
	 * 停止自动轮播
	 */
	public void stopCarousel() {
		// Clears both fields after removing the callback, so a second call does nothing.
		if (handler != null) {
			handler.removeCallbacks(runnable);
			handler = null;
			runnable = null;
		}
	}

	/**
	 * 隐藏键盘
	 */
	public void hideKeyboard() {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(mainLayout.getWindowToken(), 0);
	}

	/**
	 * 更新城市名称,并刷新教练列表
	 */
	public void refreshCityName() {
		// app.serviceCity is set elsewhere, e.g. by the city picker.
		String cityName = app.serviceCity;
		// Drops a trailing '市' before measuring length.
		if (!StringUtils.isEmpty(cityName) && cityName.charAt(cityName.length() - 1) == '市') {
			cityName = cityName.substring(0, cityName.length() - 1);
		}
		if (!StringUtils.isEmpty(cityName)) {
			// Names longer than 5 characters keep their first 4 and get "…". A 6-character name
			// shows 4 characters plus "…", and a 5-character name shows unchanged. An empty name
			// leaves the old text but the list still refreshes.
			if (cityName.length() > 5) {
				cityName = cityName.substring(0, 4);
				cityName += "…";
				cityNameText.setText(cityName);
			} else {
				cityNameText.setText(cityName);
			}
		}
		coachListView.doPullRefreshing(true, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Accepts only request 0 with result 1. The five filters replace the old ones, and an
		// extra that is absent comes back null, which StringUtils.isEmpty treats as empty.
		if (requestCode == 0 && resultCode == 1 && data != null) {
			sexForSearch = data.getStringExtra("sexForSearch");
			wineDegreeForSearch = data.getStringExtra("wineDegreeForSearch");
			playDegreeForSearch = data.getStringExtra("playDegreeForSearch");
			minAgeForSearch = data.getStringExtra("minAgeForSearch");
			maxAgeForSearch = data.getStringExtra("maxAgeForSearch");
			// The search label turns orange while any filter is set and grey when all five are
			// empty.
			if (StringUtils.isEmpty(sexForSearch)
					&& StringUtils.isEmpty(wineDegreeForSearch)
					&& StringUtils.isEmpty(playDegreeForSearch)
					&& StringUtils.isEmpty(minAgeForSearch)
					&& StringUtils.isEmpty(maxAgeForSearch)) {
				searchText.setTextColor(getResources().getColor(
						R.color.my_black_light_text));
			} else {
				searchText.setTextColor(getResources().getColor(
						R.color.my_orange_text));
			}
			coachListView.doPullRefreshing(true, 0);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_cityname_activity_main:
			// Makes onResume refresh the city name and list after the picker returns.
			cityNeedsRefresh = true;
			openActivity(ServiceCityFragment.class, null);
			break;
		case R.id.iv_entermy_activity_main:
			openActivity(MyFragmentYn.class, null);
			break;
		case R.id.tv_but1_change_sorttype_activity_main:
			// Each sort tab highlights itself, greys the other two, stores its sort type, and
			// starts a pull refresh that reloads the list.
			sortTab1.setTextColor(getResources().getColor(
					R.color.my_orange_text));
			sortTab2.setTextColor(getResources().getColor(
					R.color.my_black_light_text));
			sortTab3.setTextColor(getResources().getColor(
					R.color.my_black_light_text));
			sortType = 1;
			needRefresh = true;
			coachListView.doPullRefreshing(true, 0);
			break;
		case R.id.tv_but2_change_sorttype_activity_main:
			sortTab1.setTextColor(getResources().getColor(
					R.color.my_black_light_text));
			sortTab2.setTextColor(getResources().getColor(
					R.color.my_orange_text));
			sortTab3.setTextColor(getResources().getColor(
					R.color.my_black_light_text));
			sortType = 2;
			needRefresh = true;
			coachListView.doPullRefreshing(true, 0);
			break;
		case R.id.tv_but3_change_sorttype_activity_main:
			sortTab1.setTextColor(getResources().getColor(
					R.color.my_black_light_text));
			sortTab2.setTextColor(getResources().getColor(
					R.color.my_black_light_text));
			sortTab3.setTextColor(getResources().getColor(
					R.color.my_orange_text));
			sortType = 3;
			needRefresh = true;
			coachListView.doPullRefreshing(true, 0);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The status bar background is set before setContentView.
		new com.zennotro.yzh.manager.StatusBarHelper(this)
				.setStatusBarBackground(R.drawable.shape_gradient_white2gray_up2down);
		setContentView(R.layout.activity_main);
		app = (MyApplication) getApplication();
		// 订单类型
		app.toMakeOrderType = 6;
		// Must be set before checkForUpdate, which reads it.
		userPrefs = new UserInfoPreferences(getApplicationContext());
		// 定位
		startLocation();
		startService(new Intent(MainActivity.this, LocationService.class));
		checkForUpdate();// 检查版本更新
		new AppStartupTask(getApplicationContext()).start();
		initViews();
		// 仅对已经登录的用户执行
		if (userPrefs.getBoolean("isLoging", false)) {
			// User info is fetched only for a logged-in user.
			new LoadUserInfoTask(this).startTask(new Object[0]);
		}

		new com.zennotro.yzh.manager.PriceCalculator(getApplicationContext()).calculate();
		new LoadSystemConfigTask(this).startTask(new Object[0]);
		String registId = JPushInterface.getRegistrationID(getApplicationContext());
		// The push registration id is sent only until the server has accepted it once, and only
		// when the id is non-empty.
		if (!userPrefs.getBoolean("havaSubmitPullRegistIdSuccess", false)
				&& registId != null && !"".equals(registId)) {
			new PushRegistrationTask(this).startTask(new Object[] { registId });
		}
		// 上传错误日志
		uploadErrorLogs();
		// initData and initBanner run last because they use views bound by initViews.
		initData();
		initBanner();
	}

	@Override
	protected void onDestroy() {
		// Stops the 3-second location polling started in startLocation.
		if (locationClient != null) {
			locationClient.stop();
			locationClient = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed. The first press, or a press more than 1500 ms after the last,
		// shows a toast and resets the clock. A press within 1500 ms exits. For example, a press
		// at t=10000 and another at 11200 is a gap of 1200, so the app exits; a second press at
		// 12000 is a gap of 2000, so the toast shows again.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (lastBackPressTime == 0) {
				lastBackPressTime = System.currentTimeMillis();
				com.zennotro.yzh.manager.ToastUtil.showToast(getApplicationContext(), "再按一次退出"
						+ ((MyApplication) getApplicationContext()).appName);
			} else {
				if (System.currentTimeMillis() - lastBackPressTime > 1500) {
					lastBackPressTime = System.currentTimeMillis();
					com.zennotro.yzh.manager.ToastUtil.showToast(getApplicationContext(),
							"再按一次退出"
									+ ((MyApplication) getApplicationContext()).appName);
				} else {
					app.needBackToRefresh = 6;
					exitToHome();
				}
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// Marks the screen as not in the foreground.
		isForeground = false;
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			if (app == null)
				app = (MyApplication) getApplication();
			// Restores shared application state written by onSaveInstanceState, since the process
			// may have been recreated.
			com.zennotro.yzh.util.AppStateBundles.restoreFromBundle(app, savedInstanceState);

		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * 教练类型网格：目录的热门类型，再加上"添加"里选中的类型，最后一格是"添加"；不在网格上的类型留给添加页
	 */
	void showCoachTypes() {
		// cells is the application's own list and is changed in place, so the grid persists across
		// resumes and screens. The "添加" cell must stay last because selected types are inserted
		// just before it.
		List<HashMap<String, Object>> cells = app.selectIconInfoList;
		if (cells.isEmpty()) {
			if (app.selectCoachTypeList.isEmpty()) {
				// The first build seeds the selected codes from the comma-separated
				// "icon_id_string" preference, skipping empty pieces such as those from an empty
				// string.
				for (String code : getSharedPreferences("icon_info", MODE_PRIVATE).getString("icon_id_string", "").split(",")) {
					if (!code.isEmpty()) {
						app.selectCoachTypeList.add(code);
					}
				}
			}
			cells.addAll(coachTypes.featuredTypes);
			HashMap<String, Object> addCell = new HashMap<String, Object>();
			addCell.put("coach_type_desc", "添加");
			addCell.put("coach_type_icon_id", R.drawable.logo);
			cells.add(addCell);
		}
		for (String code : app.selectCoachTypeList) {
			if (!cells.contains(coachTypes.allCoachTypes.get(code))) {
				// Adds each selected type not yet on the grid before the last cell. For example,
				// [A, B, 添加] with selected [C] becomes [A, B, C, 添加].
				cells.add(cells.size() - 1, coachTypes.allCoachTypes.get(code));
			}
		}
		// Rebuilt on each call: every code among the other types whose entry is not on the grid.
		app.notSelectCoachTypeList.clear();
		for (String code : coachTypes.otherTypeCodes) {
			if (!cells.contains(coachTypes.allCoachTypes.get(code))) {
				app.notSelectCoachTypeList.add(code);
			}
		}
		coachTypeGrid.setAdapter(new DragAdapter(this, cells, coachTypeGrid));
	}

	@Override
	protected void onResume() {
		isForeground = true;
		// The grid is rebuilt on each resume so it picks up types chosen on the add screen.
		showCoachTypes();
		if (cityNeedsRefresh) {
			cityNeedsRefresh = false;
			refreshCityName();// 刷新城市名称变化
		}
		// The shared counter rises on each resume of this screen, and the silent update runs only
		// when it equals exactly 3 while wantToUpdateNewApk is set.
		app.wantToUpdateNewApkCount++;
		if (app.wantToUpdateNewApk && app.wantToUpdateNewApkCount == 3) {
			silentUpdate();
		}
		// Records this screen as the current one.
		app.currActivityClzz = this.getClass();
		String msgContent = app.jpushContent;
		// A push message left by the receiver is saved, shown, then cleared so it is not shown
		// again on the next resume.
		if (msgContent != null) {
			saveMessageRecord(msgContent);// 保存消息记录
			showNotice1(msgContent);
			app.jpushContent = null;
		}

		if (userPrefs == null) {
			userPrefs = new com.zennotro.yzh.manager.UserInfoPreferences(
					getApplicationContext());
		}
		String isClosed = userPrefs.getString("isClosed", "2");
		// 判断是否正在被关闭
		if ("1".equals(isClosed)) {
			userPrefs.saveString("isClosed", "2");
			userPrefs.commitEdits();
			String closeMsg = userPrefs.getString("closedMsg", "");
			if (!StringUtils.isEmpty(closeMsg)) {
				closedDialog = new PopupDismissCallback(this, this, closeMsg, "确定", "取消");
				closedDialog.showSureOnly();
				closedDialog.show();
			}
		}
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (app == null)
			app = (MyApplication) getApplication();
		// Saves shared application state so onRestoreInstanceState can rebuild it.
		com.zennotro.yzh.util.AppStateBundles.saveToBundle(app, outState);
	}
}

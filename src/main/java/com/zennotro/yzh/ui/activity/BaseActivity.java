/*
 * Abstract base screen that inflates a shared shell layout, picks one of two title bars by the
 * concrete subclass, inserts the subclass's view from createContentView and then calls initData.
 * The same subclass checks choose vertical or horizontal slide animations in both onCreate and
 * finishWithAnimation. onResume takes a pending push message from the application object, stores
 * it once per user, flags three order screens to reload, and shows it in a chain of ten notice
 * dialogs that falls through to the next free one. handleErrorCode turns code 12 into a forced
 * re-login and maps other codes to toast text. Application state goes into and comes back out of
 * the saved-instance Bundle through AppStateBundles.
 */
package com.zennotro.yzh.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.update.UmengUpdateAgent;
import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.manager.ActivityHelper;
import com.zennotro.yzh.manager.NoticeAlertDialog;
import com.zennotro.yzh.manager.NoticeDialog;
import com.zennotro.yzh.manager.StatusBarHelper;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.net.MessageDb;
import com.zennotro.yzh.net.RegionCoachDao;
import com.zennotro.yzh.util.AppStateBundles;
import com.zennotro.yzh.util.ErrorCodeUtil;
import com.cyrinix.ui.fragment.MyOrderFragment;
import com.cyrinix.ui.fragment.OrderDetailCocahFragment;
import com.cyrinix.ui.fragment.OrderDetailFragment;
import com.cyrinix.ui.fragment.ResetPasswordFragment;
import com.cyrinix.ui.fragment.SearchYnFragment;
import com.cyrinix.ui.fragment.ServiceCityFragment;
import com.cyrinix.ui.fragment.SiteInfoFragment;
import com.cyrinix.ui.fragment.SiteInfoFragmentFromHead;
import com.cyrinix.ui.fragment.UserLogingFragment;
import com.cyrinix.ui.fragment.UserRegisterFragment;
import com.cyrinix.ui.fragment.UserRegisterInputUserInfoFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class BaseActivity extends Activity {

	/**
	 * Set to this activity in onCreate; used as the context for toasts, dialogs and
	 * ActivityHelper.
	 */
	public Context activityContext;
	public Button backButton;
	public TextView middleTitleView;
	public TextView rightTitleView;
	public MyApplication app;
	public ImageView goHomeButton;
	public TextView goHomeText;
	protected boolean enabled = true;
	/**
	 * Holds the Bundle sent under the "bundle" extra, as openActivity does; stays null when the
	 * intent carries none.
	 */
	public Bundle argBundle;
	/**
	 * Either the standard title bar or the alternate title2 bar, chosen per subclass in onCreate.
	 */
	public LinearLayout titleLayout;
	public DisplayImageOptions imageOptions;
	public ImageLoader imageLoader;
	public ActivityHelper activityHelper;

	private List<NoticeAlertDialog> dialogSlots;
	/** 对话框的索引 */
	private int dialogIndex = 0;
	/**
	 * Built once in onCreate by initNoNetworkDialog; no code in this class displays it.
	 */
	protected NoticeDialog noNetworkDialog;
	public LinearLayout rootLayout;
	/**
	 * Ten cascading notice dialogs used in order by showPrimaryNotice through showDenaryNotice; a
	 * new push message goes to the first one that is null or not showing.
	 */
	NoticeAlertDialog primaryDialog;
	NoticeAlertDialog secondaryDialog;
	NoticeAlertDialog tertiaryDialog;
	NoticeAlertDialog quaternaryDialog;
	NoticeAlertDialog quinaryDialog;
	NoticeAlertDialog senaryDialog;
	NoticeAlertDialog septenaryDialog;
	NoticeAlertDialog octonaryDialog;
	NoticeAlertDialog nonaryDialog;
	NoticeAlertDialog denaryDialog;

	/**
	 * Called from onCreate before the title bar fields are assigned, so it must not touch
	 * backButton, the title views or the home views; the inflater comes from the application
	 * context, and the returned view fills the shell's width and height.
	 */
	public abstract View createContentView(LayoutInflater inflater);

	/**
	 * Called last in onCreate, once argBundle, image options, the title bar, ActivityHelper and
	 * the no-network dialog are ready.
	 */
	public abstract void initData();

	/**
	 * 为TextBar设置布局
	 * 
	 * @param leftVisibility
	 *            左边布局是否显示 1.TextView.GONE, 2.TextView.INVISIBLE
	 *            3.TextView.VISIBLE
	 * @param middleVisibility
	 *            中间布局是否显示 1.TextView.GONE, 2.TextView.INVISIBLE
	 *            3.TextView.VISIBLE
	 * @param middleText
	 *            中间显示的内容
	 * @param rightVisibility
	 *            右边是否显示 1.TextView.GONE, 2.TextView.INVISIBLE 3.TextView.VISIBLE
	 * @param rightText
	 *            右边所显示的内容
	 */
	public void setTitleBar(int leftVisibility, int middleVisibility,
			String middleText, int rightVisibility, String rightText) {

		// The whole bar is forced visible whatever the three visibility arguments are.
		titleLayout.setVisibility(TextView.VISIBLE);
		backButton.setVisibility(leftVisibility);
		middleTitleView.setVisibility(middleVisibility);
		rightTitleView.setVisibility(rightVisibility);

		middleTitleView.setText(middleText);
		rightTitleView.setText(rightText);
		
		// 设置home图标
		if (goHomeButton != null) {
			// The home icon and its label appear only when rightVisibility is exactly INVISIBLE;
			// with GONE or VISIBLE both are hidden, so INVISIBLE is how a caller swaps the right
			// text for the home shortcut.
			if (rightVisibility == TextView.INVISIBLE) {
				goHomeButton.setVisibility(TextView.VISIBLE);
			} else {
				goHomeButton.setVisibility(TextView.GONE);
			}
			goHomeText.setVisibility(goHomeButton.getVisibility());
		}
	}


	/**
	 * 处理服务器返回的错误信息
	 * 
	 * @param errorNo
	 * @param errorInfo
	 */

	public void handleErrorCode(int errorNo, String errorInfo) {
		// Code 12 is handled as an expired login: stored user and apply data are cleared, this
		// class is recorded in app.currToLoginActivityClzz, and the login screen opens without a
		// bundle.
		if (errorNo == 12) {
			ToastUtil.showToast(activityContext, "因长时间未登录，请重新登录");

			clearLoginData();
			app.currToLoginActivityClzz = getClass();
			openActivity(UserLogingFragment.class, null);		
		} else {
			//处理业务错误码
			String error = ErrorCodeUtil.getErrorMessage(errorNo);
			// Any other code is looked up in ErrorCodeUtil; when it maps to null or an empty
			// string, the server's own errorInfo is shown instead.
			if(StringUtils.isEmpty(error)){
				ToastUtil.showToast(activityContext, errorInfo);
			}else{
				ToastUtil.showToast(activityContext, error);
			}
		}
	}

	/**
	 * 清空之前的登录信息
	 */
	private void clearLoginData() {
		// 清空用户数据
		UserInfoPreferences user = new UserInfoPreferences(getApplicationContext());
		// Clears the stored user preferences and then resets every apply record in RegionCoachDao.
		user.clearUserInfo();
		RegionCoachDao userDB = new RegionCoachDao(
				getApplicationContext());
		userDB.resetAllApplies();
	}

	/*
	 * 打开activity
	 */
	public void openActivity(Class<? extends Activity> clazz, Bundle bundle) {
		// 键盘隐藏
		hideKeyboard();

		Intent intent = new Intent(BaseActivity.this, clazz);
		if (bundle != null) {
			// The target reads this back under the same "bundle" key: BaseActivity subclasses into
			// argBundle in onCreate, GuideActivity into its guideType.
			intent.putExtra("bundle", bundle);
		}
		startActivity(intent);
	}

	/*
	 * 关闭Activity
	 */
	public void finishWithAnimation() {
		// 键盘隐藏
		hideKeyboard();

		// overridePendingTransition after finish sets the closing animation; the two screens that
		// enter from the bottom leave the same way, and every other screen slides out to the
		// right, mirroring onCreate.
		finish();

		if (getClass() == ServiceCityFragment.class
				|| getClass() == SearchYnFragment.class) {
			overridePendingTransition(R.anim.push_top_in_activity,
					R.anim.push_bottom_out_activity);
		} else {
			overridePendingTransition(R.anim.push_left_in_activity,
					R.anim.push_right_out_activity);
		}
	}

	/**
	 * 隐藏键盘
	 */
	public void hideKeyboard() {
		// 在主activity中获取InputMethodManager(inputService),软键盘被关闭
		InputMethodManager inputService = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the back button's window token, so it may only run after onCreate has assigned
		// backButton, not from createContentView.
		inputService.hideSoftInputFromWindow(backButton.getWindowToken(), 0);
	}

	/**
	 * umeng自动更新
	 */
	public void checkAppUpdate() {
		// Update prompts are allowed on mobile data, delta updates are on, a silent check starts,
		// and the update dialog's button events go to BaseActivityUpdateListener.
		UmengUpdateAgent.setUpdateOnlyWifi(false);// 非Wi-Fi网络下也进行更新提醒
		UmengUpdateAgent.setDeltaUpdate(true);// 打开差分更新
		UmengUpdateAgent.silentUpdate(BaseActivity.this);
		UmengUpdateAgent.setUpdateAutoPopup(true);
		UmengUpdateAgent.setDialogListener(new BaseActivityUpdateListener(this));
	}

	public void exitToHome() {
		// Brings up the launcher and then kills this app's whole process, so open screens get no
		// further lifecycle callbacks.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// app and activityContext are set before anything else because later steps, subclass
		// initData and onResume all read them.
		app = (MyApplication) getApplication();
		activityContext = this;
		// Refreshed again in every onResume, so it tracks the screen currently in front.
		app.currActivityClzz = getClass();

		setContentView(R.layout.activity_base);

		// ServiceCityFragment and SearchYnFragment enter from the bottom, all other screens from
		// the right; finishWithAnimation must keep the matching exit pair.
		if (getClass() == ServiceCityFragment.class
				|| getClass() == SearchYnFragment.class) {
			overridePendingTransition(R.anim.push_bottom_in_activity,
					R.anim.push_top_out_activity);
		} else {
			overridePendingTransition(R.anim.push_right_in_activity,
					R.anim.push_left_out_activity);
		}
		rootLayout = (LinearLayout) this.findViewById(R.id.ll_main_base_activity);
		// 获取传入的arg值
		Intent intent = this.getIntent();
		// argBundle keeps its null default when there is no intent or no "bundle" extra.
		if (intent != null) {
			if (intent.getBundleExtra("bundle") != null) {
				argBundle = intent.getBundleExtra("bundle");
			}
		}

		initImageOptions();

		// 创建该Activity真正的内容
		LinearLayout baseView = (LinearLayout) findViewById(R.id.ll_activity_base);
		View child = createContentView(LayoutInflater
				.from(getApplicationContext()));
		baseView.addView(child, new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT));

		// Login, password reset, both registration screens and the two site info screens hide the
		// standard bar, show title2 and make the status bar transparent; the site info pair also
		// turn off fitsSystemWindows on the root, while the other four get the login background
		// instead.
		if (getClass() == UserLogingFragment.class || getClass() == ResetPasswordFragment.class 
				|| getClass() == UserRegisterFragment.class || getClass() == UserRegisterInputUserInfoFragment.class
				|| getClass() == SiteInfoFragment.class || getClass() == SiteInfoFragmentFromHead.class) {
			if(getClass() == SiteInfoFragment.class || getClass() == SiteInfoFragmentFromHead.class){
				rootLayout.setFitsSystemWindows(false);
				rootLayout.setClipToPadding(true);				
			}else{
				rootLayout.setBackgroundResource(R.drawable.bg_login_activity);
			}
			
			StatusBarHelper statusBar = new StatusBarHelper(this);
			statusBar.setStatusBarBackground(android.R.color.transparent);
			LinearLayout title = (LinearLayout) findViewById(R.id.title);
			title.setVisibility(LinearLayout.GONE);
			titleLayout = (LinearLayout) findViewById(R.id.title2);
			titleLayout.setVisibility(LinearLayout.VISIBLE);
			backButton = (Button) findViewById(R.id.but_back_titlebar_login);
			middleTitleView = (TextView) findViewById(R.id.tv_middle_titlebar_login);
			rightTitleView = (TextView) findViewById(R.id.tv_right_titlebar_login);
			goHomeButton = (ImageView) findViewById(R.id.iv_go_home_titlebar_login);
			goHomeText = (TextView) findViewById(R.id.tv_go_home_titlebar_login);
		} else {
			// Every other screen keeps the standard title bar under a gradient status bar.
			StatusBarHelper statusBar = new StatusBarHelper(this);
			statusBar.setStatusBarBackground(R.drawable.shape_gradient_white2gray_up2down);

			titleLayout = (LinearLayout) findViewById(R.id.title);
			backButton = (Button) findViewById(R.id.but_back_titlebar);
			middleTitleView = (TextView) findViewById(R.id.tv_middle_titlebar);
			rightTitleView = (TextView) findViewById(R.id.tv_right_titlebar);
			goHomeButton = (ImageView) findViewById(R.id.iv_go_home_title_bar);
			goHomeText = (TextView) findViewById(R.id.tv_go_home_title_bar);
		}

		// The home icon can be missing from a layout, so it is null-checked here and in
		// setTitleBar, while backButton is assumed present in both bars.
		backButton.setOnClickListener(new BackClickListener(this));
		if (goHomeButton != null) {
			goHomeButton.setOnClickListener(new BaseActivityMainClickListener(this));
		}

		// 初始化
		activityHelper = new ActivityHelper(activityContext);
		
		dialogSlots = new ArrayList<NoticeAlertDialog>();
		for (int i = 0; i < 20; i++) {
			dialogSlots.add(null);
		}
		dialogIndex = 0;
		
		// Built before initData so subclasses can rely on noNetworkDialog being non-null.
		initNoNetworkDialog();		

		//完成数据的初始化
		initData();

		
	}
	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// BACK closes the screen and is consumed; volume and other keys go on to the framework.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithAnimation();
		}

		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// A null Bundle means nothing was saved, so app state is left alone; otherwise the saved
		// fields go back into MyApplication before the framework restores view state.
		if (savedInstanceState != null) {
			if (app == null) {
				app = (MyApplication) getApplication();
			}
			AppStateBundles.restoreFromBundle(app, savedInstanceState);
		}

		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		// 检查App更新
		app.wantToUpdateNewApkCount++;
		// The counter lives in MyApplication and grows on every resume of any screen, and this
		// code only increments it, so the update check runs once, on the third resume overall, and
		// only when wantToUpdateNewApk is set; resumes 1, 2 and 4 onwards skip it.
		if (app.wantToUpdateNewApk == true && app.wantToUpdateNewApkCount == 3) {
			checkAppUpdate();
		}
		app.currActivityClzz = getClass();
		
		// A pending push message is handled by whichever screen resumes next, then cleared below
		// so it is stored and shown only once.
		String twoWay = app.jpushContent;
		if (twoWay != null) {

			saveMessageRecord(twoWay);
			
			// Static flags tell the order list and both order-detail screens to reload the next
			// time they read them.
			MyOrderFragment.needReload = true;
			OrderDetailCocahFragment.needLoadOrder = true;
			OrderDetailFragment.needRefresh = true; 
			
			showPrimaryNotice(twoWay);

			app.jpushContent = null;
		}
		
		
		super.onResume();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (app == null) {
			app = (MyApplication) getApplication();
		}
		AppStateBundles.saveToBundle(app, outState);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 若键盘存在，点击空地自动隐藏键盘
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Reached only for touches no child view consumed; the keyboard is hidden when some
			// view has focus and is attached to a window.
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				hideKeyboard();
			}
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * Each level shows the message in its own dialog subclass when its dialog is null or closed,
	 * otherwise it passes the message down; e.g. with the first two dialogs open, a third push
	 * lands in tertiaryDialog.
	 */
	private void showPrimaryNotice(String message) {
		if (primaryDialog != null && primaryDialog.isShowing()) {
			// 当前dialog正在显示时，交给下一个dialog显示
			showSecondaryNotice(message);			
		}else{
			// 显示推送消息
			primaryDialog = new BaseActivityDialogZ(BaseActivity.this,
					activityContext, "通知", message, "确定", "取消");		
			primaryDialog.showButtons();
			primaryDialog.show();
		}
	}
	private void showSecondaryNotice(String message) {
		if (secondaryDialog != null && secondaryDialog.isShowing()) {
			// 当前dialog正在显示时，交给下一个dialog显示
			showTertiaryNotice(message);			
		}else{
			// 显示推送消息
			secondaryDialog = new BaseActivityDialogY(BaseActivity.this,
					activityContext, "通知", message, "确定", "取消");		
			secondaryDialog.showButtons();
			secondaryDialog.show();
		}
	}
	private void showTertiaryNotice(String message) {
		if (tertiaryDialog != null && tertiaryDialog.isShowing()) {
			// 当前dialog正在显示时，交给下一个dialog显示
			showQuaternaryNotice(message);			
		}else{
			// 显示推送消息
			tertiaryDialog = new BaseActivityDialogX(BaseActivity.this,
					activityContext, "通知", message, "确定", "取消");		
			tertiaryDialog.showButtons();
			tertiaryDialog.show();
		}
	}
	private void showQuaternaryNotice(String message) {
		if (quaternaryDialog != null && quaternaryDialog.isShowing()) {
			// 当前dialog正在显示时，交给下一个dialog显示
			showQuinaryNotice(message);			
		}else{
			// 显示推送消息
			quaternaryDialog = new BaseActivityDialogW(BaseActivity.this,
					activityContext, "通知", message, "确定", "取消");		
			quaternaryDialog.showButtons();
			quaternaryDialog.show();
		}
	}
	private void showQuinaryNotice(String message) {
		if (quinaryDialog != null && quinaryDialog.isShowing()) {
			// 当前dialog正在显示时，交给下一个dialog显示
			showSenaryNotice(message);			
		}else{
			// 显示推送消息
			quinaryDialog = new BaseActivityDialogV(BaseActivity.this,
					activityContext, "通知", message, "确定", "取消");		
			quinaryDialog.showButtons();
			quinaryDialog.show();
		}
	}
	private void showSenaryNotice(String message) {
		if (senaryDialog != null && senaryDialog.isShowing()) {
			// 当前dialog正在显示时，交给下一个dialog显示
			showSeptenaryNotice(message);			
		}else{
			// 显示推送消息
			senaryDialog = new BaseActivityDialogU(BaseActivity.this,
					activityContext, "通知", message, "确定", "取消");		
			senaryDialog.showButtons();
			senaryDialog.show();
		}
	}
	private void showSeptenaryNotice(String message) {
		if (septenaryDialog != null && septenaryDialog.isShowing()) {
			// 当前dialog正在显示时，交给下一个dialog显示
			showOctonaryNotice(message);			
		}else{
			// 显示推送消息
			septenaryDialog = new DialogDismissCallback(BaseActivity.this,
					activityContext, "通知", message, "确定", "取消");		
			septenaryDialog.showButtons();
			septenaryDialog.show();
		}
	}
	private void showOctonaryNotice(String message) {
		if (octonaryDialog != null && octonaryDialog.isShowing()) {
			// 当前dialog正在显示时，交给下一个dialog显示
			showNonaryNotice(message);			
		}else{
			// 显示推送消息
			octonaryDialog = new BaseActivityDialogS(BaseActivity.this,
					activityContext, "通知", message, "确定", "取消");		
			octonaryDialog.showButtons();
			octonaryDialog.show();
		}
	}
	private void showNonaryNotice(String message) {
		if (nonaryDialog != null && nonaryDialog.isShowing()) {
			// 当前dialog正在显示时，交给下一个dialog显示
			showDenaryNotice(message);			
		}else{
			// 显示推送消息
			nonaryDialog = new BaseActivityDialogR(BaseActivity.this,
					activityContext, "通知", message, "确定", "取消");		
			nonaryDialog.showButtons();
			nonaryDialog.show();
		}
	}
	private void showDenaryNotice(String message) {
		// The last level has no fallback: an open tenth dialog is dismissed and replaced, so with
		// all ten open the newest message overwrites the tenth.
		if (denaryDialog != null && denaryDialog.isShowing()) {
			// 正在显示时先关闭
			denaryDialog.dismiss();			
		}
		// 显示推送消息
		denaryDialog = new BaseActivityDialogQ(BaseActivity.this,
				activityContext, "通知", message, "确定", "取消");		
		denaryDialog.showButtons();
		denaryDialog.show();
	}
	/**
	 * 保存推送消息记录到数据库
	 * @param message
	 */
	private void saveMessageRecord(String message){

		// Records are keyed by the logged-in user id, or by "-1" when not logged in.
		MessageDb db = new MessageDb(getApplicationContext());
		UserInfoPreferences userPreferences = new UserInfoPreferences(getApplicationContext());
    	ArrayList<HashMap<String, String>> messageInfo = null;
    	// 查询内容是否重复
    	boolean isNew = true;
		if (userPreferences.getBoolean("isLoging", false)) {
			messageInfo = db.getMessagesByUser(userPreferences.getString("userId", ""));
		} else {// 未登录
			messageInfo = db.getMessagesByUser("-1");
		}

		if (messageInfo != null && messageInfo.size() > 0) {
			for (HashMap<String, String> messageMap : messageInfo) {
				// An exact text match against that owner's stored messages skips the insert, so a
				// repeated push is saved only once.
				if (message.equals(messageMap.get("msg"))) {
					isNew = false;
					break;
				}
			}
		}
		
		if(isNew){
			// 时间处理
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
			String date = formatter.format(curDate);
            // Login state is read again here and follows the same owner-id rule as the lookup
            // above.
            if (userPreferences.getBoolean("isLoging", false)) {
            	db.insertMessage(userPreferences.getString("userId", ""), message, date);
            }else{// 未登录
            	db.insertMessage("-1", message, date);
            }
		}

	}
	private void initImageOptions() {
		imageLoader = ImageLoader.getInstance();
		// Shared options for subclasses: the logo is shown for empty URIs, failures and while
		// loading, images are cached in memory and on disk, scaled exactly, and decoded as
		// RGB_565, which has no alpha and takes 2 bytes per pixel.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.logo)
				.showImageOnFail(R.drawable.logo).cacheInMemory(true)
				.cacheOnDisk(true).showImageOnLoading(R.drawable.logo)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	private void initNoNetworkDialog(){
		// The activity is passed twice, once as the owner and once as the context, with the title
		// and two button labels.
		noNetworkDialog = new BaseActivityNetworkDialog(BaseActivity.this,
				BaseActivity.this, "当前无网络", "知道了", "设置");
	}
}

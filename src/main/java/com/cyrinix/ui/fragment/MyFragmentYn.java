/*
 * Builds and refreshes a user profile screen: login state, avatar, credit and a diamond rating
 * taken from stored preferences, a swipeable list of applied coach identities, and entry rows that
 * open other screens. Each onResume calls initListAndSubmitPushId. That method attaches the list's
 * menu and listeners, redraws the profile through showUserInfo, and may submit the push
 * registration ID. showUserInfo reads prefsManager and coachDao, which initData creates. It also
 * writes to view fields that createContentView assigns, so both of those must have run first.
 * Every click goes through onClick, where all rows except the "more" row first require the stored
 * login flag.
 */
package com.cyrinix.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.activity.MainActivity;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuListView;
import com.zennotro.yzh.util.ListViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class is its own click listener for most rows and buttons. imageLoader, imageOptions,
 * activityContext, app, titleLayout and openActivity are inherited from BaseActivity.
 */
public class MyFragmentYn extends BaseActivity implements View.OnClickListener {

    private TextView creditText;// 信誉值
    private RatingBar blueDiamondBar;
    private RatingBar yellowDiamondBar;

    private ImageView jobArrow;
    /**
     * Whether addJobLayout is currently shown. onClick toggles it on the my-job row, and the
     * logged-out branch of showUserInfo resets it to false.
     */
    private boolean jobExpanded = false;

    LinearLayout noCoachLayout;// 没有教练行
    View partAddAndSet;// 查看全部教练和设置工作时间的父布局

    private LinearLayout creditDiamondLayout;// 信誉值、钻石布局

    TextView settingButton;// 设置自己工作时间
    TextView addJobButton;// 添加驾校或教练
    private TextView memberNameText;

    SwipeMenuListView coachListView;
    /**
     * Replaced only when the DAO returns a non-empty list, so after the list empties it still
     * holds the previous entries.
     */
    List<HashMap<String, String>> coachList;
    CoachListAdapter3 coachAdapter;

    private LinearLayout loggedInLayout;// 登录了布局
    private LinearLayout notLoggedInLayout;// 未登录布局
    private ImageView headImage;// 头像
    private TextView userNameText;// 用户名
    private ImageView authenticationIcon;// 认证标识
    private Button loginButton;

    /** 登录提示框 */
    com.zennotro.yzh.manager.NoticeDialog loginDialog;
    /** 删除陪练身份对话框 */
    com.zennotro.yzh.manager.NoticeDialog deleteDialog;


    private LinearLayout jobLayout;// 我的工作
    private LinearLayout addJobLayout;// 添加工作信息
    private LinearLayout walletLayout;// 我的钱包
    private LinearLayout invoiceLayout;// 发票管理
    private LinearLayout moreLayout;// 更多
    private LinearLayout collectLayout;// 我的收藏
    private LinearLayout orderLayout;

    LinearLayout showTimeLayout;

    private LinearLayout msgManagerLayout;

    private TextView msgCountText;

    /**
     * 设置按钮
     */
    private LinearLayout optionsLayout;

    private TextView showWorkTimeButton;

    private TextView setOneDayButton;

    private LinearLayout userIconLayout;

    com.zennotro.yzh.net.RegionCoachDao coachDao;

    com.zennotro.yzh.bean.CoachTypeCatalog coachTypeCatalog;

    int deletePosition;
    /** 共享参数管理者 */
    com.zennotro.yzh.manager.UserInfoPreferences prefsManager;

    DeleteCoachTask3 deleteCoachTask;


    /**
     * 初始化列表监听并在需要时提交推送注册ID
     */
    private void initListAndSubmitPushId() {

        // A new menu creator and new listeners are built on every resume and replace the ones
        // attached before.
        DeleteMenuCreator localDeletePub = new DeleteMenuCreator(this);

        coachListView.setMenuCreator(localDeletePub, 0);

        // The profile is redrawn here, so the adapter and list visibility are set before the item
        // listeners are attached.
        showUserInfo();

        coachListView.setOnMenuItemClickListener(new DeleteMenuItemListener(this));


        coachListView.setOnItemClickListener(new CoachItemClickListener(this));

        // Can be null or empty when push registration has not finished, so the condition below
        // checks both.
        String registrationID = JPushInterface.getRegistrationID(getApplicationContext());

        // Submits only when the success flag is still false, the user is logged in and an ID
        // exists. This method only reads the flag, so it submits again on each resume until
        // something else stores true.
        if (!prefsManager.getBoolean("havaSubmitPullInfoSuccess", false)
                && prefsManager.getBoolean("isLoging", false)
                && registrationID != null && !"".equals(registrationID)) {
            SubmitJPushTask submitAndPullTask = new SubmitJPushTask(this);

            // The ID is passed as the only element of the task's argument array.
            submitAndPullTask.startTask(new Object[] { registrationID });
        }


    }

    private void showUserInfo() {

        // Picks the rating bar: 1 shows the blue bar, 2 shows the yellow bar. Only the two higher
        // integral bands set it to 2.
        int har_count = 1;

        // 判断是否登录标记的缓存值
        if (prefsManager.getBoolean("isLoging", false)) {

            loggedInLayout.setVisibility(View.VISIBLE);// 显示登录了的布局
            notLoggedInLayout.setVisibility(View.GONE);// 隐藏未登录的布局

            userNameText.setText(prefsManager.getString("userName", ""));

            // 获取图片缓存的地址
            if (!"hava_no".equals(prefsManager.getString("headPhotoUrl",
                    "hava_no"))
                    && !"".equals(prefsManager.getString("headPhotoUrl",
                    "hava_no"))) {
                String urlString = prefsManager.getString("headPhotoUrl",
                        "hava_no");

                imageLoader.displayImage(urlString, headImage, imageOptions);
            } else {
                headImage.setImageResource(R.drawable.default_user_icon);
            }

            if (prefsManager.getBoolean("isAuthentication", false)) {
                authenticationIcon.setVisibility(View.VISIBLE);
            } else {
                authenticationIcon.setVisibility(View.GONE);
            }

            memberNameText.setText(prefsManager.getString("memberName", ""));

            // Defaults to 0 when no credit has been stored.
            int credit = prefsManager.getInt("credit", 0);
            creditText.setText("信誉值：" + credit);
            float havas = 0.0f;
            int integral = prefsManager.getInt("integral", 0);

            // The rating comes from integral by integer division, then division by 10. 100000 or
            // more gives 5.0 on the yellow bar. 37000 gives 37000/10000 = 3, then 0.3 on the
            // yellow bar. 4500 gives 4500/1000 = 4, then 0.4 on the blue bar. Values below 1000
            // give 0.0 on the blue bar. The integer step drops the remainder before the float
            // division, so 99999 also gives 0.9.
            if (integral >= 100000) {
                havas = 5.0f;
                har_count = 2;
            } else if (integral < 100000 && integral >= 10000) {
                // Only the local copy is overwritten; the stored preference is not changed.
                integral = integral / 10000;
                havas = (float) (integral / 10.0f);
                har_count = 2;
            } else {
                integral = integral / 1000;
                havas = (float) (integral / 10.0f);
            }

            if (har_count == 1) {
                yellowDiamondBar.setVisibility(View.GONE);
                blueDiamondBar.setVisibility(View.VISIBLE);
                blueDiamondBar.setRating(havas);
            } else {
                blueDiamondBar.setVisibility(View.GONE);
                yellowDiamondBar.setVisibility(View.VISIBLE);
                yellowDiamondBar.setRating(havas);
            }

            // A null result and an empty list are handled the same way, as having no coaches.
            ArrayList<HashMap<String, String>> regionCoachsTemp = coachDao.getAppliedCoaches();

            if (regionCoachsTemp == null || regionCoachsTemp.size() == 0) {
                coachListView.setVisibility(View.GONE);
                hideJobList();
                partAddAndSet.setVisibility(View.GONE);
                noCoachLayout.setVisibility(View.VISIBLE);
                // The add button is enabled only while no coach identity exists. When the list is
                // non-empty it is disabled and greyed.
                addJobButton.setEnabled(true);
                addJobButton.setTextColor(Color.parseColor("#6d6d6d"));
            } else {
                coachListView.setVisibility(View.VISIBLE);
                showJobList();
                partAddAndSet.setVisibility(View.VISIBLE);
                noCoachLayout.setVisibility(View.GONE);
                coachList = regionCoachsTemp;
                coachAdapter = new CoachListAdapter3(MyFragmentYn.this);
                coachListView.setAdapter(coachAdapter);
                // Called after setAdapter because the height is worked out from the rows the
                // adapter supplies.
                ListViewUtil
                        .setListViewHeightBasedOnChildren(coachListView);// 适配ListView的高
                addJobButton.setEnabled(false);
                addJobButton.setTextColor(getResources().getColor(
                        R.color.my_gray_item_text));

            }

            // The avatar area opens user info when logged in. The logged-out branch points it at
            // the login flow instead, and each refresh reassigns it.
            userIconLayout.setOnClickListener(new UserInfoClickListener(this));
        } else {

            headImage.setImageResource(R.drawable.default_user_icon);// 显示默认头像
            loggedInLayout.setVisibility(View.GONE);// 隐藏登录了的布局
            notLoggedInLayout.setVisibility(View.VISIBLE);// 显示未登录的布局
            // Collapses the job row and resets the arrow, so the view matches jobExpanded being
            // false after a logout.
            addJobLayout.setVisibility(View.GONE);// 隐藏添加工作信息行
            jobExpanded = false;
            jobArrow.setImageResource(R.drawable.item_to_right);// 设置图标向右的图片
            userIconLayout.setOnClickListener(new LoginClickListener(this));
            loginButton.setOnClickListener(new LoginRedirectClickListener(this));
        }

    }

    /**
     * 显示工作时间相关按钮
     */
    private void showJobList() {
        // Paired with hideJobList. Enabling settingButton here undoes the disable applied there.
        settingButton.setVisibility(View.VISIBLE);
        settingButton.setEnabled(true);
        showTimeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏工作时间相关按钮
     */
    private void hideJobList() {
        // Disabling as well as hiding the button keeps it from responding while there are no
        // coaches.
        settingButton.setEnabled(false);
        settingButton.setVisibility(View.GONE);
        showTimeLayout.setVisibility(View.GONE);
    }

    /**
     * 显示删除对话框
     */
    final void showDeleteDialog() {
        // A new dialog is built for each request and stored in deleteDialog, replacing any earlier
        // one.
        deleteDialog = new DeleteCoachConfirmCallback(this, activityContext,
                "您确定删除该陪练身份", "确定", "取消");
        deleteDialog.show();
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater) {

        // Inflated with no parent. Every view field below is looked up from this view, so the
        // other methods can use them only after this returns.
        View localView = View.inflate(activityContext,
                R.layout.fragment_my_yn, null);

        userIconLayout = (LinearLayout) localView.findViewById(R.id.rl_my_icon_fragment_yn);

        jobLayout = (LinearLayout) localView.findViewById(R.id.ll_my_job_fragment_yn);
        addJobLayout = (LinearLayout) localView
                .findViewById(R.id.ll_add_job_fragment_yn);
        walletLayout = (LinearLayout) localView
                .findViewById(R.id.ll_enter_user_wallet_fragment_my_yn);
        settingButton = (TextView) localView.findViewById(R.id.tv_but_setting_fragment_my_yn);// 设置工作时间
        addJobButton = (TextView) localView.findViewById(R.id.tv_but_add_job_fragment_my_yn);
        showWorkTimeButton = (TextView) localView
                .findViewById(R.id.tv_but_show_work_time_fragment_my_yn);
        setOneDayButton = (TextView) localView.findViewById(R.id.tv_but_set_oneday_time_fragment_my_yn);
        // These buttons and the rows registered below share this class's onClick, which dispatches
        // by view ID.
        showWorkTimeButton.setOnClickListener(this);
        setOneDayButton.setOnClickListener(this);
        showTimeLayout = (LinearLayout) localView.findViewById(R.id.ll_showtime_and_set_onedaytime_fragment_my_yn);
        jobArrow = (ImageView) localView
                .findViewById(R.id.iv_to_right_my_job_fragment_my_yn);
        invoiceLayout = (LinearLayout) localView
                .findViewById(R.id.ll_enter_user_invoice_fragment_my_yn);
        moreLayout = (LinearLayout) localView
                .findViewById(R.id.ll_enter_more_fragment_my_yn);
        collectLayout = (LinearLayout) localView.findViewById(R.id.ll_enter_user_collect_fragment_my_yn);
        loggedInLayout = (LinearLayout) localView
                .findViewById(R.id.ll_hava_login_fragment_my_yn);
        notLoggedInLayout = (LinearLayout) localView
                .findViewById(R.id.ll_hava_not__login_fragment_my_yn);

        // 点击登录跳转

        loginButton = (Button) localView.findViewById(R.id.but_enter_login_fragment_my_yn);
        userNameText = (TextView) localView.findViewById(R.id.tv_user_name_fragment_my_yn);
        authenticationIcon = (ImageView) localView
                .findViewById(R.id.iv_hava_authentication_my_fragment);

        coachListView = (SwipeMenuListView) localView
                .findViewById(R.id.swipe_listview_fragment_my_yn); // 我的工作信息
        headImage = (ImageView) localView
                .findViewById(R.id.iv_user_head_fragment_my_yn);
        noCoachLayout = (LinearLayout) localView
                .findViewById(R.id.ll_notice_no_coach_fragment_my_yn);
        partAddAndSet = localView
                .findViewById(R.id.view_part_add_and_set);


        jobLayout.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        addJobButton.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        invoiceLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);

        creditText = (TextView) localView
                .findViewById(R.id.tv_credit_fragment_my_yn);

        blueDiamondBar = (RatingBar) localView
                .findViewById(R.id.rating_bar_diamond_blue_fragment_my_yn);

        yellowDiamondBar = (RatingBar) localView
                .findViewById(R.id.rating_bar_diamond_yellow_fragment_my_yn);

        creditDiamondLayout = (LinearLayout) localView
                .findViewById(R.id.ll_credit_an_diamond_fragment_my_yn);
        // Tapping the credit and diamond area opens the web page built in onClick.
        creditDiamondLayout.setOnClickListener(this);

        memberNameText = (TextView) localView.findViewById(R.id.tv_membername_fragment_my_yn);
        orderLayout = (LinearLayout) localView.findViewById(R.id.ll_enter_order_fragment_my_yn);
        orderLayout.setOnClickListener(this);


        msgCountText = (TextView) localView.findViewById(R.id.tv_num_msg_come_fragment_my_yn);

        msgManagerLayout = (LinearLayout) localView.findViewById(R.id.ll_enter_msg_manager_fragment_my_yn);
        msgManagerLayout.setOnClickListener(this);

        optionsLayout = (LinearLayout) localView.findViewById(R.id.ll_options_fragment_my_yn);
        return localView;
    }

    @Override
    public void initData() {

        // Created here before any refresh. The credit branch of onClick re-creates it if it is
        // still null.
        prefsManager = new com.zennotro.yzh.manager.UserInfoPreferences(
                getApplicationContext());

        coachDao = new com.zennotro.yzh.net.RegionCoachDao(getApplicationContext());

        coachTypeCatalog = new com.zennotro.yzh.bean.CoachTypeCatalog();

        // Hidden until showUserInfo checks the stored "isAuthentication" flag.
        authenticationIcon.setVisibility(View.GONE);
        // Built once and reused each time onClick finds the user logged out.
        loginDialog = new NoLoginDialogCallback(this, activityContext,
                "您还未登录，请先登录", "确定", "取消");
        // The back button opens MainActivity, as the back key does in onKeyDown.
        findViewById(R.id.but_back_fragment_yn).setOnClickListener(new OpenMainClickListener(this));
    }

    /**
     * Reads the unread count kept on the application object. app is fetched lazily when null.
     */
    public void showUnreadMsgCount() {

        if (app == null) {
            app = (MyApplication) getApplication();
        }

        // A positive count is shown as text. Zero or a negative count hides the badge with
        // INVISIBLE, which keeps its layout space.
        if (app.havaNotShowMsgNum > 0) {
            msgCountText.setVisibility(View.VISIBLE);
            msgCountText.setText(app.havaNotShowMsgNum + "");
        } else {
            msgCountText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

        // The "more" row is the only entry that works while logged out. Every other ID shows the
        // login dialog and opens nothing.
        if (v.getId() != R.id.ll_enter_more_fragment_my_yn
                && !prefsManager.getBoolean("isLoging", false)) {
            loginDialog.show();
        } else {
            switch (v.getId()) {

                case R.id.ll_enter_msg_manager_fragment_my_yn:// 点击跳转到消息管理
                    // 打开消息管理界面
                    if (app == null) {
                        app = (MyApplication) getApplication();
                    }
                    // The count is reset before the message screen opens, so the next onResume
                    // hides the badge.
                    app.havaNotShowMsgNum = 0;

                    openActivity(MessageFragment.class, null);
                    break;
                case R.id.ll_credit_an_diamond_fragment_my_yn:// 点击信誉值和钻石

                    // The bundle carries the app name as the page title and the introduction URL
                    // for the web page screen.
                    Bundle bundle = new Bundle();
                    bundle.putString("titleName",
                            ((MyApplication) getApplicationContext()).appName);

                    String token = "";
                    String userId = "";

                    if (prefsManager == null) {
                        prefsManager = new com.zennotro.yzh.manager.UserInfoPreferences(
                                getApplicationContext());
                    }

                    token = prefsManager.getString("token", "");

                    userId = prefsManager.getString("userId", "");

                    bundle.putString("url", ((MyApplication) getApplicationContext()).URL_INTRODUTION_CREDIT_AND_TREASURE);

                    openActivity(WebviewRegistFragment.class, bundle);

                    break;
                // Toggles the add-job row and swaps the arrow between the right and down icons.
                case R.id.ll_my_job_fragment_yn:// ——我的工作
                    if (jobExpanded) {
                        jobArrow.setImageResource(R.drawable.item_to_right);
                        addJobLayout.setVisibility(View.GONE);
                        jobExpanded = false;
                    } else {
                        jobArrow.setImageResource(R.drawable.item_to_down);
                        addJobLayout.setVisibility(View.VISIBLE);
                        jobExpanded = true;
                    }
                    break;
                case R.id.tv_but_add_job_fragment_my_yn:// ——添加工作信息
                    Bundle bundles = new Bundle();
                    // Tells the apply screen which screen it was entered from.
                    bundles.putString("enterFragmentName", "MyFragment");
                    openActivity(ApplyCoachFragment.class, bundles);
                    break;
                case R.id.tv_but_setting_fragment_my_yn:// 设置工作时间
                    openActivity(SetWorkTimeFragment.class, null);
                    break;
                case R.id.tv_but_show_work_time_fragment_my_yn:// 查看工作时间

                    openActivity(ShowWorkingTimeFragment.class, null);

                    break;
                case R.id.tv_but_set_oneday_time_fragment_my_yn:// 设置某天的工作时间
                    openActivity(SetOneDayWordTimeFragment.class, null);
                    break;
                case R.id.ll_enter_order_fragment_my_yn:// 我的订单
                    openActivity(MyOrderFragment.class, null);
                    break;
                case R.id.ll_enter_user_wallet_fragment_my_yn:// 钱包
                    openActivity(UserWalletFragment.class, null);
                    break;
                case R.id.ll_enter_user_invoice_fragment_my_yn://发票
                    openActivity(InvoiceFragment.class, null);
                    break;
                case R.id.ll_enter_user_collect_fragment_my_yn:// 我的收藏
                    // Sets the shared order type on the application object before the collection
                    // screen opens.
                    app.toMakeOrderType = 4;
                    openActivity(MyCollectFragment.class, null);
                    break;
                case R.id.ll_enter_more_fragment_my_yn:// 更多
                    openActivity(MoreFragment.class, null);
                    break;

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Opens MainActivity on the back key, then still passes the event to the superclass, so
        // the default back handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openActivity(MainActivity.class, null);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {

        // Rebuilds the list and profile on every resume, so changes made on screens opened from
        // here show on return.
        initListAndSubmitPushId();


        // The inherited title bar is hidden on each resume, before the unread badge is refreshed.
        titleLayout.setVisibility(View.GONE);

        // 刷新未读消息数
        showUnreadMsgCount();


        // Called last, after the list, profile and badge have been refreshed.
        super.onResume();
    }
}

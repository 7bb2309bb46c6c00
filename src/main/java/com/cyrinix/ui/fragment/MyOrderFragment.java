/*
 * Shows a coach's current order state with one action button, and lists orders on two tabs,
 * not-complete and complete, with pull-to-refresh. setStatus maps a status code from 1 to 6 onto
 * saved preference flags, button and notice text, and at most one timer; showOperateDialog then
 * picks the confirmation dialog for the stored status when the button is clicked. Every status
 * change and every onStop first goes through cancelTimers, so the countdown, the repeating online
 * timer and the delayed refresh never outlive the state that started them. onResume queries the
 * coach status each time, and reloads the first page of orders only while the static needReload
 * flag is set.
 */
package com.cyrinix.ui.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.CoachTypeCatalog;
import com.zennotro.yzh.bean.order.OrderListInfo;
import com.zennotro.yzh.manager.NoticeDialog;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.apache.commons.lang3.StringUtils;

/**
 * Despite its name, this class is an activity built on BaseActivity; the layout comes from
 * createContentView and the list setup from initData.
 */
public class MyOrderFragment extends BaseActivity implements View.OnClickListener {

    private TextView titleRightText;
    UserInfoPreferences prefsManager;
    private View notCompleteLine;

    private RadioGroup tabGroup;
    private RadioButton notCompleteRadio;
    private RadioButton completeRadio;
    private LinearLayout noResultLayout;
    private View completeLine;

    LinearLayout statusLayout;
    private TextView statusText;
    TextView operateButton;
    private TextView noticeText;
    private TextView uploadLocationText;
    TextView onlineTimeText;

    PullToRefreshListView orderListView;

    /**
     * Backing list for the order list view; it is not touched here.
     */
    List<OrderListInfo> orderList = new ArrayList<>();

    private boolean firstLoad = true;

    /**
     * Page counter for the order list; loadOrders always resets it to the first page.
     */
    int pageIndex = 1;

    boolean hasMorePages = true;
    @SuppressWarnings("unused")
	private boolean hasMore = true;
    
    /**
     * Set to true before each reload from a tab switch or a resume, as a signal to the
     * list-loading code.
     */
    boolean footerReset = true;
    
    /**
     * Selected tab: 1 is not-complete orders and 2 is complete orders, set by the radio clicks in
     * onClick.
     */
    int tabType = 1;

    /**
     * Last status passed to setStatus; showOperateDialog reads it to choose the dialog.
     */
    int currentStatus = 1;

    /**
     * Status codes handled by setStatus and showOperateDialog; any other value leaves the UI
     * untouched apart from re-enabling the button.
     */
    private final int STATUS_GRAB = 1;
	private final int STATUS_WAIT_CALL = 2;
	private final int STATUS_CONFIRM = 3;
	private final int STATUS_START = 4;
	private final int STATUS_SERVING = 5;
	private final int STATUS_END = 6;

    private CoachTypeCatalog coachTypeCatalog;
    private QueryCoachStatusTask coachStatusTask;
    private WaitCountDownTimer waitCallCountDown;
    /**
     * Milliseconds left until the service; when positive, the wait-for-order state runs a
     * countdown that ticks once a minute instead of showing the fixed exit text.
     */
    long msUntilService = 0;

    Thread workerThread;
    /**
     * Marks which path started a location upload: 1 for the upload button, 2 for the upload made
     * before the start-taking-orders dialog.
     */
    int locationAction = 1;

    private UploadLocationTask uploadLocationTask;
    OrderListLoadTask orderListLoader;

    private Handler callHandler;
    private Runnable callRunnable;

    /**
     * The online-time timer in the serving and end states starts only when both dates are
     * non-null.
     */
    Date startTime;
    Date endTime;

    private Timer onlineTimer;
    private OrderStatusTimerTask onlineTimeTask;

    Handler orderHandler = new OrderTimerHandler(this);
    /**
     * Phone, coach id and order id that the confirm, start and end dialogs need; an empty value
     * makes the click do nothing.
     */
    String callPhone, coachId, orderId;

    /**
     * Applies a status code in a fixed order: cancel the old timers, make sure the preferences
     * exist, re-enable the button, then set the texts and timers for the new state.
     */
    void setStatus(int status) {
        currentStatus = status;
        // Runs first so that a countdown or repeating timer from the previous state cannot
        // overwrite the new texts.
        cancelTimers();
        // Creates the preferences lazily, so a status can be applied even when the one made in
        // createContentView is not there.
        if (prefsManager == null) {
            prefsManager = new UserInfoPreferences(getApplicationContext());
        }
        operateButton.setClickable(true);
        switch (status) {
            case STATUS_GRAB:
                // Each save is written only by the commitEdits call that follows; the stored wait
                // start is reset to "0", which the confirm state reads as no wait in progress.
                prefsManager.saveBoolean("havaNoticeCallUserOrderFragment", false);
                prefsManager.saveString("firstWaitCallSeconds", "0");
                prefsManager.commitEdits();
                statusText.setText("");
                operateButton.setText("点击开始接单");
                operateButton.setBackgroundResource(R.drawable.bg_current_order);
                noticeText.setText("点击后，能接到在线预约的订单");
                break;
            case STATUS_WAIT_CALL:
                prefsManager.saveBoolean("havaNoticeCallUserOrderFragment", false);
                prefsManager.saveString("firstWaitCallSeconds", "0");
                prefsManager.commitEdits();
                statusText.setText("现在，您处于等待接单中");
                operateButton.setBackgroundResource(R.drawable.bg_green_order);
                noticeText.setText("如果接到订单您会收到短信，点击退出接单后您将接不到在线预约的订单。");
                // With time left until the service, the countdown timer drives the button text once per
                // minute instead of the fixed exit text.
                if (msUntilService > 0) {
                    waitCallCountDown = new WaitCountDownTimer(this, msUntilService, 60 * 1000);
                    waitCallCountDown.start();
                } else {
                    operateButton.setText("点击退出接单");
                }
                break;
            case STATUS_CONFIRM:
                prefsManager.saveBoolean("havaNoticeCallUserOrderFragment", false);
                prefsManager.commitEdits();
                // The stored value must parse as a long, or parseLong throws; it is compared
                // against System.currentTimeMillis, so it is used as a millisecond timestamp.
                long firstWaitCall = Long.parseLong(prefsManager.getString("firstWaitCallSeconds", "0"));
                if (firstWaitCall > 0) {
                    long current = System.currentTimeMillis();
                    // A stored time that is not before now starts no refresh, and the confirm
                    // texts are shown as they are.
                    if (current > firstWaitCall) {
                        // Time left in a ten-minute window, for example 4 minutes after the stored
                        // time: 600000 − 240000 = 360000 ms, so the refresh runs in six minutes;
                        // at exactly ten minutes diff is 0 and it runs at once.
                        long diff = 10 * 60 * 1000 - (current - firstWaitCall);
                        // after ten minutes of waiting the order moves on to the start-service state
                        if (current - firstWaitCall > 10 * 60 * 1000) {
                            // Recursive call: it runs cancelTimers and rewrites the preferences
                            // and the UI for the start state, then returns so the confirm state's
                            // values are not applied.
                            setStatus(STATUS_START);
                            return;
                        } else {
                            // A new Handler built with no argument posts to the looper of the
                            // calling thread, here the UI thread; cancelTimers removes the
                            // runnable if the state changes first.
                            callHandler = new Handler();
                            callRunnable = new RefreshOrderRunnable(this);
                            callHandler.postDelayed(callRunnable, diff);
                        }
                    }
                }
                statusText.setText("");
                operateButton.setText("请致电用户确认订单");
                operateButton.setBackgroundResource(R.drawable.bg_yellow_order);
                noticeText.setText("请及时向用户确认订单，以提高我们的服务质量");
                break;
            case STATUS_START:
                // This is the only state that sets the notice flag to true; every other branch
                // clears it.
                prefsManager.saveBoolean("havaNoticeCallUserOrderFragment", true);
                prefsManager.saveString("firstWaitCallSeconds", "0");
                prefsManager.commitEdits();
                statusText.setText("");
                operateButton.setText("点击开始服务");
                operateButton.setBackgroundResource(R.drawable.bg_blue_order);
                noticeText.setText("当面对的用户确认开始服务时，请务必点击蓝色“开始服务”按键以避免未按流程点击“开始服务”造成的系统自动封号");
                break;
            case STATUS_SERVING:
                prefsManager.saveBoolean("havaNoticeCallUserOrderFragment", false);
                prefsManager.saveString("firstWaitCallSeconds", "0");
                prefsManager.commitEdits();
                statusText.setText("");
                operateButton.setBackgroundResource(R.drawable.bg_blue_order);
                noticeText.setText("");

                // Schedules OrderStatusTimerTask at once and then every 60 seconds; without both
                // dates the button shows a fixed serving text instead.
                if (endTime != null && startTime != null) {
                    onlineTimer = new Timer();
                    onlineTimeTask = new OrderStatusTimerTask(this);
                    onlineTimer.schedule(onlineTimeTask, 0, 60 * 1000);
                } else {
                    operateButton.setText("服务中");
                }
                break;
            case STATUS_END:
                prefsManager.saveBoolean("havaNoticeCallUserOrderFragment", false);
                prefsManager.saveString("firstWaitCallSeconds", "0");
                prefsManager.commitEdits();
                statusText.setText("");
                operateButton.setBackgroundResource(R.drawable.bg_blue_order);
                noticeText.setText("当结束服务时，请单击结束服务并确认向用户收取服务费用。");

                // Same timer setup as the serving state; without both dates the button shows the
                // fixed end-service text.
                if (endTime != null && startTime != null) {
                    onlineTimer = new Timer();
                    onlineTimeTask = new OrderStatusTimerTask(this);
                    onlineTimer.schedule(onlineTimeTask, 0, 60 * 1000);
                } else {
                    operateButton.setText("点击结束服务");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts a fresh load from page 1 with more pages assumed, and shows the progress helper if it
     * is not already visible.
     */
    final void loadOrders() {
        hasMorePages = true;
        pageIndex = 1;
        if (activityHelper != null && !activityHelper.isShowing()) {
            activityHelper.show();
        }
        orderListLoader = new OrderListLoadTask(this);
        orderListLoader.startTask();
    }

    UpdateOrderStatusTask updateStatusTask;
    StartOrderTask2 startOrderTask;
    FinishOrderTask2 finishOrderTask;
    OrderListAdapter orderListAdapter;
    
    /**
     * Opens the confirmation dialog for currentStatus; each branch dismisses a dialog that is
     * still showing before replacing currentDialog, so only one is open at a time.
     */
    private void showOperateDialog() {
        switch (currentStatus) {
            case STATUS_WAIT_CALL:
                if (currentDialog != null && currentDialog.isShowing()) {
                    currentDialog.dismiss();
                }
                currentDialog = new OrderStatusTwoCallback(this, activityContext, "请确认是否退出接单状态", "确定", "取消");
                currentDialog.show();
                break;
            case STATUS_GRAB:
                MyApplication application = (MyApplication) getApplicationContext();
                // A coordinate of -1.0 means no fix yet, which the upload button also treats as a
                // failure; with a fix, the location is sent before the dialog, without waiting for
                // the result.
                if (application.longitude != -1.0 && application.latitude != -1.0) {
                    locationAction = 2;
                    uploadLocationTask = new UploadLocationTask(this);
                    // Coordinates are passed as strings, longitude first and latitude second.
                    uploadLocationTask.execute(
                            new String[] {"" + application.longitude, "" + application.latitude});
                }
                if (currentDialog != null && currentDialog.isShowing()) {
                    currentDialog.dismiss();
                }
                currentDialog = new OrderStatusOneCallback(this, activityContext, "是否确认开始接单", "确定", "取消");
                currentDialog.show();
                break;
            case STATUS_CONFIRM:
                // Without a phone number the confirm-state click opens no dialog.
                if (!StringUtils.isEmpty(callPhone)) {
                    if (currentDialog != null && currentDialog.isShowing()) {
                        currentDialog.dismiss();
                    }
                    currentDialog = new CallCoachCallback(this, activityContext, callPhone, "呼叫", "取消");
                    currentDialog.show();
                }
                break;
            case STATUS_START:
                // Start and end of service both need a coach id and an order id; otherwise the
                // click is ignored.
                if (!StringUtils.isEmpty(coachId) && !StringUtils.isEmpty(orderId)) {
                    if (currentDialog != null && currentDialog.isShowing()) {
                        currentDialog.dismiss();
                    }
                    currentDialog = new ShowOrderDialogCallback(this, activityContext, "是否确认开始服务", "确定", "取消");
                    currentDialog.show();
                }
                break;
            case STATUS_END:
                if (!StringUtils.isEmpty(coachId) && !StringUtils.isEmpty(orderId)) {
                    if (currentDialog != null && currentDialog.isShowing()) {
                        currentDialog.dismiss();
                    }
                    currentDialog = new ShowOrderDialogCallbackB(this, activityContext, "是否确认结束服务", "确定", "取消");
                    currentDialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stops everything a status may have started; each reference is set to null, so a second call
     * does nothing.
     */
    private void cancelTimers() {
        if (waitCallCountDown != null) {
            waitCallCountDown.cancel();
            waitCallCountDown = null;
        }
        if (onlineTimer != null) {
            onlineTimer.cancel();
            onlineTimer = null;
        }
        if (onlineTimeTask != null) {
            onlineTimeTask.cancel();
            onlineTimeTask = null;
        }
        if (workerThread != null) {
            workerThread = null;
        }
        if (callHandler != null) {
            // Removing the pending runnable keeps a confirm-state refresh from firing after the
            // status has moved on.
            callHandler.removeCallbacks(callRunnable);
            callHandler = null;
            callRunnable = null;
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        // Inflates the layout with no parent and binds every view that the status and tab code
        // uses, so this must run before setStatus or onClick.
        View view = View.inflate(activityContext, R.layout.fragment_my_order, null);
        orderListView = (PullToRefreshListView) view
                .findViewById(R.id.pull_listview_fragment_my_order);
        tabGroup = (RadioGroup) view.findViewById(R.id.rg_hava_or_not_complete_order_fragment_my_order);
        notCompleteRadio = (RadioButton) view
                .findViewById(R.id.rb_not_complete_order_fragment_my_order);
        completeRadio = (RadioButton) view.findViewById(R.id.rb_hava_complete_order_fragment_my_order);
        // Tab switching is handled through these click listeners in onClick, not through a
        // listener on the RadioGroup.
        notCompleteRadio.setOnClickListener(this);
        completeRadio.setOnClickListener(this);

        noResultLayout = (LinearLayout) view.findViewById(R.id.ll_notice_no_result_fragment_my_order);
        titleRightText = (TextView) view.findViewById(R.id.tv_right_titlebar_fragment_my_order);
        statusLayout = (LinearLayout) view.findViewById(R.id.ll_order_status_fragment_my_order);
        statusText = (TextView) view.findViewById(R.id.tv1_status_fragment_my_order);
        operateButton = (TextView) view.findViewById(R.id.tv2_but_oprate_order_status_fragment_my_order);
        operateButton.setOnClickListener(this);
        noticeText = (TextView) view.findViewById(R.id.tv3_notice_oprate_order_status_fragment_my_order);
        uploadLocationText = (TextView) view.findViewById(R.id.tv4_but_upload_location_fragment_my_order);
        uploadLocationText.setOnClickListener(this);
        // The preferences are created here along with the views that setStatus writes to.
        prefsManager = new UserInfoPreferences(getApplicationContext());

        notCompleteLine = view.findViewById(R.id.view_height2dp_no_complate_order_fragment_my_order);
        completeLine = view.findViewById(R.id.view_height2dp_hava_complate_order_fragment_my_order);

        onlineTimeText = (TextView) view.findViewById(R.id.tv_show_onlinetime_fragment_my_order);
        return view;
    }

    @Override
    public void initData() {
        coachTypeCatalog = new CoachTypeCatalog();
        titleRightText.setOnClickListener(new OpenCurrentOrderClickListener(this));

        // Pulling down refreshes the list and pulling up does not load more; a footer view is
        // attached for the list's paging display.
        orderListView.setPullLoadEnabled(false);
        orderListView.setPullRefreshEnabled(true);
        orderListView.setOnRefreshListener(new OrderPullRefreshListener(this));
        orderListView.initFooterView(activityContext);
        orderListView.setOnScrollListener(new OrderScrollListener(this));
        orderListView.getRefreshableView()
                .setOnItemClickListener(new OrderItemClickListener(this));
    }

    public void queryCoachStatus() {
        coachStatusTask = new QueryCoachStatusTask(this);
        coachStatusTask.startTask();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv2_but_oprate_order_status_fragment_my_order:
                showOperateDialog();
                break;
            case R.id.tv4_but_upload_location_fragment_my_order:
                MyApplication application = (MyApplication) getApplicationContext();
                // With no location fix, the button shows a toast and returns before the progress
                // helper is shown.
                if (application.longitude == -1.0 || application.latitude == -1.0) {
                    ToastUtil.showToast(activityContext, "上传位置失败，请稍后重试");
                    return;
                }
                if (activityHelper != null && !activityHelper.isShowing()) {
                    activityHelper.show();
                }
                // Marks this upload as coming from the upload button, as opposed to the one made
                // before the start-taking-orders dialog.
                locationAction = 1;
                uploadLocationTask = new UploadLocationTask(this);
                uploadLocationTask.execute(
                        new String[] {"" + application.longitude, "" + application.latitude});
                break;
            case R.id.rb_not_complete_order_fragment_my_order:
                notCompleteRadio
                        .setTextColor(getResources().getColor(R.color.red_height2dp_order_fragment_order2));
                completeRadio.setTextColor(Color.parseColor("#505050"));
                notCompleteLine.setBackgroundColor(getResources().getColor(R.color.red_height2dp_order_fragment_order2));
                completeLine.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                // 先设置没有更多
                orderListView.setFoorterViewVisible(false);
                // Each tab click restyles both tabs, hides the footer, resets footerReset and
                // reloads from page 1 for the chosen tab.
                tabType = 1;
                footerReset = true;
                loadOrders();
                break;
            case R.id.rb_hava_complete_order_fragment_my_order:
                notCompleteRadio.setTextColor(Color.parseColor("#505050"));
                completeRadio.setTextColor(getResources().getColor(R.color.red_height2dp_order_fragment_order2));
                notCompleteLine.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                completeLine.setBackgroundColor(getResources().getColor(R.color.red_height2dp_order_fragment_order2));
                orderListView.setFoorterViewVisible(false);
                tabType = 2;
                footerReset = true;
                loadOrders();
                break;
            default:
                break;
        }
    }
    
    /**
     * Static, so it is shared by every instance; it is set when an instance is destroyed and
     * cleared by the next resume that reloads.
     */
    public static boolean needReload = true;

    @Override
    protected void onDestroy() {
    	// Ensures the next instance loads its orders on its first resume.
    	needReload = true;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the title bar on each resume before the status query and optional reload.
        setTitleBar(0, 0, "我的订单", View.INVISIBLE, null);
        // The status is queried on every resume, which restarts the timers that onStop
        // cancelled; the first page of orders runs only when a reload is pending.
        queryCoachStatus();
        if(needReload){
        	needReload = false;
            footerReset = true;
            loadOrders();
        }
    }

    @Override
    public void onStop() {
        // Timers stop whenever the screen is no longer visible; they are restarted on resume or by a
        // later status change.
        cancelTimers();
        super.onStop();
    }
    
    
    /**
     * The dialog currently opened by showOperateDialog, kept so that it can be dismissed before a
     * new one replaces it.
     */
    NoticeDialog currentDialog;
    
    
    
}

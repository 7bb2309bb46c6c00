/*
 * An activity screen that shows the coach's current order and lets the coach start, end or cancel
 * the service. createContentView binds the views and registers this activity as the click
 * listener. initData creates the coach-type catalog and the price calculator. Each onResume sets
 * the title and calls loadCurrentOrder, which starts a new CurrentOrderLoadTask built with this
 * activity. Fields are package-private, so the tasks, dialogs, handler and timer task that are
 * built with this activity in the same package can read and set them. showOrderContent and
 * showNoResult switch between the order layout and the no-result notice, and onDestroy cancels
 * every task and timer.
 */
package com.cyrinix.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.CoachTypeCatalog;
import com.zennotro.yzh.bean.order.OrderListInfo;
import com.zennotro.yzh.manager.EditDialog;
import com.zennotro.yzh.manager.NoticeDialog;
import com.zennotro.yzh.manager.PriceCalculator;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.gif.GifView;
import com.zennotro.yzh.util.DensityUtil;

import java.util.Date;
import java.util.Timer;

import org.apache.commons.lang3.StringUtils;

public class CoachCurrentOrdeFragmentFromOrderEnter extends BaseActivity
        implements View.OnClickListener {

    private LinearLayout currentOrderRoot;
    LinearLayout detailLayout, servicingLayout;
    OrderListInfo orderInfo;

    int orderStatus;

    /**
     * 订单数据加载任务
     */
    private CurrentOrderLoadTask loadOrderTask;

    TextView orderNumberView, timeView, modelView, addressView,
            clienteleNameView, moneyView, clientPhoneView;

    TextView descView, wayView, durationView, payWayView, makeOrderTimeView;
    TextView startButton, endButton, refuseButton;

    int servicePrice = -1;
    String pendingText = "";

    StartOrderTask startOrderTask;
    FinishOrderTask finishOrderTask;
    RefuseOrderTask refuseOrderTask;
    /**
     * 取消订单任务
     **/
    CancelOrderTask cancelOrderTask;

    CoachTypeCatalog coachTypeData;
    PriceCalculator priceCalculator;
    private Timer refreshTimer;
    private ElapsedTimerTask refreshTimerTask;
    Thread refreshThread;

    /** 服务开始时间 **/
    Date serviceStartDate;
    Date appointmentStart;
    String orderId;

    /**
     * Created when the activity is constructed and given this activity, so it exists before any
     * view or task does.
     */
    Handler handler = new CurrentOrderHandler(this);

    EditDialog refuseDialog;
    /**
     * Chooses the refuse-button dialog: 1 opens the plain cancel confirmation, and any other value
     * opens the reason-editing dialog.
     */
    int refuseMode = 1;

    NoticeDialog callDialog, serviceDialog, cancelDialog;

    /**
     * Starts as an empty string rather than null.
     */
    String coachId = "";
    /** 提示服务类型的文本标签 */
    TextView noticeTypeView;

    private LinearLayout noResultLayout;
    /** 实际开始服务时间 */
    TextView actualStartTimeView;
    /** 修改时间按钮 */
    TextView changeTimeButton;
    private GifView coachGifView;

    /** 已服务时长 **/
    TextView serviceTimeView;
    /** 已服务费用 **/
    TextView serviceMoneyView;

    @Override
    public View createContentView(LayoutInflater inflater) {
        // Inflates through activityContext with a null root rather than the passed inflater, and
        // returns the result as the content view.
        View view = View.inflate(activityContext,
                R.layout.fragment_coach_current_order, null);
        currentOrderRoot = (LinearLayout) view.findViewById(R.id.coach_current_order_root);
        detailLayout = (LinearLayout) view.findViewById(R.id.coach_current_order_root1);
        orderNumberView = (TextView) view.findViewById(R.id.coach_current_order_number);
        timeView = (TextView) view.findViewById(R.id.coach_current_order_time);
        modelView = (TextView) view.findViewById(R.id.coach_current_order_modle);
        addressView = (TextView) view.findViewById(R.id.coach_current_order_address);
        clienteleNameView = (TextView) view
                .findViewById(R.id.coach_current_order_clienteleName);
        moneyView = (TextView) view.findViewById(R.id.coach_current_order_money);
        clientPhoneView = (TextView) view
                .findViewById(R.id.coach_current_order_clientelePhone);
        // setFlags replaces the paint's whole flag set with the underline flag alone, so the phone
        // number is drawn underlined.
        clientPhoneView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        clientPhoneView.setOnClickListener(this);

        startButton = (TextView) view.findViewById(R.id.coach_current_order_start);
        startButton.setOnClickListener(this);
        endButton = (TextView) view.findViewById(R.id.coach_current_order_end);
        endButton.setOnClickListener(this);
        refuseButton = (TextView) view.findViewById(R.id.coach_current_order_refuse);
        refuseButton.setOnClickListener(this);

        descView = (TextView) view.findViewById(R.id.tv_desc_coach_or_client_name);
        wayView = (TextView) view.findViewById(R.id.coach_current_order_way);
        durationView = (TextView) view.findViewById(R.id.coach_current_order_duration);
        makeOrderTimeView = (TextView) view
                .findViewById(R.id.coach_current_order_make_order_time);
        payWayView = (TextView) view.findViewById(R.id.coach_current_order_payway);

        changeTimeButton = (TextView) view.findViewById(R.id.tv_but_change_time_fragment_coach_current_order);
        changeTimeButton.setOnClickListener(this);

        coachGifView = (GifView) view.findViewById(R.id.gifview_fragment_coach_current_order);
        coachGifView.setGifImageType(GifView.GifImageType.COVER);
        // The gif is sized to 50 by 70 dp, each converted by DensityUtil with the activity context
        // before it is passed in.
        coachGifView.setShowDimension(
                DensityUtil.dipToPx(50,activityContext),
                        DensityUtil.dipToPx(70,activityContext));
        coachGifView.setGifImage(R.drawable.boy);

        servicingLayout = (LinearLayout) view.findViewById(R.id.ll_servicing_fragment_coach_current_order);
        serviceTimeView = (TextView) view.findViewById(R.id.tv_show_haveservice_time_fragment_coach_current_order);
        serviceMoneyView = (TextView) view.findViewById(R.id.tv_show_haveservice_money_fragment_coach_current_order);
        noticeTypeView = (TextView) view.findViewById(R.id.tv_noticeordertype_fragment_coach_current_order);

        noResultLayout = (LinearLayout) view.findViewById(R.id.ll_notice_no_result_fragment_coach_current_order);
        actualStartTimeView = (TextView) view.findViewById(R.id.tv_start_hourandminute_actual_fragment_coach_current_order);

        return view;
    }

    @Override
    public void initData() {
        coachTypeData = new CoachTypeCatalog();
        // Built from the application context, so it does not keep this activity alive.
        priceCalculator = new PriceCalculator(getApplicationContext());

    }

    /**
     * 设置教练类型及其父类型，父类型缺省为"100"
     */
    private void setCoachTypeOfApp(int coachType) {
        // The catalog is keyed by the type as a string, so for example type 3 is stored as "3" and
        // looked up under "3".
        app.typeOfCoach = String.valueOf(coachType);
        String coachTypeString = null;
        // Both the catalog map and the entry for this type must exist before the parent field is
        // read; if either is missing, the fallback below applies.
        if (coachTypeData.allCoachTypes != null &&
                coachTypeData.allCoachTypes.get(String.valueOf(coachType)) != null) {
            // The parent value is cast to String, so a non-string value in the catalog entry
            // throws ClassCastException here.
            coachTypeString = (String) coachTypeData.allCoachTypes.get(
                    String.valueOf(coachType)
            ).get("coach_type_parent_type");
        }
        if (coachTypeString == null ) {
            coachTypeString = "100";
        }
        app.typeOfCoachOfParent = coachTypeString;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // 电话
            case R.id.coach_current_order_clientelePhone:
                // Trimmed first, so a number made only of spaces counts as empty and no call
                // dialog opens.
                String phoneNumber = clientPhoneView.getText().toString()
                        .trim();
                if (!StringUtils.isEmpty(phoneNumber)) {
                    callDialog = new CallPhoneDialog(this, activityContext,
                            phoneNumber, "呼叫", "取消", phoneNumber);
                    callDialog.show();
                }

                break;
            // 开始服务
            case R.id.coach_current_order_start:
                // The title is built from the order number as it is currently shown on screen, not
                // from orderInfo.
                serviceDialog = new OrderConfirmDialog(this, activityContext,
                        "订单号："
                                + orderNumberView.getText().toString().trim(),
                        "开始服务", "取消");
                serviceDialog.show();

                break;
            // 服务完成
            case R.id.coach_current_order_end:
                // serviceDialog is reused for both start and end, so it holds only the dialog that
                // was opened last.
                serviceDialog = new ReassignOrderDialog(this, activityContext,
                        "订单号："
                                + orderNumberView.getText().toString().trim(),
                        "结束服务", "取消");
                serviceDialog.show();

                break;
            // 拒单
            case R.id.coach_current_order_refuse:
                // With the default refuseMode of 1, the refuse button asks only for a yes or no
                // confirmation.
                if (refuseMode == 1) {
                    cancelDialog = new CancelOrderDialog(this, activityContext,
                            "您确定取消该服务？", "确定", "取消");
                    cancelDialog.show();

                } else {
                    refuseDialog = new CancelReasonDialog(this,
                            activityContext, "确定", "取消");
                    refuseDialog.show();

                }

                break;


            // 修改预约时间按钮
            case R.id.tv_but_change_time_fragment_coach_current_order:

                Bundle bundle = new Bundle();
                // A null orderInfo means no order has been set yet. In that case a toast is shown
                // and the method returns at once, skipping the switch's break.
                if (orderInfo == null) {
                    ToastUtil.showToast(activityContext,
                            "抱歉！预约时间无法修改");
                    return;
                }
                bundle.putSerializable("orderInfo", orderInfo);
                // User type 1 stores the coach type and its parent in app and marks the entry as
                // 1. User type 2 stores only the coach type. Any other type just shows the toast.
                if (orderInfo.getUserType() == 1) {
                    setCoachTypeOfApp(orderInfo.getCoachType());
                    bundle.putInt("fromWhereEnter", 1);
                    openActivity(ChangeTimeFragmentUserWithDwInfo.class, bundle);
                } else if (orderInfo.getUserType() == 2) {
                    // Here app is fetched again from getApplication if it is null, before its type
                    // field is written.
                    if (app == null) {
                        app = (MyApplication) getApplication();
                    }
                    app.typeOfCoach = "" + orderInfo.getCoachType();
                    openActivity(ChangeTimeFragmentCoach2.class, bundle);
                } else {
                    ToastUtil.showToast(activityContext,
                            "抱歉！预约时间无法修改");
                }


                break;
            default:
                break;
        }
    }

    /**
     * 加载当前订单
     */
    final void loadCurrentOrder() {

        // The progress indicator is shown only if it is not already visible, so repeated loads do
        // not call show twice.
        if (activityHelper != null && !activityHelper.isShowing()) {
            activityHelper.show();
        }

        // Each call builds a new task and overwrites the field, so onDestroy cancels only the most
        // recent load.
        loadOrderTask = new CurrentOrderLoadTask(this);
        loadOrderTask.startTask();

    }

    /**
     * 根据服务状态显示服务中栏并每分钟刷新
     */
    final void updateServicingBar() {
        // Any earlier timer and task are cancelled first, so repeated calls do not stack several
        // refresh timers.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTimerTask != null) {
            refreshTimerTask.cancel();
            refreshTimerTask = null;
        }
        if (refreshThread != null) {
            refreshThread = null;
        }
        // The in-service bar needs both a start time and a servicePrice of 0 or more; the default
        // of -1 keeps it hidden. The first refresh runs at once (delay 0), then every 60 * 1000
        // ms, which is one minute.
        if (this.serviceStartDate != null && this.servicePrice >= 0) {
            this.servicingLayout.setVisibility(View.VISIBLE);
            // java.util.Timer runs ElapsedTimerTask on its own background thread, not on the UI
            // thread.
            refreshTimer = new Timer();
            refreshTimerTask = new ElapsedTimerTask(this);
            refreshTimer.schedule(refreshTimerTask, 0, 60 * 1000);
        } else {
            this.servicingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示订单内容，隐藏无结果提示
     */
    final void showOrderContent() {
        // Shown only when content exists, the reverse of showNoResult; the two together keep
        // exactly one of the two layouts visible.
        noResultLayout.setVisibility(View.GONE);
        currentOrderRoot.setVisibility(View.VISIBLE);
    }

    /**
     * 当没有任何订单时通用显示
     */
    final void showNoResult() {
        currentOrderRoot.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Each pending background task is cancelled with interruption allowed and its reference
        // dropped.
        if (loadOrderTask != null) {
            loadOrderTask.cancel(true);
            loadOrderTask = null;
        }
        if (cancelOrderTask != null) {
            cancelOrderTask.cancel(true);
            cancelOrderTask = null;
        }
        if (startOrderTask != null) {
            startOrderTask.cancel(true);
            startOrderTask = null;
        }
        if (finishOrderTask != null) {
            finishOrderTask.cancel(true);
            finishOrderTask = null;
        }
        if (refuseOrderTask != null) {
            refuseOrderTask.cancel(true);
            refuseOrderTask = null;
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTimerTask != null) {
            refreshTimerTask.cancel();
            refreshTimerTask = null;
        }

        coachTypeData = null;

        // The gif's draw thread is stopped through the field before the field is cleared; the
        // order matters because the call needs the non-null reference.
        coachGifView.destoryDrawThread();
        coachGifView = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Runs on every resume, not just the first, so the order reloads each time the coach comes
        // back from the change-time screen.
        setTitleBar(0, 0, "当前订单", 4, null);
        loadCurrentOrder();
        super.onResume();
    }

}

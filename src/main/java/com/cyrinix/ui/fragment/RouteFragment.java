/*
 * A screen for adding a new route or editing an existing one by picking a departure time, a start
 * place and a destination. initData reads routeType from argBundle and, in edit mode (2), fills
 * the text views and the four coordinate strings from a RouteInfo; otherwise it shows the add
 * layout. Taps on the two address views start InputSearMapAddreNoticeActivity with request codes 0
 * and 1, and onActivityResult copies the returned address and coordinates into the matching view
 * and fields. The add/save button checks every field and both coordinate pairs before it starts a
 * SaveRouteTask, and onDestroy cancels the save and delete tasks.
 */
package com.cyrinix.ui.fragment;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ride.RouteInfo;
import com.zennotro.yzh.manager.NoticeDialog;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.WheelPopupWindow;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.activity.InputSearMapAddreNoticeActivity;

import org.apache.commons.lang3.StringUtils;

public class RouteFragment extends BaseActivity implements View.OnClickListener {

    private RelativeLayout                                      rootLayout6;                        // 根container
    TextView                           startTimeText;                // 出发时间
    private Button                                              addRouteButton, deleteRouteButton;  // 添加/删除路线按钮
    PopupWindow                        timePopup;                    // 时间选择器
    WheelPopupWindow                   popupHelper;
    TextView                           startPlaceText;               //起始地址
    TextView                           destinationText;              //目的地
    DeleteRouteTask                                             deleteRouteTask;
    NoticeDialog                                                deleteRouteDialog;
    private SaveRouteTask                                       saveRouteTask;

    /**
     * Coordinates are kept as the strings from the address result extras or from RouteInfo; the
     * save button needs all four to be non-empty.
     */
    String                             departureLongitude, departureLatitude, targetLongitude,
            targetLatitude;

    /**
     * Stays 1 when argBundle is null, because initData reads it only when a bundle is present.
     */
    int routeType = 1;              //路线类型（1=添加路线，2=编辑已有路线）

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 0 is the one the start-place tap passes; a null intent or an empty address
        // leaves the current text and coordinates as they were.
        if (requestCode == 0) {// 出发地址
            if (data != null) {
                String address = data.getStringExtra("address");
                if (StringUtils.isEmpty(address)) {
                    // This early return also skips the super call at the end of the method.
                    return;
                }
                else {
                    startPlaceText.setText(address);
                    // If the result has no longitude or latitude extra these become null, and the
                    // save checks then ask the user to enter the place again.
                    departureLongitude = data.getStringExtra("longitude");
                    departureLatitude = data.getStringExtra("latitude");
                }
            }
        }
        else if (requestCode == 1) {
            if (data != null) {
                String address = data.getStringExtra("address");
                if (StringUtils.isEmpty(address)) {
                    return;
                }
                else {
                    destinationText.setText(address);
                    targetLongitude = data.getStringExtra("longitude");
                    targetLatitude = data.getStringExtra("latitude");
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化时间选择控件
     */
    private void showTimePicker() {
        // Built only on the first tap on the time view; onClick reuses timePopup afterwards and
        // just shows it again, anchored to the bottom of rootLayout6.
        popupHelper = new TimePickerCallback(this, activityContext, 13, -1, LayoutParams.WRAP_CONTENT);
        timePopup = popupHelper.getPopupWindow();
        timePopup.showAtLocation(rootLayout6, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater) {
        // Every clickable view is bound to this activity, and onClick tells them apart by view id.
        View rootView = View.inflate(activityContext, R.layout.fragment_route, null);

        destinationText = (TextView) rootView.findViewById(R.id.tv_destination_fragment_route);
        destinationText.setOnClickListener(this);
        startPlaceText = (TextView) rootView.findViewById(R.id.tv_startplace_fragment_route);
        startPlaceText.setOnClickListener(this);
        startTimeText = (TextView) rootView.findViewById(R.id.tv_starttime_fragment_route);
        startTimeText.setOnClickListener(this);
        addRouteButton = (Button) rootView.findViewById(R.id.but_add_route_fragment_route);
        addRouteButton.setOnClickListener(this);
        deleteRouteButton = (Button) rootView.findViewById(R.id.but_delete_route_fragment_route);
        deleteRouteButton.setOnClickListener(this);
        rootLayout6 = (RelativeLayout) rootView.findViewById(R.id.rl_main_fragment_route);

        return rootView;
    }

    @Override
    public void initData() {
        // With no argBundle nothing here runs, so the title bar and the button texts stay as the
        // layout sets them.
        if (argBundle != null) {
            routeType = argBundle.getInt("saveRouteType");
            if (routeType != 1 && routeType != 2) {
                routeType = 1;
            }
            if (routeType == 2) {
                setTitleBar(0, 0, "路线详情", 4, null);
                deleteRouteButton.setVisibility(View.VISIBLE);
                addRouteButton.setText("保存路线");
                //出发地和目的地经纬度
                RouteInfo route = (RouteInfo) argBundle.getSerializable("routeInfo");
                departureLongitude = route.getDepartureLongitude();
                departureLatitude = route.getDepartureLatitude();
                targetLongitude = route.getTargetLongitude();
                targetLatitude = route.getTargetLatitude();

                //出发时间
                String dateString = route.getDepartureTime();
                // The stored time uses its first four characters as hours and minutes, so "0830"
                // becomes "08:30" and anything after the fourth character is dropped; a null or
                // shorter value leaves the time view unchanged.
                if (dateString != null && dateString.length() >= 4) {
                    dateString = dateString.substring(0, 2) + ":" + dateString.substring(2, 4);
                    startTimeText.setText(dateString);
                }

                //地址
                String address = route.getDeparturePlace();
                if (address != null) {
                    startPlaceText.setText(address);
                }

                //目的地
                address = route.getTargetPlace();
                if (address != null) {
                    destinationText.setText(address);
                }
            }
            else {
                // Add mode hides the delete button, so only edit mode can reach the delete branch
                // in onClick.
                setTitleBar(0, 0, "添加路线", 4, null);
                deleteRouteButton.setVisibility(View.GONE);
                addRouteButton.setText("添加路线");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_starttime_fragment_route:// 时间选择器
                // The first tap builds the picker; later taps show the same popup again, so the
                // wheel keeps its earlier state.
                if (timePopup == null) {
                    showTimePicker();
                }
                else {
                    timePopup.showAtLocation(rootLayout6, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.tv_startplace_fragment_route:
                // app is filled from the Application object when it is null, before cityCodeFromBd
                // is read.
                if (null == app) {
                    app = (MyApplication) this.getApplication();
                }
                Intent intent = new Intent(RouteFragment.this, InputSearMapAddreNoticeActivity.class);
                // When cityCodeFromBd is null the region extra falls back to the fixed value
                // "131".
                intent.putExtra("region", app.cityCodeFromBd == null ? "131" : app.cityCodeFromBd);
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_destination_fragment_route:
                if (null == app) {
                    app = (MyApplication) this.getApplication();
                }
                intent = new Intent(RouteFragment.this, InputSearMapAddreNoticeActivity.class);
                intent.putExtra("region", app.cityCodeFromBd == null ? "131" : app.cityCodeFromBd);
                startActivityForResult(intent, 1);
                break;
            case R.id.but_delete_route_fragment_route:
                // Deleting needs a non-empty coachId in argBundle; otherwise only a toast is shown
                // and no dialog opens.
                if (argBundle != null) {
                    String coachId = argBundle.getString("coachId");
                    if (StringUtils.isEmpty(coachId)) {
                        ToastUtil.showToast(activityContext, "抱歉，当前路线不能被删除");
                    }
                    else {
                        deleteRouteDialog = new RouteConfirmCallback(RouteFragment.this, activityContext, "您确定要删除当前路线？",
                                "确定", "取消");
                        deleteRouteDialog.show();
                    }
                }
                else {
                    ToastUtil.showToast(activityContext, "抱歉，当前路线不能被删除");
                }
                break;
            case R.id.but_add_route_fragment_route: //添加路线
                //判断输入的数据是否合法
                String dateString = startTimeText.getText().toString().trim();
                if (StringUtils.isEmpty(dateString) || "请点击选择".equals(dateString)) {
                    ToastUtil.showToast(activityContext, "请选择出发时间");
                    return;
                }

                String place = startPlaceText.getText().toString().trim();
                if (StringUtils.isEmpty(place) || "请输入出发地".equals(place)) {
                    ToastUtil.showToast(activityContext, "请输入出发地");
                    return;
                }

                place = destinationText.getText().toString().trim();
                if (StringUtils.isEmpty(place) || "请输入目的地".equals(place)) {
                    ToastUtil.showToast(activityContext, "请输入目的地");
                    return;
                }

                // The text checks alone are not enough: a place can show text while its
                // coordinates are empty, for example in edit mode when RouteInfo has none.
                if (StringUtils.isEmpty(departureLongitude) || StringUtils.isEmpty(departureLatitude)) {
                    ToastUtil.showToast(activityContext, "未获取出发地经纬度，请重新输入出发地");
                    return;
                }

                if (StringUtils.isEmpty(targetLongitude) || StringUtils.isEmpty(targetLatitude)) {
                    ToastUtil.showToast(activityContext, "未获取目的地经纬度，请重新输入目的地");
                    return;
                }

                // The progress view is shown only if it is not already visible, so a second tap
                // does not show it twice.
                if (activityHelper != null && !activityHelper.isShowing()) {
                    activityHelper.show();
                }
                //提交数据
                saveRouteTask = new SaveRouteTask(this);
                saveRouteTask.startTask();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Both tasks are cancelled with interruption and dropped before the base class tears down
        // the activity.
        if (deleteRouteTask != null) {
            deleteRouteTask.cancel(true);
            deleteRouteTask = null;
        }
        if (saveRouteTask != null) {
            saveRouteTask.cancel(true);
            saveRouteTask = null;
        }
        super.onDestroy();
    }

}

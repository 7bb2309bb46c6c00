/*
 * A menu screen that opens three settings screens (booking days, order degree, preferred user
 * level) and loads the current order settings with a FreeRideSettingTask. needLoad controls the
 * loading: initData sets it, onResume clears it and starts the load, and a tap on the user-level
 * entry sets it again, so coming back from that screen loads the settings once more. onDestroy
 * cancels any running load.
 */
package com.cyrinix.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.ui.activity.BaseActivity;

public class RouteOrderSettingFragment extends BaseActivity implements View.OnClickListener {

	private FreeRideSettingTask										loadTask;
	private LinearLayout											setUserLevelLayout;						// 设置意向用户级别
	private LinearLayout											setDaysLayout;							// 设置预约时间跨度
	private LinearLayout											setDegreeLayout;						// 设置接单程度

	private double													degreeValue		= 0.0;
	TextView														hopeUserLevelText;						// 意向用户级别
	private boolean													needLoad		= true;

	@Override
	public View createContentView(LayoutInflater inflater) {

		View rootView = View.inflate(activityContext, R.layout.fragment_route_order_setting, null);
		setDegreeLayout = (LinearLayout) rootView.findViewById(R.id.ll_set_freeride_degree_fragment_route_order_setting);
		setDegreeLayout.setOnClickListener(this);
		setUserLevelLayout = (LinearLayout) rootView.findViewById(R.id.ll_set_hopeuserlevel_fragment_route_order_setting);
		setUserLevelLayout.setOnClickListener(this);
		setDaysLayout = (LinearLayout) rootView.findViewById(R.id.ll_set_routedays_fragment_route_order_setting);
		setDaysLayout.setOnClickListener(this);

		hopeUserLevelText = (TextView) rootView.findViewById(R.id.tv_hopeuserlevel_fragment_route_order_setting);
		return rootView;
	}

	/**
	 * 查询接单设置
	 */
	private void loadOrderSettings() {
		// The progress view is shown only if it is not already visible.
		if (activityHelper!= null && !activityHelper.isShowing()) {
			activityHelper.show();
		}
		loadTask = new FreeRideSettingTask(this);
		loadTask.startTask(new Object[] {});
	}

	@Override
	public void initData() {
		needLoad = true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_set_routedays_fragment_route_order_setting:
				openActivity(SetFreeRideDaysFragment.class, argBundle);
				break;
			case R.id.ll_set_freeride_degree_fragment_route_order_setting:
				openActivity(SetFreeRideDegreeFragment.class, argBundle);
				break;
			case R.id.ll_set_hopeuserlevel_fragment_route_order_setting:
				// opType 2 is written into argBundle itself, and that same bundle is also passed
				// to the other two screens, so they receive opType too after this entry has been
				// tapped.
				needLoad = true;
				argBundle.putInt("opType", 2);
				openActivity(SetHopeUserLevelFragment.class, argBundle);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		setTitleBar(0, 0, "接单设置", 4, null);
		// needLoad is cleared before loading, so each time it is set only one load runs, even
		// across repeated resumes.
		if (needLoad) {
			needLoad = false;
			loadOrderSettings();
		}
		super.onResume();
	}

}

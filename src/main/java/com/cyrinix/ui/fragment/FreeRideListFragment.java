package com.cyrinix.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.ride.RouteInfo;
import com.zennotro.yzh.net.RegionCoachDao;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshListView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The driving coach's free-ride routes, each with its open switch; routes are added and edited on
 * the route screen, the order settings open from the title bar.
 */
public class FreeRideListFragment extends BaseActivity implements View.OnClickListener {

	PullToRefreshListView listView;
	TextView noticeText;
	/** No-result view, inflated by the load task. */
	LinearLayout bottomLayout;
	List<RouteInfo> routeList;
	FreeRideAdapter routeAdapter;
	FreeRideLoadTask loadTask;
	RouteStateUpdateTask routeTask;
	/**
	 * Pages start at 1.
	 */
	int pageNo = 1;
	/** True while the next result replaces the list, false while it appends a page. */
	boolean replaceOnLoad = true;
	/** True while more pages remain. */
	boolean hasMorePages = true;

	@Override
	public View createContentView(LayoutInflater inflater) {
		View view = View.inflate(activityContext, R.layout.fragment_freeride_list, null);
		noticeText = (TextView) view.findViewById(R.id.tv_notice_fragment_freeride_list);
		listView = (PullToRefreshListView) view.findViewById(R.id.lv_fragment_freeride_list);
		view.findViewById(R.id.but_add_route_fragment_freeride_list).setOnClickListener(this);
		return view;
	}

	@Override
	public void initData() {
		// Pull-up loading stays off; further pages come from the scroll listener and the footer.
		listView.setPullLoadEnabled(false);
		listView.setPullRefreshEnabled(true);
		listView.setOnRefreshListener(new FreeRideRefreshListener(this));
		listView.initFooterView(activityContext);
		// No load starts here; onResume starts one each time the screen shows.
		listView.setOnScrollListener(new FreeRideScrollListener(this));
	}

	/**
	 * Adds a route (saveRouteType 1) for the driving coach of type "1001".
	 */
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// saveRouteType 1 opens the route screen to add a new route.
		bundle.putInt("saveRouteType", 1);
		// The route belongs to the stored coach of type "1001"; without one, no coachId is passed.
		String coachId = new RegionCoachDao(getApplicationContext()).getCoachId("1001");
		if (!StringUtils.isEmpty(coachId)) {
			bundle.putString("coachId", coachId);
		}
		openActivity(RouteFragment.class, bundle);
	}

	@Override
	protected void onDestroy() {
		// Both tasks are cancelled before super.onDestroy so neither answers into a destroyed
		// screen.
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
		if (routeTask != null) {
			routeTask.cancel(true);
			routeTask = null;
		}
		super.onDestroy();
	}

	/** Reloads on each return, so routes saved on the route screen show. */
	@Override
	public void onResume() {
		// 0 is the value of View.VISIBLE; the right title item shows "接单设置".
		setTitleBar(0, 0, "顺风练车", 0, "接单设置");
		// The listener is set again on every resume, replacing the previous one.
		rightTitleView.setOnClickListener(new RouteOrderClickListener(this));
		listView.doPullRefreshing(true, 0);
		super.onResume();
	}
}

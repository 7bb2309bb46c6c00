package com.zennotro.yzh.ui.coach;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.CoachTypeCatalog;
import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshSwipeMenuListView;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenu;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuCreator;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuItem;

import java.util.List;

/**
 * Coach page of "my collections": the collected coaches, a swipe on a row cancels its collection.
 */
public class CoachCollectView extends BaseView implements SwipeMenuCreator {

	PullToRefreshSwipeMenuListView listView;
	List<CoachInfo> coaches;
	CoachListAdapter menuTask;
	LoadCoachListTask loadTask;
	CancelCollectTask countTask;
	CoachTypeCatalog typeInfo;
	/** Row whose collection is being cancelled. */
	int pendingCount;
	int page = 1;
	boolean refreshing = true;
	boolean hasMore = true;

	public CoachCollectView(Activity activity) {
		super(activity);
	}

	@Override
	public View createView() {
		View view = View.inflate(activity, R.layout.view_coach_collect, null);
		listView = (PullToRefreshSwipeMenuListView) view.findViewById(R.id.lv_view_coach_collect);
		return view;
	}

	/**
	 * Loads the first page of collected coaches.
	 */
	public void initList() {
		typeInfo = new CoachTypeCatalog();
		listView.setPullLoadEnabled(false);
		listView.getRefreshableView().setMenuCreator(this, 0);
		listView.getRefreshableView().setOnMenuItemClickListener(new MenuItemClickListener(this));
		loadTask = new LoadCoachListTask(this);
		loadTask.executeIfOnline();
	}

	public void cancelTasks() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		if (countTask != null) {
			countTask.cancel(true);
		}
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem item = new SwipeMenuItem(activity.getApplicationContext());
		item.setWidth((int) (90 * activity.getResources().getDisplayMetrics().density));
		item.setBackground(new ColorDrawable(Color.RED));
		item.setTitle("删除");
		item.setTitleColor(Color.WHITE);
		item.setTitleSize(18);
		menu.addMenuItem(item);
	}
}

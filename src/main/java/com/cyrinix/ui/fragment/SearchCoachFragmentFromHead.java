/*
 * A coach list screen like SearchCoachFragment but entered from a header, with its own layout,
 * listener classes and a SearchCoachTask. initData sets the title bar from argBundle: with the
 * flag fromRoomListFragmentFromHeadEnter it shows a right-hand "跳过" action handled by
 * SelectTimeOnClickListener, and otherwise a plain title. It then binds the refresh, scroll,
 * swipe-menu and item listeners and starts an initial refresh. The sort buttons set sortType and
 * refresh again, and onDestroy cancels the search and releases the list and catalog.
 */
package com.cyrinix.ui.fragment;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.CoachTypeCatalog;
import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshSwipeMenuListView;

import java.util.List;

public class SearchCoachFragmentFromHead extends BaseActivity implements View.OnClickListener {
	//教练列表
	PullToRefreshSwipeMenuListView coachListView;
	CoachTypeCatalog               coachTypeCatalog;
	List<CoachInfo>                coachList;
	List<String>                   tagList;
	boolean                        needRefresh       = true;
	/**
	 * Both start at -1, and this class never assigns them again.
	 */
	double                         filterLongitude   = -1, filterLatitude = -1;

	int                            pageIndex         = 1, sortType = 1;
	SearchCoachTask                loadTask;

	private TextView               sortButton1, sortButton2, sortButton3;
	boolean                        hasMoreData       = true;
	private LinearLayout           sortTypeLayout;

	CoachListAdapter4      coachAdapter;

	/**
	 * 从dip的单位 转成为 px(像素)
	 * @param dipValue dip值
	 * @return int 像素值
	 */
	int dipToPx(int dipValue) {
		// Uses the display density and truncates: 20 dip at density 2.0 gives 40 px, while 7 dip
		// at 0.75 gives 5.25, which becomes 5.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
	}

	@Override
	public View createContentView(LayoutInflater layoutInflater) {
		View rootView = View.inflate(activityContext, R.layout.fragment_search_coach_from_head, null);

		coachListView = (PullToRefreshSwipeMenuListView) rootView.findViewById(R.id.lv_coach_list_fragment_search_coach_from_head);
		sortTypeLayout = (LinearLayout) rootView.findViewById(R.id.ll_buts_select_sort_type_fragment_search_coach_from_head);
		sortButton1 = (TextView) rootView.findViewById(R.id.tv_but1_change_sorttype_fragment_search_coach_from_head);
		sortButton2 = (TextView) rootView.findViewById(R.id.tv_but2_change_sorttype_fragment_search_coach_from_head);
		sortButton3 = (TextView) rootView.findViewById(R.id.tv_but3_change_sorttype_fragment_search_coach_from_head);

		return rootView;
	}

	@Override
	public void initData() {
		// With no argBundle no title bar is set up, but the list setup below still runs.
		if (argBundle != null) {
			// The flag defaults to false, so a bundle without it gets the plain title bar.
			boolean fromRoomListFragmentFromHeadEnter = argBundle.getBoolean("fromRoomListFragmentFromHeadEnter", false);
			if (fromRoomListFragmentFromHeadEnter) {
				setTitleBar(0, 0, "选择陪练", 0, "跳过");
				rightTitleView.setOnClickListener(new SelectTimeOnClickListener(this));
			}
			else {
				setTitleBar(0, 0, "选择陪练", 4, null);
			}
		}
		// The coach type catalog is rebuilt on each initData, so nothing from an earlier session
		// carries over.
		coachTypeCatalog = new CoachTypeCatalog();
		hasMoreData = true;
		sortButton1.setTextColor(getResources().getColor(R.color.my_orange_text));
		sortButton1.setOnClickListener(this);
		sortButton2.setOnClickListener(this);
		sortButton3.setOnClickListener(this);

		// setPullLoadEnabled is not called here, so pull-up loading keeps the list view's default.
		coachListView.setPullRefreshEnabled(true);
		coachListView.setOnRefreshListener(new CoachRefreshListener(this));

		//底部正在加载中
		coachListView.initFooterView(activityContext);

		coachListView.setOnScrollListener(new CoachScrollListener(this));

		final CoachSwipeMenuCreator creator = new CoachSwipeMenuCreator(this);

		//设置列表侧滑按钮
		coachListView.getRefreshableView().setMenuCreator(creator, 0);
		coachListView.getRefreshableView().setOnMenuItemClickListener(new CoachMenuItemClickListener2(this));
		coachListView.getRefreshableView().setOnItemClickListener(new CoachItemClickListener3(this));

		// The first refresh runs as soon as the listeners are bound; unlike onClick, needRefresh
		// is not set here.
		coachListView.doPullRefreshing(true, 0);
	}

	/**
	 * 查询教练
	 */
	@Override
	public void onClick(View view) {
		// Only the three sort buttons are bound here, and each case colours the chosen button
		// orange and sets sortType from 1 to 3.
		switch (view.getId()) {
			case R.id.tv_but1_change_sorttype_fragment_search_coach_from_head:
				sortButton1.setTextColor(getResources().getColor(R.color.my_orange_text));
				sortButton2.setTextColor(getResources().getColor(R.color.my_black_light_text));
				sortButton3.setTextColor(getResources().getColor(R.color.my_black_light_text));
				sortType = 1;
				break;
			case R.id.tv_but2_change_sorttype_fragment_search_coach_from_head:
				sortButton1.setTextColor(getResources().getColor(R.color.my_black_light_text));
				sortButton2.setTextColor(getResources().getColor(R.color.my_orange_text));
				sortButton3.setTextColor(getResources().getColor(R.color.my_black_light_text));
				sortType = 2;
				break;
			case R.id.tv_but3_change_sorttype_fragment_search_coach_from_head:
				sortButton1.setTextColor(getResources().getColor(R.color.my_black_light_text));
				sortButton2.setTextColor(getResources().getColor(R.color.my_black_light_text));
				sortButton3.setTextColor(getResources().getColor(R.color.my_orange_text));
				sortType = 3;
				break;
		}
		// Any tap, even on the button already chosen, marks a refresh and reruns the pull refresh
		// with the current sortType.
		needRefresh = true;
		coachListView.doPullRefreshing(true, 0);
	}

	@Override
	protected void onDestroy() {
		// Cancels the running search, then clears and drops the list and type catalog so nothing is
		// used after destroy.
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
		if (coachList != null) {
			coachList.clear();
			coachList = null;
		}
		coachTypeCatalog = null;
		super.onDestroy();
	}

}

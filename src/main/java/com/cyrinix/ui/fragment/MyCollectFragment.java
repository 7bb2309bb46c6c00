/*
 * Shows the user's collected coaches in two modes, switched by radio buttons: a category list
 * built from 23 fixed names with parallel ids, and a pull-to-refresh list of all collected coaches
 * that has swipe-to-delete menu items. initData fills the categories and wires adapters, listeners
 * and the swipe menu to helper objects built with this activity. A tap on the "whole" button
 * starts a new CoachListRefreshTask. Shared state such as coachList, totalCount, deletePosition
 * and the task fields is package-visible, so those helpers can reach it. onDestroy cancels any
 * refresh, load-more or delete task that is still held.
 */
package com.cyrinix.ui.fragment;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.CoachTypeCatalog;
import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.myview.MyListView;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshSwipeMenuListView;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuListView;
import com.zennotro.yzh.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description: 我的收藏
 */
public class MyCollectFragment extends BaseActivity implements View.OnClickListener {
	private LinearLayout sortLayout, wholeLayout;
	private RadioGroup orderRadioGroup;
	private RadioButton sortOrderButton, wholeOrderButton;

	// 下拉刷新的listview
    PullToRefreshSwipeMenuListView wholeOrderListView;
    SwipeMenuListView swipeListView;
    private MyListView sortOrderListView;
    View emptyView;

	int deletePosition; // 待删除收藏的行号
	CoachListRefreshTask refreshTask; // 刷新任务
	CoachListLoadMoreTask loadMoreTask; // 加载更多任务
	DeleteCollectTask deleteTask;
	/** 类型目录 */
    CoachTypeCatalog coachTypeCatalog;
	int nextPageIndex = 2;

	// 适配器部分
	private SortOrderAdapter sortAdapter;
    CoachListAdapter2 coachAdapter;
	List<String> typeNames;
	int totalCount;

	// 数据部分
    List<CoachInfo> coachList;
    private String searchKeyword = "";
    
	/**
	 * dp 转像素
	 * 
	 * @param dp
	 * @return
	 */
	int dpToPx(int dp) {
		// The cast truncates. For example, 60 dp at density 1.5 gives exactly 90 px, but 60 dp at
		// density 1.33 gives 79.8, which becomes 79.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, getResources().getDisplayMetrics());
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		// Reuses the fragment_order layout, so the ids below come from that layout.
		View view = View.inflate(activityContext, R.layout.fragment_order, null);
		orderRadioGroup = (RadioGroup) view.findViewById(R.id.order_RadioGroup);
		sortLayout = (LinearLayout) view.findViewById(R.id.order_linearLayout1);
		wholeLayout = (LinearLayout) view
				.findViewById(R.id.order_linearLayout2);
		// 按分类分类部分
		sortOrderButton = (RadioButton) view
				.findViewById(R.id.sort_order);
		sortOrderButton.setOnClickListener(this);

		// 全部部分
		wholeOrderButton = (RadioButton) view
				.findViewById(R.id.whole_order);
		wholeOrderButton.setOnClickListener(this);
		wholeOrderListView = (PullToRefreshSwipeMenuListView) view
				.findViewById(R.id.swipeMenuListView2);
		// The inner SwipeMenuListView is kept separately because item clicks and the swipe menu
		// are attached to it rather than to the refresh wrapper.
		swipeListView = wholeOrderListView.getRefreshableView();

		sortOrderListView = (MyListView) view
				.findViewById(R.id.sort_order_listView2);
		emptyView = view.findViewById(R.id.view_no_order);
		return view;
	}
	
	@Override
	public void initData() {
		coachTypeCatalog = new CoachTypeCatalog();
		// The container holding the whole-list view starts visible and the sort container starts
		// gone.
		sortLayout.setVisibility(View.GONE);
		wholeLayout.setVisibility(View.VISIBLE);

		 //初始化分类
        typeNames = new ArrayList<String>();
        // typeNames and typeIds are parallel lists: index i of one matches index i of the other.
        // For example, index 12 pairs "汽车陪练" with "1001". Keep them in step when adding or
        // removing a category. Only the ids go to the click listener; the names stay in a field.
        ArrayList<String> typeIds = new ArrayList<String>();
        typeNames.add("练外语");
        typeIds.add("100");
        typeNames.add("练方言");
        typeIds.add("200");
        typeNames.add("练运动");
        typeIds.add("300");
        typeNames.add("练乐器");
        typeIds.add("400");
        typeNames.add("练唱歌");
        typeIds.add("500");
        typeNames.add("练舞蹈");
        typeIds.add("600");
        typeNames.add("练棋牌");
        typeIds.add("700");
        typeNames.add("练绘画");
        typeIds.add("800");
        typeNames.add("练学习");
        typeIds.add("900");
        typeNames.add("练美食");
        typeIds.add("1100");
        typeNames.add("练购物");
        typeIds.add("1200");
        typeNames.add("练帮手");
        typeIds.add("1300");
        typeNames.add("汽车陪练");
        typeIds.add("1001");
        typeNames.add("礼仪陪练");
        typeIds.add("1002");
        typeNames.add("化妆陪练");
        typeIds.add("1003");
        typeNames.add("游戏陪练");
        typeIds.add("1004");
        typeNames.add("K歌陪练");
        typeIds.add("1005");
        typeNames.add("电影陪练");
        typeIds.add("1006");
        typeNames.add("曲艺陪练");
        typeIds.add("1007");
        typeNames.add("景点陪练");
        typeIds.add("1008");
        typeNames.add("茶艺陪练");
        typeIds.add("1009");
        typeNames.add("吃货陪练");
        typeIds.add("1010");
        typeNames.add("陪吃喝玩乐");
        typeIds.add("1011");

        sortAdapter = new SortOrderAdapter(this);
        sortOrderListView.setAdapter(sortAdapter);
        sortOrderListView.setOnItemClickListener(new CollectItemClickListener(this, typeIds));
        
        // 初始化下拉刷新
        wholeOrderListView.setPullRefreshEnabled(true);
        // Pull-up loading is turned off; a footer view and a scroll listener are attached in its
        // place.
        wholeOrderListView.setPullLoadEnabled(false);
        wholeOrderListView.setOnRefreshListener(new CollectRefreshListener(this));
        wholeOrderListView.initFooterView(activityContext);
        wholeOrderListView.setOnScrollListener(new CollectScrollListener(this));
        
        swipeListView.setOnItemClickListener(new CollectItemClickListener2(this));
        
        // 侧滑菜单
        CollectSwipeMenuCreator swipeCreator = new CollectSwipeMenuCreator(this);
        swipeListView.setMenuCreator(swipeCreator, 0);
        // 侧滑菜单项的点击
        swipeListView.setOnMenuItemClickListener(new CollectSwipeMenuItemListener(this));

		// Setting the checked state alone does not fire onClick; the layout opens on the sort list.
		sortOrderButton.setChecked(true);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sort_order:
			// The sort list is refreshed and shown, while the whole list becomes INVISIBLE rather
			// than GONE, so it keeps its layout space.
			sortAdapter.notifyDataSetChanged();
			sortOrderListView.setVisibility(View.VISIBLE);
			wholeOrderListView.setVisibility(View.INVISIBLE);
			break;
		case R.id.whole_order:
			// 下拉刷新
            wholeOrderListView.setLastUpdatedLabel(DateUtil.getCurrentTime());
            wholeOrderListView.doPullRefreshing(true, 0);
            refreshTask = new CoachListRefreshTask(this);
            refreshTask.startTask();

			sortOrderListView.setVisibility(View.INVISIBLE);
			wholeOrderListView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// cancel(true) allows running tasks to be interrupted. The references are cleared so no
		// task keeps the activity reachable.
		if (loadMoreTask != null) {
			loadMoreTask.cancel(true);
			loadMoreTask = null;
		}
		if (refreshTask != null) {
			refreshTask.cancel(true);
			refreshTask = null;
		}

		if (deleteTask != null) {
			deleteTask.cancel(true);
			deleteTask = null;
		}

		coachTypeCatalog = null;
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		// The title bar is set on every resume, before the superclass call.
		setTitleBar(0, 0, "我的收藏", 4, null);
		super.onResume();
	}
}

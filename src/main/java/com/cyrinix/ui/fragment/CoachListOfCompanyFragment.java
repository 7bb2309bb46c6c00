/*
 * An activity that lists coaches in a pull-to-refresh swipe-menu list, with three sort buttons
 * above it. initData highlights sort button 1 to match the default sortType and hides all three
 * buttons for order type 4. It also wires the refresh, scroll, menu and item listeners, each built
 * with this activity, and starts a refresh at once. A sort click recolours the buttons, sets
 * sortType to 1, 2 or 3, sets needRefresh and starts the refresh again. onResume sets the title
 * for order types 3 and 4, and onDestroy cancels the load task and empties the list.
 */
package com.cyrinix.ui.fragment;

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

/**
 * 教练列表界面
 */
public class CoachListOfCompanyFragment extends BaseActivity
							implements View.OnClickListener {

	List<String> coachIds;

	/** 教练数据列表 **/
	List<CoachInfo> coachList;
	
	/** 列表控件 **/
	PullToRefreshSwipeMenuListView listView;
	/** 列表适配器 **/
	CoachListAdapter coachListAdapter;
	
	/** 是否需要刷新数据 **/
	boolean needRefresh = true;
	
	double latitude = -1;
	double longitude = -1;
	
	/** 当前列表页数 **/
	int pageIndex = 1;
	/** 排序类型,1~3分别对应三个排序按钮 **/
	int sortType = 1;
	/** 查询教练列表任务 **/
	CoachListLoadTask coachListTask;

	CoachTypeCatalog coachData;

	/**
	 * True while more pages remain; initData and each pull-down refresh set it back to true.
	 */
	boolean hasMoreData = true;
	
	/** 排序按钮栏 **/
	private LinearLayout sortLayout;
	private TextView sortButton1;
	private TextView sortButton2;
	private TextView sortButton3;

	/**
	 * dp to px
	 * @param dp
	 * @return
	 */
	int dpToPx(int dp){
		// applyDimension multiplies by the display density, and the int cast truncates the result.
		// For example, 3 dp at density 1.5 gives 4.5, which becomes 4 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp, getResources().getDisplayMetrics());
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		//初始化控件
		View view = View.inflate(activityContext, R.layout.fragment_coach_list_of_company, null);
		listView = (PullToRefreshSwipeMenuListView)view.findViewById(
						R.id.lv_coach_list_fragment_coach_list_of_company);
		
		sortLayout = (LinearLayout)view.findViewById(
				R.id.ll_buts_select_sort_type_fragment_coach_list_of_company);
		sortButton1 = (TextView) view.findViewById(
				R.id.tv_but1_change_sorttype_fragment_coach_list_of_company);
		sortButton2 = (TextView) view.findViewById(
				R.id.tv_but2_change_sorttype_fragment_coach_list_of_company);
		sortButton3 = (TextView) view.findViewById(
				R.id.tv_but3_change_sorttype_fragment_coach_list_of_company);
		
		return view;
	}
	
	@Override
	public void initData() {
		coachData = new CoachTypeCatalog();
		
		hasMoreData = true;
		// Only button 1 is coloured here, which matches the default sortType of 1.
		sortButton1.setTextColor(getResources().getColor(
				R.color.my_orange_text));
		
		// For order type 4, all three sort buttons are hidden, but the click listeners are still
		// attached below.
		if (app.toMakeOrderType == 4) {
			
			sortButton1.setVisibility(View.GONE);
			sortButton2.setVisibility(View.GONE);
			sortButton3.setVisibility(View.GONE);
			
		}
		
		sortButton1.setOnClickListener(this);
		sortButton2.setOnClickListener(this);
		sortButton3.setOnClickListener(this);
		
		// Pulling up to load more is turned off; only pulling down to refresh is enabled.
		listView.setPullLoadEnabled(false);
		listView.setPullRefreshEnabled(true);
		listView.setOnRefreshListener(new CoachListRefreshListener(this));
		
		listView.initFooterView(activityContext);
		listView.setOnScrollListener(new CoachListScrollListener(this));
		
		CoachListMenuCreator creator = new CoachListMenuCreator(this);
		listView.getRefreshableView().setMenuCreator(creator, 0);
		listView.getRefreshableView().setOnMenuItemClickListener(new CoachListMenuItemListener(this));
		listView.getRefreshableView().setOnItemClickListener(new CoachListItemClickListener(this));
		// Starts a pull-down refresh straight away, so the list loads when the screen opens.
		listView.doPullRefreshing(true, 0);
	}

	
	@Override
	public void onClick(View v) {
		// Any click that reaches here, including one on the button already selected, ends with
		// needRefresh set and a new refresh.
		switch (v.getId()) {

		case R.id.tv_but1_change_sorttype_fragment_coach_list_of_company:
			sortButton1.setTextColor(getResources().getColor(
					R.color.my_orange_text));
			sortButton2.setTextColor(getResources().getColor(
					R.color.my_black_light_text));
			sortButton3.setTextColor(getResources().getColor(
					R.color.my_black_light_text));
			sortType = 1;

			break;

		case R.id.tv_but2_change_sorttype_fragment_coach_list_of_company:
			sortButton1.setTextColor(getResources().getColor(
					R.color.my_black_light_text));
			sortButton2.setTextColor(getResources().getColor(
					R.color.my_orange_text));
			sortButton3.setTextColor(getResources().getColor(
					R.color.my_black_light_text));
			sortType = 2;
			break;

		case R.id.tv_but3_change_sorttype_fragment_coach_list_of_company:
			sortButton1.setTextColor(getResources().getColor(
					R.color.my_black_light_text));
			sortButton2.setTextColor(getResources().getColor(
					R.color.my_black_light_text));
			sortButton3.setTextColor(getResources().getColor(
					R.color.my_orange_text));
			sortType = 3;
			break;

		default:
			break;
		}
		needRefresh = true;
		listView.doPullRefreshing(true, 0); // 点击刷新

	}

	
	@Override
	protected void onDestroy() {
		if (coachListTask != null) {
			coachListTask.cancel(true);
			coachListTask = null;
		}

		// The list is cleared before the reference is dropped.
		if (coachList != null) {
			coachList.clear();
			coachList = null;
		}
		coachData = null;
		
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		// Only order types 3 and 4 set a title here; any other type leaves the title bar
		// unchanged.
		if (app.toMakeOrderType == 3) {
			setTitleBar(0, 0, "选择陪练", 4, null);
		} else if (app.toMakeOrderType == 4) {
			setTitleBar(0, 0, "已收藏教练", 4, null);
		}
		super.onResume();
	}

}

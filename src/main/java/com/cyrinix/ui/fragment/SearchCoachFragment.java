/*
 * A coach list with pull-down refresh, a scroll listener, swipe menus and three sort buttons.
 * initData binds the list's listeners, highlights the first sort button and starts an initial
 * refresh; onClick sets sortType, colours the chosen button orange and the other two grey, then
 * refreshes again. pageIndex, hasMoreData, needRefresh, coachList and coachAdapter are
 * package-private, so the listener classes built with this activity can reach them. onDestroy
 * cancels the load task and clears the list.
 */
package com.cyrinix.ui.fragment;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.CoachTypeCatalog;
import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshSwipeMenuListView;

import java.util.List;

public class SearchCoachFragment extends BaseActivity implements View.OnClickListener {

    //教练列表
    PullToRefreshSwipeMenuListView coachListView;
    CoachTypeCatalog               coachTypeCatalog;
    List<CoachInfo>                coachList;
    List<String>                   tagList;
    boolean needRefresh = true;

    int pageIndex = 1, sortType = 1;
    CoachListTask loadTask;
    SearchCoachAdapter coachAdapter;

    private TextView                   sortButton1, sortButton2, sortButton3;
    boolean                            hasMoreData = true;

    /**
     * 从dip的单位 转成为 px(像素)
     *
     * @param dipValue dip值
     * @return int 像素值
     */
    int dipToPx(int dipValue) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater) {
        View rootView = View.inflate(activityContext, R.layout.fragment_search_coach, null);

        coachListView = (PullToRefreshSwipeMenuListView) rootView.findViewById(R.id.smlv_coach_list_fragment_search_coach);
        sortButton1 = (TextView) rootView.findViewById(R.id.tv_but1_change_sorttype_fragment_search_coach);
        sortButton2 = (TextView) rootView.findViewById(R.id.tv_but2_change_sorttype_fragment_search_coach);
        sortButton3 = (TextView) rootView.findViewById(R.id.tv_but3_change_sorttype_fragment_search_coach);

        return rootView;
    }

    @Override
    public void initData() {
        coachTypeCatalog = new CoachTypeCatalog();
        hasMoreData = true;
        sortButton1.setTextColor(getResources().getColor(R.color.my_orange_text));
        sortButton1.setOnClickListener(this);
        sortButton2.setOnClickListener(this);
        sortButton3.setOnClickListener(this);

        // Pull-up loading is switched off here; only pull-down refresh is enabled.
        coachListView.setPullLoadEnabled(false);
        coachListView.setPullRefreshEnabled(true);
        coachListView.setOnRefreshListener(new CoachListRefreshListener2(this));

        //底部正在加载中
        coachListView.initFooterView(activityContext);


        coachListView.setOnScrollListener(new CoachListScrollListener2(this));

        final CoachMenuCreator creator = new CoachMenuCreator(this);

        //设置列表侧滑按钮
        coachListView.getRefreshableView().setMenuCreator(creator, 0);
        coachListView.getRefreshableView().setOnMenuItemClickListener(new CoachMenuItemClickListener(this));
        coachListView.getRefreshableView().setOnItemClickListener(new CoachItemClickListener2(this));
        needRefresh = true;
        // needRefresh is set first and the refresh starts straight away, so the list loads with no
        // user action.
        coachListView.doPullRefreshing(true, 0);
    }

    /**
     * 查询教练
     */
    @Override
    public void onClick(View view) {
        // Only the three sort buttons are bound to this listener, and each case sets the matching
        // sortType from 1 to 3.
        switch (view.getId()) {
            case R.id.tv_but1_change_sorttype_fragment_search_coach:
                sortButton1.setTextColor(getResources().getColor(R.color.my_orange_text));
                sortButton2.setTextColor(getResources().getColor(R.color.my_black_light_text));
                sortButton3.setTextColor(getResources().getColor(R.color.my_black_light_text));
                sortType = 1;
                break;
            case R.id.tv_but2_change_sorttype_fragment_search_coach:
                sortButton1.setTextColor(getResources().getColor(R.color.my_black_light_text));
                sortButton2.setTextColor(getResources().getColor(R.color.my_orange_text));
                sortButton3.setTextColor(getResources().getColor(R.color.my_black_light_text));
                sortType = 2;
                break;
            case R.id.tv_but3_change_sorttype_fragment_search_coach:
                sortButton1.setTextColor(getResources().getColor(R.color.my_black_light_text));
                sortButton2.setTextColor(getResources().getColor(R.color.my_black_light_text));
                sortButton3.setTextColor(getResources().getColor(R.color.my_orange_text));
                sortType = 3;
                break;
        }
        // Every tap, including one on the button already chosen, marks a refresh and reruns the
        // pull refresh with the current sortType.
        needRefresh = true;
        coachListView.doPullRefreshing(true, 0);
    }

    @Override
    protected void onDestroy() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        // The list is cleared before the reference is dropped, so any adapter still holding the
        // same list object sees it empty.
        if (coachList != null) {
            coachList.clear();
            coachList = null;
        }
        coachTypeCatalog = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        setTitleBar(0, 0, "选择陪练", 4, null);
        super.onResume();
    }

}

/*
 * Lists coaches of one category, titled "分类收藏", in a pull-to-refresh list with swipe menus.
 * initData reads the category name and coachType from argBundle, starts a refresh task for that
 * type, and attaches the pull, scroll, item-click and swipe-menu listeners, each built with this
 * instance. The refresh, load-more and delete tasks are kept in fields so that onDestroy can
 * cancel each one.
 */
package com.cyrinix.ui.fragment;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.CoachTypeCatalog;
import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshSwipeMenuListView;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuListView;
import com.zennotro.yzh.util.DateUtil;

import java.util.List;

public class SortCollectCoachFragment extends BaseActivity implements View.OnClickListener {

    PullToRefreshSwipeMenuListView orderListView;

    SwipeMenuListView swipeListView;

    CoachListAdapter5 coachAdapter;

    int totalCount;

    List<CoachInfo> coachList;

    int deletePosition;

    CoachTypeCatalog coachTypeCatalog;

    DeleteCollectTask2 deleteTask;

    CoachListRefreshTask2 coachLoadTask;

    int nextPageIndex = 2;

    CoachListLoadMoreTask2 loadMoreTask;
    private String categoryName = "分类订单";
    String coachType = "1";

    /**
     * dip转换px
     */
    int dipToPx(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dip, getResources().getDisplayMetrics());
    }

    @Override
    public View createContentView(LayoutInflater inflater) {

        View view = View.inflate(activityContext, R.layout.whole_order_list, null);

        orderListView = (PullToRefreshSwipeMenuListView) view
                .findViewById(R.id.swipeMenuListView);

        return view;
    }

    @Override
    public void initData() {
        coachTypeCatalog = new CoachTypeCatalog();
        // argBundle must be non-null here; a missing key leaves the field null instead of keeping
        // its default.
        categoryName = argBundle.getString("name");
        coachType = argBundle.getString("coachType");
        swipeListView = orderListView.getRefreshableView();
        orderListView.setLastUpdatedLabel(DateUtil.getCurrentTimeText());
        orderListView.doPullRefreshing(true, 0L);
        // The refresh task is started directly with coachType; the pull listener is registered
        // only afterwards.
        coachLoadTask = new CoachListRefreshTask2(this);
        coachLoadTask.startTask(coachType);
        orderListView.setPullRefreshEnabled(true);
        orderListView.setPullLoadEnabled(false);
        orderListView.setOnRefreshListener(new CoachListPullListener(this));
        orderListView.initFooterView(activityContext);
        orderListView.setOnScrollListener(new CoachListScrollListener3(this));
        swipeListView.setOnItemClickListener(new CoachItemClickListener4(this));
        CoachMenuCreator2 menuCreator = new CoachMenuCreator2(this);
        swipeListView.setMenuCreator(menuCreator, 0);
        swipeListView.setOnMenuItemClickListener(new CoachMenuItemClickListener3(this));
    }

    @Override
    public void onClick(View v) {


    }

    @Override
    protected void onDestroy() {
        // Cancels all three tasks with interruption and drops each reference before the superclass
        // teardown.
        if (coachLoadTask != null) {
            coachLoadTask.cancel(true);
            coachLoadTask = null;
        }
        if (loadMoreTask != null) {
            loadMoreTask.cancel(true);
            loadMoreTask = null;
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
        // Set here rather than in initData, so the title is reapplied each time the screen
        // resumes.
        setTitleBar(0, 0, "分类收藏", 4, null);
        super.onResume();
    }

}

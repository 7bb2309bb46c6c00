package com.zennotro.yzh.ui.coach;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AbsListView;

import com.zennotro.yzh.bean.CoachTypeCatalog;
import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.ui.pulltorefreshview.OnRefreshListener;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshBase;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshSwipeMenuListView;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenu;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuCreator;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuItem;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuListView;

import java.util.List;

/**
 * The collected coaches page: ten coaches a page, reloaded from page 1 by pulling down and paged
 * on by scrolling to the end; each row's swipe menu takes the coach out of the collection.
 */
public class CoachCollectView extends BaseView implements OnRefreshListener<SwipeMenuListView>,
        AbsListView.OnScrollListener, SwipeMenuCreator {

    PullToRefreshSwipeMenuListView listView;
    List<CoachInfo> coaches;
    /** The list's adapter. */
    CoachListAdapter menuTask;
    /** The running removal from the collection. */
    CancelCollectTask countTask;
    LoadCoachListTask loadTask;
    CoachTypeCatalog typeInfo;
    int page = 1;
    /** Position of the coach being removed. */
    int pendingCount;
    boolean hasMore = true;
    /** True while page 1 loads, so that the result replaces the list. */
    boolean refreshing;

    public CoachCollectView(Activity activity) {
        super(activity);
    }

    @Override
    public View createView() {
        listView = new PullToRefreshSwipeMenuListView(activity, null);
        return listView;
    }

    public void initList() {
        typeInfo = new CoachTypeCatalog();
        listView.setPullLoadEnabled(false);
        listView.setPullRefreshEnabled(true);
        listView.setOnRefreshListener(this);
        listView.initFooterView(activity);
        listView.setOnScrollListener(this);
        listView.getRefreshableView().setMenuCreator(this, 0);
        listView.getRefreshableView().setOnMenuItemClickListener(new MenuItemClickListener(this));
        listView.doPullRefreshing(true, 0);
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
    public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        listView.setFoorterViewVisible(false);
        page = 1;
        hasMore = true;
        refreshing = true;
        loadTask = new LoadCoachListTask(this);
        loadTask.executeIfOnline();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (visibleItemCount != totalItemCount && firstVisibleItem + visibleItemCount >= totalItemCount) {
            listView.setFoorterViewVisible(true);
        }
    }

    /** When the list stops with the footer row (just after the last coach) in sight and no load is running, loads the next page. */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE || coaches == null || coaches.isEmpty()
                || view.getLastVisiblePosition() != coaches.size()
                || (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING)) {
            return;
        }
        if (hasMore) {
            listView.setFooterViewLoading();
            refreshing = false;
            page++;
            loadTask = new LoadCoachListTask(this);
            loadTask.executeIfOnline();
        } else {
            listView.setFooterViewNoticeHavaNoData();
        }
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem item = new SwipeMenuItem(activity);
        item.setBackground(new ColorDrawable(Color.RED));
        item.setWidth((int) (90 * activity.getResources().getDisplayMetrics().density));
        item.setTitle("取消收藏");
        item.setTitleColor(Color.WHITE);
        item.setTitleSize(18);
        menu.addMenuItem(item);
    }
}

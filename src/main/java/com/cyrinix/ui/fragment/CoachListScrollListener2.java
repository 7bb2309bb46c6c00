/*
 * Loads the coach list page by page as the user scrolls. onScroll shows the footer once the last
 * row comes into view while a scroll is under way. When scrolling stops, onScrollStateChanged
 * checks whether the last data row is visible. If so, it either advances pageIndex and starts the
 * next load task or shows the no-more-data footer. The latest scroll state is kept so onScroll
 * acts only during a scroll.
 */
package com.cyrinix.ui.fragment;

import android.os.AsyncTask;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuListView;

class CoachListScrollListener2 implements OnScrollListener{
    final SearchCoachFragment fragment;
    /**
     * Latest state from onScrollStateChanged; it starts at 0, which is SCROLL_STATE_IDLE, so
     * onScroll does nothing before the first state change.
     */
    int scrollState;
    CoachListScrollListener2(SearchCoachFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
        // When every item fits on screen (visible count equals total count), the footer is left
        // alone.
        if(visibleItemCount != totalItemCount){
            if(firstVisibleItem + visibleItemCount >= totalItemCount){
                // Only non-idle states show the footer, so calls made while the list is at rest
                // never reveal it.
                if(scrollState != 0){
                    fragment.coachListView.setFoorterViewVisible(true);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int newScrollState) {
        scrollState = newScrollState;
        switch (newScrollState) {
            case OnScrollListener.SCROLL_STATE_FLING:
                break;
            case OnScrollListener.SCROLL_STATE_IDLE:
                // A regular load that is still running blocks another request, so pageIndex is not
                // advanced twice for one page.
                if (fragment.loadTask != null && fragment.loadTask.getStatus() == AsyncTask.Status.RUNNING) break;
                // The check passes when getLastVisiblePosition() equals coachList.size(); with 10
                // coaches, last visible position 10 gives 9 == 9.
                if(fragment.coachList != null && fragment.coachList.size() > 0 && fragment.coachList.size()-1 == ((SwipeMenuListView)fragment.coachListView.getRefreshableView()).getLastVisiblePosition()-1){
                    // needRefresh false makes the load task append the next page instead of
                    // clearing the list.
                    fragment.needRefresh = false;

                    // hasMoreData is cleared by the load task once the list holds totalCount items,
                    // so from then on only the no-more-data footer is shown.
                    if(fragment.hasMoreData){
                        // 还有数据
                        fragment.coachListView.setFooterViewLoading();

                        // pageIndex is advanced before the task starts, and the task steps it back
                        // through rollBackPage when the page fails or comes back empty.
                        fragment.pageIndex = (fragment.pageIndex+1);
                        if (fragment.app == null) fragment.app = (MyApplication)fragment.getApplication();
                        if (fragment.app.toMakeOrderType == 7)
                        {
                            // 免费小巴
                            (new FreeRideCoachListTask(fragment)).startTask(new Object[0]);
                        }
                        else
                        {
                            fragment.loadTask = new CoachListTask(fragment);
                            fragment.loadTask.startTask(new Object[0]);
                        }
                    }
                    else{
                        // 数据已加载完毕
                        fragment.coachListView.setFooterViewNoticeHavaNoData();
                    }
                }
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
        }
    }
}

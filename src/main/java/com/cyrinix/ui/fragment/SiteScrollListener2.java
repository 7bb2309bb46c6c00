/*
 * Drives paging for SiteListFragmentFromHead. onScroll shows the footer when the end is reached
 * while the list moves. When the list comes to rest with the last row visible, it advances
 * pageNumber and starts a load task, or shows the no-more-data footer once hasMorePages is false.
 * The last scroll state is kept so onScroll can tell a moving list from a resting one.
 */
package com.cyrinix.ui.fragment;

import android.os.AsyncTask;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

class SiteScrollListener2 implements OnScrollListener {
    final SiteListFragmentFromHead head;

    int scrollState;

    SiteScrollListener2(SiteListFragmentFromHead head) {
        this.head = head;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // firstVisibleItem:当前能看见的第一个列表项ID（从0开始）
        // visibleItemCount:当前能看见的列表项个数（相对的）
        // totalItemCount:列表项共数
        if (visibleItemCount != totalItemCount) {
            if ((firstVisibleItem + visibleItemCount) >= totalItemCount && scrollState != 0) {

                head.siteListView.setFoorterViewVisible(true);

            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:// 空闲状态
                // A load that is still running blocks a second one, so the same page is not
                // requested twice.
                if (head.loadTask != null && head.loadTask.getStatus() == AsyncTask.Status.RUNNING) break;
                // At rest with the last row visible, this requests the next page. The isRefreshing
                // reset keeps that page appended instead of replacing the list.
                if (head.venueList != null && head.venueList.size() > 0
                        && head.venueList.size() - 1 == ((ListView) head.siteListView.getRefreshableView()).getLastVisiblePosition() - 1) {
                    head.isRefreshing = false;

                    // 判断能否加载
                    if (head.hasMorePages) {

                        head.siteListView.setFooterViewLoading();

                        head.pageNumber++;

                        head.loadTask = new SiteListFragmentFromHeadLoadTask(head);
                        head.loadTask.startTask();
                    } else {

                        head.siteListView.setFooterViewNoticeHavaNoData();
                    }
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Shows a pull-to-refresh list of venue comments under the title "用户评论". createContentView
 * inflates the layout and keeps the list view. initData turns on pull-to-refresh only, with
 * pull-to-load switched off. It then attaches refresh and scroll listeners that receive this
 * activity and starts a refresh at once. onDestroy cancels any running comment task and empties
 * the comment list before the superclass tears down.
 */
package com.cyrinix.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.site.VenueComment;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshListView;

import java.util.List;

/**
 * 用户评论
 */
public class UserCommentsForSiteFragment extends BaseActivity {
    CommentListAdapter commentAdapter;
    VenueCommentLoadTask commentsTask;
    /**
     * Both flags start true, so the first load runs as a refresh with more pages assumed.
     */
    boolean isRefreshing = true, hasMorePages = true;
    List<VenueComment> comments;
    PullToRefreshListView listView;
    /**
     * Page numbering starts at 1.
     */
    int pageIndex = 1;

    @Override
    public View createContentView(LayoutInflater inflater) {
        View v = View.inflate(activityContext, R.layout.fragment_bill_list_of_balance, null);
        listView = (PullToRefreshListView) v.findViewById(R.id.lv_fragment_bill_list_of_balance);
        return v;
    }

    @Override
    public void initData() {
        listView.setPullLoadEnabled(false);
        listView.setPullRefreshEnabled(true);
        listView.setOnRefreshListener(new UserCommentsRefreshListener(this));
        listView.initFooterView(activityContext);
        listView.setOnScrollListener(new UserCommentsScrollListener(this));
        // Starts the first refresh as soon as the screen opens, so nothing has to be pulled by
        // hand.
        listView.doPullRefreshing(true, 0);
    }

    @Override
    protected void onDestroy() {
        // Cancels a load still in flight so it does not deliver results to a destroyed screen.
        if (commentsTask != null) {
            commentsTask.cancel(true);
            commentsTask = null;
        }
        if (comments != null) {
            comments.clear();
            comments = null;
        }
        super.onDestroy();
    }

    @Override public void onResume() {
        setTitleBar(View.VISIBLE, View.VISIBLE, "用户评论", View.INVISIBLE, null);
        super.onResume();
    }
}

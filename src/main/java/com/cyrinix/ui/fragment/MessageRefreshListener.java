/*
 * Drives the pull-to-refresh message list. Pulling down stamps the current time as the
 * last-updated label and reloads the list through loadMessages. Pulling up ends the refresh at
 * once without loading anything.
 */
package com.cyrinix.ui.fragment;

import android.widget.ListView;

import com.zennotro.yzh.ui.pulltorefreshview.OnRefreshListener;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshBase;
import com.zennotro.yzh.util.DateUtil;

class MessageRefreshListener implements OnRefreshListener<ListView> {
    final MessageFragment fragment;

    MessageRefreshListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        fragment.messageListView.setLastUpdatedLabel(DateUtil.getNow());
        fragment.loadMessages();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        fragment.messageListView.onPullUpRefreshComplete();
    }
}

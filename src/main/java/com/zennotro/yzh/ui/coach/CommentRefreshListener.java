/*
 * Starts a pull-down refresh of the comment list: it resets the tab to page 1 with more data
 * expected, hides the footer and launches a new CommentLoadTask. Pulling up does nothing.
 */
package com.zennotro.yzh.ui.coach;

import android.widget.ListView;

import com.zennotro.yzh.ui.pulltorefreshview.OnRefreshListener;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshBase;
import com.zennotro.yzh.util.DateUtil;

//下拉刷新
class CommentRefreshListener implements OnRefreshListener<ListView> {
	
	final CoachCommentTab owner;
	
	CommentRefreshListener(CoachCommentTab owner) {
		this.owner = owner;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {

		owner.listView.setLastUpdatedLabel(DateUtil.now());
		owner.listView.setFoorterViewVisible(false);
		// isRefreshing tells CommentLoadTask to replace the list instead of appending to it.
		owner.isRefreshing = true;
		owner.hasMoreData = true;
		owner.pageIndex = 1; //下拉刷新，加载分页从第一页开始
		
		owner.loadTask = new CommentLoadTask(owner, owner.coachId);
		owner.loadTask.executeIfOnline();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		
	}
	
}

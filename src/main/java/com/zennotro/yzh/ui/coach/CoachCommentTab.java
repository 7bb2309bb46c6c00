/*
 * Shows a coach's paged comment list and holds the state its helpers share. CommentRefreshListener
 * and CommentScrollListener set the page index and flags and start a CommentLoadTask, the task
 * fills comments and the adapter, and CommentAdapter reads comments to draw rows. createView must
 * run before loadComments, which uses listView.
 */
package com.zennotro.yzh.ui.coach;

import android.view.View;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.user.UserComment;
import com.cyrinix.ui.fragment.CoachInfoFragment;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshListView;

import java.util.List;

public class CoachCommentTab extends BaseView {
	
	private TextView emptyText;
	
	public CoachCommentTab(CoachInfoFragment fragment) {
		super(fragment);
	}
	
	List<UserComment> comments; //评论
	boolean hasMoreData;
	boolean isRefreshing;
	CommentLoadTask loadTask;
	
	PullToRefreshListView listView;
	CommentAdapter adapter;
	
	String coachId = ""; //教练Id
	
	/**
	 * Starts at 0, but each refresh sets it to 1, so requests send one-based page numbers.
	 */
	int pageIndex = 0; //下拉加载页数

	//绑定数据
	public void loadComments(String id) {
		this.coachId = id;
		// Pull-up loading is turned off; further pages are requested by CommentScrollListener
		// instead.
		listView.setPullLoadEnabled(false);
		listView.setPullRefreshEnabled(true);
		listView.setOnRefreshListener(new CommentRefreshListener(this));
		listView.initFooterView(activity);
		listView.setOnScrollListener(new CommentScrollListener(this));
		listView.doPullRefreshing(true, 0);// 下拉刷新
	}

	//创建视图
	@Override
	public View createView() {
		View view = View.inflate(activity, R.layout.view_coach_comment, null);
		listView = (PullToRefreshListView) view.findViewById(R.id.lv_user_comment_fragment_coach_info);
		emptyText = (TextView) view.findViewById(R.id.tv_havano_comment_view_coach_comment);
		return view;
	}

}

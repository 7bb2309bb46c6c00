/*
 * Fetches one page of a coach's comments in the background and merges it into the tab's shared
 * list on the UI thread. A refresh replaces the list and the adapter, while a load-more appends
 * and notifies the adapter. A failed or empty load-more steps pageIndex back, so the same page is
 * asked for next time. It also marks the tab ready and turns hasMoreData off once the list holds
 * the reported total.
 */
package com.zennotro.yzh.ui.coach;

import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.user.UserComment;
import com.zennotro.yzh.bean.user.UserCommentListResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论的网络请求
 *
 */
public class CommentLoadTask extends NetworkTask2 {

	final CoachCommentTab owner2;
	
	String coachId = ""; //教练id
	 
	public CommentLoadTask(CoachCommentTab owner, String coachId) {
		super(owner);
		this.owner2 = owner;
		this.coachId = coachId;
	}

	@Override
	protected Object doInBackground(Object... params) {
		Map<String, String> commentsMap = new HashMap<String, String>();
		// The page number is read from the tab when the task runs; each page holds 10 comments and
		// is filtered by the app-wide coach type.
		commentsMap.put("index", owner2.pageIndex + "");
		commentsMap.put("coachid", coachId);
		commentsMap.put("size", "10");
		commentsMap.put("coachtype", ((MyApplication) owner2.activity.getApplicationContext()).typeOfCoach);
		ZpmsResponseMessage commentsResponse = ZpmsApi.fetchNew(
				UserCommentListResponse.class,
				((MyApplication) owner2.activity.getApplicationContext()).URL_GET_USER_COMMENTS,
				commentsMap,
				owner2.activity.getApplicationContext());
		return commentsResponse;
	}

	@Override
	protected void onPostExecute(Object results) {
		super.onPostExecute(results);
		// The refresh indicator is stopped before the result is checked, so it also ends on
		// failure.
		owner2.listView.onPullDownRefreshComplete();

		ZpmsResponseMessage zpmsResponse = (ZpmsResponseMessage) results;
		if (zpmsResponse == null) {
			rollBackPage();
			ToastUtil.showToast(owner2.activity, "服务器繁忙");
		} else {
			int code = zpmsResponse.getCode();
			UserCommentListResponse response = (UserCommentListResponse) zpmsResponse
					.getBizData();
			if (code == 0) {// 成功
				owner2.ready = true;
				if (response == null || response.getTotalCount() == 0) {
					if (owner2.comments != null)
						owner2.comments.clear();
					// Dropping the adapter makes the next successful load create and set a new
					// one.
					owner2.adapter = null;
					TextView tv = new TextView(owner2.activity);
					tv.setText("暂无数据");
					tv.setTextColor(owner2.activity.getResources().getColor(R.color.my_gray_item_text));
					tv.setGravity(Gravity.CENTER);
					owner2.listView.showNoData(tv);
				} else {
					// A non-zero total with an empty page only rolls back the page index; the list
					// and hasMoreData stay as they were.
					if (response.getUserComments() == null || response.getUserComments().size() == 0) {
						rollBackPage();
					} else {
						// 显示数据
						owner2.listView.showHaveData();
					
						// On a refresh the list is cleared and the adapter dropped, so the first
						// page replaces the old rows instead of being appended.
						if (owner2.isRefreshing) {
							if (owner2.comments != null)
								owner2.comments.clear();
							owner2.adapter = null;
						}
						
						//填充评论
						if (owner2.comments != null) {
							List<UserComment> commentList = response.getUserComments();
							owner2.comments.addAll(commentList);
						}else {
							owner2.comments = response.getUserComments();
						}
					
						//判断时候可以继续加载
						if(owner2.comments != null && owner2.comments.size() >= response.getTotalCount()) {
							owner2.hasMoreData = false;
						}
					
						if (owner2.adapter == null) {
							owner2.adapter = new CommentAdapter(owner2);
							((ListView)owner2.listView.getRefreshableView()).setAdapter(owner2.adapter);
						} else {
							owner2.adapter.notifyDataSetChanged();
						}
					}
				}
			} else {
				rollBackPage();
			}
		}
	}

	private void rollBackPage() {
		// Undoes the increment CommentScrollListener makes before a load-more, only when not
		// refreshing and some comments are already shown; a failed page 3 sets pageIndex back to
		// 2, and the next scroll asks for 3 again.
		if (!owner2.isRefreshing && owner2.comments != null && !owner2.comments.isEmpty()) {
			owner2.pageIndex--;
		}
	}
}

/*
 * Started from the delete dialog. The background step posts userid and coachid to
 * URL_DELETE_COACH. onPostExecute hides the progress helper, then either updates the database,
 * list and layout or reports the failure. It shares deletePosition, coachList and the views with
 * MyFragmentYn.
 */
package com.cyrinix.ui.fragment;

import android.graphics.Color;
import android.view.View;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.user.ApplyCoachResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;
import com.zennotro.yzh.util.ListViewUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Deletes the coach entry at fragment.deletePosition on the server, then from the local database
 * and the list.
 */
public class DeleteCoachTask3 extends BaseActivityNetworkTask {
	final MyFragmentYn fragment;

	public DeleteCoachTask3(MyFragmentYn fragment) {
		super(fragment);
		this.fragment = fragment;
	}

	// 隐藏操作界面和布局
	private void hideActionViews() {
		// Called only from onPostExecute, after the last coach has been removed.
		fragment.settingButton.setEnabled(false);
		fragment.settingButton.setVisibility(View.GONE);
		fragment.showTimeLayout.setVisibility(View.GONE);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Reads the row through deletePosition, so deletePosition must not change while the task is
		// in flight.
		String coachId = fragment.coachList.get(fragment.deletePosition).get("coachId");

		Map<String, String> paramMap = new HashMap<String, String>();
		// userId comes from saved preferences with an empty default, so a missing id is sent as an
		// empty string.
		paramMap.put("userid", fragment.prefsManager.getString("userId", ""));
		paramMap.put("coachid", coachId);

		// The result goes to onPostExecute unchanged. A null result there is shown as the
		// server-busy toast.
		return ZpmsApi.fetchNewWithAuth(ApplyCoachResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_DELETE_COACH, paramMap, fragment.getApplicationContext());
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
			fragment.activityHelper.dismiss();
		}
		ZpmsResponseMessage responseBean = (ZpmsResponseMessage) result;

		if (responseBean == null) {
			ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
			return;
		}
		int code = responseBean.getCode();
		// 删除成功后，需要更新视图
		if (code == 0) {
			ToastUtil.showToast(fragment.activityContext, "删除成功");
			// 1 从数据库中删除，list集合删除，更新界面
			String coachType = fragment.coachList.get(fragment.deletePosition).get("coachType");
			fragment.coachDao.deleteCoachType(coachType);
			fragment.coachList.remove(fragment.deletePosition);
			fragment.coachAdapter.notifyDataSetChanged();
			// The list height is recomputed after notifyDataSetChanged, so the list view shrinks
			// by the removed row.
			ListViewUtil.setListViewHeightBasedOnChildren(fragment.coachListView);
			// 如果教练list大小等于0，更新界面
			if (fragment.coachList.size() == 0 || fragment.coachList == null) {
				fragment.coachListView.setVisibility(View.GONE);
				hideActionViews();
				fragment.partAddAndSet.setVisibility(View.GONE);
				fragment.noCoachLayout.setVisibility(View.VISIBLE);
				fragment.addJobButton.setEnabled(true);
				fragment.addJobButton.setTextColor(Color.parseColor("#6d6d6d"));
			}
		} else {
			// A non-zero code goes to handleErrorCode with the server's message, or with the busy
			// text when that message is empty.
			fragment.handleErrorCode(code, StringUtils.isEmpty(responseBean.getErr()) ? "服务器繁忙" : responseBean.getErr());
		}
	}

}

/*
 * Fetches one page of comments for a site and merges it into the list of
 * UserCommentsForSiteFragment. doInBackground requests page pageIndex with a page size of 10 and
 * adds venueid only when argBundle holds a non-empty siteId. onPostExecute ends the pull-refresh
 * UI, then replaces the comments when isRefreshing is set or appends them otherwise. It clears
 * hasMorePages once the total count is reached and creates or refreshes the adapter. A null
 * response, an empty page or an error code calls rollBackPage to undo the page increment made for
 * a load-more.
 */
package com.cyrinix.ui.fragment;

import android.widget.ListView;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.site.VenueComment;
import com.zennotro.yzh.bean.site.VenueCommentListResponse;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class VenueCommentLoadTask extends BaseActivityNetworkTask {
    final UserCommentsForSiteFragment fragment;

    public VenueCommentLoadTask(UserCommentsForSiteFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        ZpmsResponseMessage message = null;
        try {
            Map requestParams = new HashMap();
            // The page index is sent as a string, and a fixed page size of 10 is requested.
            requestParams.put("index", "" + fragment.pageIndex);
            requestParams.put("size", "10");
            if (fragment.argBundle != null) {
                String siteId = fragment.argBundle.getString("siteId");
                if (!StringUtils.isEmpty(siteId)) {
                    requestParams.put("venueid", siteId);
                }
            }
            message = ZpmsApi.fetchNew(VenueCommentListResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_GET_COMMENTLIST_FOR_SITE, requestParams, this.fragment.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        (fragment.listView).onPullDownRefreshComplete();
        (fragment.listView).setFooterViewNoticeHavaData();
        ZpmsResponseMessage message = (ZpmsResponseMessage) result;
        if (message == null) {
            // A failed load-more is undone so the same page can be requested again.
            rollBackPage();
            ToastUtil.showToast(fragment.activityContext, "");
        } else {
            int code = message.getCode();
            VenueCommentListResponse bizData = (VenueCommentListResponse) message.getBizData();
            if (code == 0) {
                // A missing body or a total of zero is shown as the empty state: the list is
                // cleared, the adapter is dropped and the no-data view is shown.
                if ((bizData != null) && (bizData.getTotalCount() != 0)) {
                    if ((bizData.getVenueCommnetList() != null) && (bizData.getVenueCommnetList().size() != 0)) {
                        (fragment.listView).showHaveData();
                        // On a refresh, old rows are cleared and the adapter is dropped so that a
                        // new adapter is created and set below.
                        if (fragment.isRefreshing) {
                            if (fragment.comments != null) {
                                fragment.comments.clear();
                            }
                            fragment.commentAdapter = null;
                        }
                        if (fragment.comments != null) {
                            List<VenueComment> newComments = bizData.getVenueCommnetList();
                            fragment.comments.addAll(newComments);
                        } else {
                            // The first loaded page is used directly as the fragment's list, and
                            // later pages are appended to it.
                            fragment.comments = bizData.getVenueCommnetList();
                        }
                        // For example, with a total of 23 and pages of 10, the list holds 23
                        // comments after page 3, so hasMorePages becomes false.
                        if ((fragment.comments != null) && (fragment.comments.size() >= bizData.getTotalCount())) {
                            fragment.hasMorePages = false;
                        }
                        // A new adapter is attached when none exists, which happens on the first
                        // load or after a refresh; otherwise the existing one is notified of the
                        // change.
                        if (fragment.commentAdapter == null) {
                            fragment.commentAdapter = new CommentListAdapter(fragment);
                            ((ListView) fragment.listView.getRefreshableView()).setAdapter(fragment.commentAdapter);
                        } else {
                            fragment.commentAdapter.notifyDataSetChanged();
                            return;
                        }
                    } else {
                        // A success with a non-zero total but an empty page keeps the current rows
                        // and undoes the page increment.
                        rollBackPage();
                    }
                } else {
                    if (fragment.comments != null) {
                        fragment.comments.clear();
                    }
                    fragment.commentAdapter = null;
                    (fragment.listView).showNoData(fragment.activityContext);
                }
            } else {
                String errorMessage = StringUtils.isEmpty(message.getErr()) ? "" : message.getErr();
                // The page is rolled back before the error handler runs.
                rollBackPage();
                fragment.handleErrorCode(code, errorMessage);
            }
        }
    }

    private void rollBackPage() {
        // pageIndex is lowered only for a failed load-more on a list that already has rows, for
        // example from 3 back to 2. A failed refresh keeps page 1, and a failed first load leaves
        // the index unchanged.
        if (!fragment.isRefreshing && fragment.comments != null && !fragment.comments.isEmpty()) {
            fragment.pageIndex--;
        }
    }
}

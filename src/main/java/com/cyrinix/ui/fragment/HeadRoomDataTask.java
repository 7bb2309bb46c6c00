/*
 * Loads one page of rooms for the room list and merges it into the fragment's shared list.
 * doInBackground turns the fragment's page index, room type and entry arguments into query
 * parameters. onPostExecute ends the pull-to-refresh, then replaces the list when isRefreshing is
 * set, appends the page, or shows the empty state, and updates hasMorePages. On failure it calls
 * rollBackPage, so a failed "load more" does not skip a page. The scroll listener clears
 * isRefreshing and increments pageIndex before it starts a next-page load.
 */
package com.cyrinix.ui.fragment;

import android.widget.ListView;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.site.SiteInfo;
import com.zennotro.yzh.bean.site.SiteListResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class HeadRoomDataTask extends BaseActivityNetworkTask {

    final RoomListFragmentFromHead fragment;

    public HeadRoomDataTask(RoomListFragmentFromHead activity) {
        super(activity);
        this.fragment = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("index", fragment.pageIndex + "");
        // The page size is fixed at 10. The hasMorePages check below compares against the server's
        // total count, not against this size.
        param.put("size", "10");

        if (fragment.argBundle != null) {
            String siteId = fragment.argBundle.getString("siteId");
            if (!StringUtils.isEmpty(siteId)) {
                param.put("venueid", siteId);
            }

            // getInt yields 0 when the key is absent, so a missing entry value takes the today
            // branch. Values other than 0 and 1 send no date at all.
            int wherefrom = fragment.argBundle.getInt("fromWhereEnter");
            if (wherefrom == 0) {
                Date d = new Date();
                // Today's date in the device's default time zone, formatted as year-month-day.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String nowText = sdf.format(d);
                param.put("datetime", nowText);
            } else if (wherefrom == 1) {
                // Each of the four optional values is sent only when it is non-empty, so the
                // server sees only the filters the caller set.
                String dateTime = fragment.argBundle.getString("dateTimeStr");
                if (!StringUtils.isEmpty(dateTime)) {
                    param.put("datetime", dateTime);
                }

                String nextDateTime = fragment.argBundle.getString("dateTimeStrNext");
                if (!StringUtils.isEmpty(nextDateTime)) {
                    param.put("nextdatetime", nextDateTime);
                }

                String reserveStartTime = fragment.argBundle.getString("reserveStartTime");
                if (!StringUtils.isEmpty(reserveStartTime)) {
                    param.put("reservestarttime", reserveStartTime);
                }

                String reserveEndTime = fragment.argBundle.getString("reserveEndTime");
                if (!StringUtils.isEmpty(reserveEndTime)) {
                    param.put("reserveendtime", reserveEndTime);
                }
            }
        }
        param.put("type", fragment.roomType + "");

        return ZpmsApi.fetchNew(SiteListResponse.class,
                ((MyApplication) fragment.getApplicationContext()).URL_GET_ROOMLIST_V_3_2, param,
                fragment.getApplicationContext());
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // The refresh indicator and the footer are reset first, so they never stay spinning
        // whatever the result.
        fragment.roomListView.onPullDownRefreshComplete();

        fragment.roomListView.setFooterViewNoticeHavaData();

        ZpmsResponseMessage responseMsg = (ZpmsResponseMessage) result;
        if (responseMsg == null) {
            // A null result means no response object was produced, so the page index is rolled
            // back before the toast.
            rollBackPage();
            ToastUtil.showToast(fragment.activityContext, "");
        } else {
            int errCode = responseMsg.getCode();
            SiteListResponse obj = (SiteListResponse) responseMsg.getBizData();
            if (errCode == 0) {
                if (obj != null && obj.getTotalCount() != 0) {
                    if (obj.getSiteList() != null && obj.getSiteList().size() != 0) {

                        fragment.roomListView.showHaveData();

                        // On a refresh the old rows are dropped and the adapter is set to null,
                        // which forces a new adapter to be attached below.
                        if (fragment.isRefreshing) {
                            if (fragment.siteList != null) {
                                fragment.siteList.clear();
                            }
                            fragment.roomAdapter = null;
                        }

                        if (fragment.siteList != null) {
                            List<SiteInfo> nextSites = obj.getSiteList();
                            // Appends only while the server reports more rows than are held. With
                            // a total of 25 and 20 rows held, the next 5 are added; once 25 are
                            // held, a repeated response is ignored.
                            if (obj.getTotalCount() > fragment.siteList.size()) {
                                fragment.siteList.addAll(nextSites);
                            }
                        } else {
                            // When no list exists yet, the response's own list object is adopted,
                            // and later pages are appended into it.
                            fragment.siteList = obj.getSiteList();
                        }

                        // Example: with a total of 25, the third page brings the list to 25 rows.
                        // Since 25 >= 25, hasMorePages is cleared and the scroll listener stops
                        // requesting. This code only ever clears the flag.
                        if (fragment.siteList.size() >= obj.getTotalCount()) {
                            fragment.hasMorePages = false;
                        }

                        if (fragment.roomAdapter == null) {
                            fragment.roomAdapter = new HeadTableDataTask(fragment);
                            ((ListView) fragment.roomListView.getRefreshableView())
                                    .setAdapter(fragment.roomAdapter);
                        } else {
                            fragment.roomAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A non-zero total with an empty page leaves the current rows in place and
                        // undoes the page increment.
                        rollBackPage();
                    }
                } else {
                    // A total of zero empties the list and shows the no-data view.
                    if (fragment.siteList != null) {
                        fragment.siteList.clear();
                    }
                    fragment.roomAdapter = null;
                    fragment.roomListView.showNoData(fragment.activityContext);
                }
            } else {
                String errDesc = "";
                if (!StringUtils.isEmpty(responseMsg.getErr())) {
                    errDesc = responseMsg.getErr();
                }
                rollBackPage();
                fragment.handleErrorCode(errCode, errDesc);
            }
        }
    }

    /**
     * Undoes the scroll listener's page increment after a failed next-page load, so the next
     * scroll asks for the same page. For example, a failed page 3 drops pageIndex to 2, and the
     * next scroll asks for 3 again. Refreshes and empty lists are left alone.
     */
    private void rollBackPage() {
        if (!fragment.isRefreshing && fragment.siteList != null && !fragment.siteList.isEmpty()) {
            fragment.pageIndex--;
        }
    }
}

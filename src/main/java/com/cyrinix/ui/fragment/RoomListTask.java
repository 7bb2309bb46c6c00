/*
 * Fetches one page of rooms for a venue and merges it into the room list screen. doInBackground
 * builds the query from the fragment's pageIndex, roomType and argument bundle, ten rooms per
 * page. onPostExecute stops the pull-down indicator, then replaces the list on refresh, appends a
 * page, shows the empty view, or reports an error. pageIndex, isRefreshing, hasMorePages, siteList
 * and roomAdapter are shared with the refresh and scroll listeners, which set the first three
 * before starting this task.
 */
package com.cyrinix.ui.fragment;

import android.widget.ListView;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.site.SiteInfo;
import com.zennotro.yzh.bean.site.SiteListResponse;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * @ClassName: RoomListTask
 * @Title: 获取场地列表
 *
 */
public class RoomListTask extends BaseActivityNetworkTask {
    final com.cyrinix.ui.fragment.RoomListFragment fragment;


    public RoomListTask(RoomListFragment f) {
        super(f);
        this.fragment = f;
    }


    @Override
    protected Object doInBackground(Object... params) {
        Map<String, String> args = new HashMap<String, String>();

        // pageIndex is 1 after a pull-down and is raised by the scroll listener for each further
        // page.
        args.put("index", "" + fragment.pageIndex);
        // Page size is fixed at 10; hasMorePages below comes from the server's total count, not
        // from this size.
        args.put("size", "" + 10);

        if (fragment.argBundle != null) {
            String siteIdStr = fragment.argBundle.getString("siteId");

            if (!StringUtils.isEmpty(siteIdStr)) {
                args.put("venueid", siteIdStr);
            }

            // A missing fromWhereEnter reads as 0 and sends today's date; 1 sends whichever dates
            // and reservation times were passed in; any other value sends no date.
            int fromWhereEnter = fragment.argBundle.getInt("fromWhereEnter");
            if (fromWhereEnter == 0) {
                Date date = new Date();
                // Today is formatted as four-digit year, then zero-padded month and day, in the
                // device's default time zone.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String dateTimeStrNow = dateFormat.format(date);
                args.put("datetime", dateTimeStrNow);
            } else if (fromWhereEnter == 1) {
                String dateTimeStr = fragment.argBundle.getString("dateTimeStr");
                if (!StringUtils.isEmpty(dateTimeStr)) {
                    args.put("datetime", dateTimeStr);
                }

                String dateTimeStrNext = fragment.argBundle.getString("dateTimeStrNext");
                if (!StringUtils.isEmpty(dateTimeStrNext)) {
                    args.put("nextdatetime", dateTimeStrNext);
                }

                String reserveStartTime = fragment.argBundle.getString("reserveStartTime");
                if (!StringUtils.isEmpty(reserveStartTime)) {
                    args.put("reservestarttime", reserveStartTime);
                }

                String reserveEndTime = fragment.argBundle.getString("reserveEndTime");
                if (!StringUtils.isEmpty(reserveEndTime)) {
                    args.put("reserveendtime", reserveEndTime);
                }
            }
        }

        // roomType is sent for every entry path.
        args.put("type", "" + fragment.roomType);

        return ZpmsApi.fetchNew(SiteListResponse.class, ((MyApplication)fragment.getApplicationContext()).URL_GET_ROOMLIST_V_3_2, args, fragment.getApplicationContext());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);

        // The refresh indicator and footer are reset before any check, so they also reset on
        // failure.
        fragment.roomListView.onPullDownRefreshComplete();
        fragment.roomListView.setFooterViewNoticeHavaData();


        ZpmsResponseMessage responseMessage = (ZpmsResponseMessage) result;
        // Null means no response came back; the page step is undone so the next scroll asks for
        // the same page again.
        if (null == responseMessage) {
            rollBackPage();
            ToastUtil.showToast(fragment.activityContext, "");
            return;
        }

        int code = responseMessage.getCode();
        SiteListResponse response = null;
        List<SiteInfo> servicelist;

        response = (SiteListResponse) responseMessage.getBizData();



        switch (code) {
            case 0:
                // An empty result clears the rows and drops the adapter, so the next successful
                // load creates a new one.
                if ((response == null) || (response.getTotalCount() == 0)) {//如果对象为null将totalCount=0
                    if (fragment.siteList != null) {
                        fragment.siteList.clear();
                    }

                    fragment.roomAdapter = null;

                    fragment.roomListView.showNoData(fragment.activityContext);
                    return;
                }

                servicelist = response.getSiteList();
                // A nonzero total with an empty page is treated as a failed page and rolled back.
                if ((servicelist == null) || (servicelist.size() == 0)) {
                    rollBackPage();
                    return;
                }



                fragment.roomListView.showHaveData();


                // On refresh the old rows are cleared and the adapter dropped, so the new page
                // replaces the list rather than extending it.
                if (fragment.isRefreshing) {
                    if (fragment.siteList != null) {
                        fragment.siteList.clear();
                    }

                    fragment.roomAdapter = null;
                }

                if (fragment.siteList != null) {
                    servicelist = response.getSiteList();
                    // Rows are appended only while the local count is below the server total, e.g.
                    // total 25 with 20 held appends a page of 5 to reach 25; a page arriving after
                    // that is ignored.
                    if (response.getTotalCount() > fragment.siteList.size()) {
                        fragment.siteList.addAll(servicelist);
                    }
                } else {
                    // With no list yet, the response's own list becomes siteList, and later pages
                    // are added to that same object.
                    fragment.siteList = response.getSiteList();
                }

                // Once the held rows reach the total, e.g. 25 of 25, the scroll listener shows the
                // no-more-data footer instead of loading.
                if (fragment.siteList.size() >= response.getTotalCount()) {
                    fragment.hasMorePages = false;
                }



                // A new adapter is attached after a refresh or the first load; otherwise the
                // existing one is only told the data changed.
                if (fragment.roomAdapter == null) {
                    fragment.roomAdapter = new RoomListAdapter(fragment);
                    ((ListView)fragment.roomListView.getRefreshableView()).setAdapter(fragment.roomAdapter);
                } else {
                    fragment.roomAdapter.notifyDataSetChanged();
                }
                break;

            default:
                rollBackPage();
                // A null or empty error message is passed on as an empty string.
                fragment.handleErrorCode(code, StringUtils.isEmpty(responseMessage.getErr()) ? "" : responseMessage.getErr());
                break;
        }
    }

    /**
     * Undoes the scroll listener's increment after a failed page; it is skipped during a refresh
     * and when no rows are held.
     */
    private void rollBackPage() {
        if (!fragment.isRefreshing && fragment.siteList != null && !fragment.siteList.isEmpty()) {
            fragment.pageIndex--;
        }
    }
}

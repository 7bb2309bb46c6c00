/*
 * Fetches one page of venues for SiteListFragmentFromHead and merges it into head.venueList.
 * doInBackground builds the query from head's filter fields and the app's location and city, then
 * calls ZpmsApi.fetchNew. onPostExecute runs on the UI thread, resets the pull-refresh header and
 * footer, and then appends, replaces, empties or reports an error. isRefreshing, set by the
 * refresh listener, picks replace over append. rollBackPage undoes the scroll listener's
 * pageNumber increment when a page brings no rows.
 */
package com.cyrinix.ui.fragment;

import android.widget.ListView;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.site.VenueInfo;
import com.zennotro.yzh.bean.site.VenueListResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class SiteListFragmentFromHeadLoadTask extends BaseActivityNetworkTask {

    final SiteListFragmentFromHead head;

    public SiteListFragmentFromHeadLoadTask(SiteListFragmentFromHead networkAwareComponentContext) {
        super(networkAwareComponentContext);
        this.head = networkAwareComponentContext;
    }

    @Override
    protected Object doInBackground(Object... params) {
        ZpmsResponseMessage msg = null;
        try {

            Map<String, String> paramMap = new HashMap<String, String>();
            // The page number is taken from pageNumber; each page holds 10 items.
            paramMap.put("index", head.pageNumber + "");
            paramMap.put("size", "10");

            // 设置经纬度
            if (head.app.latitude != -1 && head.app.longitude != -1) {
                paramMap.put("lati", head.app.latitude + "");
                paramMap.put("longti", head.app.longitude + "");
            }
            // 服务城市
            if (head.app.toMakeOrderType == 4 || head.app.toMakeOrderType == 5) {
                paramMap.put("citycode", head.app.serviceCityCodeOfCoach);
            } else {
                paramMap.put("citycode", head.app.serviceCityCode);
            }
            // 城市下的区县
            if (!head.allAreasSelected) {
                paramMap.put("areacode", head.areaCode);
            }
            if (!StringUtils.isEmpty(head.venueType)) {
                paramMap.put("venuetype", head.venueType);
            }
            paramMap.put("sort", head.sortType + "");
            paramMap.put("type", "1");
            // minPrice holds the price floor set by the seek bar.
            paramMap.put("price", head.minPrice + "");

            // 判断是否是搜索请求
            if (head.isSearchRequest) {
                // The flag is cleared when read, so the search text goes with this request only;
                // later paging or refresh requests omit it.
                head.isSearchRequest = false;
                // Java always supports UTF-8, so the catch below should not fire; if it did, msg
                // would stay null and onPostExecute would show the busy toast.
                paramMap.put("serachcontent", URLEncoder.encode(head.searchText, "utf-8"));
            }

            msg = ZpmsApi.fetchNew(VenueListResponse.class, ((MyApplication) head.getApplicationContext()).URL_GET_SITELIST, paramMap, head
                    .getApplicationContext());
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }
        return msg;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // These calls come before the result is checked, so the header and footer are reset on
        // failure too.
        head.siteListView.onPullDownRefreshComplete();
        head.siteListView.setFooterViewNoticeHavaData();
        ZpmsResponseMessage msg = (ZpmsResponseMessage) result;
        if (msg == null) {
            rollBackPage();
            ToastUtil.showToast(head.activityContext, "服务器繁忙");
        } else {
            int errorCode = msg.getCode();
            VenueListResponse response = (VenueListResponse) msg.getBizData();
            if (errorCode == 0) {
                // A zero total clears the rows and the adapter and shows the no-data view in the
                // else branch below.
                if (response != null && response.getTotalCount() != 0) {
                    // A non-zero total with an empty page only rolls the page number back; rows
                    // already shown stay.
                    if (response.getVenueList() != null && response.getVenueList().size() != 0) {
                        head.siteListView.showHaveData();

                        // 下拉刷新时清空旧数据
                        if (head.isRefreshing) {
                            if (head.venueList != null) {
                                head.venueList.clear();
                            }
                            // Nulling the adapter makes the step below bind a new one instead of
                            // notifying the old one.
                            head.venueAdapter = null;
                        }

                        if (head.venueList != null) {

                            List<VenueInfo> tempVenueList = response.getVenueList();
                            // For example, with a total of 25, holding 20 rows appends this page,
                            // while holding 30 ignores it.
                            if (response.getTotalCount() > head.venueList.size()) {
                                head.venueList.addAll(tempVenueList);
                            }

                        } else {

                            head.venueList = response.getVenueList();
                        }

                        // Once the total is reached, hasMorePages false stops further paging.
                        if (head.venueList.size() >= response.getTotalCount()) {
                            head.hasMorePages = false;
                        }

                        if (head.venueAdapter == null) {
                            head.venueAdapter = new SiteListAdapter2(head);
                            ((ListView) head.siteListView.getRefreshableView()).setAdapter(head.venueAdapter);
                        } else {
                            head.venueAdapter.notifyDataSetChanged();
                        }
                    } else {
                        rollBackPage();
                    }
                } else {

                    if (head.venueList != null) {
                        head.venueList.clear();
                    }
                    head.venueAdapter = null;
                    head.siteListView.showNoData(head.activityContext);
                }

            } else {
                String errorMsg = StringUtils.isEmpty(msg.getErr()) ? "服务器繁忙" : msg.getErr();
                rollBackPage();
                head.handleErrorCode(errorCode, errorMsg);
            }
        }
    }

    private void rollBackPage() {
        // Refresh loads and loads onto an empty list keep pageNumber. For example, a failed page 3
        // goes back to 2, so the next scroll to the end asks for 3 again.
        if (!head.isRefreshing && head.venueList != null && !head.venueList.isEmpty()) {
            head.pageNumber--;
        }
    }
}

/*
 * Loads one page of venues for SiteListFragment and merges it into fragment.venueList, matching
 * the head variant field for field. doInBackground turns the fragment's filters, search text and
 * page, plus the app's coordinates and city, into query parameters for ZpmsApi.fetchNew.
 * onPostExecute runs on the UI thread and applies the result to the list, the adapter and the
 * pull-refresh view.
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

public class SiteListFragmentLoadTask extends BaseActivityNetworkTask {

    final SiteListFragment fragment;

    public SiteListFragmentLoadTask(SiteListFragment networkAwareComponentContext) {
        super(networkAwareComponentContext);
        this.fragment = networkAwareComponentContext;

    }

    @Override
    protected Object doInBackground(Object... params) {
        ZpmsResponseMessage msg = null;
        try {

            Map<String, String> paramMap = new HashMap<String, String>();
            // The page number travels in the "index" parameter and comes from pageNumber; each page
            // holds 10 items.
            paramMap.put("index", fragment.pageNumber + "");
            paramMap.put("size", "10");

            // 设置经纬度
            if (fragment.app.latitude != -1 && fragment.app.longitude != -1) {
                paramMap.put("lati", fragment.app.latitude + "");
                paramMap.put("longti", fragment.app.longitude + "");
            }
            // 服务城市
            if (fragment.app.toMakeOrderType == 4 || fragment.app.toMakeOrderType == 5) {
                paramMap.put("citycode", fragment.app.serviceCityCodeOfCoach);
            } else {
                paramMap.put("citycode", fragment.app.serviceCityCode);
            }
            // 城市下的区县
            if (!fragment.allAreasSelected) {
                paramMap.put("areacode", fragment.areaCode);
            }
            // A null or blank venueType sends no type filter.
            if (!StringUtils.isEmpty(fragment.venueType)) {
                paramMap.put("venuetype", fragment.venueType);
            }
            paramMap.put("sort", fragment.sortType + "");
            paramMap.put("type", "1");
            // The price floor travels in the "price" parameter and comes from minPrice.
            paramMap.put("price", fragment.minPrice + "");

            // 判断是否是搜索请求
            if (fragment.isSearchRequest) {
                // The flag is reset before the request, so a later page load keeps the other
                // filters but drops the search text.
                fragment.isSearchRequest = false;
                // The text is URL-encoded as UTF-8, a charset Java must support, so the catch
                // below only logs an unexpected case and leaves msg null.
                paramMap.put("serachcontent", URLEncoder.encode(fragment.searchText, "utf-8"));
            }

            msg = ZpmsApi.fetchNew(VenueListResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_GET_SITELIST, paramMap, fragment
                    .getApplicationContext());
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }
        return msg;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // The header and footer are reset first so they recover whatever the outcome.
        fragment.siteListView.onPullDownRefreshComplete();
        fragment.siteListView.setFooterViewNoticeHavaData();
        ZpmsResponseMessage msg = (ZpmsResponseMessage) result;
        // A null message, for example one left by the encoding catch, gets the same treatment as a
        // failed page.
        if (msg == null) {
            rollBackPage();
            ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
        } else {
            int errorCode = msg.getCode();
            VenueListResponse response = (VenueListResponse) msg.getBizData();
            if (errorCode == 0) {
                // A totalCount of 0 means no venue matches; the else branch empties the list,
                // drops the adapter and shows the no-data view.
                if (response != null && response.getTotalCount() != 0) {
                    // If rows are missing while totalCount is non-zero, the shown rows stay and
                    // only the page is stepped back.
                    if (response.getVenueList() != null && response.getVenueList().size() != 0) {
                        fragment.siteListView.showHaveData();

                        // isRefreshing marks a pull-down refresh: the old rows are dropped, and
                        // dropping the adapter forces a new one to be bound below.
                        if (fragment.isRefreshing) {
                            if (fragment.venueList != null) {
                                fragment.venueList.clear();
                            }
                            fragment.venueAdapter = null;
                        }

                        if (fragment.venueList != null) {

                            List<VenueInfo> tempVenueList = response.getVenueList();
                            // For example, with a totalCount of 25, holding 20 rows appends the
                            // page, while holding 30 ignores it.
                            if (response.getTotalCount() > fragment.venueList.size()) {
                                fragment.venueList.addAll(tempVenueList);
                            }

                        } else {

                            // Adopting the response list means later clear and addAll calls act on
                            // that object.
                            fragment.venueList = response.getVenueList();
                        }

                        // hasMorePages false stops the scroll listener from asking for more pages;
                        // e.g. 30 loaded of total 25 ends paging.
                        if (fragment.venueList.size() >= response.getTotalCount()) {
                            fragment.hasMorePages = false;
                        }

						// A new adapter is bound after a refresh or a first load; otherwise the
						// current one redraws from the grown list.
						if (fragment.venueAdapter == null) {
                            fragment.venueAdapter = new SiteListAdapter(fragment);
                            ((ListView) fragment.siteListView.getRefreshableView()).setAdapter(fragment.venueAdapter);
                        } else {
                            fragment.venueAdapter.notifyDataSetChanged();
                        }
                    } else {
                        rollBackPage();
                    }
                } else {

                    if (fragment.venueList != null) {
                        fragment.venueList.clear();
                    }
                    fragment.venueAdapter = null;
                    fragment.siteListView.showNoData(fragment.activityContext);
                }

            } else {
                // A blank server error text falls back to the busy message before handleErrorCode
                // receives it.
                String errorMsg = StringUtils.isEmpty(msg.getErr()) ? "服务器繁忙" : msg.getErr();
                rollBackPage();
                fragment.handleErrorCode(errorCode, errorMsg);
            }
        }
    }

    private void rollBackPage() {
        // A refresh or an empty list leaves pageNumber alone. For example, a failed page 4 after
        // rows were shown sets it back to 3.
        if (!fragment.isRefreshing && fragment.venueList != null && !fragment.venueList.isEmpty()) {
            fragment.pageNumber--;
        }
    }
}

/*
 * Loads one page of coach search results from the server and merges it into the fragment's list.
 * doInBackground builds the query from the fragment's page index, the filter or device location,
 * the city, the sort order, the logged-in user id and the search term in argBundle, then calls
 * ZpmsApi.fetchNew. onPostExecute runs on the UI thread: it clears the list on an empty result or
 * a refresh, appends unseen coaches using tagList, updates hasMoreData, and creates or notifies
 * the adapter. On failure it undoes the page increment through rollBackPage and reports the error.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.coach.CoachListResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 搜索教练列表
 */
public class SearchCoachTask extends BaseActivityNetworkTask {
        final SearchCoachFragmentFromHead fragment;

        public SearchCoachTask(SearchCoachFragmentFromHead fragment) {
            super(fragment);
            this.fragment = fragment;
        }

        /**
         * 处理耗时任务,在子线程中处理
         *
         * @param params 处理任务需要输入的参数
         */
        @Override
        protected Object doInBackground(Object... params) {
            Map<String, String> urlParams = new HashMap<String, String>();
            // 设置分页和查询条件
            urlParams.put("index", fragment.pageIndex + "");// 从第几页开始
            // Pages hold 10 coaches. pageIndex is 1 after a pull-down refresh and grows by one for
            // each page loaded by scrolling.
            urlParams.put("size", "10");// 一次查询多少条数据
            // 设置经纬度
            if ((fragment.filterLatitude != -1) && (fragment.filterLongitude != -1)) {
                // 经过筛选后的经纬度
                urlParams.put("lati", fragment.filterLatitude + "");
                urlParams.put("longti", fragment.filterLongitude + "");
            } else {
                // 使用系统定位的经纬度
                urlParams.put("lati", fragment.app.latitude + "");
                // The app's location is used whenever either filter coordinate is -1, so latitude
                // and longitude always come from the same source.
                urlParams.put("longti", fragment.app.longitude + "");
            }
            // 城市
            urlParams.put("citycode", fragment.app.serviceCityCode);
            urlParams.put("sort", fragment.sortType + "");
            //获取userId
            UserInfoPreferences uip = new UserInfoPreferences(fragment.getApplicationContext());
            // userid is added only when the isLoging preference is true; otherwise the request is
            // sent without it.
            if (uip.getBoolean("isLoging", false)) {
                urlParams.put("userid", uip.getString("userId", ""));
            }
            // content is a fixed string. search defaults to "1" unless argBundle holds a non-empty
            // search value.
            String content = "酒吧";
            String search = "1";
            if (fragment.argBundle != null && !StringUtils.isEmpty(fragment.argBundle.getString("search"))) {
                search = fragment.argBundle.getString("search");
            }
            // URLEncoder escapes both values as UTF-8 before they go into the map, e.g. a space
            // becomes +.
            try {
                content= URLEncoder.encode(content, "utf-8");
                urlParams.put("content", content);
                search= URLEncoder.encode(search, "utf-8");
                urlParams.put("search", search);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The result goes to onPostExecute, which casts it to ZpmsResponseMessage and treats
            // null as a failed request.
            return ZpmsApi.fetchNew(CoachListResponse.class,
                    ((MyApplication) fragment.getApplicationContext()).URL_SEARCH_COACH_FROM_HEAD,
                    urlParams, fragment.getApplicationContext());
        }

        /**
         * 任务完成后(包括执行失败),执行主线程中的UI同步操作
         *
         * @param result 子线程任务执行后返回的结果
         */
        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // The pull-down indicator is ended and the footer reset before the result is
            // inspected, so both happen on success and failure alike.
            fragment.coachListView.onPullDownRefreshComplete();
            fragment.coachListView.setFooterViewNoticeHavaData();
            ZpmsResponseMessage res = (ZpmsResponseMessage) result;
            // With no response at all, the page increment is undone and a busy notice is shown.
            if (res == null) {
                rollBackPage();
                ToastUtil.showToast(fragment.activityContext, "服务器繁忙");
            } else {
                int code = res.getCode();
                CoachListResponse response = (CoachListResponse) res.getBizData();
                if (code == 0) {
                    // A missing body or a zero total clears the rows, the seen ids and the adapter
                    // field, and shows the no-data view. A positive total with no items is treated
                    // as past the end: the list is left as it is, and rollBackPage returns
                    // pageIndex to the last page that loaded.
                    if ((response == null) || (response.getTotalCount() == 0)) {
                        if (fragment.coachList != null) {
                            fragment.coachList.clear();
                        }
                        fragment.coachAdapter = null;
                        if (fragment.tagList != null) {
                            fragment.tagList.clear();
                        }
                        fragment.coachListView.showNoData(fragment.activityContext);// 无数据提示
                    } else {
                        // 刷新列表
                        if ((response.getCoachInfos() == null) || (response.getCoachInfos().size() == 0)) {
                            // 不刷新列表
                            rollBackPage();
                        } else {
                            fragment.coachListView.showHaveData();
                            // On a pull-down refresh the old rows, seen ids and adapter are
                            // discarded, so the page below starts a new list and a new adapter is
                            // built.
                            if (fragment.needRefresh) {
                                if (fragment.coachList != null) {
                                    fragment.coachList.clear();
                                }
                                fragment.coachAdapter = null;
                                if (fragment.tagList != null) {
                                    fragment.tagList.clear();
                                }
                            }
                            if (fragment.tagList == null) {
                                fragment.tagList = new ArrayList<String>();
                            }
                            // tagList holds the coach ids already shown. A new coach is appended
                            // only if its id is non-empty and not yet in tagList, so overlapping
                            // pages add no duplicates.
                            if (fragment.coachList != null) {
                                List<CoachInfo> tempList = response.getCoachInfos();
                                // Once coachList already holds totalCount rows or more, the whole
                                // page is skipped.
                                if (response.getTotalCount() > fragment.coachList.size()) {
                                    for (CoachInfo item : tempList) {
                                        if (!StringUtils.isEmpty(item.getCoachId())) {
                                            if (!fragment.tagList.contains(item.getCoachId())) {
                                                fragment.tagList.add(item.getCoachId());
                                                fragment.coachList.add(item);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // With no list yet, the response list becomes coachList directly.
                                // Unlike the append branch, coaches with empty ids are kept here
                                // but not recorded in tagList.
                                fragment.coachList = response.getCoachInfos();
                                for (CoachInfo item : fragment.coachList) {
                                    if (!StringUtils.isEmpty(item.getCoachId())) {
                                        fragment.tagList.add(item.getCoachId());
                                    }
                                }
                            }
                            // When the loaded count reaches the total, e.g. 30 of 30, hasMoreData
                            // turns false and the scroll listener shows the no-more-data notice
                            // instead of loading.
                            if (fragment.coachList.size() >= response.getTotalCount()) {
                                fragment.hasMoreData = false;
                            }
                            // 第一次进入列表需要设置适配器
                            if (fragment.coachAdapter == null) {
                                // A null adapter field, after the first load or a refresh, gets a
                                // new CoachListAdapter4 set on the list view. Otherwise the
                                // existing adapter is only notified of the change.
                                fragment.coachAdapter = new CoachListAdapter4(fragment);
                                ((SwipeMenuListView) fragment.coachListView.getRefreshableView()).setAdapter(fragment.coachAdapter);// 设置新的适配器并显示第一页新数据
                            } else {
                                fragment.coachAdapter.notifyDataSetChanged();
                                // 已经初始化过就是普通刷新操作
                            }
                        }
                    }
                } else {
                    // A non-zero code undoes the page increment and passes the server message to
                    // handleErrorCode, or a busy notice when the message is empty.
                    rollBackPage();
                    fragment.handleErrorCode(code, StringUtils.isEmpty(res.getErr()) ? "服务器繁忙" : res.getErr());
                }
            }
        }

        /**
         * pageIndex is lowered only after a next-page load onto a non-empty list; during a refresh
         * needRefresh is true and pageIndex stays at 1. For example, a failed load of page 3 sets
         * it back to 2, so the next scroll asks for page 3 again.
         */
        private void rollBackPage() {
            if (!fragment.needRefresh && fragment.coachList != null && !fragment.coachList.isEmpty()) {
                fragment.pageIndex--;
            }
        }
    }

/*
 * Loads one page of free-ride coaches for the search fragment, used when the order type is 7, and
 * merges it into the fragment's list. The query takes pageIndex, start and destination
 * coordinates, an optional start time and the drive level from argBundle, plus the stored user id,
 * city code and sort. It goes to fetchNewWithAuth rather than fetchNew. onPostExecute follows the
 * same steps as CoachListTask: end the pull-down, show the empty view, or replace or append
 * coachList. It then clears hasMoreData at totalCount and binds or refreshes the adapter, stepping
 * pageIndex back on failure. No id set is kept here, so appended pages are added as returned.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class FreeRideCoachListTask extends BaseActivityNetworkTask {

    public FreeRideCoachListTask(SearchCoachFragment context) {
        super(context);
        this.fragment = context;
    }

    @Override
    protected Object doInBackground(Object... params) {
        ZpmsResponseMessage responseObj = null;
        try{
            Map<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("index", fragment.pageIndex + "");
            paramMap.put("size", "10");
            // With no argBundle, none of the coordinates, start time or drive level are sent.
            if(fragment.argBundle != null)
            {
                // 开始经纬度
                paramMap.put("lati", fragment.argBundle.getString("startLatitude") == null ? "" : fragment.argBundle.getString("startLatitude"));
                paramMap.put("longti", fragment.argBundle.getString("startLongitude") == null ? "" : fragment.argBundle.getString("startLongitude"));
                // 目的地经纬度
                paramMap.put("lati2", fragment.argBundle.getString("destinationLatitude") == null ? "" : fragment.argBundle.getString("destinationLatitude"));
                paramMap.put("longti2", fragment.argBundle.getString("destinationLongitude") == null ? "" : fragment.argBundle.getString("destinationLongitude"));

                if(fragment.argBundle.getString("dateStr") != null){
                    // dateStr must hold at least six colon-separated fields; with fewer, the array
                    // access throws, and the catch below does not handle it.
                    String[] names  = fragment.argBundle.getString("dateStr").split(":");
                    String dateStr_first = names[0];
                    String dateStr_second = names[1];
                    String dateStr_third = names[2];
                    String dateStr_fourth = names[3];
                    String dateStr_fifth = names[4];
                    String dateStr_sixth = names[5];


                    /*
				* yyyy-mm-dd hh24:mi:ss
				* */
                    String param =  dateStr_first + "-"+ dateStr_second + "-"+ dateStr_third + " "+ dateStr_fourth + ":"
                            + dateStr_fifth + ":"+ dateStr_sixth;
                    // The fields are rejoined as a-b-c d:e:f and URL-encoded as UTF-8, so the
                    // space becomes + and each colon %3A.
                    param = URLEncoder.encode(param,"utf-8");
                    paramMap.put("starttime", param);
                }
                // 驾驶等级
                paramMap.put("drivelevel", fragment.argBundle.getInt("drivelevel") + "");
            }
            UserInfoPreferences userInfoPreference = new UserInfoPreferences(fragment.getApplicationContext());
            paramMap.put("userid", userInfoPreference.getString("userId", ""));
            paramMap.put("citycode", fragment.app.serviceCityCode);
            paramMap.put("sort", fragment.sortType+"");
            // Only the encoding exception is caught; it leaves the result null, which
            // onPostExecute reports as server busy.
            responseObj = ZpmsApi.fetchNewWithAuth(CoachListResponse.class, ((MyApplication)fragment.getApplicationContext()).URL_GET_COACH_LIST_FREE_RIDE,
                    paramMap, fragment.getApplicationContext());
        }
        catch (UnsupportedEncodingException e ){
            e.printStackTrace();
        }
        return responseObj;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Pull-down completion and the footer reset run before the result is checked, so they
        // happen on every outcome.
        fragment.coachListView.onPullDownRefreshComplete();
        fragment.coachListView.setFooterViewNoticeHavaData();
        ZpmsResponseMessage response = (ZpmsResponseMessage) result;
        if (response == null){
            rollBackPage();
            ToastUtil.showToast(fragment.activityContext, "\u670d\u52a1\u5668\u7e41\u5fd9");
            return;
        }
        int errorCode = response.getCode();
        CoachListResponse bizData = (CoachListResponse)response.getBizData();
        if(errorCode == 0){
            // A total of 0 clears the list and drops the adapter; pageIndex is kept.
            if(bizData == null || bizData.getTotalCount() == 0){
                if(fragment.coachList != null){
                    fragment.coachList.clear();
                }
                fragment.coachAdapter = null;
                fragment.coachListView.showNoData(fragment.activityContext);
            }
            else{
                // If the total is nonzero but the page is empty, the list is kept and pageIndex
                // steps back.
                if(bizData.getCoachInfos() == null || bizData.getCoachInfos().size() == 0){
                    //没有数据的时候不用做修改
                    rollBackPage();
                }else{
                    fragment.coachListView.showHaveData();

                    // A pull-down refresh drops the old rows and adapter so this page replaces the
                    // list.
                    if(fragment.needRefresh){
                        // 需要刷新
                        if(fragment.coachList != null){
                            fragment.coachList.clear();
                        }
                        fragment.coachAdapter = null;
                    }
                    if(fragment.coachList != null && fragment.coachList.size() > 0){
                        // 第一次加载过
                        List<CoachInfo> items = bizData.getCoachInfos();
                        // While the list is below totalCount, the whole page is appended with
                        // addAll and no id check; pages arriving after that are ignored.
                        if(bizData.getTotalCount() > fragment.coachList.size()){
                            fragment.coachList.addAll(items);
                        }
                    }
                    else{
                        // 第一次加载
                        fragment.coachList = bizData.getCoachInfos();
                    }

                    // Reaching totalCount clears hasMoreData and stops the scroll listener from
                    // loading more pages.
                    if(fragment.coachList.size() >= bizData.getTotalCount()){
                        // With totalCount 15, page 1 gives 10 rows and page 2 adds 5, reaching 15
                        // and clearing the flag.
                        fragment.hasMoreData = false;  // 加载完毕
                    }

                    // A null adapter is replaced by a new SearchCoachAdapter bound to the list
                    // view; otherwise the existing adapter is notified of the change.
                    if(fragment.coachAdapter == null){
                        fragment.coachAdapter = new SearchCoachAdapter(fragment);
                        ((SwipeMenuListView)fragment.coachListView.getRefreshableView()).setAdapter(fragment.coachAdapter);
                    }
                    else{
                        fragment.coachAdapter.notifyDataSetChanged();
                    }
                }
            }
            return;
        }
        else {
            String errMsg = StringUtils.isEmpty(response.getErr()) ? "\u670d\u52a1\u5668\u7e41\u5fd9"
                    : response.getErr();
            // Server errors step the page back, then pass the code and either the server's text or
            // the default message to handleErrorCode.
            rollBackPage();
            fragment.handleErrorCode(errorCode, errMsg);
        }
    }

    /**
     * Undoes the scroll listener's pageIndex increment, but only for appending loads while rows
     * are already shown; refreshes and empty lists keep pageIndex.
     */
    private void rollBackPage() {
        if (!fragment.needRefresh && fragment.coachList != null && !fragment.coachList.isEmpty()) {
            fragment.pageIndex--;
        }
    }

    /**
     * Owner whose list, paging fields and adapter this task updates.
     */
    final SearchCoachFragment fragment;
}

/*
 * Fetches one page of coaches for the search fragment and merges it into the fragment's list.
 * doInBackground builds the query from pageIndex and the application's location, city, order type
 * and coach type. It adds the fragment's sort and the optional start time and duration from
 * argBundle, then calls the coach list endpoint. onPostExecute ends the pull-down state, then
 * shows the empty view, replaces or appends coachList, or reports an error. When appending, it
 * uses tagList to skip coach ids already shown, and failed or empty pages step pageIndex back.
 * needRefresh, hasMoreData, pageIndex, coachList, tagList and coachAdapter are fragment fields
 * shared with the refresh and scroll listeners.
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

public class CoachListTask extends BaseActivityNetworkTask {

	public CoachListTask(SearchCoachFragment context) {
		super(context);
		this.fragment = context;
	}

    @Override
    protected Object doInBackground(Object... params) {
        ZpmsResponseMessage responseObj = null;
        try{
            Map<String, String> paramMap = new HashMap<String, String>();
            // The page number is sent as text, and the page size is fixed at 10 rows.
            paramMap.put("index", fragment.pageIndex + "");
            paramMap.put("size", "10");
            if (fragment.app.latitude != -1 && fragment.app.latitude != -1)
            {

                paramMap.put("lati", fragment.app.latitude + "");
                paramMap.put("longti", fragment.app.longitude + "");
            }
            // duration stays 0 and is still sent when argBundle is null.
            double duration = 0;
            if(fragment.argBundle != null){
                if(fragment.argBundle.getString("dateStr") != null){
                    // dateStr must hold at least six colon-separated fields; with fewer, the array
                    // access throws ArrayIndexOutOfBoundsException, which this catch does not
                    // handle.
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
                    // The six fields are rejoined as a-b-c d:e:f and URL-encoded as UTF-8, so the
                    // space becomes + and each colon %3A.
                    param = URLEncoder.encode(param,"utf-8");
                    paramMap.put("starttime", param);
                }
                // Bundle.getDouble returns 0.0 when no duration key is present.
                duration = fragment.argBundle.getDouble("duration");
            }
            paramMap.put("duration", duration+"");
            UserInfoPreferences userInfoPreference = new UserInfoPreferences(fragment.getApplicationContext());
            // An empty string is sent when no user id is stored.
            paramMap.put("userid", userInfoPreference.getString("userId", ""));
            paramMap.put("citycode", fragment.app.serviceCityCode);
            paramMap.put("type", fragment.app.toMakeOrderType+"");
            paramMap.put("sort", fragment.sortType+"");
            paramMap.put("coachtype", fragment.app.typeOfCoach);
            // Only UnsupportedEncodingException is caught. On it, responseObj stays null, and
            // onPostExecute treats that as a server-busy failure.
            responseObj = ZpmsApi.fetchNew(CoachListResponse.class, ((MyApplication)fragment.getApplicationContext()).URL_GET_COACH_LIST,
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
        // Pull-down completion and the footer reset run before any result check, so they also
        // happen on failure.
        fragment.coachListView.onPullDownRefreshComplete();
        fragment.coachListView.setFooterViewNoticeHavaData();
        ZpmsResponseMessage response = (ZpmsResponseMessage) result;
        // A null response, including the encoding failure above, steps pageIndex back and shows a
        // toast.
        if (response == null){
            rollBackPage();
            ToastUtil.showToast(fragment.activityContext, "\u670d\u52a1\u5668\u7e41\u5fd9");
            return;
        }
        int errorCode = response.getCode();
        CoachListResponse bizData = (CoachListResponse)response.getBizData();
        if(errorCode == 0){
            // A total of zero clears the list, the adapter and the id set and shows the empty
            // view; pageIndex is not rolled back on this path.
            if(bizData == null || bizData.getTotalCount() == 0){
                if(fragment.coachList != null){
                    fragment.coachList.clear();
                }
                fragment.coachAdapter = null;
                if(fragment.tagList != null){
                    fragment.tagList.clear();
                }
                fragment.coachListView.showNoData(fragment.activityContext);
            }
            else{
                // If the total is above zero but the page is empty, the current list is kept and
                // only pageIndex steps back.
                if(bizData.getCoachInfos() == null || bizData.getCoachInfos().size() == 0){
                    //没有数据的时候不用做修改
                    rollBackPage();
                }else{
                    fragment.coachListView.showHaveData();

                    // On pull-down refresh, the old rows, adapter and ids are dropped so this page
                    // replaces the list rather than extending it.
                    if(fragment.needRefresh){
                        // 需要刷新
                        if(fragment.coachList != null){
                            fragment.coachList.clear();
                        }
                        fragment.coachAdapter = null;
                        if(fragment.tagList != null){
                            fragment.tagList.clear();
                        }
                    }
                    if(fragment.tagList == null){
                        fragment.tagList = new ArrayList<String>();
                    }
                    // After a refresh, coachList was just emptied, so only appending loads reach
                    // this branch.
                    if(fragment.coachList != null && fragment.coachList.size() > 0){
                        // 第一次加载过
                        List<CoachInfo> items = bizData.getCoachInfos();
                        // Pages that arrive once the list already holds totalCount items are
                        // ignored.
                        if(bizData.getTotalCount() > fragment.coachList.size()){
                            for (CoachInfo coachInfo : items ) {
                                // tagList works as a seen-id set: a coach whose id is empty or
                                // already listed is skipped, so overlapping pages add no repeated
                                // rows.
                                if(!StringUtils.isEmpty(coachInfo.getCoachId()) && !fragment.tagList.contains(coachInfo.getCoachId())){
                                    fragment.tagList.add(coachInfo.getCoachId());
                                    fragment.coachList.add(coachInfo);
                                }
                            }
                        }
                    }
                    else{
                        // 第一次加载
                        fragment.coachList = bizData.getCoachInfos();
                        // On a first load, the server's list becomes coachList itself, and its
                        // non-empty ids seed tagList without a duplicate check.
                        for (CoachInfo coachInfo : fragment.coachList ) {
                            if(!StringUtils.isEmpty(coachInfo.getCoachId())){
                                fragment.tagList.add(coachInfo.getCoachId());
                            }
                        }
                    }

                    // Reaching totalCount clears hasMoreData, which stops further page loads on
                    // scroll.
                    if(fragment.coachList.size() >= bizData.getTotalCount()){
                        // With totalCount 23 and pages of 10, the third page brings the list to 23
                        // and clears the flag.
                        fragment.hasMoreData = false;  // 加载完毕
                    }

                    // A null adapter (after a first load or refresh) is replaced by a new
                    // SearchCoachAdapter bound to the list view; otherwise the existing adapter is
                    // told the data changed.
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
            // Server errors also roll back the page before handleErrorCode receives the code and
            // either the server's text or the default message when that text is empty.
            rollBackPage();
            fragment.handleErrorCode(errorCode, errMsg);
        }
    }

    /**
     * Undoes the pageIndex increment made by the scroll listener. Only appending loads with rows
     * already shown step back, so a refresh that started at page 1 keeps page 1.
     */
    private void rollBackPage() {
        if (!fragment.needRefresh && fragment.coachList != null && !fragment.coachList.isEmpty()) {
            fragment.pageIndex--;
        }
    }

	/**
	 * Owner whose fields this task reads and updates; the same fragment is also handed to the base
	 * task.
	 */
	final SearchCoachFragment fragment;
}

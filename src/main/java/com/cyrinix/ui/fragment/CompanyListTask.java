/*
 * Loads one page of practice companies for SearchCompanyFragment and merges it into the fragment's
 * list. doInBackground builds the request from the fragment's paging, filter and sort fields and
 * from the application's coach type, city and location. onPostExecute updates the pull-to-refresh
 * view and either replaces or appends companies depending on needRefresh. It then updates
 * hasMoreData and creates or notifies the adapter. Callers set nextPage and needRefresh before
 * starting the task.
 */
package com.cyrinix.ui.fragment;

import android.widget.ListView;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.company.PracticeCompany;
import com.zennotro.yzh.bean.company.PracticeCompanyListResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**  
 * @Description: 获取公司列表数据
 */  
public class CompanyListTask extends BaseActivityNetworkTask {
    final SearchCompanyFragment fragment;

    public CompanyListTask(SearchCompanyFragment searchcompanyfragment) {
        super(searchcompanyfragment);
        fragment = searchcompanyfragment;
    }

    @Override
    protected Object doInBackground(Object... aobj) {
        // Pages hold 10 items; index is the page number kept in nextPage, starting at 1.
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("index", "" + fragment.nextPage);
        hashmap.put("size", "10");
        hashmap.put("coachtype", fragment.app.typeOfCoach);
        hashmap.put("citycode", "" + fragment.app.serviceCityCode);
        // allCounties true means no county filter, so countycode is omitted.
        if (!fragment.allCounties) {
            hashmap.put("countycode", fragment.countyCode);
        }
        hashmap.put("sort", "" + fragment.sortType);
        // Coordinates are sent only when neither is -1.
        if (fragment.app.latitude != -1D && fragment.app.longitude != -1D) {
            hashmap.put("lati", "" + fragment.app.latitude);
            hashmap.put("longti", "" + fragment.app.longitude);
        }
        hashmap.put("type", "3");
        return ZpmsApi.fetchNew(PracticeCompanyListResponse.class, ((MyApplication) fragment
                .getApplicationContext()).URL_GET_COMPANY_LIST, hashmap, fragment.getApplicationContext());
    }

    @Override
    protected void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        // The pull indicator and footer are reset before the response is checked, so they end even
        // when the load fails.
        fragment.companyListView.onPullDownRefreshComplete();
        fragment.companyListView.setFooterViewNoticeHavaData();
        ZpmsResponseMessage zpmsresponsemessage = (ZpmsResponseMessage) obj;
        // A null result shows a fixed toast and leaves the list unchanged.
        if (zpmsresponsemessage == null) {
            ToastUtil.showToast(fragment.activityContext, "\u670D\u52A1\u5668\u7E41\u5FD9");
        } else {
            int i = zpmsresponsemessage.getCode();
            PracticeCompanyListResponse practicecompanylistresponse = (PracticeCompanyListResponse) zpmsresponsemessage.getBizData();
            if (i == 0) {
                // A zero total clears the list and drops the adapter before showing the empty
                // state; a later load then builds a new adapter.
                if (practicecompanylistresponse == null || practicecompanylistresponse.getTotalCount() == 0) {
                	 if (fragment.companies != null) {
                         fragment.companies.clear();
                     }
                     fragment.companyAdapter = null;
                	fragment.companyListView.showNoData(fragment.activityContext);
                }else if (practicecompanylistresponse.getCompany() == null || practicecompanylistresponse.getCompany().size() == 0) {
                } else {
                    // Reached only when the page holds at least one company; an empty page with a
                    // non-zero total changes nothing.
                    fragment.companyListView.showHaveData();
                    List<PracticeCompany> practicecompanies;
                    // Dropping the adapter on refresh makes the code below create and set a new
                    // one instead of notifying the old one.
                    if(fragment.needRefresh){
                        if (fragment.companies != null) {
                            fragment.companies.clear();
                        }
                        fragment.companyAdapter = null;
                    }
                    if (fragment.companies != null) {
                        practicecompanies = practicecompanylistresponse.getCompany();
                        // Items are appended only while the total exceeds the held count.
                        if (practicecompanylistresponse.getTotalCount() > fragment.companies.size()) {
                            fragment.companies.addAll(practicecompanies);
                        }
                    } else {
                        // With no list yet, the fragment keeps the response's own list object, and
                        // later pages are added to it.
                        fragment.companies = practicecompanylistresponse.getCompany();
                    }
                    // Once all items are held, hasMoreData turns false and further scrolls show the
                    // no-more-data footer.
                    if (fragment.companies.size() >= practicecompanylistresponse.getTotalCount()) {
                        // For example, a total of 25 gives 10 and then 20 held, and the third page
                        // brings 25, which ends paging.
                        fragment.hasMoreData = false;
                    }
                    if (fragment.companyAdapter == null) {
                        fragment.companyAdapter = new CompanyListAdapter(fragment);
                        ((ListView) fragment.companyListView.getRefreshableView()).setAdapter(fragment.companyAdapter);
                    } else {
                        fragment.companyAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Non-zero codes go to handleErrorCode with the server's message, or with a fixed
                // fallback when that message is empty.
                fragment.handleErrorCode(i, StringUtils.isEmpty(zpmsresponsemessage.getErr()) ? "\u670D\u52A1\u5668\u7E41\u5FD9" : zpmsresponsemessage
                        .getErr());
            }
        }
    }

}

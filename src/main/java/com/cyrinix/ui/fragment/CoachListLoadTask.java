/*
 * Fetches one page of coaches and merges it into CoachListOfCompanyFragment's list. doInBackground
 * picks the request from the argument bundle. It sends a keyword search (type 5) when
 * searchContent is present, or a company listing (type 3) when companyId is non-zero, and returns
 * null otherwise. onPostExecute uses the fragment's needRefresh, pageIndex, coachList and
 * coachIds: with needRefresh set it replaces the rows, and otherwise it appends the page while
 * skipping ids already held. After a failure, rollBackPage undoes the page increment made by
 * CoachListScrollListener, so the same page is asked for again.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.coach.CoachListResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;
import com.zennotro.yzh.ui.swipemenulistview.SwipeMenuListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class CoachListLoadTask extends BaseActivityNetworkTask {
	
	final CoachListOfCompanyFragment coachFragment;
	
	public CoachListLoadTask(CoachListOfCompanyFragment coachfragment) {
        super(coachfragment);
        this.coachFragment = coachfragment;
    }
	
	protected Object doInBackground(Object[] aobj) {
		ZpmsResponseMessage zpmsresponsemessage = null;
		
		if (coachFragment.argBundle!=null) {
			String searchContent = coachFragment.argBundle.getString("searchContent");
			if (searchContent != null) {
				Map<String, String> querycoachbykeyword = new HashMap<String, String>();
				// index is the fragment's pageIndex: a pull-down refresh sets it to 1, and each
				// load-more raises it by one. size fixes each page at 10 rows.
				querycoachbykeyword.put("index", "" + coachFragment.pageIndex);
                querycoachbykeyword.put("size", "10");
                // -1 in either coordinate means the fragment has no position of its own, so the
                // application-wide latitude and longitude are sent instead.
                if (coachFragment.longitude != -1 && coachFragment.latitude != -1) {
                	querycoachbykeyword.put("lati", "" + coachFragment.latitude);
                	querycoachbykeyword.put("longti", (new StringBuilder()).append(coachFragment.longitude).toString());
                } else {
                	querycoachbykeyword.put("lati", "" + coachFragment.app.latitude);
                	querycoachbykeyword.put("longti", (new StringBuilder()).append(coachFragment.app.longitude).toString());
                }
                querycoachbykeyword.put("citycode", coachFragment.app.serviceCityCode);
                querycoachbykeyword.put("type", "5");
                querycoachbykeyword.put("sort", "" + coachFragment.sortType);
                querycoachbykeyword.put("coachtype", coachFragment.app.typeOfCoach);
                 
                
                try {
                	if (searchContent == null) {
						searchContent = "1";
					}
                	// The keyword is URL-encoded as UTF-8; if encoding threw, the content key
                	// would simply be absent from the query.
                	querycoachbykeyword.put("content", URLEncoder.encode(searchContent, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                zpmsresponsemessage = ZpmsApi.fetchNew(CoachListResponse.class, 
                		((MyApplication)coachFragment.getApplicationContext()).URL_GET_COACH_LIST, 
                		querycoachbykeyword, coachFragment.getApplicationContext());
			} else {
				Map<String, String> querycoach = new HashMap<String, String>();
                querycoach.put("index", "" + coachFragment.pageIndex);
                querycoach.put("size", "10");
                if (coachFragment.longitude != -1 && coachFragment.latitude != -1) {
                	querycoach.put("lati", "" + coachFragment.latitude);
                	querycoach.put("longti", "" + coachFragment.longitude);
                } else {
                	querycoach.put("lati", "" + coachFragment.app.latitude);
                	querycoach.put("longti", "" + coachFragment.app.longitude);
                }
                // getInt returns 0 when companyId is absent. In that case no request is made and
                // null comes back, which onPostExecute handles as a failure.
                if (coachFragment.argBundle.getInt("companyId") != 0) {
                	querycoach.put("companyid", "" + coachFragment.argBundle.getInt("companyId"));
                    querycoach.put("citycode", coachFragment.app.serviceCityCode);
                    querycoach.put("type", "3");
                    querycoach.put("sort", "" + coachFragment.sortType);
                    querycoach.put("coachtype", coachFragment.app.typeOfCoach);
                    zpmsresponsemessage = ZpmsApi.fetchNew(CoachListResponse.class, 
                    		((MyApplication)coachFragment.getApplicationContext()).URL_GET_COACH_LIST, 
                    		querycoach, coachFragment.getApplicationContext());
                }
			}
		}
	
        return zpmsresponsemessage;
    }
	
	 protected void onPostExecute(Object obj) {
		 super.onPostExecute(obj);
	        // The pull-down indicator and footer are reset before the result is examined, so the
	        // list leaves its loading state whatever the outcome.
	        coachFragment.listView.onPullDownRefreshComplete();
	        coachFragment.listView.setFooterViewNoticeHavaData();
	        ZpmsResponseMessage zpmsresponsemessage = (ZpmsResponseMessage)obj;
	        if (zpmsresponsemessage == null) {
	        	rollBackPage();
	        	ToastUtil.showToast(coachFragment.activityContext, "\u670d\u52a1\u5668\u7e41\u5fd9");
			} else {
				int code = zpmsresponsemessage.getCode();
				CoachListResponse coachlistresponse = (CoachListResponse) zpmsresponsemessage.getBizData();
				if (code == 0) {
					// A total of zero clears the rows, the id list and the adapter reference, then
					// shows the empty view.
					if (coachlistresponse == null || coachlistresponse.getTotalCount() == 0) {
						if (coachFragment.coachList != null)
                            coachFragment.coachList.clear();
                        coachFragment.coachListAdapter = null;
                        if (coachFragment.coachIds != null)
                        	coachFragment.coachIds.clear();
                        coachFragment.listView.showNoData(coachFragment.activityContext);
					} else {
						if (coachlistresponse.getCoachInfos() != null && coachlistresponse.getCoachInfos().size() != 0) {
                            coachFragment.listView.showHaveData();
                            // needRefresh is set by a pull-down refresh; dropping the old rows and
                            // adapter makes this page replace the list instead of extending it.
                            if (coachFragment.needRefresh) {
                                if (coachFragment.coachList != null)
                                	coachFragment.coachList.clear();
                                coachFragment.coachListAdapter = null;
                                if (coachFragment.coachIds != null)
                                	coachFragment.coachIds.clear();
                            }
                            if (coachFragment.coachIds == null)
                            	coachFragment.coachIds = new ArrayList<String>();
                            if (coachFragment.coachList != null) {
                                List list = coachlistresponse.getCoachInfos();
                                // Rows are appended only while the server total exceeds what is
                                // held. Each coach with an empty id or an id already in coachIds
                                // is skipped, so overlapping pages add no duplicates.
                                if (coachlistresponse.getTotalCount() > coachFragment.coachList.size()) {
                                    Iterator iterator = list.iterator();
                                    for (;iterator.hasNext();) {
                                        CoachInfo coachinfo2 = (CoachInfo) iterator.next();
                                        if (!StringUtils.isEmpty(coachinfo2.getCoachId())
                                                && !coachFragment.coachIds.contains(coachinfo2.getCoachId())) {
                                        	coachFragment.coachIds.add(coachinfo2.getCoachId());
                                        	coachFragment.coachList.add(coachinfo2);
                                        }
                                    }
                                }
                            } else {
                            	// With no list yet, the response's list becomes coachList
                            	// directly, and its non-empty ids seed coachIds without any
                            	// duplicate check.
                            	coachFragment.coachList = coachlistresponse.getCoachInfos();
                                for (Iterator iterator1 = coachFragment.coachList.iterator(); iterator1
                                        .hasNext();) {
                                	CoachInfo coachinfo1 = (CoachInfo) iterator1.next();
                                    if (!StringUtils.isEmpty(coachinfo1.getCoachId()))
                                        coachFragment.coachIds.add(coachinfo1.getCoachId());
                                }
                            }
                            
                            // Once the held count reaches the total, hasMoreData goes false and
                            // scrolling to the end stops requesting more pages.
                            if (coachFragment.coachList.size() >= coachlistresponse.getTotalCount())
                            	coachFragment.hasMoreData = false;
                            // A new adapter is built after a refresh or for the first page;
                            // otherwise the existing adapter is told about the appended rows.
                            if (coachFragment.coachListAdapter == null) {
                            	coachFragment.coachListAdapter=new CoachListAdapter(coachFragment);
                            	((SwipeMenuListView) coachFragment.listView.getRefreshableView()).setAdapter(coachFragment.coachListAdapter);
                            } else {
                            	coachFragment.coachListAdapter.notifyDataSetChanged();
                            }
						} else {
							// A non-zero total with an empty page is treated like a failure, so
							// the page index steps back.
							rollBackPage();
						}
					}
				} else {
					String err;
                    if (StringUtils.isEmpty(zpmsresponsemessage.getErr()))
                        err = "\u670d\u52a1\u5668\u7e41\u5fd9";
                    else
                        err = zpmsresponsemessage.getErr();
                    // The page is rolled back before the error handler runs.
                    rollBackPage();
                    coachFragment.handleErrorCode(code, err);
				}
			}
	}

	/**
	 * Undoes a scroll-triggered pageIndex++ after a failed or empty fetch, but only when not
	 * refreshing and some rows are already held. For example, a failed request for page 3 leaves
	 * pageIndex at 2, so the next scroll to the end asks for page 3 again. A refresh keeps
	 * pageIndex at 1.
	 */
	private void rollBackPage() {
		if (!coachFragment.needRefresh && coachFragment.coachList != null && !coachFragment.coachList.isEmpty()) {
			coachFragment.pageIndex--;
		}
	}

}

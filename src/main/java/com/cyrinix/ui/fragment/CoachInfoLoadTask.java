/*
 * Loads one coach's profile in the background and fills the CoachInfoFragment screen with it.
 * doInBackground builds a query from the coachId in the fragment's argument bundle. It adds the
 * stored user id when the login flag is set and returns the raw ZpmsResponseMessage. onPostExecute
 * runs on the UI thread, dismisses the progress helper, and then does one of three things: shows a
 * toast, passes a non-zero code to handleErrorCode, or writes the coach's fields into the
 * fragment's views and state. The fragment's pages must hold a CoachBaseInfo at index 0 and a
 * CoachPicsView at index 1, because both receive the qualification map.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.coach.CoachInfoResponse;
import com.zennotro.yzh.bean.company.PracticeCompany;
import com.zennotro.yzh.bean.user.UserInfo;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;
import com.zennotro.yzh.ui.coach.CoachBaseInfo;
import com.zennotro.yzh.ui.coach.CoachPicsView;
import com.zennotro.yzh.util.DistanceFormatter;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class CoachInfoLoadTask extends BaseActivityNetworkTask {
	
	/**
	 * Fragment that supplies the argument bundle and receives every result; onPostExecute writes
	 * straight into its views and into fields such as coachId, priceByHour and collected.
	 */
	final CoachInfoFragment coachFragment;
	
	public CoachInfoLoadTask(CoachInfoFragment coachinfofragment) {
        super(coachinfofragment);
        coachFragment = coachinfofragment;
    }
	
	protected Object doInBackground(Object[] aobj) {
		// Without a bundle or a coachId no request is sent and null is returned, which
		// onPostExecute reports with the same fallback toast as a failed fetch.
		if (coachFragment.argBundle != null && coachFragment.argBundle.getString("coachId") != null) {
			Map<String, String> m = new HashMap<String, String>();
            m.put("coachid", coachFragment.argBundle.getString("coachId"));
            m.put("usertype", "1");
            UserInfoPreferences userinfopreferences = new UserInfoPreferences(coachFragment.activityContext.getApplicationContext());
            // userid is sent only when the stored isLoging flag is true; the default false means a
            // missing flag counts as logged out.
            if (userinfopreferences.getBoolean("isLoging", false))
                m.put("userid", userinfopreferences.getString("userId", ""));
            ZpmsResponseMessage zpmsresponsemessage = ZpmsApi.fetchNew(CoachInfoResponse.class, 
                    ((MyApplication)coachFragment.getApplicationContext()).URL_QUERY_COACH_INFO, m, coachFragment.getApplicationContext());
            return zpmsresponsemessage;
		}
		return null;
	 }
	
	protected void onPostExecute(Object obj) {
		super.onPostExecute(obj);
		// The progress helper is dismissed before any branch, so it closes on success and failure
		// alike.
		if (coachFragment.activityHelper != null && coachFragment.activityHelper.isShowing())
			coachFragment.activityHelper.dismiss();
		ZpmsResponseMessage zpmsresponsemessage = (ZpmsResponseMessage) obj;
		if (zpmsresponsemessage == null) {
			ToastUtil.showToast(coachFragment.activityContext, "\u670d\u52a1\u5668\u7e41\u5fd9");
		} else {
			int code = zpmsresponsemessage.getCode();
			CoachInfoResponse coachinforesponse = (CoachInfoResponse) zpmsresponsemessage.getBizData();
			// Code 0 marks success, but a missing bizData is still treated as a failure rather
			// than shown as an empty profile.
			if (code == 0) {
				if (coachinforesponse == null) {
					ToastUtil.showToast(coachFragment.activityContext, "\u670d\u52a1\u5668\u7e41\u5fd9");
				} else {
					// The layout is revealed once there is a body, even if getCoachInfo is null;
					// in that case only the pager pages below are bound, with a null coachinfo.
					coachFragment.mainLayout.setVisibility(View.VISIBLE);
					CoachInfo coachinfo = coachinforesponse.getCoachInfo();
					if (coachinfo != null) {
						coachFragment.coachId = coachinfo.getCoachId();
						// Integer division by 100 drops the remainder, e.g. a servicePrice of
						// 12550 gives 125.
						coachFragment.priceByHour=coachinfo.getServicePrice() / 100;
						UserInfo userinfo = coachinfo.getUserInfo();
						if (userinfo != null) {
							coachFragment.headImage = userinfo.getPortraitUrl();
							// The bundled logo is shown when there is no portrait or its URI is
							// empty.
							if (coachFragment.headImage != null && !StringUtils.isEmpty(coachFragment.headImage.getUri())) {
								coachFragment.imageLoader.displayImage(coachFragment.headImage.getUri(), coachFragment.headView, coachFragment.imageOptions);
							} else {
								coachFragment.headView.setImageResource(R.drawable.logo);
							}
							String s = null;
	                        if (userinfo.getDisplayName() == null)
	                            s = "";
	                        else
	                            s = userinfo.getDisplayName();
	                        coachFragment.nameView.setText(s);
	                        coachFragment.creditView.setText((new StringBuilder()).append("\u4FE1\u8A89\u503C\uFF1A").append(userinfo.getCreditValue()).toString());
	                        float f;
	                        int j;
	                        // Integral points give a rating f and a bar choice j. From 100000
	                        // (0x186a0) upward the rating is a full 5.0 on the yellow bar. From
	                        // 10000 to 99999 it is whole ten-thousands over 10, e.g. 35000 -> 3 ->
	                        // 0.3, still yellow. Below 10000 it is whole thousands over 10, e.g.
	                        // 4500 -> 4 -> 0.4, on the blue bar. The int division runs before the
	                        // float cast, so partial steps are dropped.
	                        int k = userinfo.getIntegral();
	                        if (k >= 0x186a0)
	                        {
	                            f = 5F;
	                            j = 2;
	                        } else
	                        if (k < 0x186a0 && k >= 10000)
	                        {
	                            f = (float)(k / 10000) / 10F;
	                            j = 2;
	                        } else
	                        {
	                            f = (float)(k / 1000) / 10F;
	                            j = 1;
	                        }
	                        // Only one rating bar is visible at a time: j == 1 picks the blue bar,
	                        // and any other value picks the yellow one.
	                        if (j == 1)
	                        {
	                        	coachFragment.diamondYellowBar.setVisibility(View.GONE);
	                        	coachFragment.diamondBlueBar.setVisibility(View.VISIBLE);
	                        	coachFragment.diamondBlueBar.setRating(f);
	                        } else
	                        {
	                        	coachFragment.diamondBlueBar.setVisibility(View.GONE);
	                        	coachFragment.diamondYellowBar.setVisibility(View.VISIBLE);
	                        	coachFragment.diamondYellowBar.setRating(f);
	                        }
						}
						// collected sets the favourite button's icon and label here, and
						// CollectCoachTask flips it after a successful collect or uncollect call.
						coachFragment.collected = coachinfo.isUserIsFav();
						coachFragment.goHomeButton.setVisibility(View.VISIBLE);
						coachFragment.goHomeText.setVisibility(View.VISIBLE);
						if (coachFragment.collected) {
							coachFragment.goHomeButton.setImageResource(R.drawable.order_detail_collected);
							coachFragment.goHomeText.setText("已收藏");
						} else {
							coachFragment.goHomeButton.setImageResource(R.drawable.order_detail_collect);
							coachFragment.goHomeText.setText("收藏");
						}
						String s2;
						String s1 = "";
						// typeOfCoach is parsed as an int on every load, so a non-numeric value
						// throws NumberFormatException. A value of 100000 or more shows the
						// coach's own name. Smaller values look up coach_type_desc in typeDescMap
						// under typeOfCoach and format it with DistanceFormatter.
						if (Integer.parseInt(coachFragment.app.typeOfCoach) >= 100000) {
							if (coachinfo.getCoachName() == null) {
								s1 = "";
							} else {
								s1 = coachinfo.getCoachName();
							}
						} else {
							s2 = "";
							if (coachFragment.coachData.typeDescMap != null) {
								Map<String, String> map = coachFragment.coachData.typeDescMap.get(coachFragment.app.typeOfCoach);
								if (null != map)
									s2 = map.get("coach_type_desc");
							}
							// A missing map, entry or description leaves the type text empty
							// instead of passing null to DistanceFormatter.
							if (s2 != null) {
								s1 = DistanceFormatter.format(s2, coachFragment.app.typeOfCoach);
							}
							else{
								s1 = "";
							}
						}
						int l = coachinfo.getTeachTime();
                        // The label is the type text, " | ", the teaching years and a fixed
                        // suffix; a teach time of 6 gives the type text followed by " | 6" and the
                        // suffix.
                        coachFragment.typeYearView.setText((new StringBuilder()).append(s1).append(" | ").append(l).append("\u5E74").toString());
                        PracticeCompany practicecompany = coachinfo.getCompany();
						// With no company or no company name the view is left as it was.
						if (practicecompany != null && practicecompany.getCompanyName() != null) {
							coachFragment.companyNameView.setText(practicecompany.getCompanyName());
						}
						coachFragment.serviceTimesView.setText(""+coachinfo.getTotalServiceTime());
					}
					Map<String, Object> map = coachinforesponse.getQualificationInfos();
					CoachBaseInfo coachbaseinfo = (CoachBaseInfo)coachFragment.pages.get(0);
					if (coachbaseinfo != null) {
                        coachbaseinfo.bindData(map, coachinfo);
                    }
					CoachPicsView coachpicsview = (CoachPicsView)coachFragment.pages.get(1);
                    if (coachpicsview != null) {
                        coachpicsview.bind(map, coachFragment.mainLayout);
                    }
				}
			} else {
				// A non-zero code goes to handleErrorCode with the server's err text, or with the
				// fallback text when err is null or empty.
				String err = null;
				if (StringUtils.isEmpty(zpmsresponsemessage.getErr())) {
					err = "\u670d\u52a1\u5668\u7e41\u5fd9";
				} else {
					err = zpmsresponsemessage.getErr();
				}
				coachFragment.handleErrorCode(code, err);
			}
		}
	 }
}

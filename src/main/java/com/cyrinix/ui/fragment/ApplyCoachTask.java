/*
 * Sends the current user's coach application to the server in the background. On success it
 * rebuilds the app-wide coachIdentityList from the returned identities and records each kept
 * identity through RegionCoachDao. It then chooses the next screen from the comma-separated
 * user-id list stored under "havaApplyCoachUserIdStr". A user not yet in that list is added to it
 * and sent to SetWorkTimeFragment. A user already listed is sent to a coach screen for the first
 * queued identity, or to MainActivity when none is queued. The flag isFistApplyCoach is raised
 * before the request and lowered once a response arrives.
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.coach.CoachIdentity;
import com.zennotro.yzh.bean.user.ApplyCoachRequest;
import com.zennotro.yzh.bean.user.ApplyCoachResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.net.RegionCoachDao;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;
import com.zennotro.yzh.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

class ApplyCoachTask extends BaseActivityNetworkTask {

    final ApplyCoachFragment applyCoachFragment;

    ApplyCoachTask(ApplyCoachFragment applyCoachFragment) {
        super(applyCoachFragment);
        this.applyCoachFragment = applyCoachFragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // 封装数据
        ApplyCoachRequest req = new ApplyCoachRequest();
        // The user id comes from preferences and falls back to an empty string when none was
        // saved.
        UserInfoPreferences preferences = new UserInfoPreferences(
                applyCoachFragment.getApplicationContext());
        req.setUserId(preferences.getString("userId", ""));
        // The same fixed coach-type code is what the response loop below keeps when filtering
        // identities.
        req.setCoachType("1011");
        //设置用户是第一次申请教练
        applyCoachFragment.app.isFistApplyCoach = true;
        // The result is a ZpmsResponseMessage, or null when no response was obtained;
        // onPostExecute casts it back and treats null as a busy server.
        return ZpmsApi.postNew(req, ApplyCoachResponse.class,
                ((MyApplication) applyCoachFragment.getApplicationContext()).URL_USER_APPLY_COACH, applyCoachFragment.getApplicationContext());

    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Closes the dialog opened by ApplyCoachClickListener before any result handling, so every
        // outcome clears it.
        if (applyCoachFragment.progressDialog != null) {
            if (applyCoachFragment.progressDialog.isShowing()) {
                applyCoachFragment.progressDialog.dismiss();
            }
        }

        ZpmsResponseMessage response = (ZpmsResponseMessage) result;
        if (response == null) {
            ToastUtil.showToast(applyCoachFragment.activityContext, "服务器繁忙");
        } else {
            int code = response.getCode();
            ApplyCoachResponse res = (ApplyCoachResponse) response.getBizData();
            if (code == 0) {
                // 成功了吧
                List<CoachIdentity> coachIdentitys = res.getCoachIdentitys();

                // With a null or empty identity list, app.coachIdentityList is left untouched, and
                // the routing below reads whatever it already held.
                if (coachIdentitys != null && coachIdentitys.size() > 0) {
                    // 保存教练身份数据

                    if (applyCoachFragment.app == null) {
                        applyCoachFragment.app = (MyApplication) applyCoachFragment.getApplication();
                    }

                    // Clearing empties the old list object for any code still holding a reference
                    // to it, even though the field is replaced a few lines later.
                    if (applyCoachFragment.app.coachIdentityList != null
                            && applyCoachFragment.app.coachIdentityList.size() > 0) {
                        applyCoachFragment.app.coachIdentityList.clear();
                    }
                    //教练身份写入到数据库
                    RegionCoachDao dao = new RegionCoachDao(applyCoachFragment.getApplicationContext());
                    List<CoachIdentity> coachIdentityList = new ArrayList<CoachIdentity>();

                    // Entries are skipped when coachId is null or identity is 0. Of the rest, only
                    // identity 1011 is queued and written to the apply-state table, with identity
                    // and isValid passed as strings. For example, returned identities 1011, 0 and
                    // 1001 leave a list with just the first one.
                    for (CoachIdentity coachIdentity : coachIdentitys) {
                        String coachId = coachIdentity.getCoachId();
                        if (coachId == null) {
                            continue;
                        } else {
                            if (coachIdentity.getIdentity() == 0) {
                                continue;
                            } else {
                                int identityNum = coachIdentity.getIdentity();
                                int isValid = coachIdentity.getIsValid();
                                if (identityNum == 1011) {
                                    coachIdentityList.add(coachIdentity);

                                    // 更新教练申请状态表
                                    dao.updateCoachApply(identityNum
                                            + "", coachId, isValid
                                            + "");
                                }
                            }

                        }
                    }
                    // The list is replaced even when no entry survived the filter, so the app may
                    // end up with an empty list here.
                    applyCoachFragment.app.coachIdentityList = coachIdentityList;

                }

                ToastUtil.showToast(applyCoachFragment.activityContext, "添加技能成功");
                // 以下为动态获取顺序
                UserInfoPreferences preferences = new UserInfoPreferences(
                        applyCoachFragment.getApplicationContext());
                // Holds the user ids that have already been routed through the first-apply flow,
                // joined by commas, for example "u1,u2". An empty string means no user has been
                // recorded yet.
                String havaApplyCoachUserIdStr = preferences.getString(
                        "havaApplyCoachUserIdStr", "");
                // First-ever record: it stores just the current user id, commits, and opens the
                // work-time setup screen.
                if ("".equals(havaApplyCoachUserIdStr)) {
                    preferences.saveString("havaApplyCoachUserIdStr",
                            preferences.getString("userId", ""));
                    preferences.commitEdits();
                    applyCoachFragment.openActivity(SetWorkTimeFragment.class, null);
                    applyCoachFragment.finish();
                } else {
                    // 获取字符串之后进行判断
                    String[] haveApplyArray = havaApplyCoachUserIdStr.split(",");
                    // This is an exact match per element. "u1,u12" contains "u1" but does not
                    // contain "u2", so one id being a prefix of another does not count as a match.
                    boolean hasCurrentUserId = Arrays.asList(haveApplyArray)
                            .contains(preferences.getString("userId", ""));
                    if (hasCurrentUserId) {
                        if (applyCoachFragment.app == null) {
                            applyCoachFragment.app = (MyApplication) applyCoachFragment.getApplication();
                        }
                        if (applyCoachFragment.app.coachIdentityList != null
                                && applyCoachFragment.app.coachIdentityList.size() > 0) {
                            // The first queued identity decides the screen. It is removed after a
                            // coach screen opens, so the next pass through this path takes the
                            // following entry.
                            CoachIdentity coachIdentity = applyCoachFragment.app.coachIdentityList
                                    .get(0);
                            // A null entry or an identity of 0 carries no coach type to show, so
                            // the user goes straight to MainActivity.
                            if (coachIdentity == null) {
                                applyCoachFragment.hideKeyboard();
                                applyCoachFragment.openActivity(MainActivity.class, null);
                                applyCoachFragment.finish();
                            } else {
                                if (coachIdentity.getIdentity() == 0) {
                                    applyCoachFragment.hideKeyboard();
                                    applyCoachFragment.openActivity(MainActivity.class, null);
                                    applyCoachFragment.finish();
                                } else {
                                    int identity = coachIdentity.getIdentity();
                                    String coachName = coachIdentity.getCoachName();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("coachType", identity + "");
                                    bundle.putString("coachName", coachName);
                                    // The bundle carries coachType as a string and coachName.
                                    // Identity 1001 opens CoachCarFragment, and every other value
                                    // opens CoachYogaFragment.
                                    if (identity == 1001) {
                                        applyCoachFragment.openActivity(CoachCarFragment.class, bundle);
                                    } else {
                                        applyCoachFragment.openActivity(CoachYogaFragment.class, bundle);
                                    }
                                    //移除列表中第一个元素
                                    applyCoachFragment.app.coachIdentityList.remove(0);
                                    applyCoachFragment.finish();
                                }
                            }

                        } else {
                            applyCoachFragment.hideKeyboard();
                            applyCoachFragment.openActivity(MainActivity.class, null);
                            applyCoachFragment.finish();
                        }
                    } else {
                        // 当前的userId没有申请过
                        preferences.saveString("havaApplyCoachUserIdStr",
                                havaApplyCoachUserIdStr + ","
                                        + preferences.getString("userId", ""));
                        preferences.commitEdits();
                        applyCoachFragment.openActivity(SetWorkTimeFragment.class, null);
                        applyCoachFragment.finish();
                    }
                }

            } else {
                // When the server sends an empty error text, the fixed busy message is used, and
                // the fragment's handleErrorCode decides how to present the code.
                String message = response.getErr();
                if (StringUtils.isEmpty(message)) {
                    message = "服务器繁忙";
                }
                applyCoachFragment.handleErrorCode(code, message);
            }

            //设置用户非第一次申请教练
            applyCoachFragment.app.isFistApplyCoach = false;
        }
    }
}

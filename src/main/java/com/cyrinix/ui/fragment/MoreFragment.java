/*
 * Builds the "More" screen as a BaseActivity: one row each for common questions, user agreement,
 * QR code, contact us, version check and logout, with every tap dispatched through onClick. A
 * version-check tap disables its row, checks the network and shows the progress helper, then
 * checkVersionUpdate reads a cached day-of-year and isForce flag from sharedPrefs. If the cached
 * day is today, it runs the update agent in forced mode (which also installs a dialog button
 * listener) or in optional mode; otherwise it starts a VersionCheckTask. createContentView must
 * run before initData, onClick and onResume, since they use the views and sharedPrefs it assigns.
 */
package com.cyrinix.ui.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.umeng.update.UmengUpdateAgent;
import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.manager.NoticeDialog;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.net.RegionCoachDao;
import com.zennotro.yzh.network.NetworkUtils;
import com.zennotro.yzh.ui.activity.BaseActivity;

import java.util.Calendar;

/**
 * 
 * @Description: 更多
 */
public class MoreFragment extends BaseActivity implements View.OnClickListener{

    // 常见问题
    private LinearLayout commonQuestionLayout;
    // 退出登录
	private LinearLayout logoutLayout;
	// 用户协议
    private LinearLayout userAgreementLayout;
    // 二维码
    private LinearLayout twoDimensionCodeLayout;
    //联系我们
    private LinearLayout contactUsLayout;
    
    private TextView versionNameView;
    //版本检测
    LinearLayout versionLayout;
    
    NoticeDialog versionDialog;
    NoticeDialog logoutDialog;
	
    UserInfoPreferences sharedPrefs;
    
    /**
     * 根据当天记录的结果决定是否重新检测版本更新
     */
    private void checkVersionUpdate() {
    	// Only the day-of-year number is stored and compared, so a value of 45 matches whenever
    	// today's DAY_OF_YEAR is 45, and a stored 44 on day 45 falls to the final branch and
    	// re-checks.
    	int day = sharedPrefs.getInt("getHaveOrNotForceUpdataDay", 0);
    	
    	if (day == 0) {
    		// 没有记录，检测版本
    		startVersionCheck();
    		return;
		} else if (day == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
			// 记录的是当天的结果，再判断是否有强制更新
			boolean isForce = sharedPrefs.getBoolean("isForce", false);
			if (isForce) {
				// 强制更新
				forceUpdate();
			} else {
				// 非强制更新
				optionalUpdate();
			}
		} else {
			// 记录不是当天的，重新检测
			startVersionCheck();
		}
    }

    /**
     * Builds fresh preference and DAO objects from the application context instead of using
     * sharedPrefs, so it can be called before createContentView has run.
     */
    final void clearUserData() {
        new UserInfoPreferences(getApplicationContext()).clearUserInfo();
        new RegionCoachDao(getApplicationContext()).resetAllApplies();
    }
    
    /**
     * 强制更新，使用友盟的更新工具
     */
    final void forceUpdate() {
    	// 设置是否只在wifi下检测版本更新
    	UmengUpdateAgent.setUpdateOnlyWifi(false); 
		// 设置是否开启增量更新
		UmengUpdateAgent.setDeltaUpdate(true);
		// 设置更新的时候应用会自动弹出更新提醒对话框(设置false,将不会自动弹出更新对话框)
		UmengUpdateAgent.setUpdateAutoPopup(true);

		// 检测更新有返回值的监听器
		UmengUpdateAgent.setUpdateListener(new UpdateCheckListener(this));
		// 设置更新对话框的按钮监听
		UmengUpdateAgent.setDialogListener(new UpdateDialogButtonListener(this));
		// 主动调用检测版本更新
		UmengUpdateAgent.update(this.getApplicationContext());
    }
    
    /**
     * 非强制更新，使用友盟的更新工具
     */
    final void optionalUpdate() {
    	// 设置是否只在wifi下检测版本更新
    	UmengUpdateAgent.setUpdateOnlyWifi(false); 
		// 设置是否开启增量更新
		UmengUpdateAgent.setDeltaUpdate(true);
		// 设置更新的时候应用会自动弹出更新提醒对话框(设置false,将不会自动弹出更新对话框)
		UmengUpdateAgent.setUpdateAutoPopup(true);

		// 检测更新有返回值的监听器
		UmengUpdateAgent.setUpdateListener(new UpdateCheckRetryListener(this));
		// 主动调用检测版本更新
		UmengUpdateAgent.update(this.getApplicationContext());
    }
    
    /**
     * Both the "no record" and the "stale record" branches of checkVersionUpdate end here.
     */
    private void startVersionCheck()
    {
    	// Runs the check in the background; its result is what fills the day and isForce values
    	// read by checkVersionUpdate.
    	new VersionCheckTask(this).startTask(new Object[0]);
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        // Inflates with activityContext and ignores the inflater argument; the null root means the
        // view is not attached to any parent here.
        View view = View.inflate(activityContext, R.layout.fragment_more, null);
        // 常见问题
        commonQuestionLayout = (LinearLayout) view.findViewById(R.id.ll_enter_webview_common_question);
        // 退出登录
        logoutLayout = (LinearLayout) view.findViewById(R.id.ll_out_login_fragment_more);
        // 用户协议
        userAgreementLayout = (LinearLayout) view.findViewById(R.id.ll_enter_user_agreement_fragment_my);
        // 二维码
        twoDimensionCodeLayout = (LinearLayout) view.findViewById(R.id.ll_enter_two_dimension_code_fragment_more);
        // 联系我们
        contactUsLayout = (LinearLayout) view.findViewById(R.id.ll_enter_constract_us_fragment_more);
        // 版本检测
        versionLayout = (LinearLayout) view.findViewById(R.id.ll_version_fragment_more);
        
        // 版本号
        versionNameView = (TextView) view.findViewById(R.id.tv_version_name);
        // Created with the views so checkVersionUpdate can read the cached update result later.
        sharedPrefs = new UserInfoPreferences(this.getApplicationContext());
        // Every field assigned above is dereferenced without null checks in initData, onClick and
        // onResume, so each id must exist in this layout.
        return view;
    }
    
    @Override
    public void initData() {
        // The logout row gets its listener even when onResume later hides it; a hidden row simply
        // receives no taps.
        commonQuestionLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        userAgreementLayout.setOnClickListener(this);
        twoDimensionCodeLayout.setOnClickListener(this);
        contactUsLayout.setOnClickListener(this);
        versionLayout.setOnClickListener(this);
        
        // Reads this app's own package info to fill the version label; on NameNotFoundException
        // the label keeps whatever text the layout gives it.
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
		try {
			info = manager.getPackageInfo(this.getPackageName(), 0);
			String version = info.versionName;
			
			versionNameView.setText(version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    }
    
    public void showLatestVersionDialog() {
		// showSureOnly is called before show, so the dialog is set up before it appears; the field
		// keeps only the most recent dialog.
		versionDialog= new MoreInfoDialog (this,activityContext, "当前已是最新版本","确定", "取消");
		versionDialog.showSureOnly();
		versionDialog.show();
	}
    
    public void showLogoutDialog(){
		// A new confirmation dialog is built on every tap, replacing the previous reference in
		// logoutDialog.
		logoutDialog = new LogoutConfirmDialog (this,activityContext, "您确定要退出?", "确定", "取消");
    	
		logoutDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_enter_webview_common_question:
                Bundle helpBundle = new Bundle();
                helpBundle.putString("titleName", "常见问题");
                // The page title and URL are passed in a Bundle; the URL comes from a field on the
                // application object.
                helpBundle.putString("url", ((MyApplication) getApplicationContext()).URL_AGREEMENT_HELP);
                openActivity(WebviewRegistFragment.class, helpBundle);
                break;
            case R.id.ll_enter_user_agreement_fragment_my:	
            	openActivity(UserAgreementFragment.class, null);
				break;
            case R.id.ll_enter_two_dimension_code_fragment_more:
                openActivity(TwoDimensionCodeFragment.class, null);
                break;
            case R.id.ll_enter_constract_us_fragment_more:
            	Bundle bundle = new Bundle();
				bundle.putString("titleName", "联系我们");
				bundle.putString("url", ((MyApplication) getApplicationContext()).URL_AGREEMENT_CONSTRACT_US);
				openActivity(WebviewRegistFragment.class, bundle);
            	break;
            case R.id.ll_version_fragment_more:
            	// Disabling the row blocks repeated taps from starting overlapping checks; only
            	// the no-network branch re-enables it here.
            	versionLayout.setClickable(false);
            	
                // 如果没有网络直接提示用户打开手机网络设置对话
                if (NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
                    // The progress helper is shown only if it exists and is not already visible,
                    // so a second show is never issued.
                    if (activityHelper!=null&&!activityHelper.isShowing()) {
                    	activityHelper.show();
                	}
                	checkVersionUpdate();
                    
                } else {
                    noNetworkDialog.show();
                    versionLayout.setClickable(true);
                }
            	break;
            case R.id.ll_out_login_fragment_more:
                showLogoutDialog();
                break;
        }
    }

    @Override
    public void onResume() {
        setTitleBar(0, 0, "更多", 4, null); 
        // The login flag is read again on every resume, so the logout row reflects logins or
        // logouts made on other screens.
        if (new UserInfoPreferences(getApplicationContext()).getBoolean("isLoging", false)) {
            logoutLayout.setVisibility(View.VISIBLE);
        } else {
            logoutLayout.setVisibility(View.GONE);
        }
        super.onResume();
    }

}

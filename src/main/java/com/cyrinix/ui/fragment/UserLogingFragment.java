/*
 * Login screen. Tapping login validates the phone number and password, shows the progress
 * indicator and starts LoginTask. Register opens the sign-up screen, and the forgot-password link
 * opens the reset screen with type 2. fetchUserInfo starts FetchUserInfoAfterLoginTask and is
 * package-visible. onDestroy clears a "MoreFragment" entry from argBundle and cancels both tasks.
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.account.AccountLoginApi;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.util.DistanceFormatter;

import org.apache.commons.lang3.StringUtils;

/**
 * 登录
 */
public class UserLogingFragment extends BaseActivity implements
        OnClickListener {

    private Button loginButton;
    private Button registerButton;
    private TextView forgetPasswordText;
    EditText phoneEdit, passwordEdit;
    UserInfoPreferences prefs;

    private FetchUserInfoAfterLoginTask loadTask;
    @Override
    public View createContentView(LayoutInflater inflater) {
        View v = View.inflate(activityContext, R.layout.fragment_loging, null);
        phoneEdit = (EditText) v
                .findViewById(R.id.login_edit_phone);
        passwordEdit = (EditText) v
                .findViewById(R.id.login_edit_password);

        forgetPasswordText = (TextView) v
                .findViewById(R.id.login_text_forget);
        forgetPasswordText.setOnClickListener(this);

        loginButton = (Button) v
                .findViewById(R.id.loging_btn_loging);
        loginButton.setOnClickListener(this);
        registerButton = (Button) v
                .findViewById(R.id.loging_btn_registering);
        registerButton.setOnClickListener(this);


        return v;
    }

    /**
     * Replaces loadTask with a new task, so onDestroy cancels only the most recent one.
     */
    final void fetchUserInfo() {
        loadTask = new FetchUserInfoAfterLoginTask(this);
        loadTask.startTask(new Object[0]);
    }

    @Override
    public void initData() {
        // Builds the preferences and the login API client, and clears any password left in the
        // field.
        prefs = new UserInfoPreferences(getApplicationContext());
        apiClient = new AccountLoginApi();
        passwordEdit.setText("");
    }

    AccountLoginApi apiClient;
    @Override
    public void onClick(View v) {
        switch (v.getId())

        {
            case R.id.loging_btn_loging:
                // The checks run in order: the phone is not empty, the phone passes isValidPhone,
                // the password is not empty, then the password passes isValidPassword. Each
                // failure toasts and stops. The phone is trimmed but the password is not, so
                // spaces count as password characters.
                if (StringUtils.isEmpty(phoneEdit.getText().toString()
                        .trim())) {
                    ToastUtil.showToast(activityContext,
                            "账号不能为空");
                    return;
                }
                if (!DistanceFormatter.isValidPhone(phoneEdit
                        .getText().toString().trim())) {
                    ToastUtil.showToast(activityContext,
                            "请输入正确的手机号码格式");

                    return;
                }
                if (StringUtils.isEmpty(passwordEdit.getText()
                        .toString())) {
                    ToastUtil.showToast(activityContext,
                            "密码不能为空");
                    return;
                }
                if (!DistanceFormatter.isValidPassword(passwordEdit.getText()
                        .toString())) {
                    ToastUtil.showToast(activityContext,
                            "请输入正确的密码格式");
                    return;
                }

                // The progress indicator is raised only if it is not already showing, before the
                // login task starts.
                if (activityHelper != null && !activityHelper.isShowing())
                    activityHelper.show();
                loginTask = new LoginTask(this);
                loginTask.startTask(new Object[0]);
                break;

            case R.id.loging_btn_registering:

                openActivity(UserRegisterFragment.class, null);

                break;
            case R.id.login_text_forget: {
                Bundle reg = new Bundle();
                // Type 2 marks the reset screen as opened from login; the profile screen passes 1.
                reg.putInt("enterResetPasswordFragmentType", 2);

                openActivity(ResetPasswordFragment.class, reg);
            }
            break;

            default:
                break;
        }

    }

    /**
     * Held so onDestroy can cancel a login that is still running.
     */
    private LoginTask loginTask;
    @Override
    protected void onDestroy() {
        // The marker is removed only when it holds exactly "MoreFragment"; the null checks let a
        // missing bundle or entry pass through.
        if((argBundle!=null)&&(argBundle.getString("MoreFragment")!=null)
                &&(argBundle.getString("MoreFragment").equals("MoreFragment"))) {
            argBundle.remove("MoreFragment");
        }
        if(loginTask!=null)
        {
            loginTask.cancel(true);
            loginTask=null;
        }
        if(loadTask!=null)
        {
            loadTask.cancel(true);
            loadTask=null;
        }
        super.onDestroy();
    }

    @Override public void onResume() {
        setTitleBar(View.VISIBLE, View.VISIBLE, "会员登录", View.INVISIBLE, null);
        super.onResume();
    }

}

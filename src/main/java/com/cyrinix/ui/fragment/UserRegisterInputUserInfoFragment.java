/*
 * Runs the second registration step: it collects a nickname, a password and a sex choice, and
 * shows a consent line whose agreement titles can be tapped. initData calls showProtocolLinks,
 * which uses showPrimaryNotice to build that line with one AgreementClickableSpan per title,
 * numbered from 0. A tap on register checks the nickname, then the password, then starts a
 * RegisterTask that receives this screen and can read its fields.
 */
package com.cyrinix.ui.fragment;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.account.AccountRegisterApi;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.util.DistanceFormatter;

import org.apache.commons.lang3.StringUtils;

public class UserRegisterInputUserInfoFragment extends BaseActivity implements View.OnClickListener {
    EditText nameEdit, passwordEdit;
    private Button registerButton;
    private TextView protocolText;
    AccountRegisterApi registerApi;
    private RegisterTask registerTask;
    LoadUserInfoTask loadUserInfoTask;
    RadioGroup sexGroup;
    String phoneNumber = "";
    UserInfoPreferences prefs;


    //显示颜色协议
    private SpannableStringBuilder showPrimaryNotice(String content) {

        String primaryNotice = "注册即表示您已同意";
        final SpannableString noticeText = new SpannableString(primaryNotice);
        SpannableStringBuilder sb = new SpannableStringBuilder(noticeText);
        sb.append(content);

        //设置标题和超链接
        String[] strContent = content.split("和");
        if (strContent.length > 0) {
            for (int i = 0; i < strContent.length; i++) {
                String numStr = strContent[i];
                // The span start is the part's position inside content plus the prefix length,
                // because content follows the prefix. The prefix has 9 characters, so the first
                // title covers 9–17 and the second, found at 9 in content, covers 18–26. indexOf
                // returns the first match, so two identical parts would share one range.
                int index = content.indexOf(numStr) + noticeText.length();
                sb.setSpan(new AgreementClickableSpan(this, i), index, index + numStr.length(), 0);
            }
        }

        // The suffix is added after every span is set, so it is never clickable.
        return sb.append("条款");
    }

    @Override
    public View createContentView(LayoutInflater inflater) {


        View view = View.inflate(activityContext, R.layout.fragment_register_input_user_info, null);
        nameEdit = (EditText) view.findViewById(R.id.register_edit_name);
        passwordEdit = (EditText) view.findViewById(R.id.register_edit_password);
        registerButton = (Button) view.findViewById(R.id.register_btn);
        registerButton.setOnClickListener(this);

        protocolText = (TextView) view.findViewById(R.id.register_protocol);
        sexGroup = (RadioGroup) view.findViewById(R.id.rg_select_sex);


        // prefs is created here, during view creation, not in initData.
        prefs = new UserInfoPreferences(getApplicationContext());

        return view;
    }

    @Override
    public void initData() {
        registerApi = new AccountRegisterApi();
        showProtocolLinks();
    }

    public void showProtocolLinks() {
        String content = "《会员注册协议》和《支付授权协议》";
        // Clickable spans react to taps only with LinkMovementMethod. Without it the titles would
        // display but do nothing.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.setText(showPrimaryNotice(content), TextView.BufferType.SPANNABLE);
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_btn:
                // The nickname is trimmed for both checks. The password below is not trimmed, so
                // leading or trailing spaces count toward its validity.
                if ("".equals(nameEdit.getText().toString().trim())) {
                    ToastUtil.showToast(activityContext, "请输入昵称");
                    return;
                }
                if (!DistanceFormatter.isValidNickname(nameEdit.getText().toString().trim())) {
                    ToastUtil.showToast(activityContext, "昵称由1-7位数字、英文或中文组成");
                    return;
                }
                String password = passwordEdit.getText().toString();
                if (StringUtils.isEmpty(password)) {
                    ToastUtil.showToast(activityContext, "请输入密码");
                    return;
                }
                if (!DistanceFormatter.isValidPassword(password)) {
                    ToastUtil.showToast(activityContext, "密码由6-16位数字和字符组合");
                    return;
                }

                // The progress UI is shown only once all checks pass, so a rejected input never
                // leaves it showing.
                if (activityHelper != null && !activityHelper.isShowing()) {
                    activityHelper.show();
                }
                new RegisterTask(UserRegisterInputUserInfoFragment.this).startTask();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (registerTask != null) {
            registerTask.cancel(true);
            registerTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        setTitleBar(0, 0, "会员注册", 4, null);
        super.onResume();
    }
}

/*
 * Shown after registration succeeds, with a line inviting the user to join under the app name. The
 * first button opens app.currToLoginActivityClzz when it is set, and MainActivity otherwise. The
 * second opens GuideActivity with guideType 3 and finishes this screen. The back key is swallowed,
 * so leaving takes one of the two buttons.
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.activity.GuideActivity;
import com.zennotro.yzh.ui.activity.MainActivity;

/**
 * 用户注册成功
 */
public class UserRegSuccessFragment extends BaseActivity implements
        OnClickListener {
    private Button goHomeButton2, applyCoachButton;

    @Override
    public View createContentView(LayoutInflater inflater) {
        // The welcome text is built from MyApplication's appName, so it follows whatever name the
        // application holds.
        View v = View.inflate(activityContext, R.layout.fragment_reg_success, null);
        goHomeButton2 = (Button) v
                .findViewById(R.id.reg_success_btn1);
        goHomeButton2.setOnClickListener(this);
        applyCoachButton = (Button) v.findViewById(R.id.reg_success_btn2);
        applyCoachButton.setOnClickListener(this);
        ((TextView) v.findViewById(R.id.tv_comeon_fragment_reg_success))
                .setText("快快加入到" + ((MyApplication) getApplicationContext()).appName + "的大家庭中吧!");

        return v;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reg_success_btn1:
                // Goes back to the screen recorded in the application object when there is one,
                // and falls back to the main screen when it is null.
                if (app.currToLoginActivityClzz != null) {
                    openActivity(app.currToLoginActivityClzz, null);
                } else {
                    openActivity(MainActivity.class, null);
                }

                break;
            case R.id.reg_success_btn2:

                Bundle registerBund = new Bundle();

                // The coach guide (type 3) leads on to the coach application screen as opened from
                // here. This screen finishes so back does not return to it.
                registerBund.putInt("guideType", 3);
                openActivity(GuideActivity.class, registerBund);
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back, so the user cannot return to the registration form from
        // here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override public void onResume() {
        // The first visibility argument is INVISIBLE here, unlike the other screens, which pass
        // VISIBLE, and the right-hand text is empty.
        setTitleBar(View.INVISIBLE, View.VISIBLE, "注册成功", View.INVISIBLE, "");
        super.onResume();
    }
}

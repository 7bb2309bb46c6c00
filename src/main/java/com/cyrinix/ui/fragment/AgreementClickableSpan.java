/*
 * Opens one of two agreement pages when a link in the registration info screen's text is tapped,
 * and draws that link red and underlined. The URL is read from the application object on each
 * click, so the fragment's application context must be the MyApplication instance.
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;

class AgreementClickableSpan extends ClickableSpan {
    final UserRegisterInputUserInfoFragment fragment;
    final int linkType;

    AgreementClickableSpan(UserRegisterInputUserInfoFragment fragment, int linkType) {
        this.fragment = fragment;
        this.linkType = linkType;
    }

    @Override
    public void onClick(View widget) {
        Bundle data = new Bundle();
        // linkType 0 opens the member registration agreement and 1 the payment authorization
        // agreement; any other value still opens the web screen, but with an empty bundle.
        if (linkType == 0) {
            data.putString("titleName", "会员注册协议");
            data.putString("url", ((MyApplication) fragment.getApplicationContext()).URL_AGREEMENT_USER_REGIST);
        } else if (linkType == 1) {
            data.putString("titleName", "支付授权协议");
            data.putString("url", ((MyApplication) fragment.getApplicationContext()).URL_AGREEMENT_PAY_AUTHORIZATION);
        }
        fragment.openActivity(WebviewRegistFragment.class, data);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(fragment.getResources().getColor(R.color.my_red_link));
        ds.setUnderlineText(true);
    }
}

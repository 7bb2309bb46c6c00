/*
 * Takes an Alipay account in aliAccountEdit and binds it. The confirm button's
 * ConfirmAliClickListener receives this screen and can call bindAliAccount, which starts
 * BindAliAccountTask.
 */
package com.cyrinix.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.ui.activity.BaseActivity;

/**
 * 绑定支付宝账户
 */
public class BoundAliFragment extends BaseActivity {
    /**
     * Package-private, so the listener and task in this package can read the typed account.
     */
    EditText aliAccountEdit;
    private Button confirmButton;
    private BindAliAccountTask bindTask;

    @Override
    public View createContentView(LayoutInflater inflater) {
        View view = View.inflate(activityContext, R.layout.fragment_bound_ali, null);
        aliAccountEdit = (EditText) view.findViewById(R.id.et_ali_account_fragment_bound_ali);
        confirmButton = (Button) view.findViewById(R.id.but_sure_fragment_bound_ali);
        return view;
    }

    @Override
    public void initData() {
        confirmButton.setOnClickListener(new ConfirmAliClickListener(this));
    }

    /**
     * 提交绑定
     */
    void bindAliAccount() {
        // The progress dialog is shown only if it is not already up.
        if (activityHelper != null && !activityHelper.isShowing()) {
            activityHelper.show();
        }
        bindTask = new BindAliAccountTask(this);
        bindTask.startTask();
    }

    @Override
    protected void onDestroy() {
        // Cancels a bind still running, so its result never reaches a destroyed screen.
        if (bindTask != null) {
            bindTask.cancel(true);
            bindTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        setTitleBar(0, 0, "绑定支付宝", 4, null);
        super.onResume();
    }
}

/*
 * Shows the bound payout account and lets the user bind or unbind it. The bind row opens
 * BoundAliFragment. Any other click asks for confirmation in UnbindConfirmDialog, which receives
 * this screen so unbindAccount can run after confirmation. The account is queried again on every
 * resume, so a newly bound account shows when the user comes back.
 */
package com.cyrinix.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.manager.NoticeDialog;
import com.zennotro.yzh.ui.activity.BaseActivity;

/**
 * 绑定的收款账户
 */
public class BoundAccountFragment extends BaseActivity implements View.OnClickListener {
    LinearLayout boundAliLayout, boundInfoLayout;
    TextView accountText;
    private TextView unbindText;
    /**
     * These fields are package-private, so the task and dialog classes in this package can reach
     * them.
     */
    String accountId;
    NoticeDialog unbindDialog;
    private QueryBoundAccountTask queryTask;
    private RelieveBoundAccountTask relieveTask;

    @Override
    public View createContentView(LayoutInflater inflater) {
        View view = View.inflate(activityContext, R.layout.fragment_bound_account, null);
        boundAliLayout = (LinearLayout) view.findViewById(R.id.ll_bound_ali_fragment_bound_account);
        boundInfoLayout = (LinearLayout) view.findViewById(R.id.ll_bound_info_fragment_bound_account);
        accountText = (TextView) view.findViewById(R.id.tv_account_fragment_bound_account);
        unbindText = (TextView) view.findViewById(R.id.tv_but_unbind_fragment_bound_account);
        return view;
    }

    @Override
    public void initData() {
        boundAliLayout.setOnClickListener(this);
        unbindText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only boundAliLayout and unbindText have this listener, so the else branch is the unbind
        // text.
        if (v == boundAliLayout) {
            openActivity(BoundAliFragment.class, null);
        } else {
            // A new dialog is made on each tap and kept in unbindDialog.
            unbindDialog = new UnbindConfirmDialog(this, activityContext, "确定解除绑定该账户吗？", "确定", "取消");
            unbindDialog.show();
        }
    }

    /**
     * 确认后解除绑定
     */
    void unbindAccount() {
        // The progress dialog is shown only if it is not already up. The relieve task runs with
        // this screen.
        if (activityHelper != null && !activityHelper.isShowing()) {
            activityHelper.show();
        }
        relieveTask = new RelieveBoundAccountTask(this);
        relieveTask.startTask();
    }

    @Override
    protected void onDestroy() {
        // Both tasks are cancelled, so neither result arrives after destroy.
        if (queryTask != null) {
            queryTask.cancel(true);
            queryTask = null;
        }
        if (relieveTask != null) {
            relieveTask.cancel(true);
            relieveTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        setTitleBar(0, 0, "绑定账户", 4, null);
        // 每次回到本页都重新查询，绑定后即可看到新账户
        if (activityHelper != null && !activityHelper.isShowing()) {
            activityHelper.show();
        }
        // A fresh query runs on each resume and replaces the earlier task reference.
        queryTask = new QueryBoundAccountTask(this);
        queryTask.startTask();
        super.onResume();
    }
}

/*
 * Shows the wallet balance and links to the top-up, withdrawal, bill and bound-account screens.
 * initData starts a WalletBalanceTask once. onResume starts a WalletCommonDataTask only while
 * shouldLoadBalance is true, and clears the flag first. Each entry click decides whether coming
 * back reloads: only withdrawal sets the flag. A top-up amount waiting in app.havaAddNum is added
 * to the shown balance on resume and then reset to zero, instead of being fetched again.
 */
package com.cyrinix.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.util.DistanceFormatter;

public class UserWalletFragment extends BaseActivity implements View.OnClickListener {
    private LinearLayout enterAddBalance, enterOutBalance, enterBalanceBill, enterBoundAccount;
    TextView balanceText, factorageText;
    private TextView canOutBalanceText;
    LinearLayout factorageLayout;
    View spacerView;
    private WalletBalanceTask loadFactorageTask;
    private WalletCommonDataTask loadBalanceTask;
    UserInfoPreferences prefs;
    /**
     * Starts true so the first onResume loads data. onResume clears it, and three of the four
     * entries leave it false.
     */
    private boolean shouldLoadBalance = true;
    /**
     * The balance the display is built from. onResume adds any pending top-up amount to it.
     */
    double walletBalance = 0;


    /**
     * Shows the progress UI if it is not already visible, then starts a new WalletCommonDataTask.
     * The task is kept in a field so onDestroy can cancel it.
     */
    private void loadCommonData() {
        if (activityHelper != null && !activityHelper.isShowing()) {
            activityHelper.show();
        }
        loadBalanceTask = new WalletCommonDataTask(UserWalletFragment.this);
        loadBalanceTask.startTask();
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        View view = View.inflate(activityContext, R.layout.fragment_user_wallet, null);
        enterAddBalance = (LinearLayout)
                view.findViewById(R.id.ll_enter_add_user_balance_fragment_user_wallet);
        enterOutBalance = (LinearLayout)
                view.findViewById(R.id.ll_enter_out_balance_fragment_user_wallet);
        enterBalanceBill = (LinearLayout)
                view.findViewById(R.id.ll_enter_balance_bill_fragment_user_wallet);
        enterBoundAccount = (LinearLayout)
                view.findViewById(R.id.ll_enter_bound_account_fragment_user_wallet);
        balanceText = (TextView)
                view.findViewById(R.id.tv_balance_num_fragment_user_wallet);
        factorageText = (TextView)
                view.findViewById(R.id.tv_factorage_num_fragment_user_wallet);
        canOutBalanceText = (TextView)
                view.findViewById(R.id.tv_can_out_balance_fragment_user_wallet);
        factorageLayout = (LinearLayout)
                view.findViewById(R.id.ll_factorage_num_fragment_user_wallet);
        spacerView = view.findViewById(R.id.spa_view_fragment_user_wallet);
        return view;
    }

    @Override
    public void initData() {
        prefs = new UserInfoPreferences(getApplicationContext());
        shouldLoadBalance = true;

        enterAddBalance.setOnClickListener(this);
        enterOutBalance.setOnClickListener(this);
        enterBalanceBill.setOnClickListener(this);
        enterBoundAccount.setOnClickListener(this);

        //开启任务
        loadFactorageTask = new WalletBalanceTask(this);
        // Runs once per initData, unlike the balance load, which onResume controls.
        loadFactorageTask.startTask();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_enter_add_user_balance_fragment_user_wallet:
                // Top-up returns its amount through app.havaAddNum, so coming back needs no
                // reload.
                shouldLoadBalance = false;
                openActivity(SelectAddNumFragment.class, null);
                break;
            case R.id.ll_enter_out_balance_fragment_user_wallet:
                // Withdrawal is the only entry that asks for a full reload when the user comes
                // back.
                shouldLoadBalance = true;
                openActivity(OutBalanceFragment.class, null);
                break;
            case R.id.ll_enter_balance_bill_fragment_user_wallet:
                shouldLoadBalance = false;
                openActivity(BillTypeOfBalanceFragment.class,null);
                break;
            case R.id.ll_enter_bound_account_fragment_user_wallet:
                shouldLoadBalance = false;
                openActivity(BoundAccountFragment.class, null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (loadBalanceTask != null) {
            loadBalanceTask.cancel(true);
            loadBalanceTask = null;
        }
        if (loadFactorageTask != null) {
            loadFactorageTask.cancel(true);
            loadFactorageTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {
        setTitleBar(0, 0, "我的钱包", 4, null);
        if (shouldLoadBalance) {
            // The flag is cleared before loading, so a later resume without a new request does not
            // start a second load.
            shouldLoadBalance = false;
            loadCommonData();
        }

       //获得充值的金额之后，在显示的余额金额上进行计算
        if (app.havaAddNum != 0) {
            // Both amounts are rounded to whole cents before adding, which keeps binary fractions
            // out of the display. For example, 0.10 + 0.20 gives (10 + 20) / 100 = 0.3, not
            // 0.30000000000000004.
            double all = (Math.round(walletBalance * 100) + Math.round(app.havaAddNum * 100)) / 100d;
            balanceText.setText("¥" + DistanceFormatter.formatMoney(all));
            // walletBalance keeps the plain double sum, not the cent-rounded value that was
            // displayed.
            walletBalance = walletBalance + app.havaAddNum;
            // Reset to zero so the same top-up is not added again on the next resume.
            app.havaAddNum = 0;
        }

        super.onResume();
    }


}

/*
 * Offers three bill types. Tapping one opens the balance bill list with that type's index as
 * "billType", which BillListOFBalanceFragment reads in its initData.
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.ui.activity.BaseActivity;

/**
 * 账单类型：全部、收入、支出
 */
public class BillTypeOfBalanceFragment extends BaseActivity implements View.OnClickListener {
    private TextView[] typeViews;

    @Override
    public View createContentView(LayoutInflater inflater) {
        View view = View.inflate(activityContext, R.layout.fragment_bill_type_of_balance, null);
        // The order of this array is the bill type code, so reordering the views changes what each
        // one opens.
        typeViews = new TextView[] {
                (TextView) view.findViewById(R.id.tv_all_fragment_bill_type_of_balance),
                (TextView) view.findViewById(R.id.tv_income_fragment_bill_type_of_balance),
                (TextView) view.findViewById(R.id.tv_expenses_fragment_bill_type_of_balance) };
        return view;
    }

    @Override
    public void initData() {
        for (TextView typeView : typeViews) {
            typeView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // 下标即账单类型：0全部，1收入，2支出
        for (int i = 0; i < typeViews.length; i++) {
            // Only the tapped view matches. A tap on income gives i = 1, which opens the list with
            // billType 1.
            if (typeViews[i] == v) {
                Bundle bundle = new Bundle();
                bundle.putInt("billType", i);
                openActivity(BillListOFBalanceFragment.class, bundle);
            }
        }
    }

    @Override
    public void onResume() {
        setTitleBar(0, 0, "账单", 4, null);
        super.onResume();
    }
}

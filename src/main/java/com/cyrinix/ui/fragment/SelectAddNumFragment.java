/*
 * Recharge amount entry: an amount field whose edits go to AmountInputWatcher, and a next button
 * handled by AmountNextClickListener.
 */
package com.cyrinix.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.ui.activity.BaseActivity;

/**
 * 充值金额
 */
public class SelectAddNumFragment extends BaseActivity {
    EditText numberEditText;
    Button submitButton;

    @Override
    public View createContentView(LayoutInflater inflater) {
        View view = View.inflate(activityContext, R.layout.fragment_select_add_num, null);
        numberEditText = (EditText) view.findViewById(R.id.et_num_fragment_select_add_num);
        submitButton = (Button) view.findViewById(R.id.but_next_fragment_select_add_num);
        return view;
    }

    @Override
    public void initData() {
        numberEditText.addTextChangedListener(new AmountInputWatcher(this));
        // setOnClickListener makes a view clickable, so setClickable(false) has to come after it
        // to leave the button disabled at the start.
        submitButton.setOnClickListener(new AmountNextClickListener(this));
        // 初始状态下一步按钮不可点击
        submitButton.setClickable(false);
    }

    @Override
    public void onResume() {
        setTitleBar(0, 0, "充值", 4, null);
        super.onResume();
    }
}

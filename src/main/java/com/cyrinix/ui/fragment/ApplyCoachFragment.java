/*
 * Lets the user pick a skill and apply to become a coach. A tap on the skill row flips
 * skillSelected and shows or hides the bar under it. The apply button and the title's back button
 * go to listener classes that receive this screen. closeAll finishes this activity and every
 * activity below it in its task.
 */
package com.cyrinix.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.manager.ActivityHelper;
import com.zennotro.yzh.ui.activity.BaseActivity;

/**
 * 申请成为陪练: the skill is chosen, then the application is submitted by ApplyCoachTask.
 */
public class ApplyCoachFragment extends BaseActivity implements View.OnClickListener {
    boolean skillSelected = false;// 已选择技能
    /**
     * Same object as the base class's activityHelper once initData has run; null before that.
     */
    ActivityHelper progressDialog;
    ApplyCoachTask applyTask;
    private View skillBar;

    @Override
    public View createContentView(LayoutInflater inflater) {
        View view = View.inflate(activityContext, R.layout.fragment_apply_coach, null);
        view.findViewById(R.id.ll_skill_fragment_apply_coach).setOnClickListener(this);
        skillBar = view.findViewById(R.id.v_bar_fragment_apply_coach);
        view.findViewById(R.id.but_apply_fragment_apply_coach).setOnClickListener(new ApplyCoachClickListener(this));
        return view;
    }

    @Override
    public void initData() {
        setTitleBar(View.VISIBLE, View.VISIBLE, "申请成为陪练", View.GONE, "");
        progressDialog = activityHelper;
        backButton.setOnClickListener(new ApplyCoachClickListener2(this));
    }

    // 选中或取消技能
    @Override
    public void onClick(View v) {
        // Each tap flips the state, so a second tap clears the selection again.
        skillSelected = !skillSelected;
        skillBar.setVisibility(skillSelected ? View.VISIBLE : View.GONE);
    }

    // 关闭当前所有界面
    void closeAll() {
        // finishAffinity closes this activity together with every activity beneath it in the same
        // task, not just this screen.
        finishAffinity();
    }
}

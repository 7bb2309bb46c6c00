/*
 * Shows the user's collections in a ViewPager. initPages adds a single CoachCollectView page and
 * sets the adapter; initData then starts that page's list, and onDestroy cancels its tasks.
 */
package com.cyrinix.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.coach.BaseView;
import com.zennotro.yzh.ui.coach.CoachCollectView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description: 我的收藏
 */
public class MyCollectFragment2 extends BaseActivity {

    private ViewPager viewPager;
    /**
     * Two titles are declared while initPages adds one page.
     */
    String[] tabTitles = {"陪练","场馆"};
    
    // viewpager的各个页面
    private List<BaseView> pagerFragments;

    private void initPages() {
        pagerFragments = new ArrayList<BaseView>();

        pagerFragments.add(new CoachCollectView(this));

        // The adapter receives the same list object, so the page at index 0 is the one cast back
        // in initData and onDestroy.
        MyCollectPagerAdapter adapter = new MyCollectPagerAdapter(this, pagerFragments);
        viewPager.setAdapter(adapter);
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        View view = View.inflate(activityContext, R.layout.fragment_mycollect, null);
        viewPager = (ViewPager) view.findViewById(R.id.vp_fragment_mycollect);
        return view;
    }

    @Override
    public void initData() {
        initPages();
        ((CoachCollectView) pagerFragments.get(0)).initList();
    }

    @Override
    protected void onDestroy() {
        // pagerFragments is still null if the activity is destroyed before initData has run; the
        // check skips cancelling in that case.
        if(pagerFragments != null && pagerFragments.get(0) != null)
            ((CoachCollectView) pagerFragments.get(0)).cancelTasks();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        setTitleBar(0, 0, "我的收藏", 4, null);
        super.onResume();
    }
}

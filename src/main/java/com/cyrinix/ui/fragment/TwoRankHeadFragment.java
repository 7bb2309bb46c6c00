/*
 * Second-level coach-type grid. initData takes the child codes of app.typeOfCoachOfParent from a
 * fresh CoachTypeCatalog and collects the matching item maps into rankItems in that order. It then
 * sets TwoRankHeadAdapter and TwoRankHeadItemClickListener, each built with this screen, on the
 * grid. The title comes from the "typeText" extra and is applied on each resume.
 */
package com.cyrinix.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.CoachTypeCatalog;
import com.zennotro.yzh.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 陪练二级分类页
 */
public class TwoRankHeadFragment extends BaseActivity {
	private GridView headGrid;
	private CoachTypeCatalog coachData;
	
	private String titleText = "陪练";
	
	/**
	 * Holds one map per child code, in the order of the list in codesByParent; each map is the one
	 * stored under that code in allCoachTypes.
	 */
	List<HashMap<String, Object>> rankItems;
	@Override
	public View createContentView(LayoutInflater inflater) {
		 View view = View.inflate(activityContext, R.layout.fragment_two_rank_head,null);
		headGrid = (GridView) view.findViewById(R.id.gv_fragment_two_rank_head);
		return view;
	}
	@Override
	public void initData() {
		coachData  = new CoachTypeCatalog();	//coachData（教练车型目录）
		
		// 拿到上个Activity传递过来的typeText
		if (argBundle != null && !argBundle.isEmpty()) {
			String typeText = argBundle.getString("typeText");
			// With no arguments or no typeText, the title stays at "陪练".
			titleText  = (typeText == null ? "陪练" : argBundle.getString("typeText"));
		}

		List<String> codeStrings = coachData.codesByParent.get(app.typeOfCoachOfParent);
		rankItems = new ArrayList<HashMap<String, Object>>();
		for (String code : codeStrings) {
			rankItems.add(coachData.allCoachTypes.get(code));
		}
		headGrid.setAdapter(new TwoRankHeadAdapter(this));
		headGrid.setOnItemClickListener(new TwoRankHeadItemClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		coachData = null;
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		setTitleBar(0, 0, 
				titleText, 4, null);
		
		super.onResume();
	}
}

/*
 * Lets the user pick the days of the week they are free and sends the picks as a comma-separated
 * list of day indexes. Tapping any of the seven rows toggles its checkbox. createContentView wires
 * the rows, boxes and submit button and builds dayBoxes, the ordered list that fixes each box's
 * index. initData starts a LoadFreeRideDaysTask. The submit click builds the string and hands it
 * to a new SaveFreeRideDaysTask. activityHelper is shown before a task starts, unless it is
 * already showing.
 */
package com.cyrinix.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 选择每周顺风练车时间
 */
public class SetFreeRideDaysFragment extends BaseActivity implements View.OnClickListener {
	private Button submitButton;
	private LinearLayout day1Layout;
	private LinearLayout day2Layout;
	private LinearLayout day3Layout;
	private LinearLayout day4Layout;
	private LinearLayout day5Layout;
	private LinearLayout day6Layout;
	private LinearLayout day7Layout;
	private CheckBox day1Box;
	private CheckBox day2Box;
	private CheckBox day3Box;
	private CheckBox day4Box;
	private CheckBox day5Box;
	private CheckBox day6Box;
	private CheckBox day7Box;
	/**
	 * Built in createContentView and read on submit; the submit branch checks it for null and
	 * emptiness before using it.
	 */
	List<CheckBox> dayBoxes;
	private LoadFreeRideDaysTask loadTask;
	/**
	 * Replaced by a new task on every submit click, so each click starts its own task.
	 */
	private SaveFreeRideDaysTask submitTask;

	@Override
	public View createContentView(LayoutInflater inflater) {
		View view = View.inflate(activityContext,
				R.layout.fragment_set_freeride_days, null);
		day1Layout = (LinearLayout) view.findViewById(R.id.ll1_fragment_set_freeride_days);
		// Each whole row is clickable; onClick toggles the box with the same number as the row.
		day1Layout.setOnClickListener(this);
		day2Layout = (LinearLayout) view.findViewById(R.id.ll2_fragment_set_freeride_days);
		day2Layout.setOnClickListener(this);
		day3Layout = (LinearLayout) view.findViewById(R.id.ll3_fragment_set_freeride_days);
		day3Layout.setOnClickListener(this);
		day4Layout = (LinearLayout) view.findViewById(R.id.ll4_fragment_set_freeride_days);
		day4Layout.setOnClickListener(this);
		day5Layout = (LinearLayout) view.findViewById(R.id.ll5_fragment_set_freeride_days);
		day5Layout.setOnClickListener(this);
		day6Layout = (LinearLayout) view.findViewById(R.id.ll6_fragment_set_freeride_days);
		day6Layout.setOnClickListener(this);
		day7Layout = (LinearLayout) view.findViewById(R.id.ll7_fragment_set_freeride_days);
		day7Layout.setOnClickListener(this);
		
		day1Box = (CheckBox) view.findViewById(R.id.cb1_fragment_set_freeride_days);
		day2Box = (CheckBox) view.findViewById(R.id.cb2_fragment_set_freeride_days);
		day3Box = (CheckBox) view.findViewById(R.id.cb3_fragment_set_freeride_days);
		day4Box = (CheckBox) view.findViewById(R.id.cb4_fragment_set_freeride_days);
		day5Box = (CheckBox) view.findViewById(R.id.cb5_fragment_set_freeride_days);
		day6Box = (CheckBox) view.findViewById(R.id.cb6_fragment_set_freeride_days);
		day7Box = (CheckBox) view.findViewById(R.id.cb7_fragment_set_freeride_days);
	
		// the position of each box in this list is the day index sent on submit
		dayBoxes=new ArrayList<CheckBox>();
		// day7Box goes first so it gets index 0, and day1Box to day6Box get 1 to 6; reordering
		// these adds changes the values handed to SaveFreeRideDaysTask.
		dayBoxes.add(day7Box);
		dayBoxes.add(day1Box);
		dayBoxes.add(day2Box);
		dayBoxes.add(day3Box);
		dayBoxes.add(day4Box);
		dayBoxes.add(day5Box);
		dayBoxes.add(day6Box);
		
		
		submitButton = (Button) view.findViewById(R.id.but_fragment_set_freeride_days);
		submitButton.setOnClickListener(this);
		return view;
	}


	/**
	 * Starts a new LoadFreeRideDaysTask and keeps it in loadTask so onDestroy can cancel it.
	 */
	private void loadFreeRideDays(){
		if(activityHelper != null && !activityHelper.isShowing()){
			activityHelper.show();
		}
		loadTask=new LoadFreeRideDaysTask(this);
		loadTask.startTask();
		
	}

	@Override
	public void initData() {
		loadFreeRideDays();
	}

	@Override
	public void onResume() {
		 setTitleBar(0, 0, "选择每周顺风练车时间",4,null);
		super.onResume();
	}
	
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll1_fragment_set_freeride_days:
			// Flips the box's current state, so a second tap on the same row undoes the first.
			if(day1Box.isChecked()){
				day1Box.setChecked(false);
			}else{
				day1Box.setChecked(true);
			}
			break;
		case R.id.ll2_fragment_set_freeride_days:
			if(day2Box.isChecked()){
				day2Box.setChecked(false);
			}else{
				day2Box.setChecked(true);
			}
			break;
		case R.id.ll3_fragment_set_freeride_days:
			if(day3Box.isChecked()){
				day3Box.setChecked(false);
			}else{
				day3Box.setChecked(true);
			}
			break;
		case R.id.ll4_fragment_set_freeride_days:
			if(day4Box.isChecked()){
				day4Box.setChecked(false);
			}else{
				day4Box.setChecked(true);
			}
			break;
		case R.id.ll5_fragment_set_freeride_days:
			if(day5Box.isChecked()){
				day5Box.setChecked(false);
			}else{
				day5Box.setChecked(true);
			}
			break;
		case R.id.ll6_fragment_set_freeride_days:
			if(day6Box.isChecked()){
				day6Box.setChecked(false);
			}else{
				day6Box.setChecked(true);
			}
			break;
		case R.id.ll7_fragment_set_freeride_days:
			if(day7Box.isChecked()){
				day7Box.setChecked(false);
			}else{
				day7Box.setChecked(true);
			}
			break;
		case R.id.but_fragment_set_freeride_days://提交
			if(dayBoxes != null && dayBoxes.size()>0){
				StringBuilder freeDaysStr=new StringBuilder();
				// Boxes are visited in list order and indexOf gives each one's position; with day1
				// and day7 checked this appends "0," then "1,", giving "0,1,".
				for(CheckBox box:dayBoxes){
					if(box.isChecked()){
						freeDaysStr.append(dayBoxes.indexOf(box)+",");
					}
				}
				submitTask=new SaveFreeRideDaysTask(this);
				if(!StringUtils.isEmpty(freeDaysStr.toString())){
					// Drops the trailing comma, so "0,1," becomes "0,1"; this branch runs only
					// when something was appended, since deleteCharAt(-1) on an empty builder
					// would throw.
					StringBuilder build=freeDaysStr.deleteCharAt(freeDaysStr.length()-1);
					if(activityHelper != null && !activityHelper.isShowing()){
						activityHelper.show();
					}
					submitTask.startTask(build.toString());
				}else{
					// With no day checked the empty string is still submitted, and activityHelper
					// is not shown in this case.
					submitTask.startTask(freeDaysStr.toString());
				}
			}
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void onDestroy() {
		// Cancels the load task and clears the reference before the base class tears down.
		if(loadTask != null){
			loadTask.cancel(true);
			loadTask=null;
		}
		super.onDestroy();
	}

	
	
}

/*
 * Lets the user pick exactly one of three options and submits the choice as the number 1, 2 or 3.
 * Each option is a row with a checkbox, and the rows behave like radio buttons. createContentView
 * wires the rows and button and orders the boxes in degreeBoxes. initData starts a
 * LoadFreeRideDegreeTask. The submit click turns the checked box into its number and passes it to
 * a SaveFreeRideDegreeTask, or shows a toast when no box is checked.
 */
package com.cyrinix.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择顺路程度
 */
public class SetFreeRideDegreeFragment extends BaseActivity implements View.OnClickListener {
	private Button submitButton;
	private LinearLayout degree1Layout;
	private LinearLayout degree2Layout;
	private LinearLayout degree3Layout;
	private CheckBox degree1Box;
	private CheckBox degree2Box;
	private CheckBox degree3Box;
	/**
	 * The order fixes the submitted number: degree1Box is 1, degree2Box is 2, degree3Box is 3.
	 */
	List<CheckBox> degreeBoxes;
	private LoadFreeRideDegreeTask loadTask;
	private SaveFreeRideDegreeTask submitTask;


	@Override
	public View createContentView(LayoutInflater inflater) {
		View view = View.inflate(activityContext,
				R.layout.fragment_set_freeride_degree, null);
		degree1Layout = (LinearLayout) view.findViewById(R.id.ll1_fragment_set_freeride_degree);
		degree1Layout.setOnClickListener(this);
		degree2Layout = (LinearLayout) view.findViewById(R.id.ll2_fragment_set_freeride_degree);
		degree2Layout.setOnClickListener(this);
		degree3Layout = (LinearLayout) view.findViewById(R.id.ll3_fragment_set_freeride_degree);
		degree3Layout.setOnClickListener(this);

		
		degree1Box = (CheckBox) view.findViewById(R.id.cb1_fragment_set_freeride_degree);
		degree2Box = (CheckBox) view.findViewById(R.id.cb2_fragment_set_freeride_degree);
		degree3Box = (CheckBox) view.findViewById(R.id.cb3_fragment_set_freeride_degree);
		
		// Boxes ignore direct taps, so only the row clicks in onClick change them, and each row
		// click leaves exactly one box checked.
		degree1Box.setClickable(false);
		degree2Box.setClickable(false);
		degree3Box.setClickable(false);
		
		degreeBoxes=new ArrayList<CheckBox>();
		degreeBoxes.add(degree1Box);
		degreeBoxes.add(degree2Box);
		degreeBoxes.add(degree3Box);
		
		
		submitButton = (Button) view.findViewById(R.id.but_fragment_set_freeride_degree);
		submitButton.setOnClickListener(this);
		return view;
	}


	/**
	 * Starts a new LoadFreeRideDegreeTask, kept in loadTask so onDestroy can cancel it.
	 */
	private void loadFreeRideDegree(){
		if(activityHelper != null && !activityHelper.isShowing()){
			activityHelper.show();
		}
		loadTask=new LoadFreeRideDegreeTask(this);
		loadTask.startTask();
		
	}

	@Override
	public void initData() {
		loadFreeRideDegree();
	}

	@Override
	public void onResume() {
		 setTitleBar(0, 0, "顺路程度",4,null);
		super.onResume();
	}
	
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll1_fragment_set_freeride_degree:
			// Unchecks the other two boxes before checking this one; the size check guards the
			// three get calls.
			if(degreeBoxes != null && degreeBoxes.size()>=3){
				degreeBoxes.get(1).setChecked(false);
				degreeBoxes.get(2).setChecked(false);
				degreeBoxes.get(0).setChecked(true);
			}
			break;
		case R.id.ll2_fragment_set_freeride_degree:
			if(degreeBoxes != null && degreeBoxes.size()>=3){
				degreeBoxes.get(0).setChecked(false);
				degreeBoxes.get(2).setChecked(false);
				degreeBoxes.get(1).setChecked(true);
			}
			break;
		case R.id.ll3_fragment_set_freeride_degree:
			if(degreeBoxes != null && degreeBoxes.size()>=3){
				degreeBoxes.get(0).setChecked(false);
				degreeBoxes.get(1).setChecked(false);
				degreeBoxes.get(2).setChecked(true);
			}
			break;
		
		case R.id.but_fragment_set_freeride_degree://提交
			if(degreeBoxes != null && degreeBoxes.size()>0){
				// degree is the 1-based position of the checked box, 0 when none is checked
				int num=0;
				for(CheckBox box:degreeBoxes){
					if(box.isChecked()){
						// The first checked box wins; picking the second row gives indexOf 1 and
						// num 2.
						num=degreeBoxes.indexOf(box)+1;
						break;
					}
				}
				// With nothing checked, a toast asks for a choice and the method returns without
				// showing activityHelper or starting a task.
				if(num == 0){
					ToastUtil.showToast(activityContext, "请选择顺风程度");
					return;
				}
				if(activityHelper != null && !activityHelper.isShowing()){
					activityHelper.show();
				}
				submitTask=new SaveFreeRideDegreeTask(this);
				submitTask.startTask(num);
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

/*
 * Lets the user withdraw from their balance. initData starts a UserBalanceLoadTask behind the
 * progress dialog, attaches a text watcher to the amount field and a click listener to the button,
 * and leaves the button unclickable at first. onDestroy cancels the load task.
 */
package com.cyrinix.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.ui.activity.BaseActivity;

// 余额提现
public class OutBalanceFragment extends BaseActivity 
{
	private UserBalanceLoadTask balanceLoadTask;

	// 金额输入框
	EditText amountEdit;
	// 提现按钮
	Button withdrawButton;
	// 可提现金额
	TextView canWithdrawText;

	/**
	 * Starts at 0 until a value is stored in it.
	 */
	double balance = 0;

	@Override
	public View createContentView(LayoutInflater inflater) 
	{
		View content = View.inflate(activityContext, R.layout.fragment_out_balance, null);
		initUi(content);
		return content;
	}

	private void initUi(View content) 
	{
		amountEdit = (EditText) content.findViewById(R.id.et_out_balance_num);
		withdrawButton = (Button) content.findViewById(R.id.but_out_balance);
		canWithdrawText = (TextView) content.findViewById(R.id.tv_balance_num_can_out);
	}

	// 显示加载框并启动加载任务
	private void loadBalance() {

		if (activityHelper != null && !activityHelper.isShowing())
			activityHelper.show();
		balanceLoadTask = new UserBalanceLoadTask(this);
		balanceLoadTask.startTask();
	}

	@Override
	public void initData() 
	{		
		// The load starts before the listeners are attached, and the button is made unclickable
		// after its listener is set.
		loadBalance();
		//获取提现金额
		amountEdit.addTextChangedListener(new OutBalanceAmountWatcher(this));		 
		//提现按钮通知后台操作
		withdrawButton.setOnClickListener(new OutBalanceWithdrawClickListener(this));
		//初始状态提现按钮不可点击
		withdrawButton.setClickable(false);
	}

	@Override
	protected void onDestroy() 
	{
		if (balanceLoadTask != null) {
			// Cancels the load with interruption so it cannot finish after the activity is
			// destroyed.
			balanceLoadTask.cancel(true);
			balanceLoadTask = null;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() 
	{
		// The title is set again on every resume, before the base class's onResume runs.
		setTitleBar(0, 0, "提现", 4, null);
		super.onResume();
	}
}

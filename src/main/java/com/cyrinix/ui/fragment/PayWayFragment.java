/*
 * Lets the user choose between paying from the wallet balance (code 1) and another payment method
 * (code 2) before an order is submitted. createContentView inflates the layout and gathers the two
 * check icons. initData wires the two option rows to onClick and the submit button to a separate
 * listener. Every onResume shows the progress helper and starts fresh order-price and user-data
 * fetch tasks. onClick reads the shared selectedPayWay, orderPrice and walletBalance, though
 * nothing in this class changes the two amounts from 0.0, and onDestroy cancels the two tasks held
 * in fields.
 */
package com.cyrinix.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.manager.NoticeDialog;
import com.zennotro.yzh.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式选择
 *
 */
public class PayWayFragment extends BaseActivity implements View.OnClickListener {

	// 支付方式,1:余额支付,2:其他支付方式
	int selectedPayWay = 1;
	Button submitButton;
	private LinearLayout balancePayLayout;
	LinearLayout otherPayLayout;
	private ImageView balanceCheckIcon;
	private ImageView otherCheckIcon;
	private List<ImageView> checkIcons;
	TextView balanceText;
	TextView payMoneyText;

	double orderPrice = 0.0;
	double walletBalance = 0.0;
	View dividerView;
	TextView noticeText;

	NoticeDialog tipDialog;
	NoticeDialog errorDialog;
	SubmitOrderTask submitOrderTask;
	private FetchOrderPriceTask orderPriceTask;

	@Override
	public View createContentView(LayoutInflater inflater) {
		View contentView = View.inflate(activityContext, R.layout.fragment_pay_way, null);
		submitButton = (Button) contentView.findViewById(R.id.but_sumbmit_order_fragment_pay_way);
		balanceText = (TextView) contentView.findViewById(R.id.tv_balance_fragment_pay_way);
		payMoneyText = (TextView) contentView.findViewById(R.id.tv_pay_money_fragment_pay_way);
		balancePayLayout = (LinearLayout) contentView.findViewById(R.id.ll2_fragment_pay_way);
		otherPayLayout = (LinearLayout) contentView.findViewById(R.id.ll3_fragment_pay_way);
		balanceCheckIcon = (ImageView) contentView.findViewById(R.id.iv2_fragment_pay_way);
		otherCheckIcon = (ImageView) contentView.findViewById(R.id.iv3_fragment_pay_way);
		// Icon order must match the pay-way codes, with position 1 for balance and position 2 for
		// other. onClick shows the icon whose 1-based position equals selectedPayWay.
		checkIcons = new ArrayList<ImageView>();
		checkIcons.add(balanceCheckIcon);
		checkIcons.add(otherCheckIcon);
		dividerView = contentView.findViewById(R.id.view_horizontal_1dp_fragment_pay_way);
		noticeText = (TextView) contentView.findViewById(R.id.tv_notice_fragment_pay_way);
		return contentView;
	}

	@Override
	public void initData() {
		// Each initData run resets the choice to balance payment.
		selectedPayWay = 1;
		
		balancePayLayout.setOnClickListener(this);
		otherPayLayout.setOnClickListener(this);

		submitButton.setOnClickListener(new PayWayClickListener(this));
	}


	private void loadUserCommonData() {

		// Shows the progress helper only if it is not already visible, since onResume shows it
		// just before calling this.
		if (activityHelper != null && !activityHelper.isShowing()) {
			activityHelper.show();
		}
		new FetchUserCommonDataTask(this).startTask();

	}

	@Override
	public void onClick(View v) {
		
		
		switch (v.getId()) {
		case R.id.ll2_fragment_pay_way:// 余额支付
			// Tapping the option already chosen returns early, so no icons are redrawn and no
			// recharge prompt appears.
			if (selectedPayWay == 1) {
				return;
			} else {
				selectedPayWay = 1;
			}
			// The switch to balance happens even when funds are short. For example, a price of
			// 50.0 against a balance of 30.0 still selects balance and also shows the recharge
			// prompt.
			if (orderPrice > walletBalance) {
				tipDialog = new RechargeHintDialog(this, activityContext, "余额不足，请充值", "确定", "取消");
		    	   tipDialog.show();
			}
			break;

		case R.id.ll3_fragment_pay_way:// 其他支付方式

			if (selectedPayWay == 2) {
				return;
			} else {
				selectedPayWay = 2;
			}
			break;
		default:
			break;
		}

		// m counts icons from 1, so with selectedPayWay 2 the balance icon becomes invisible and
		// the other icon visible. Clicks on any other view fall through the default case and also
		// reach this loop.
		int m = 0;
		for (ImageView imageView : checkIcons) {
			m++;
			if (m == selectedPayWay) {
				imageView.setVisibility(View.VISIBLE);
			} else {
				imageView.setVisibility(View.INVISIBLE);
			}
		}

	}

	@Override
	protected void onDestroy() {
		if (submitOrderTask != null) {
			submitOrderTask.cancel(true);
			submitOrderTask = null;
		}
		if (orderPriceTask != null) {
			orderPriceTask.cancel(true);
			orderPriceTask = null;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		setTitleBar(0, 0, "选择支付方式", View.INVISIBLE, null);
		if (activityHelper != null && !activityHelper.isShowing()) {
			activityHelper.show();
		}
		// A new task is made on each resume and replaces the field, so onDestroy cancels only the
		// latest one.
		orderPriceTask = new FetchOrderPriceTask(this);
		orderPriceTask.startTask();
		loadUserCommonData();
		super.onResume();
	}

}

/*
 * Lets the user pick a withdrawal target (the first or second option, with a bank-details form
 * shown only for the second) and submit a withdrawal. Each resume shows the progress helper and
 * starts a fresh QueryBoundAccountTask2. Submit reads the amount from the "outNum" bundle entry.
 * The first option needs a non-placeholder account label and then starts OutMoneyInBankTask
 * directly. The bank option validates three fields and opens a confirmation dialog. onDestroy
 * cancels whichever tasks exist.
 */
package com.cyrinix.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.manager.NoticeDialog;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.util.DistanceFormatter;

import org.apache.commons.lang3.StringUtils;

/**
 * 选择提现方式
 * 
 */
public class SelectOutBalanceWayFragment extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout aliLayout;
	private LinearLayout bankLayout;
	private ImageView aliCheckIcon;
	private ImageView bankCheckIcon;
	TextView aliAccountText;
	private LinearLayout bankInfoLayout;
	EditText bankCardEdit;
	EditText bankUserNameEdit;
	EditText bankNameEdit;
	private Button submitButton;
	/**
	 * A new task replaces this reference on each submit; only the latest one is cancelled in
	 * onDestroy.
	 */
	private OutMoneyInBankTask withdrawTask;
	/** 提现到支付宝 */
	int wayAli = 1;
	/** 提现到银行 */
	int wayBank = 2;
	/**
	 * Starts at wayAli, matching the first option; only the two layout taps in onClick change it.
	 */
	int selectedWay = wayAli;
	private QueryBoundAccountTask2 queryTask;
    NoticeDialog bindAccountDialog ,extraDialog;
	int boundAccountId;
    BankInfoConfirmDialog confirmDialog;
	@Override
	public View createContentView(LayoutInflater inflater) {
		View view = View.inflate(activityContext,
				R.layout.fragment_out_balance_select_way, null);

		aliLayout = (LinearLayout) view
				.findViewById(R.id.ll_select_ali_fragment_out_balance_select_way);
		bankLayout = (LinearLayout) view
				.findViewById(R.id.ll_select_bank_fragment_out_balance_select_way);
		aliLayout.setOnClickListener(this);
		bankLayout.setOnClickListener(this);

		bankInfoLayout = (LinearLayout) view
				.findViewById(R.id.ll_view_input_bankinfo_fragment_out_balance_select_way);

		aliCheckIcon = (ImageView) view
				.findViewById(R.id.iv1_yes_selected_fragment_out_balance_select_way);
		bankCheckIcon = (ImageView) view
				.findViewById(R.id.iv2_yes_selected_fragment_out_balance_select_way);

		aliAccountText = (TextView) view
				.findViewById(R.id.tv_ali_account_fragment_out_balance_select_way);

		bankCardEdit = (EditText) view
				.findViewById(R.id.et_bank_card_fragment_out_balance_select_way);
		bankUserNameEdit = (EditText) view
				.findViewById(R.id.et_bankuser_name_fragment_out_balance_select_way);
		bankNameEdit = (EditText) view
				.findViewById(R.id.et_bank_name_fragment_out_balance_select_way);

		submitButton = (Button) view
				.findViewById(R.id.but_submit_fragment_out_balance_select_way);
		submitButton.setOnClickListener(this);
		return view;

	}

	@Override
	public void initData() {

	}
    /**
     * Shows the progress helper only if it is not already visible, then starts a new withdrawal
     * task for the given amount.
     */
    void submitWithdraw(int tiXianAmount) {
      if(null!=activityHelper && !activityHelper.isShowing()){
          activityHelper.show();
      }
        withdrawTask = new OutMoneyInBankTask(
                SelectOutBalanceWayFragment.this);
        withdrawTask.startTask(tiXianAmount);
    }
    /**
     * Builds a new prompt dialog on every call and keeps it in bindAccountDialog.
     */
    final void showBindAccountDialog() {
        bindAccountDialog = new BindAccountPromptDialog(this,activityContext,"您还未绑定账户，请绑定账户","确定","取消");
        bindAccountDialog.show();
    }

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_select_ali_fragment_out_balance_select_way:
			selectedWay = wayAli;

			// The hidden check icon is INVISIBLE, so it keeps its space, while the bank form is
			// GONE and takes no space at all.
			bankCheckIcon.setVisibility(View.INVISIBLE);
			aliCheckIcon.setVisibility(View.VISIBLE);

			bankInfoLayout.setVisibility(View.GONE);
			break;
		case R.id.ll_select_bank_fragment_out_balance_select_way:
			selectedWay = wayBank;

			aliCheckIcon.setVisibility(View.INVISIBLE);
			bankCheckIcon.setVisibility(View.VISIBLE);

			bankInfoLayout.setVisibility(View.VISIBLE);
			break;

		case R.id.but_submit_fragment_out_balance_select_way:
            // Both a missing bundle and an amount of 0 show the same toast; Bundle.getInt returns
            // 0 when "outNum" is absent, so a missing key is rejected too.
            if(argBundle==null){
                ToastUtil.showToast(activityContext,"请重新填写提现金额");
                return;
            }
            // This local is the withdrawal amount; boundAccountId is not set here.
            int amount = argBundle.getInt("outNum");
            if(amount==0){
                ToastUtil.showToast(activityContext,"请重新填写提现金额");
                return;
            }
            if (selectedWay == wayAli) {
				String account = aliAccountText.getText().toString().trim();
				// Bound status is read from the label text: an empty label, or one holding the
				// literal placeholder string, opens the bind prompt instead of submitting.
				if (StringUtils.isEmpty(account) || "未绑定".equals(account)) {
					showBindAccountDialog();
					return;
				}
				submitWithdraw(amount);
			} else if (selectedWay == wayBank) {
				// Checks run in a fixed order (card number, holder name, bank name), each testing
				// emptiness before format; the first failure shows its toast and stops, so an
				// empty card number is reported whatever the other fields hold.
				if (StringUtils.isEmpty(bankCardEdit.getText().toString()
						.trim())) {
					ToastUtil.showToast(activityContext, "请填写有效的银行卡号");
				} else if (!DistanceFormatter.isValidBankCard(bankCardEdit.getText()
						.toString().trim())) {
					ToastUtil.showToast(activityContext, "请填写有效的银行卡号格式");
				} else if (StringUtils.isEmpty(bankUserNameEdit.getText()
						.toString().trim())) {
					ToastUtil.showToast(activityContext, "请填写持卡人姓名");
				} else if (!DistanceFormatter.isValidName(bankUserNameEdit.getText()
						.toString().trim())) {
					ToastUtil.showToast(activityContext, "请填写正确的姓名格式");
				} else if (StringUtils.isEmpty(bankNameEdit.getText()
						.toString().trim())) {
					ToastUtil.showToast(activityContext, "请填写开户银行全称");
				} else if (!DistanceFormatter.isValidBankName(bankNameEdit.getText()
						.toString().trim())) {
					ToastUtil.showToast(activityContext, "请填写正确的银行全称格式");
				} else {
                    // The bank path never calls submitWithdraw here; the dialog gets this
                    // activity, the three labelled lines and the amount.
                    confirmDialog =  new OutBalanceConfirmAction(
                            this, activityContext, "银行卡号："
                            + bankCardEdit.getText().toString().trim(),
                            "持卡人姓名："
                                    + bankUserNameEdit.getText().toString().trim(), "开户银行："
                            + bankNameEdit.getText().toString().trim(), "确定", "取消",
                            amount);
                    confirmDialog.show();
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels both tasks and clears their references before the activity is torn down.
		if (null != withdrawTask) {
			withdrawTask.cancel(true);
			withdrawTask = null;
		}
		if (null != queryTask) {
			queryTask.cancel(true);
			queryTask = null;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		setTitleBar(0, 0, "选择提现账户", 4, null);
       // Shows the progress helper before a fresh account query starts, which happens on every
       // resume.
       if(null!=activityHelper && !activityHelper.isShowing()){
           activityHelper.show();
       }
		queryTask = new QueryBoundAccountTask2(this);
		queryTask.startTask();
		super.onResume();

	}

}
